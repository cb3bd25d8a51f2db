package com.allatro.wuye.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.api.WuyeApi;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.net.json.JsonHelper;
import com.allatro.wuye.ui.dynamic.add.AddDynamicActivity;
import com.allatro.wuye.ui.dynamic.detail.DetailDynamicActivity;
import com.allatro.wuye.ui.dynamic.interact.NeighborInteractActivity;
import com.allatro.wuye.ui.dynamic.type.DynamicTypeActivity;
import com.allatro.wuye.ui.login.LoginActivity;
import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.showpic.LookPhotoActivity;
import com.qx.pv.lib.view.PVPickerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Neighbour posts, run as a user runs them: the category tabs and their lists, like, compose,
 * detail with comments and replies, delete and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighbourPostsTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void tabsPerCategoryAndListPagesUntilTotal() {
        login("13800000001");
        // The twelve posts go to category 4, the page at index 3; with the one post the test
        // expects there already, that list totals 13.
        for (int i = 0; i < 12; i++) {
            createTopic(4, "建议" + i);
        }
        NeighborInteractActivity posts = openPosts();
        ViewPager pager = posts.findViewById(R.id.viewPager3);
        // One pager page per category, four in all, titled in category order.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("邻里闲聊", pager.getAdapter().getPageTitle(0));
        assertEquals("建议反馈", pager.getAdapter().getPageTitle(3));

        RecyclerView first = list(posts, 0);
        assertEquals(1, first.getAdapter().getItemCount());
        assertTrue(texts(row(first, 0)).contains("今天小区的月季开得真好"));

        // 13 posts in 建议反馈: page 1 shows 10, load more brings the other 3, then paging stops
        RecyclerView fourth = list(posts, 3);
        // Page 1 is fetched with a page size of 10, so 10 of the 13 rows show before any
        // load-more.
        assertEquals(10, fourth.getAdapter().getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) fourth.getParent();
        // loadMore repeats the pull until 13 rows are in, because the widget can drop a pull that
        // is asked for while it is busy.
        loadMore(refresh, fourth, 13);
        assertTrue(texts(row(fourth, 12)).contains("建议在东门增加一个快递柜"));
        // With all 13 loaded, the test expects the layout to refuse another page, and the count
        // stays at 13.
        assertFalse(refresh.autoLoadMore());
        assertEquals(13, fourth.getAdapter().getItemCount());
    }

    @Test
    public void likeFromRowAndDetailTogglesCountAndDetailReachesList() {
        login("13800000001");
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        TextView count = row(list, 0).findViewById(R.id.tv_parise_size);
        assertEquals("2", count.getText().toString());

        // A like from the row must move the row's count from 2 to 3 and the server's zan_num to 3.
        click(row(list, 0).findViewById(R.id.iv_parise));
        waitFor(() -> "3".equals(rowCount(list)));
        assertEquals(3, serverTopic(1, 1).getZan_num());
        assertEquals(0, serverTopic(1, 1).getStatus());
        // a second tap un-likes: the count goes down, not up
        click(row(list, 0).findViewById(R.id.iv_parise));
        waitFor(() -> "2".equals(rowCount(list)));
        assertEquals(2, serverTopic(1, 1).getZan_num());

        // The detail opens on the same post after the count went back to 2; its like goes to 3,
        // and the last wait checks that the change reaches the row in the posts list, which is
        // still alive.
        DetailDynamicActivity detail = openDetail(posts, list, 0);
        click(detail.findViewById(R.id.iv_parise));
        TextView detailCount = detail.findViewById(R.id.tv_parise_size);
        waitFor(() -> "3".equals(detailCount.getText().toString()));
        assertEquals(3, serverTopic(1, 1).getZan_num());
        waitFor(() -> "3".equals(rowCount(list)));
    }

    @Test
    public void likeWithoutLoginOpensLoginAndChangesNothing() {
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        View like = row(list, 0).findViewById(R.id.iv_parise);
        // answered runs the tap with I/O requests on this thread, so any like request would
        // already have reached the server; the unchanged server count shows that none was sent.
        answered(() -> click(like));
        // The login screen's intent is looked up on the application's shadow, not on the posts
        // activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请先登录", toast());
        assertEquals("2", rowCount(list));
        assertEquals(2, serverTopic(1, 1).getZan_num());
    }

    @Test
    public void composePostWithCategoryAndPhotosThenListShowsItAfterRefresh() throws Exception {
        login("13800000001");
        NeighborInteractActivity posts = openPosts();
        // The second page (category 2) starts with one post; the new post should join it only
        // after a pull to refresh.
        RecyclerView second = list(posts, 1);
        assertEquals(1, second.getAdapter().getItemCount());

        AddDynamicActivity add = openCompose(posts);
        TextView check = add.findViewById(R.id.tv_check);
        chooseType(add, R.id.ral_two);
        assertEquals("二手闲置", check.getText().toString());

        GridView grid = add.findViewById(R.id.gv_picture);
        // Tapping the grid's first cell is expected to start the picker for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PVPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PVMedia> picked = new ArrayList<>();
        picked.add(photo("a.jpg"));
        picked.add(photo("b.jpg"));
        // The two picked photos are returned as the picker's result, under the select_result key.
        shadowOf(add).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));

        ((EditText) add.findViewById(R.id.et_content)).setText("出一台九成新电饭煲");
        click(add.findViewById(R.id.tv_add));
        // The compose screen finishes itself after a successful post, so waiting for isFinishing
        // covers both the upload and the create.
        waitFor(add::isFinishing);
        assertEquals("发布成功", toast());
        // The newest post of category 2 is read back through the API, to check that its text and
        // both photos reached the server.
        TopicList.DataBean.ListBean made = api().listTopics(1, 10, 2).blockingFirst().getData().getList().get(0);
        assertEquals("出一台九成新电饭煲", made.getContent());
        assertEquals(2, made.getPics().size());

        SmartRefreshLayout refresh = (SmartRefreshLayout) second.getParent();
        // pullDown retries until a refresh has really run, then waits for the header to rest
        // before the rows are counted.
        pullDown(refresh);
        assertEquals(2, rows(second));
        assertTrue(texts(row(second, 0)).contains("出一台九成新电饭煲"));
    }

    @Test
    public void detailShowsPostAndCommentsAndSendsCommentAndReply() {
        login("13800000001");
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        DetailDynamicActivity detail = openDetail(posts, list, 0);
        assertTrue(texts(detail.findViewById(R.id.lly_dynamic_item)).contains("今天小区的月季开得真好"));
        RecyclerView comments = detail.findViewById(R.id.rcy_comments);
        // The comments adapter may not be set yet when the detail opens, so the wait checks for it
        // before counting.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertTrue(texts(comment(comments, 0)).startsWith("陈一帆\n确实很漂亮！\n2025-06-10 09:00:00"));
        // The second comment is shown as a reply, prefixed with the name of the comment it
        // answers.
        assertTrue(texts(comment(comments, 1)).contains("回复 陈一帆：傍晚去拍照光线更好。"));

        // reply to the first comment
        click(comment(comments, 0).findViewById(R.id.tv_reply));
        EditText input = detail.findViewById(R.id.et_text_msg);
        // Tapping reply puts the target's name into the input hint.
        assertEquals("回复   陈一帆", input.getHint().toString());
        input.setText("谢谢夸奖");
        click(detail.findViewById(R.id.tv_send));
        TextView count = detail.findViewById(R.id.tv_comment_size);
        // Both the count label and the adapter must reach 3; checking one alone could pass before
        // the other is updated.
        waitFor(() -> "3".equals(count.getText().toString()) && comments.getAdapter().getItemCount() == 3);
        assertEquals("评论成功", toast());
        TopicComment.DataBean.ListBean reply = serverComments(1).get(2);
        assertEquals("谢谢夸奖", reply.getContent());
        // The reply is stored with p_id 1, the id the test expects for the comment it replied to.
        assertEquals(1, reply.getP_id());
        // The new comment count also reaches the post's row in the list.
        waitFor(() -> "3".equals(texts(row(list, 0).findViewById(R.id.tv_comment_size)).trim()));

        // after a send the reply target resets: the next one is a plain comment
        assertEquals("说点什么吧", input.getHint().toString());
        input.setText("再顶一下");
        click(detail.findViewById(R.id.tv_send));
        waitFor(() -> "4".equals(count.getText().toString()));
        // A p_id of 0 marks a plain comment, as addComments also sends.
        assertEquals(0, serverComments(1).get(3).getP_id());
    }

    @Test
    public void shareSheetHandsTheLinkToWechat() {
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        click(row(list, 0).findViewById(R.id.iv_share));
        PopupWindow sheet = popup();
        assertTrue(sheet.isShowing());

        // The sheet's row starts a chooser that wraps a send intent, so the link text is read from
        // the wrapped intent's EXTRA_TEXT.
        click(sheet.getContentView().findViewById(R.id.lly_wechat));
        Intent chooser = shadowOf(posts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("安家社区分享") && text.contains("http://"));
    }

    @Test
    public void deleteOwnPostHidesItOnServerAndInList() {
        login("13800000001");
        NeighborInteractActivity posts = openPosts();
        // the option icon shows only on the user's own posts
        RecyclerView others = list(posts, 1);
        // The post on page 2 is not this user's, so its option icon is INVISIBLE, which keeps its
        // space, rather than GONE.
        assertEquals(View.INVISIBLE, row(others, 0).findViewById(R.id.ic_dynamic_option).getVisibility());
        RecyclerView own = list(posts, 0);
        View option = row(own, 0).findViewById(R.id.ic_dynamic_option);
        assertEquals(View.VISIBLE, option.getVisibility());

        click(option);
        PopupWindow dialog = popup();
        // Confirming in the popup sends the delete; the row leaves the list, and category 1's
        // total on the server drops to 0.
        click(dialog.getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> own.getAdapter().getItemCount() == 0);
        assertEquals(0, api().listTopics(1, 10, 1).blockingFirst().getData().getTotal());
    }

    @Test
    public void photoOpensViewerAtIndexWithCounterAndBackOrTapCloses() throws Exception {
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        GridView grid = row(list, 0).findViewById(R.id.gv_picture);
        // The grid's children exist only once the row's photos have been laid out; the first post
        // is expected to have two.
        waitFor(() -> grid.getChildCount() == 2);
        // Tapping the second photo should open the viewer at index 1, shown as 2/2.
        click(grid.getChildAt(1).findViewById(R.id.iv_icon));
        Intent open = shadowOf(posts).getNextStartedActivity();
        assertEquals(LookPhotoActivity.class.getName(), open.getComponent().getClassName());

        LookPhotoActivity viewer = Robolectric.buildActivity(LookPhotoActivity.class, open).setup().get();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_photo_detail);
        assertEquals(1, pager.getCurrentItem());
        // The indicator follows the page change without any wait.
        pager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());

        // a tap on the photo (after the first second) closes it too
        LookPhotoActivity again = Robolectric.buildActivity(LookPhotoActivity.class, open).setup().get();
        // Both the real time and the main looper's clock are moved past one second before the tap.
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        ViewPager pager2 = again.findViewById(R.id.vp_photo_detail);
        long t = SystemClock.uptimeMillis();
        float x = pager2.getWidth() / 2f, y = pager2.getHeight() / 2f;
        // A down and an up 50 ms apart at the pager's centre make a tap; settle keeps the clock
        // running so that a delayed close can still happen.
        pager2.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager2.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(again::isFinishing);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void textOnlyPostSkipsUploadAndDoneWithoutChoiceKeepsCategory() {
        login("13800000001");
        NeighborInteractActivity posts = openPosts();
        AddDynamicActivity add = openCompose(posts);
        TextView check = add.findViewById(R.id.tv_check);
        // 失物招领 is chosen, then the category screen is reopened and closed with done and no row;
        // the earlier choice must stay.
        chooseType(add, R.id.ral_three);
        chooseType(add, 0);
        assertEquals("失物招领", check.getText().toString());

        ((EditText) add.findViewById(R.id.et_content)).setText("谁丢了一把蓝色雨伞");
        click(add.findViewById(R.id.tv_add));
        waitFor(add::isFinishing);
        assertEquals("发布成功", toast());
        TopicList.DataBean.ListBean made = api().listTopics(1, 10, 3).blockingFirst().getData().getList().get(0);
        assertEquals("谁丢了一把蓝色雨伞", made.getContent());
        // With no photos picked, the post is created with an empty pics list.
        assertEquals(0, made.getPics().size());
    }

    @Test
    public void failedRefreshStopsTheHeader() {
        NeighborInteractActivity posts = openPosts();
        RecyclerView list = list(posts, 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        failedRefreshKeepsTheRows(refresh, list);
    }

    @Test
    public void commentPagesLoadOncePerScrollAndAFailedPageComesAgain() {
        // The first post then has 25 comments: the two it starts with plus these 23.
        addComments(23);
        NeighborInteractActivity posts = openPosts();
        DetailDynamicActivity detail = openDetail(posts, list(posts, 0), 0);
        RecyclerView comments = detail.findViewById(R.id.rcy_comments);
        // The first comment page holds 10 rows.
        waitFor(() -> comments.getAdapter() != null && rows(comments) == 10);
        // the list as a phone shows it, shorter than its ten rows, scrolled as a finger does
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 300);

        // page 2 fails: the next scroll asks for it again
        withTheServerDown(() -> {
            // Scrolling far down with the server stopped makes the request for page 2 fail;
            // answered lets that failure land before the toast is checked.
            answered(() -> comments.scrollBy(0, 100000));
            assertEquals("获取评论失败", toast());
        });
        addComments(23);   // the server starts afresh
        // scroll events before the answer ask for page 2 once
        answered(() -> {
            comments.scrollBy(0, -10);
            comments.scrollBy(0, 10);
            comments.scrollBy(0, -10);
        });
        // 20 rows rather than 30 show that page 2 was fetched once for three scrolls; row 19 must
        // hold 评论17.
        assertEquals(20, rows(comments));
        assertTrue(texts(comment(comments, 19)).contains("评论17"));
    }

    // ------------------------------------------------------------------ helpers

    private static WuyeApi api() {
        return ApiClient.getInstance().getApi();
    }

    /**
     * Builds a JSON body from alternating keys and values: an odd count throws on kv[i + 1], and a
     * repeated key keeps its last value.
     */
    private static RequestBody json(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonHelper.gson.toJson(map));
    }

    private static void createTopic(int category, String content) {
        // Posts as the logged-in user with no pictures, straight through the API, so no compose
        // screen is needed.
        api().createTopic(json("content", content, "category_id", category, "pics", new ArrayList<String>())).blockingFirst();
    }

    /** n comments of the user on the first post, after its two. */
    private void addComments(int n) {
        // Logs in itself, so a test can call this before opening any screen and again after the
        // server restarts.
        login("13800000001");
        for (int i = 0; i < n; i++) {
            api().commentOnTopic(json("topic_id", 1, "p_id", 0, "content", "评论" + i)).blockingFirst();
        }
    }

    private static TopicList.DataBean.ListBean serverTopic(int category, int id) {
        // Reads up to 100 posts of the category and returns the one with this id, or null if it is
        // not among them, so a caller's getter would then throw.
        for (TopicList.DataBean.ListBean t : api().listTopics(1, 100, category).blockingFirst().getData().getList()) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    private static List<TopicComment.DataBean.ListBean> serverComments(int topicId) {
        // Only the first 100 comments are read, which is enough for these tests.
        return api().listTopicComments(1, 100, topicId).blockingFirst().getData().getList();
    }

    /** The neighbour-posts screen as the home tile opens it. */
    private static NeighborInteractActivity openPosts() {
        NeighborInteractActivity posts = Robolectric.buildActivity(NeighborInteractActivity.class).setup().get();
        ViewPager pager = posts.findViewById(R.id.viewPager3);
        // The pager's adapter is set later than setup, so openPosts waits for it before a test can
        // reach any page.
        waitFor(() -> pager.getAdapter() != null);
        return posts;
    }

    private static RecyclerView list(NeighborInteractActivity posts, int tab) {
        ViewPager pager = posts.findViewById(R.id.viewPager3);
        // Selecting the tab first lets the pager create that page; the waits need getItem to give
        // the fragment the pager shows, since its view must become non-null.
        pager.setCurrentItem(tab);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.rcy_dynamics);
        // A list counts as loaded once its first row has a view holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** A comment row as the list draws it (the list may sit below the fold). */
    private static View comment(RecyclerView comments, int position) {
        // A fresh holder of view type 0 is created and bound instead of reading the list's own
        // rows, so a comment outside the visible area can still be read; the holder is not
        // attached to the list.
        RecyclerView.ViewHolder holder = comments.getAdapter().createViewHolder(comments, 0);
        comments.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Reads the like count on row 0 anew each time, since the row view can be rebound.
     */
    private static String rowCount(RecyclerView list) {
        return ((TextView) row(list, 0).findViewById(R.id.tv_parise_size)).getText().toString();
    }

    private static DetailDynamicActivity openDetail(Activity posts, RecyclerView list, int position) {
        // Tapping the row's content area starts the detail, and that intent is built into a new
        // activity.
        click(row(list, position).findViewById(R.id.lly_dynamic_item));
        Intent open = shadowOf(posts).getNextStartedActivity();
        return Robolectric.buildActivity(DetailDynamicActivity.class, open).setup().get();
    }

    private static AddDynamicActivity openCompose(Activity posts) {
        click(posts.findViewById(R.id.iv_add));
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class, shadowOf(posts).getNextStartedActivity()).setup().get();
        TextView check = add.findViewById(R.id.tv_check);
        // The compose screen counts as ready once its category label shows the default 邻里闲聊.
        waitFor(() -> "邻里闲聊".equals(check.getText().toString()));
        return add;
    }

    /** Opens the category screen from the compose screen, taps a row (0: none) and 完成. */
    private static void chooseType(AddDynamicActivity add, int rowId) {
        click(add.findViewById(R.id.ral_change));
        Intent open = shadowOf(add).getNextStartedActivity();
        DynamicTypeActivity type = Robolectric.buildActivity(DynamicTypeActivity.class, open).setup().get();
        if (rowId != 0) {
            click(type.findViewById(rowId));
        }
        click(type.findViewById(R.id.tv_complete));
        // Done must finish the category screen; idling then runs whatever the finish posted to the
        // main looper.
        assertTrue(type.isFinishing());
        shadowOf(getMainLooper()).idle();
    }

    /** A picked image as the picker hands it: name is the file's path, path its file name. */
    private static PVMedia photo(String fileName) throws Exception {
        // Writes a small, non-empty temp file so that the picked photo exists on disk.
        File file = File.createTempFile("pick", fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The size passed is the file's real length of seven bytes.
        return new PVMedia(file.getAbsolutePath(), fileName, 0, 1, file.length(), 0, "");
    }
}
