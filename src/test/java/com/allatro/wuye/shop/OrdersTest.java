/*
 * Tests the my-orders screen, whose ViewPager holds one fragment per status tab, against the
 * user's seeded orders. openOrders starts MyOrderActivity on a tab the way the app does and builds
 * it; tab() idles the main looper and finds that tab's fragment by the tag FragmentPagerAdapter
 * gives it; ids() reads the order ids from the tab's OrderAdapter in display order. Row buttons
 * are pressed on the screen and their effect is checked at the server through each order's status
 * and refund_status.
 */
package com.allatro.wuye.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.adapter.OrderAdapter;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.ui.main.me.order.MyOrderActivity;
import com.allatro.wuye.ui.main.me.order.OrderDetailActivity;
import com.allatro.wuye.ui.maintain.comment.MaintainCommentActivity;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My orders: five status tabs, the actions of each row, and the review of a finished order.
 * User 13800000001 has orders 1 待接单, 2 服务中, 3 待评价, 4 待接单 + refund asked, 5 待支付.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void tabsListOrdersByStatusAndAStatusOneRowOpensItsDetail() {
        login(USER);
        MyOrderActivity orders = openOrders(0);
        String shown = texts(orders.getWindow().getDecorView());
        for (String title : new String[]{"待服务", "服务中", "待支付", "已完成", "全部"}) {
            assertTrue(title, shown.contains(title));
        }
        Fragment waiting = tab(orders, 0);
        waitFor(() -> ids(waiting).size() == 2);
        // Tab 0 holds the two 待接单 orders, the higher id first.
        assertEquals(List.of(4, 1), ids(waiting));
        row(list(waiting), 1).performClick();
        OrderDetailActivity detail = started(OrderDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("日常保洁"));

        MyOrderActivity all = openOrders(4);
        Fragment everything = tab(all, 4);
        waitFor(() -> everything != null && ids(everything).size() == 5);
        // The 全部 tab lists all five orders by descending id.
        assertEquals(List.of(5, 4, 3, 2, 1), ids(everything));
    }

    @Test
    public void payLeavesTheOrderUnpaidAndCancelRefundAndCancelRefundReachTheServer() {
        String token = login(USER);
        MyOrderActivity orders = openOrders(4);
        Fragment all = tab(orders, 4);
        waitFor(() -> all != null && ids(all).size() == 5);

        // Row 0 is order 5, 待支付: its right button opens the pay sheet; after the WeChat request
        // the server still reports status -1, as no payment result arrives.
        row(list(all), 0).findViewById(R.id.tv_right_btn).performClick();
        popup().getContentView().findViewById(R.id.btn_login).performClick();
        waitForWechatPay();
        assertEquals(-1, order(token, 5).get("status").getAsInt());

        // The left button of the same row cancels it: status -2 at the server and the 申请成功 toast.
        row(list(all), 0).findViewById(R.id.tv_left_btn).performClick();
        waitFor(() -> order(token, 5).get("status").getAsInt() == -2);
        waitFor(() -> "申请成功".equals(toast()));

        // Rows are found by id through indexOf, so the lookup holds whatever position each order
        // has after the cancel.
        row(list(all), ids(all).indexOf(2)).findViewById(R.id.tv_left_btn).performClick();
        waitFor(() -> order(token, 2).get("refund_status").getAsInt() == 1);

        row(list(all), ids(all).indexOf(4)).findViewById(R.id.tv_right_btn).performClick();
        // Order 4's right button withdraws its refund request, setting refund_status back to 0.
        waitFor(() -> order(token, 4).get("refund_status").getAsInt() == 0);
    }

    @Test
    public void reviewOfAFinishedOrderSendsScoreAndTextThenGoesBack() {
        String token = login(USER);
        MyOrderActivity orders = openOrders(3);
        Fragment done = tab(orders, 3);
        waitFor(() -> done != null && ids(done).size() == 1);
        // The 已完成 tab holds only order 3, whose right button reads 评价.
        TextView review = row(list(done), 0).findViewById(R.id.tv_right_btn);
        assertEquals("评价", review.getText().toString());
        review.performClick();
        MaintainCommentActivity comment = started(MaintainCommentActivity.class);
        comment.findViewById(R.id.btn_login).performClick();
        // Sending without text is refused locally with a toast.
        assertEquals("请输入评价内容", toast());
        // iv_3, the third star, gives the score 3 checked below.
        comment.findViewById(R.id.iv_3).performClick();
        ((EditText) comment.findViewById(R.id.et_content)).setText("师傅很专业");
        comment.findViewById(R.id.btn_login).performClick();
        waitFor(comment::isFinishing);
        assertEquals("评价成功", toast());
        // After the review the order's status becomes 5 and the comment is the newest one listed
        // for its product.
        assertEquals(5, order(token, 3).get("status").getAsInt());
        JsonElement newest = call("GET", "product/comment/list?page=1&size=1&product_id=3", token, null)
                .getAsJsonObject().getAsJsonArray("list").get(0);
        assertEquals("师傅很专业", newest.getAsJsonObject().get("comment").getAsString());
        assertEquals(3, newest.getAsJsonObject().get("score").getAsInt());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void buttonsFollowTheStatusUnlessARefundIsAsked() {
        login(USER);
        MyOrderActivity orders = openOrders(4);
        Fragment all = tab(orders, 4);
        waitFor(() -> all != null && ids(all).size() == 5);
        // Rows are orders 5, 4, 3, 2: an unpaid order gets cancel and pay, order 4 with a refund
        // asked shows only 取消申请退款 whatever its status, and the others follow their status.
        assertEquals(List.of("取消", "立即支付"), buttons(row(list(all), 0)));
        assertEquals(List.of("取消申请退款"), buttons(row(list(all), 1)));
        assertEquals(List.of("申请退款", "评价"), buttons(row(list(all), 2)));
        assertEquals(List.of("申请退款"), buttons(row(list(all), 3)));
        assertTrue(texts(row(list(all), 0)).contains("需付款￥599.0"));
    }

    @Test
    public void afterTheLastPageARefreshLoadsPageOneAndMorePagesAgain() {
        String token = login(USER);
        MyOrderActivity orders = openOrders(4);
        Fragment all = tab(orders, 4);
        waitFor(() -> all != null && ids(all).size() == 5);
        for (int i = 0; i < 9; i++) {
            call("POST", "order/create", token, "{\"product_id\":6,\"num\":1,\"attr\":\"\",\"address_id\":1,\"service_time\":\"2030-01-01 10:00:00\"}");
        }
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        // 5 orders plus 9 created make 14: the pull-down reloads page one with 10, loadMore brings
        // 14, and the last row is order 1, the lowest id.
        pullDown(refresh);
        assertEquals(10, ids(all).size());
        loadMore(refresh, list(all), 14);
        assertEquals(Integer.valueOf(1), ids(all).get(13));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheRows() {
        login(USER);
        Fragment waiting = tab(openOrders(0), 0);
        waitFor(() -> ids(waiting).size() == 2);
        failedRefreshKeepsTheRows(waiting.getView().findViewById(R.id.refreshLayout), list(waiting));
        assertEquals(List.of(4, 1), ids(waiting));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts my orders on a tab as the me tab does. */
    private static MyOrderActivity openOrders(int position) {
        MyOrderActivity.start(host(), position);
        return started(MyOrderActivity.class);
    }

    private static Fragment tab(MyOrderActivity orders, int index) {
        idle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position;
        // the result is null while the pager hasn't created that page yet.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager3 + ":" + index);
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.rcy_data);
    }

    private static List<Integer> ids(Fragment tab) {
        List<Integer> out = new ArrayList<>();
        // Ids come from the adapter's data rather than the row views, so rows that are not bound
        // count too.
        for (OrderList.DataBean.ListBean o : ((OrderAdapter) list(tab).getAdapter()).getData()) out.add(o.getId());
        return out;
    }
}
