/*
 * Covers the address book against the backend server. The private open helper either starts
 * ServerAddressActivity itself or picks up whatever activity the app last started, and returns an
 * ActivityController so a test can pause and resume the screen to make it reload. Server state is
 * checked through addresses(), which maps each of the user's addresses by its detail field. One
 * test walks add, edit, default switch, delete and paging; another uses the list as a picker from
 * a service's order sheet and checks the created order's address_id; the rest drive
 * RegionPickerPresenter alone and a failed refresh.
 */
package com.allatro.wuye.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.server.address.ServerAddressActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import com.allatro.wuye.ui.server.edit.EditAddressActivity;
import com.github.velberia.RegionPickerPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses: the list, add with the region picker, default switch, delete, and the list as the
 * picker of an order's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopTestBase {

    @Test
    public void addWithRegionPickerThenSwitchDefaultAndDelete() {
        // The token is kept for the direct server calls that check what the screens saved.
        String token = login(USER);
        ActivityController<ServerAddressActivity> list = open(ServerAddressActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.rcy_data);
        // The user starts with two addresses; the default one is listed first and carries the 默认
        // tag.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        for (String part : new String[]{"云州省云州市青禾区禾丰路88号青禾苑3幢1单元502", "默认", "林晓雨", "13800000001"}) {
            assertTrue(part, texts(row(rows, 0)).contains(part));
        }
        assertFalse(texts(row(rows, 1)).contains("默认"));

        list.get().findViewById(R.id.btn_login).performClick();
        // The list's button opens the edit screen empty, for a new address.
        EditAddressActivity add = started(EditAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        add.findViewById(R.id.et_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(texts(picker.getWindow().getDecorView()).contains("所在地区"));
        RecyclerView options = picker.findViewById(R.id.rcv);
        // The picker shows one level at a time: the first option is tapped among provinces, then
        // cities, then districts; idle lets the list rebind before each read, and each row reads
        // as the option followed by a newline.
        for (String option : new String[]{"北京市", "市辖区", "东城区"}) {
            idle();
            assertEquals(option + "\n", texts(row(options, 0)));
            row(options, 0).performClick();
        }
        idle();
        // With no confirm button shown, the third tap hands the region over and the joined names
        // land in et_address.
        assertEquals("北京市市辖区东城区", ((TextView) add.findViewById(R.id.et_address)).getText().toString());
        ((EditText) add.findViewById(R.id.et_door)).setText("东城路1号");
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("操作成功", toast());
        JsonObject saved = addresses(token).get("东城路1号");
        // Region parts, name, phone and is_default are joined with "|" so one assertion compares
        // every stored field; is_default 1 shows the new address became the default.
        assertEquals("北京市|市辖区|东城区|王小明|13900000000|1", saved.get("province").getAsString() + "|" + saved.get("city").getAsString()
                + "|" + saved.get("district").getAsString() + "|" + saved.get("real_name").getAsString()
                + "|" + saved.get("phone").getAsString() + "|" + saved.get("is_default").getAsInt());

        // Pausing and resuming the list makes it reload, now with three rows.
        list.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Whether the 7幢2单元1101 address sits at index 1 or 2 depends on the order after the new
        // default, so its row is found by text.
        int second = texts(row(rows, 1)).contains("7幢2单元1101") ? 1 : 2;
        row(rows, second).findViewById(R.id.iv_edit).performClick();
        EditAddressActivity edit = started(EditAddressActivity.class);
        assertEquals("林晓雨", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        View isDefault = edit.findViewById(R.id.iv_default);
        isDefault.performClick();
        waitFor(() -> shadowOf(isDefault.getBackground()).getCreatedFromResId() == R.drawable.ic_open);
        // The switch writes to the server at once, without a save.
        assertEquals(1, addresses(token).get("禾丰路88号青禾苑7幢2单元1101").get("is_default").getAsInt());
        // an address already default stays so, whatever the server answers
        answered(isDefault::performClick);
        assertEquals(R.drawable.ic_open, shadowOf(isDefault.getBackground()).getCreatedFromResId());

        edit.findViewById(R.id.tv_delete).performClick();
        // Deleting finishes the edit screen and removes the address at the server.
        waitFor(edit::isFinishing);
        assertFalse(addresses(token).containsKey("禾丰路88号青禾苑7幢2单元1101"));

        // the one-page list grows past a page: back on it, the next page comes
        for (int i = 0; i < 9; i++) call("POST", "address", token, "{\"real_name\":\"王小明\",\"phone\":\"13900000000\",\"detail\":\"西城路" + i + "号\"}");
        list.pause().resume();
        // The 2 addresses left after the delete plus 9 posts give 11: the first page shows 10 and
        // loadMore must fetch the 11th.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        loadMore(list.get().findViewById(R.id.refreshLayout), rows, 11);
    }

    @Test
    public void anAddressPickedFromTheListIsTheOneTheOrderGoesTo() {
        String token = login(USER);
        // start records its intent on the host; the open helper then builds the detail from that
        // recorded intent.
        ServerDetailActivity.start(host(), 3);
        ActivityController<ServerDetailActivity> detail = open(ServerDetailActivity.class);
        // A non-empty name in the list header shows the detail has loaded.
        waitFor(() -> ((TextView) header(detail.get()).findViewById(R.id.tv_name)).getText().length() > 0);
        detail.get().findViewById(R.id.btn_login).performClick();
        View sheet = popup().getContentView();
        // The order sheet fills in the address asynchronously.
        waitFor(() -> texts(sheet).contains("3幢1单元502"));

        sheet.findViewById(R.id.cl_view).performClick();
        ServerAddressActivity list = started(ServerAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcy_data);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // In picking mode a tapped row finishes the list and hands the address to the sheet, whose
        // text changes without a resume.
        row(rows, 1).performClick();
        assertTrue(list.isFinishing());
        assertTrue(texts(sheet).contains("7幢2单元1101"));

        // back on the detail the default address reloads, and a new sheet still has the pick
        answered(() -> detail.pause().resume());
        detail.get().findViewById(R.id.btn_login).performClick();
        View again = popup().getContentView();
        assertTrue(texts(again).contains("7幢2单元1101"));
        pickTime(detail.get(), again);
        again.findViewById(R.id.btn_login).performClick();
        JsonObject created = newestOrder(token, 6);
        // 2 is the picked address's id: the order kept the pick over the address reloaded on
        // resume.
        assertEquals(2, created.get("address_id").getAsInt());
    }

    /** With its confirm button shown, the region picker hands over the region on confirm. */
    @Test
    public void regionPickerWithConfirmButtonHandsOverOnConfirm() {
        RegionPickerPresenter regions = new RegionPickerPresenter(host());
        regions.setCancelable(false);
        String[] picked = {null};
        regions.setOnRegionSelectedListener(region -> {
            picked[0] = region.getProvince() + region.getCity() + region.getDistrict();
            return null;
        });
        regions.show();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.rcv);
        for (int i = 0; i < 3; i++) {
            idle();
            row(options, 0).performClick();
        }
        idle();
        // Three taps alone hand nothing over while the confirm button is shown; only tv_btn_ok
        // delivers the region.
        assertNull(picked[0]);
        sheet.findViewById(R.id.tv_btn_ok).performClick();
        assertEquals("北京市市辖区东城区", picked[0]);
    }

    @Test
    public void failedRefreshOfTheListStopsTheHeader() {
        login(USER);
        ServerAddressActivity list = open(ServerAddressActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.rcy_data);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        failedRefreshKeepsTheRows(refresh, rows);
    }

    /** The screen the app started last, as a controller that can be paused and resumed. */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> cls) {
        // Only the address list is started here; for any other class the caller must have started
        // it, and the helper takes the application's next recorded intent, failing if the class
        // differs.
        if (cls == ServerAddressActivity.class) ServerAddressActivity.open(host());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The user's addresses at the server by their detail. */
    private Map<String, JsonObject> addresses(String token) {
        Map<String, JsonObject> out = new HashMap<>();
        // A page size of 100 fetches every address at once; addresses sharing a detail overwrite
        // each other in the map, the last one listed winning.
        for (JsonElement e : call("GET", "address/list?page=1&size=100", token, null).getAsJsonObject().getAsJsonArray("list")) {
            out.put(e.getAsJsonObject().get("detail").getAsString(), e.getAsJsonObject());
        }
        return out;
    }
}
