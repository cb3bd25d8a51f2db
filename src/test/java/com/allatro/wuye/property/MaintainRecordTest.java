/*
 * Opens the repair records through the repair screen's iv_add icon and checks the owner's four
 * reports: text, photo grid and action button for each status. Cancelling the pending report is
 * checked on screen and through affair/list. The button on the report awaiting review must start
 * the review screen with that report's id.
 */
package com.allatro.wuye.property;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.maintain.MaintainActivity;
import com.allatro.wuye.ui.maintain.comment.MaintainCommentActivity;
import com.allatro.wuye.ui.maintain.record.MaintainRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repair records (the repair screen's top-right icon): the user's reports, cancelling a pending
 * one and reviewing a handled one.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainRecordTest extends PropertyTestBase {

    @Test
    public void recordsListTheUsersReportsCancelAPendingOneAndOpenTheReviewOfAHandledOne() {
        login(OWNER);
        MaintainActivity repair = open(MaintainActivity::start, MaintainActivity.class);
        repair.findViewById(R.id.iv_add).performClick();
        MaintainRecordActivity a = next(repair, MaintainRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.rcy_data);
        waitFor(() -> rows(rv) == 4);
        // newest first: 4 已评价 (2 photos), 3 待评价, 2 处理中, 1 待处理 (撤销)
        assertEquals("2025-05-30 07:40:00\n已评价\n单元门门禁无法刷卡。\n", texts(row(rv, 0)));
        // Row 0's photo grid holds its two photos, while row 2, 处理中, has neither a photo grid nor
        // an action button.
        assertEquals(2, ((GridView) row(rv, 0).findViewById(R.id.gv_picture)).getAdapter().getCount());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.gv_picture).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.tv_revocation).getVisibility());
        assertTrue(texts(row(rv, 1)).endsWith("去评价\n"));
        assertTrue(texts(row(rv, 3)).endsWith("撤销\n"));

        // Row 3 is the pending report. After 撤销 it reads 已撤销 and loses its button, and the server
        // shows status -1 at index 3 of the first page.
        row(rv, 3).findViewById(R.id.tv_revocation).performClick();
        waitFor(() -> "撤销成功".equals(toast()));
        waitFor(() -> texts(row(rv, 3)).contains("已撤销"));
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tv_revocation).getVisibility());
        assertEquals(-1, call("GET", "affair/list?page=1&size=10").getAsJsonObject().getAsJsonArray("list").get(3).getAsJsonObject().get("status").getAsInt());

        // On a 待评价 row the same tv_revocation view reads 去评价 and starts MaintainCommentActivity
        // with affair_id 3 instead of cancelling.
        row(rv, 1).findViewById(R.id.tv_revocation).performClick();
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(MaintainCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(3, review.getIntExtra("affair_id", 0));
    }
}
