/*
 * Drives the merchant's shop screen under Robolectric and checks both what the order lists show
 * and what the server records afterwards. Each test logs in as a merchant, opens the shop, finds a
 * status tab by its pager fragment tag, and reads order ids straight from that tab's adapter.
 * After a row button is tapped, the order is fetched again from the merchant order list endpoint
 * so that status, refund_status, price_second and merchant_explain can be compared. row() turns an
 * order id into an adapter position, so it only works once ids() already holds that id.
 */
package com.allatro.wuye.myshop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.AppTest;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MyShopAdapter;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.bean.ShopList;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.myshop.MyShopActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Merchant orders: the four status tabs of the merchant's shop, accept / complete,
 * the second price, and the answers to refund requests, against the backend stand-in.
 * 13800000002 owns shop 1 (orders 1 待接单, 4 待接单 + refund asked, 5 待支付); 13800000006 owns
 * shop 2 (order 2 服务中 with a price to be quoted, order 3 待评价).
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void meTabOpensShopTabsThatListByStatusRefreshAndPage() {
        // Unlike openShop, this test goes through the me tab and its tv_my_shop row, so it shows
        // that the row leads to the same shop screen.
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.lly_me));
        main.findViewById(R.id.tv_my_shop).performClick();
        MyShopActivity shop = next(main, MyShopActivity.class);

        Fragment waiting = tab(shop, 0);
        waitFor(() -> ids(waiting).size() == 2);
        // The waiting tab of shop 1 holds only its two 待接单 orders, newest id first, so 4 comes
        // before 1.
        assertEquals(List.of(4, 1), ids(waiting));
        String shown = texts(shop.getWindow().getDecorView());
        // All four tab titles must be on screen, and each title is used as the assertion message
        // so a failure names the missing one.
        for (String title : new String[]{"待接单", "服务中", "收尾款", "全部"}) {
            assertTrue(title, shown.contains(title));
        }
        // Order 1's row shows its product name.
        assertTrue(texts(row(waiting, 1)).contains("日常保洁"));

        ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewPager3)).setCurrentItem(3);
        // Tab 3 may not exist until the pager moves to it, hence the null check inside the wait;
        // once there, it lists the shop's orders of every status, 5, 4 and 1.
        Fragment all = tab(shop, 3);
        waitFor(() -> all != null && ids(all).size() == 3);
        assertEquals(List.of(5, 4, 1), ids(all));

        // 9 more orders arrive; a pull to refresh shows the first 10, a pull up the last 2
        String buyer = token("13800000001");
        // Nine new orders for product 6 raise the shop's total from 3 to 12, which is more than
        // one page of 10.
        for (int i = 0; i < 9; i++) {
            call("POST", "order/create", buyer, "{\"product_id\":6,\"num\":1,\"attr\":\"\",\"address_id\":1,\"service_time\":\"2030-01-01 10:00:00\"}");
        }
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        pullDown(refresh);
        // A pull down reloads only the first page, so 10 of the 12 rows are shown.
        assertEquals(10, ids(all).size());
        // Loading more appends the second page to reach 12 rows. Because the list runs newest
        // first, the oldest order, 1, lands at index 11.
        loadMore(refresh, all.getView().findViewById(R.id.rcy_data), 12);
        assertEquals(Integer.valueOf(1), ids(all).get(11));
    }

    @Test
    public void acceptThenCompleteMovesTheOrderOnAndReloads() {
        MyShopActivity shop = openShop("13800000002");
        Fragment waiting = tab(shop, 0);
        waitFor(() -> ids(waiting).size() == 2);

        TextView accept = row(waiting, 1).findViewById(R.id.tv_right_btn);
        assertEquals("接单", accept.getText().toString());
        // Accepting takes order 1 off the waiting tab, which leaves only order 4, and the server
        // stores status 2.
        accept.performClick();
        waitFor(() -> ids(waiting).size() == 1);
        assertEquals("接单成功", toast());
        assertEquals(2, order("13800000002", 1).get("status").getAsInt());

        Fragment serving = tab(shop, 1);
        // A pull down reloads the serving tab so that it includes the order just accepted.
        pullDown(serving.getView().findViewById(R.id.refreshLayout));
        assertEquals(List.of(1), ids(serving));
        TextView complete = row(serving, 1).findViewById(R.id.tv_right_btn);
        assertEquals("完成", complete.getText().toString());
        // Completing takes order 1 off the serving tab and the server goes straight to status 4,
        // whereas a quoted balance leads to 3.
        complete.performClick();
        waitFor(() -> ids(serving).isEmpty());
        assertEquals("申请成功", toast());
        assertEquals(4, order("13800000002", 1).get("status").getAsInt());
    }

    @Test
    public void askTheBalanceTakesANumberAndRefusesAnEmptyOne() {
        // For the merchant of shop 2, order 2 is the only serving order, and its right button asks
        // for the balance.
        MyShopActivity shop = openShop("13800000006");
        Fragment serving = tab(shop, 1);
        waitFor(() -> ids(serving).size() == 1);
        TextView ask = row(serving, 2).findViewById(R.id.tv_right_btn);
        assertEquals("收尾款", ask.getText().toString());
        ask.performClick();

        PopupWindow dialog = popup();
        assertTrue(dialog.isShowing());
        assertEquals("尾款金额", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // Confirming with an empty field leaves the dialog open and the order at status 2.
        dialog.getContentView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(2, order("13800000006", 2).get("status").getAsInt());

        ((EditText) dialog.getContentView().findViewById(R.id.et_value)).setText("120");
        // With 120 entered, the order leaves the serving tab and the dialog closes. The server
        // then holds status 3 and price_second 120.0.
        dialog.getContentView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ids(serving).isEmpty());
        assertEquals("设置成功", toast());
        assertFalse(dialog.isShowing());
        JsonObject o = order("13800000006", 2);
        assertEquals(3, o.get("status").getAsInt());
        assertEquals(120.0, o.get("price_second").getAsDouble(), 0.001);
    }

    @Test
    public void aBalanceOfZeroCompletesTheOrder() {
        MyShopActivity shop = openShop("13800000006");
        Fragment serving = tab(shop, 1);
        waitFor(() -> ids(serving).size() == 1);
        row(serving, 2).findViewById(R.id.tv_right_btn).performClick();
        PopupWindow dialog = popup();
        ((EditText) dialog.getContentView().findViewById(R.id.et_value)).setText("0");
        // A balance of 0 ends the order at status 4, the same status the 完成 button gives, instead
        // of 3 as with 120.
        dialog.getContentView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ids(serving).isEmpty());
        assertEquals(4, order("13800000006", 2).get("status").getAsInt());
    }

    @Test
    public void refundRequestsAreAgreedOrRefusedWithAReason() {
        // The buyer asks for a refund of order 1 before the shop opens, so both waiting orders now
        // carry a refund request.
        call("POST", "order/refund/apply", token("13800000001"), "{\"order_id\":1,\"refund_explain\":\"不需要了\"}");
        MyShopActivity shop = openShop("13800000002");
        Fragment waiting = tab(shop, 0);
        waitFor(() -> ids(waiting).size() == 2);

        // order 4 is 待接单 with a refund asked: 同意 answers the refund, it does not accept the order
        View asked = row(waiting, 4);
        assertTrue(texts(asked).contains("待接单(用户申请退款)"));
        TextView agree = asked.findViewById(R.id.tv_right_btn);
        assertEquals("同意", agree.getText().toString());
        // Agreeing answers only the refund: refund_status becomes 4, status becomes -3, and order
        // 4 leaves the waiting tab.
        agree.performClick();
        waitFor(() -> !ids(waiting).contains(4));
        assertEquals("申请成功", toast());
        JsonObject o4 = order("13800000002", 4);
        assertEquals(4, o4.get("refund_status").getAsInt());
        assertEquals(-3, o4.get("status").getAsInt());

        TextView refuse = row(waiting, 1).findViewById(R.id.tv_left_btn);
        assertEquals("拒绝", refuse.getText().toString());
        // Refusing asks for a reason in a popup titled 拒绝退款.
        refuse.performClick();
        PopupWindow dialog = popup();
        assertEquals("拒绝退款", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.getContentView().findViewById(R.id.et_value)).setText("已上门准备服务");
        dialog.getContentView().findViewById(R.id.btn_ok).performClick();
        // The reason is stored as merchant_explain, and refund_status becomes 3 while status stays
        // 1, so the order remains in the waiting tab.
        waitFor(() -> !dialog.isShowing());
        assertEquals("申请成功", toast());
        JsonObject o1 = order("13800000002", 1);
        assertEquals(3, o1.get("refund_status").getAsInt());
        assertEquals(1, o1.get("status").getAsInt());
        assertEquals("已上门准备服务", o1.get("merchant_explain").getAsString());
        // With the request answered, the row's right button goes back to 接单. The label only
        // changes after the list reloads, hence the wait.
        waitFor(() -> "接单".contentEquals(((TextView) row(waiting, 1).findViewById(R.id.tv_right_btn)).getText()));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void buttonsFollowTheStatusUnlessARefundIsAsked() {
        MyShopActivity shop = openShop("13800000002");
        ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewPager3)).setCurrentItem(3);
        Fragment all = tab(shop, 3);
        waitFor(() -> all != null && ids(all).size() == 3);
        // Order 1 has no refund asked and shows only 接单. Order 4 shows 拒绝 then 同意 because of its
        // refund request, and order 5, 待支付, shows no button.
        assertEquals(List.of("接单"), buttons(row(all, 1)));
        assertEquals(List.of("拒绝", "同意"), buttons(row(all, 4)));
        assertEquals(List.of(), buttons(row(all, 5)));
    }

    @Test
    public void refusedAnswersToastAndKeepTheDialogOpen() {
        MyShopActivity shop = openShop("13800000002");
        Fragment waiting = tab(shop, 0);
        waitFor(() -> ids(waiting).size() == 2);
        // Refusing order 4 with an empty reason gives 申请失败; the dialog stays open and
        // refund_status remains 1.
        row(waiting, 4).findViewById(R.id.tv_left_btn).performClick();
        PopupWindow dialog = popup();
        dialog.getContentView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "申请失败".equals(toast()));
        assertTrue(dialog.isShowing());
        assertEquals(1, order("13800000002", 4).get("refund_status").getAsInt());
    }

    @Test
    public void aFailedReloadStopsTheSpinnerAndKeepsTheRows() {
        MyShopActivity shop = openShop("13800000002");
        Fragment waiting = tab(shop, 0);
        waitFor(() -> ids(waiting).size() == 2);
        // An invalid token makes the reload fail, yet the rows loaded before must still be listed.
        AppSession.authToken = "expired";
        SmartRefreshLayout refresh = waiting.getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // Right after autoRefresh the layout is in PullDownToRefresh, which proves a refresh
        // started. After rest(refresh), the list still holds 4 and 1.
        assertEquals(RefreshState.PullDownToRefresh, refresh.getState());
        rest(refresh);
        assertEquals(List.of(4, 1), ids(waiting));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and starts the shop as the me tab's row does. */
    private MyShopActivity openShop(String phone) {
        login(phone);
        Activity me = host();
        MyShopActivity.start(me, 0);
        return next(me, MyShopActivity.class);
    }

    /** The order as the merchant's list at the server holds it. */
    private JsonObject order(String merchantPhone, int id) {
        // Fetches one page of up to 50 orders with the merchant's token and scans it for the id.
        // An id missing from that page fails the test with an AssertionError instead of returning
        // null.
        JsonObject page = call("GET", "merchant/order/list?page=1&size=50", token(merchantPhone), null).getAsJsonObject();
        for (JsonElement e : page.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    private static Fragment tab(MyShopActivity shop, int index) {
        idle();
        // Pager fragments are found by the tag FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>. The lookup returns null for a page not yet
        // created, which is why tab 3 is waited on with a null check.
        return shop.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager3 + ":" + index);
    }

    private static List<Integer> ids(Fragment tab) {
        List<Integer> out = new ArrayList<>();
        // Ids come from the adapter's data, not from visible views, so rows off screen count too,
        // in list order.
        MyShopAdapter adapter = (MyShopAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rcy_data)).getAdapter();
        for (ShopList.DataBean.ListBean o : adapter.getData()) out.add(o.getId());
        return out;
    }

    /** The row of order id. */
    private static View row(Fragment tab, int id) {
        // indexOf gives -1 for an id that isn't listed, so callers first wait until ids() contains
        // it.
        return row((RecyclerView) tab.getView().findViewById(R.id.rcy_data), ids(tab).indexOf(id));
    }
}
