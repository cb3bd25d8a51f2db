/*
 * Checks house binding end to end on the bind screen. A search by name, ID number and phone fills
 * the list with the holder's houses, followed by a form row; tapping house rows ticks them, and
 * saving the form binds the ticked house. search() fills the three fields and taps the search
 * button, and chosen() recognizes a ticked row by the drawable its mark was created from. Results
 * are checked against user/info and then on the bills and repair screens.
 */
package com.allatro.wuye.property;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.bind.BindHouseActivity;
import com.allatro.wuye.ui.maintain.MaintainActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.property2.PropertyPayActivity2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a house: the holder's houses found by name, ID number and phone, chosen by tapping, and
 * bound as a family member or tenant.
 */
@RunWith(RobolectricTestRunner.class)
public class BindHouseTest extends PropertyTestBase {

    static RecyclerView list(BindHouseActivity a) {
        return a.findViewById(R.id.rcy_data);
    }

    static void search(BindHouseActivity a, String name, String idNo, String phone) {
        ((EditText) a.findViewById(R.id.et_hzxm)).setText(name);
        ((EditText) a.findViewById(R.id.et_sfz)).setText(idNo);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.btn_1).performClick();
    }

    static boolean chosen(RecyclerView rv, int position) {
        ImageView mark = row(rv, position).findViewById(R.id.iv_default);
        // A row counts as chosen only when its mark's background was created from ic_sex_choose,
        // read through the Robolectric drawable shadow.
        return shadowOf(mark.getBackground()).getCreatedFromResId() == R.drawable.ic_sex_choose;
    }

    @Test
    public void theHoldersHousesAreFoundChosenAndBoundAndThenShowInBillsAndRepairs() {
        login(NO_HOUSE);
        BindHouseActivity a = open(BindHouseActivity::start, BindHouseActivity.class);
        RecyclerView rv = list(a);
        // The list stays hidden until a search succeeds.
        assertEquals(View.GONE, rv.getVisibility());
        search(a, "林晓雨", "000000199001010021", "13800000001");
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rows(rv) == 3); // two houses and the form
        assertTrue(listTexts(rv).startsWith("青禾苑3幢502\n青禾苑7幢1101\n"));

        // Row 0 stays ticked after row 1 is tapped twice, so each row toggles on its own. A second
        // tap on row 1 unticks it again.
        row(rv, 0).performClick();
        row(rv, 1).performClick();
        row(rv, 1).performClick();
        assertTrue(chosen(rv, 0));
        assertFalse(chosen(rv, 1));

        View form = row(rv, 2);
        ((EditText) form.findViewById(R.id.et_name)).setText("陈一帆");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) form.findViewById(R.id.et_sfz)).setText("000000199505050011");
        // The form row carries its own name, phone and ID fields, separate from the search fields;
        // the female option is tapped before saving.
        form.findViewById(R.id.tv_female).performClick();
        form.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "绑定成功".equals(toast()));
        // A successful bind closes the screen.
        assertTrue(a.isFinishing());

        JsonObject me = call("GET", "user/info").getAsJsonObject();
        // The user is now 租户 and bound to house 1 only, the one ticked in row 0.
        assertEquals("租户", me.get("identity").getAsString());
        assertEquals("[1]", me.get("house_ids").toString());

        // the "me" tab loads the user again when the main screen comes back
        MeFragment.userInfo = ApiClient.getInstance().getApi().getUserInfo().blockingFirst();
        PropertyPayActivity2 bills = open(PropertyPayActivity2::start, PropertyPayActivity2.class);
        RecyclerView billRows = bills.findViewById(R.id.rcy_data);
        // Four bill rows appear, and none is for the unticked house in 7幢.
        waitFor(() -> rows(billRows) == 4);
        assertFalse(listTexts(billRows).contains("7幢"));
        MaintainActivity repair = open(MaintainActivity::start, MaintainActivity.class);
        // The repair screen shows the address of the bound house.
        assertEquals("云州市青禾苑3幢1单元502", texts(repair.findViewById(R.id.tv_address)).trim());
    }

    @Test
    public void aFailedSearchToastsAndAnotherVisitStartsWithNoHouseChosen() {
        login(NO_HOUSE);
        BindHouseActivity first = open(BindHouseActivity::start, BindHouseActivity.class);
        search(first, "无此人", "", "");
        // A name with no match gives 查询失败 and the list stays hidden.
        waitFor(() -> "查询失败".equals(toast()));
        assertEquals(View.GONE, list(first).getVisibility());

        search(first, "林晓雨", "", "");
        // A name alone is enough to find the two houses.
        waitFor(() -> rows(list(first)) == 3);
        row(list(first), 1).performClick();
        assertTrue(chosen(list(first), 1));
        first.finish();

        BindHouseActivity again = open(BindHouseActivity::start, BindHouseActivity.class);
        // A new screen searched by phone alone starts with no row ticked, so the tick from the
        // finished screen does not carry over.
        search(again, "", "", "13800000001");
        waitFor(() -> rows(list(again)) == 3);
        assertFalse(chosen(list(again), 0));
        assertFalse(chosen(list(again), 1));
        // saving with no house chosen binds nothing
        row(list(again), 2).findViewById(R.id.tv_save).performClick();
        // Saving with no tick gives 绑定失败, the screen stays open and house_ids stays empty.
        waitFor(() -> "绑定失败".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals("[]", call("GET", "user/info").getAsJsonObject().get("house_ids").toString());
    }

    @Test
    public void aHouseTickedUnderAnEarlierSearchIsNotSent() {
        login(NO_HOUSE);
        BindHouseActivity a = open(BindHouseActivity::start, BindHouseActivity.class);
        search(a, "林晓雨", "", "");
        waitFor(() -> rows(list(a)) == 3);
        row(list(a), 0).performClick();
        // A second search replaces the list with one house and the form, two rows in all.
        search(a, "宋知秋", "", "");
        waitFor(() -> rows(list(a)) == 2);
        row(list(a), 0).performClick();
        row(list(a), 1).findViewById(R.id.tv_save).performClick();
        waitFor(() -> "绑定成功".equals(toast()));
        // Only house 3 from the second search is bound; the tick made under the first search is
        // dropped.
        assertEquals("[3]", call("GET", "user/info").getAsJsonObject().get("house_ids").toString());
    }
}
