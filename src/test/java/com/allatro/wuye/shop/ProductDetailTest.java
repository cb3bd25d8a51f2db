/*
 * Robolectric tests that drive the product detail screen and the screens it opens: the review
 * list, the coupon lists, and the confirm sheet with its spec picker and pay choice. Each test
 * opens screens through `ShopTestBase` helpers and then checks two things: what the views show,
 * and what the backend stored, read back with the login token. `started` pops the oldest intent
 * from the application's queue of started activities. Each activity start must therefore be
 * consumed in the order it happened, or the class check fails.
 */
package com.allatro.wuye.shop;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.adapter.ServerDetailAdapter;
import com.allatro.wuye.ui.coupon.CouponActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.server.address.ServerAddressActivity;
import com.allatro.wuye.ui.server.comments.ServerCommentActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product detail, its comments and coupons, and booking or buying through the confirm sheet to
 * the WeChat payment request (the stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends ShopTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void detailShowsHeaderDescriptionAndPriceByType() {
        // `openDetail` returns only after the header's name field has text, so every header read
        // below sees the loaded detail.
        ServerDetailActivity detail = openDetail(1);
        String shown = texts(header(detail));
        // Matching by substring leaves the header's field order free. Each expected string is also
        // the assertion message, so a failure names the missing value.
        for (String s : new String[]{"120.0", "/次", "150.0", "日常保洁", "专业保洁员上门，厨卫客厅全面清洁", "安心家政", "销量326"}) {
            assertTrue(s, shown.contains(s));
        }
        // The button label depends on the product's price type: product 1 shows "立即购买" here and
        // product 4 shows "立即预约" below.
        assertEquals("立即购买", ((Button) detail.findViewById(R.id.btn_login)).getText().toString());
        // The description list is held by the detail adapter itself; product 1's description gives
        // exactly one entry.
        ServerDetailAdapter desc = (ServerDetailAdapter) ((RecyclerView) detail.findViewById(R.id.rcy_data)).getAdapter();
        assertEquals(1, desc.getData().size());
        assertTrue(desc.getData().get(0).contains("不满意免费返工"));

        // A second detail activity is built; it is read through its own header, not the first
        // one's.
        ServerDetailActivity booking = openDetail(4);
        assertTrue(texts(header(booking)).contains("30.0"));
        assertEquals("立即预约", ((Button) booking.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void commentsRowListsReviewsWithStarsAndAFailedRefreshKeepsThem() {
        ServerDetailActivity detail = openDetail(1);
        // Tapping the reviews row of the header starts the review screen, which `started` checks
        // by class and then builds.
        header(detail).findViewById(R.id.lly_comments).performClick();
        ServerCommentActivity comments = started(ServerCommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.rcy_data);
        // Reviews load asynchronously, so the count is polled until both of product 1's reviews
        // are in.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the newest review, because the backend sorts product comments by descending id.
        View newest = row(rows, 0);
        assertTrue(texts(newest).contains("准时到达，整体满意。"));
        // Each star's drawable is compared by the resource it was created from. The newest review
        // is lit at the fourth star and unlit at the fifth; the older review is lit at the fifth.
        assertEquals(R.drawable.ic_comment_yes, shadowOf(newest.findViewById(R.id.iv_4).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_comment_no, shadowOf(newest.findViewById(R.id.iv_5).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_comment_yes, shadowOf(row(rows, 1).findViewById(R.id.iv_5).getBackground()).getCreatedFromResId());

        // a refresh that fails keeps the reviews and stops the header
        SmartRefreshLayout refresh = comments.findViewById(R.id.refreshLayout);
        failedRefreshKeepsTheRows(refresh, rows);

        // once more reviews than a page came (added at the stand-in: it has no route that makes them
        // without a finished order), a refresh lets the user page again
        for (int i = 0; i < 9; i++) insert("product_comments", "{\"product_id\":1,\"user_id\":3,\"score\":5,\"status\":1,\"comment\":\"好评" + i + "\"}");
        // Pulling down reloads page 1, which holds only 10 of the 11 reviews.
        pullDown(refresh);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Loading more fetches page 2 and brings the list to all 11.
        loadMore(refresh, rows, 11);
    }

    @Test
    public void buyWithSpecTimeAndCouponCreatesAnOrderAndAsksWechatButItStaysUnpaid() {
        // The token is kept so the orders the app creates can be read back from the backend
        // directly.
        String token = login(USER);
        ServerDetailActivity detail = openDetail(1);
        View coupons = header(detail).findViewById(R.id.lly_coupons);
        // The coupon row only shows once the user's coupons have loaded; a click before that would
        // hit a hidden view.
        waitFor(() -> coupons.getVisibility() == View.VISIBLE);
        coupons.performClick();
        CouponActivity couponScreen = started(CouponActivity.class);
        RecyclerView couponRows = couponScreen.findViewById(R.id.rcy_data);
        waitFor(() -> couponRows.getAdapter().getItemCount() == 3);
        // Coupon row 0 fits product 1. Picking it toasts and finishes the coupon screen, which
        // hands the choice back to the detail.
        row(couponRows, 0).performClick();
        assertEquals("已选择一张优惠券", toast());
        assertTrue(couponScreen.isFinishing());

        detail.findViewById(R.id.btn_login).performClick();
        View sheet = popup().getContentView();
        // The default address loads after the sheet opens, so the check waits for its text.
        waitFor(() -> texts(sheet).contains("禾丰路88号青禾苑3幢1单元502"));
        pickTime(detail, sheet);
        // Confirming with time and address set but no spec is refused, because product 1 has
        // specs.
        sheet.findViewById(R.id.btn_login).performClick();
        assertEquals("请选择服务规格", toast());
        sheet.findViewById(R.id.tv_gg).performClick();
        PopupWindow specs = popup();
        RecyclerView specRows = specs.getContentView().findViewById(R.id.rcy_data);
        idle();
        // Spec row 1 is the three-hour spec at 170.0.
        assertEquals("3小时\n￥170.0\n", texts(row(specRows, 1)));
        row(specRows, 1).performClick();
        // A pick closes the picker and writes both the spec name and its price into the sheet.
        assertFalse(specs.isShowing());
        assertEquals("3小时", ((TextView) sheet.findViewById(R.id.tv_gg)).getText().toString());
        assertEquals("170.0", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());

        sheet.findViewById(R.id.btn_login).performClick();
        // Once the order exists the pay choice replaces the sheet as the latest popup;
        // `ral_wechat` identifies it.
        waitFor(() -> popup().getContentView().findViewById(R.id.ral_wechat) != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_login).performClick();
        waitForWechatPay();
        // The user starts with five orders, so waiting for a total of 6 yields the order just
        // made.
        JsonObject created = newestOrder(token, 6);
        assertEquals("3小时", created.get("attr").getAsString());
        assertEquals(1, created.get("address_id").getAsInt());
        assertEquals(170.0, created.get("price_first").getAsDouble(), 0.001);
        // `pay_price` is `price_first` minus the coupon amount: 170.0 − 150.0 shows the coupon
        // took off 20.
        assertEquals(150.0, created.get("pay_price").getAsDouble(), 0.001);
        // Status −1 is unpaid (待支付). Asking WeChat to pay does not change it, since no payment
        // confirmation ever reaches the backend.
        assertEquals(-1, order(token, created.get("id").getAsInt()).get("status").getAsInt());
    }

    @Test
    public void myCouponsOpenTheProductOrSwitchToTheServiceTab() {
        login(USER);
        // The main activity is built for real, so the switch to its service tab can be checked
        // afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With −1, −1 the list is opened as the user's own coupons: a tap navigates rather than
        // selects a coupon for an order.
        CouponActivity.start(main, -1, -1);
        CouponActivity mine = started(CouponActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rcy_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        row(rows, 0).performClick();
        assertEquals(1, started(ServerDetailActivity.class).getIntent().getIntExtra("id", 0));
        // Row 1 leads to the service tab instead of a product: the coupon screen finishes and the
        // main screen shows the fragment tagged "1".
        row(rows, 1).performClick();
        assertTrue(mine.isFinishing());
        idle();
        Fragment serviceTab = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(serviceTab != null && serviceTab.isVisible());
    }

    @Test
    public void myCouponsStillOpenTheProductAfterAProductsCouponsWereOpened() {
        login(USER);
        CouponActivity.start(host(), -1, -1);
        CouponActivity mine = started(CouponActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rcy_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        row(rows, 0).performClick();
        // Opening product 1's coupons from its detail starts a second coupon screen; it is closed
        // at once.
        View coupons = header(started(ServerDetailActivity.class)).findViewById(R.id.lly_coupons);
        waitFor(() -> coupons.getVisibility() == View.VISIBLE);
        coupons.performClick();
        started(CouponActivity.class).finish();
        // The earlier list must keep its own mode, so its row 0 still opens product 1 rather than
        // selecting a coupon.
        row(rows, 0).performClick();
        assertEquals(1, started(ServerDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aSecondOrderFromTheDetailGoesWithoutTheCouponTheFirstTook() {
        String token = login(USER);
        ServerDetailActivity detail = openDetail(3);
        View coupons = header(detail).findViewById(R.id.lly_coupons);
        waitFor(() -> coupons.getVisibility() == View.VISIBLE);
        coupons.performClick();
        RecyclerView couponRows = started(CouponActivity.class).findViewById(R.id.rcy_data);
        waitFor(() -> couponRows.getAdapter().getItemCount() == 3);
        // Coupon row 1 is the one that fits product 3, whose single price is 89.0.
        row(couponRows, 1).performClick();
        // Two orders are placed in turn, taking the user's order total to 6 and then to 7.
        for (int total = 6; total <= 7; total++) {
            detail.findViewById(R.id.btn_login).performClick();
            View sheet = popup().getContentView();
            waitFor(() -> texts(sheet).contains("青禾苑3幢1单元502"));
            pickTime(detail, sheet);
            sheet.findViewById(R.id.btn_login).performClick();
            // the pay choice shows once the app has the order; the user closes it unpaid
            waitFor(() -> popup().getContentView().findViewById(R.id.ral_wechat) != null && popup().isShowing());
            // Dismissing the pay choice leaves the order unpaid but keeps the coupon marked used.
            popup().dismiss();
            // The first order pays 79.0 (89.0 less 10). The second pays the full 89.0, because the
            // coupon is already spent.
            assertEquals(total == 6 ? 79.0 : 89.0, newestOrder(token, total).get("pay_price").getAsDouble(), 0.001);
        }
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aCouponOfAnotherMerchantOrProductIsRefused() {
        login(USER);
        // The list is opened to choose a coupon for product 1. Rows 1 and 2 belong to another
        // merchant or another product.
        CouponActivity.start(host(), 1, 1);
        CouponActivity select = started(CouponActivity.class);
        RecyclerView rows = select.findViewById(R.id.rcy_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 0's use label carries the usable colour; the refused rows must show any other
        // colour.
        int usable = select.getResources().getColor(R.color.c_60a1bd);
        assertEquals(usable, ((TextView) row(rows, 0).findViewById(R.id.tv_use)).getCurrentTextColor());
        for (int i = 1; i < 3; i++) {
            assertTrue(((TextView) row(rows, i).findViewById(R.id.tv_use)).getCurrentTextColor() != usable);
            row(rows, i).performClick();
            assertEquals("该优惠券无法在当前产品使用", toast());
        }
        // Refused taps toast but never finish the screen, so no coupon is handed back.
        assertFalse(select.isFinishing());
    }

    @Test
    public void confirmAsksForTimeThenAddress() {
        // This user has no default address, so the sheet's address stays empty.
        login("13800000003");
        ServerDetailActivity detail = openDetail(1);
        idle();
        detail.findViewById(R.id.btn_login).performClick();
        View sheet = popup().getContentView();
        // The checks run time first, then address: with neither set, only the time is asked for.
        sheet.findViewById(R.id.btn_login).performClick();
        assertEquals("请选择服务时间", toast());
        pickTime(detail, sheet);
        sheet.findViewById(R.id.btn_login).performClick();
        assertEquals("请选择服务地址", toast());
        // a user with no default address picks one from the list
        sheet.findViewById(R.id.cl_view).performClick();
        // Tapping the address area opens the address list, checked by `started`.
        started(ServerAddressActivity.class);
    }

    @Test
    public void singleSpecProductTakesTheHeaderPriceAndTheSpecRowOpensThePickerOnlyWithSpecs() {
        login(USER);
        ServerDetailActivity single = openDetail(3);
        // A single-spec product answers the spec row with a toast instead of a picker.
        header(single).findViewById(R.id.lly_spec).performClick();
        assertEquals("该商品为单规格商品", toast());
        single.findViewById(R.id.btn_login).performClick();
        View sheet = popup().getContentView();
        assertEquals("单规格商品", ((TextView) sheet.findViewById(R.id.tv_gg)).getText().toString());
        // With no specs, the sheet takes the header price, 89.0.
        assertEquals("89.0", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());

        ServerDetailActivity multi = openDetail(5);
        header(multi).findViewById(R.id.lly_spec).performClick();
        RecyclerView specRows = popup().getContentView().findViewById(R.id.rcy_data);
        assertTrue(popup().isShowing());
        idle();
        // Product 5's picker lists its two specs once the view settles.
        assertEquals(2, specRows.getAdapter().getItemCount());
    }

    @Test
    public void theSpecRowsOfADetailThatDidNotComeDoNothing() {
        login(USER);
        withTheServerDown(() -> {
            ServerDetailActivity.start(host(), 5);
            ServerDetailActivity detail = started(ServerDetailActivity.class);
            // With the backend down, the detail never loads; its failure toast marks the point
            // where the screen gives up.
            waitFor(() -> "未拉取到详情信息".equals(toast()));
            header(detail).findViewById(R.id.lly_spec).performClick();
            detail.findViewById(R.id.btn_login).performClick();
            PopupWindow sheet = popup();
            sheet.getContentView().findViewById(R.id.tv_gg).performClick();
            // Neither spec control may open a picker, so the sheet is still showing and is still
            // the latest popup.
            assertTrue(sheet.isShowing() && popup() == sheet);
        });
    }
}
