/*
 * Drives the property-bill screen under Robolectric against the backend server reached through the
 * base class. Each test logs in, opens PropertyPayActivity2 through its own start method via
 * bills(), and waits for the RecyclerView to fill before acting on rows, the fee-type popup or the
 * pay sheet. Outcomes are read from view texts, the drawable a row's check icon was created from,
 * recorded intents, toasts and direct server calls. chosenRows counts selected rows by that
 * drawable, so selection is asserted without reaching into the adapter.
 */
package com.allatro.wuye.property;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.ui.bind.BindHouseActivity;
import com.allatro.wuye.ui.login.LoginActivity;
import com.allatro.wuye.ui.property.PropertyContract;
import com.allatro.wuye.ui.property2.PropertyPayActivity2;
import com.allatro.wuye.ui.record.PayRecordActivity;
import com.cylenex.architecture.utils.EventBus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Property bills (home "物业缴费"): the unpaid bills, the fee-type filter, choosing a bill and paying
 * it through WeChat; the redirect to house binding.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyPayTest extends PropertyTestBase {

    static PropertyPayActivity2 bills() {
        return open(PropertyPayActivity2::start, PropertyPayActivity2.class);
    }

    static RecyclerView list(PropertyPayActivity2 a) {
        return a.findViewById(R.id.rcy_data);
    }

    /**
     * Walks the bound rows and compares the resource id that Robolectric's shadow drawable records
     * for each choose icon with ic_choose; any other drawable counts as not chosen, so 0 means no
     * bill is selected.
     */
    static int chosenRows(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rows(rv); i++) {
            ImageView choose = row(rv, i).findViewById(R.id.iv_choose);
            if (shadowOf(choose.getBackground()).getCreatedFromResId() == R.drawable.ic_choose) n++;
        }
        return n;
    }

    @Test
    public void unpaidBillsListFilterByFeeTypeAndATappedBillShowsItsTotal() {
        login(OWNER);
        PropertyPayActivity2 a = bills();
        RecyclerView rv = list(a);
        // The list loads asynchronously, so texts are read only once all six unpaid bills of both
        // fee types are bound.
        waitFor(() -> rows(rv) == 6);
        String shown = listTexts(rv);
        // A row's texts come joined by newlines in view order: fee name, month label, amount,
        // house address, billing period.
        assertTrue(shown, shown.contains("物业管理费\n/5月份\n￥267.0\n云州市青禾苑3幢502\n2025-05-01-2025-05-31"));
        assertTrue(shown, shown.contains("车位管理费") && shown.contains("￥360.0"));
        // No bill is preselected on the first load.
        assertEquals(0, chosenRows(rv));

        a.findViewById(R.id.lly_type).performClick();
        PopupWindow fee = popup();
        assertTrue(fee.isShowing());
        // In the shared popup layout tv_female is the parking option; afterwards only the two
        // 车位管理费 bills remain.
        fee.getContentView().findViewById(R.id.tv_female).performClick();
        assertFalse(fee.isShowing());
        waitFor(() -> rows(rv) == 2);
        assertFalse(listTexts(rv).contains("物业管理费"));

        a.findViewById(R.id.lly_type).performClick();
        // tv_male is the property-fee option, which leaves four rows.
        popup().getContentView().findViewById(R.id.tv_male).performClick();
        waitFor(() -> rows(rv) == 4);
        assertFalse(listTexts(rv).contains("车位管理费"));

        row(rv, 1).performClick();
        // tv_price is looked up under btn_login's parent so the id resolves in the bottom bar
        // rather than in a list row; 360.0 is the amount of the tapped bill alone.
        assertEquals("360.0", ((TextView) ((View) a.findViewById(R.id.btn_login).getParent()).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(1, chosenRows(rv));
        ImageView second = row(rv, 1).findViewById(R.id.iv_choose);
        assertEquals(R.drawable.ic_choose, shadowOf(second.getBackground()).getCreatedFromResId());

        // iv_add leads to the payment records; the assertion reads the intent Robolectric recorded
        // instead of launching the screen.
        a.findViewById(R.id.iv_add).performClick();
        assertEquals(PayRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingSendsTheChosenBillToWeChatTheBillStaysUnpaidAndTheSuccessEventToasts() {
        login(OWNER);
        PropertyPayActivity2 a = bills();
        RecyclerView rv = list(a);
        waitFor(() -> rows(rv) == 6);
        row(rv, 0).performClick();

        // The activity's btn_login opens the pay sheet, and the sheet has its own btn_login that
        // submits, so the same id is resolved in two different parents.
        a.findViewById(R.id.btn_login).performClick();
        PopupWindow sheet = popup();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.ral_wechat).performClick();
        sheet.getContentView().findViewById(R.id.btn_login).performClick();
        // the answer of bill/pay becomes a PayReq handed to the WeChat SDK
        waitForWechatPay();
        // A rejected order toasts 下单失败; its absence shows the bill/pay call went through.
        assertFalse("下单失败".equals(toast()));

        // the payment stand-in answers unpaid: the bill is still due
        boolean stillDue = false;
        // Reads the unpaid bills straight from the server in one page of up to 50, then looks for
        // the May property bill.
        for (JsonElement e : call("GET", "bill/list?page=1&size=50&pay_status=-1").getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("fee_standard_name").getAsString().equals("物业管理费")
                    && e.getAsJsonObject().get("month").getAsInt() == 5) stillDue = true;
        }
        assertTrue(stillDue);

        // WeChat's success reaches the screen on the bus WXPayEntryActivity posts on
        Bus paid = new Bus();
        // Type 2 is the payment-result event the screen listens for on the singleton bus; posting
        // it reaches the open activity, whose reply is the 缴费成功 toast.
        paid.setType(2);
        paid.setCode("");
        EventBus.getInstance().post(paid);
        waitFor(() -> "缴费成功".equals(toast()));
    }

    @Test
    public void billsComePageByPageAlsoAfterTheFeeTypeChanges() throws Exception {
        // twelve more unpaid property bills of house 1 (the seed has 6 unpaid bills in all)
        changeBills(bills -> {
            for (int i = 0; i < 12; i++) {
                // Index 8 depends on the seed list's order putting bill 9 there; the copies get
                // ids 100 to 111, each distinct, and year 2024.
                JsonObject b = bills.get(8).deepCopy(); // bill 9, unpaid 物业管理费 of house 1
                b.addProperty("id", 100 + i);
                b.addProperty("year", 2024);
                bills.add(b);
            }
        });
        login(OWNER);
        PropertyPayActivity2 a = bills();
        RecyclerView rv = list(a);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Pages hold 10 rows: 6 seeded unpaid bills plus 12 copies make 18, so the first page is
        // full and loadMore must bring the total to 18.
        waitFor(() -> rows(rv) == 10);
        loadMore(refresh, rv, 18);

        a.findViewById(R.id.lly_type).performClick();
        // The 4 seeded property bills plus the 12 copies make 16; the type change restarts at page
        // one, and paging has to go on under the new filter.
        popup().getContentView().findViewById(R.id.tv_male).performClick(); // 16 property bills
        waitFor(() -> rows(rv) == 10);
        loadMore(refresh, rv, 16);
    }

    @Test
    public void failedFirstPageStopsTheRefreshHeader() {
        login(OWNER);
        PropertyPayActivity2 a = bills();
        RecyclerView rv = list(a);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitFor(() -> rows(rv) == 6);
        failedRefreshKeepsTheRows(refresh, rv);
    }

    @Test
    public void withoutLoginTheScreenAsksForItAndANewVisitStartsWithNoBillChosen() {
        // Without a login the screen toasts, starts LoginActivity and finishes itself.
        PropertyPayActivity2 out = bills();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        login(OWNER);
        PropertyPayActivity2 first = bills();
        waitFor(() -> rows(list(first)) == 6);
        row(list(first), 1).performClick();
        assertEquals(1, chosenRows(list(first)));
        first.finish();

        // A new instance must start with nothing chosen even though the previous one had row 1
        // selected.
        PropertyPayActivity2 again = bills();
        waitFor(() -> rows(list(again)) == 6);
        assertEquals(0, chosenRows(list(again)));
        // paying with no bill chosen is refused by the server
        again.findViewById(R.id.btn_login).performClick();
        // Submitting from the sheet with no bill chosen still calls the server; the rejection
        // toast arrives with the async reply, hence waitFor.
        popup().getContentView().findViewById(R.id.btn_login).performClick();
        waitFor(() -> "下单失败".equals(toast()));
    }

    @Test
    public void aUserWithoutHouseIsSentToHouseBindingAndAnErrorWithoutMessageIsHarmless() {
        login(NO_HOUSE);
        PropertyPayActivity2 a = bills();
        Intent[] next = new Intent[1];
        // The redirect follows an async call, so the lambda polls getNextStartedActivity; polling
        // consumes the recorded intent, which is why the first non-null one is kept in the
        // one-slot array.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(BindHouseActivity.class.getName(), next[0].getComponent().getClassName());
        // e.g. a network failure: the presenter hands on the exception's message, here null
        ((PropertyContract.PropertyView) a).onError(null);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rcy_data).getVisibility());
    }
}
