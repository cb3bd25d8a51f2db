/*
 * Opens the me tab of MainActivity and follows two of its entries: browsing history and customer
 * service. History is filled by product-detail calls made after a login, and tapping a phone row
 * in customer service starts the dialer. Both tests log in, reach the tab through meTab and check
 * started screens through intents.
 */
package com.allatro.wuye.home;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.net.ApiClient;
import com.allatro.wuye.ui.customer.CustomerActivity;
import com.allatro.wuye.ui.history.HistoryActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing history and customer service, both opened from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeEntriesTest extends HomeTestBase {

    private static MainActivity meTab() {
        MainActivity main = startMain();
        // Taps the bottom-bar entry, then waits until fragment 3, the me tab, is visible.
        main.findViewById(R.id.lly_me).performClick();
        waitFor(() -> tab(main, 3) != null && tab(main, 3).isVisible());
        return main;
    }

    @Test
    public void historyShowsTheOpenedProductsLatestFirstAndATileOpensTheProduct() {
        // Logs in before the detail calls, so they are made as the same user whose history is
        // shown later.
        login("13800000001");
        // what the product screen asks for when it opens a product
        ApiClient.getInstance().getApi().getProductDetail(1).blockingFirst();
        // blockingFirst waits for each response, so product 1 is requested before product 3 and 3
        // becomes the latest.
        ApiClient.getInstance().getApi().getProductDetail(3).blockingFirst();
        MainActivity main = meTab();
        find(tab(main, 3).getView(), R.id.tv_history).performClick();
        HistoryActivity history = next(main, HistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rcy_data);
        waitFor(() -> rows(rv) == 2);
        // History is laid out as a grid of two columns.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        String s = listTexts(rv);
        // Latest first: 空调清洗 (id 3) must precede 日常保洁 (id 1), and the value 120.0 must appear on a
        // tile.
        assertTrue(s, s.indexOf("空调清洗") < s.indexOf("日常保洁") && s.contains("120.0"));
        // Row 1 is the older entry, product 1, so the intent must carry id 1.
        row(rv, 1).performClick();
        Intent open = nextIntent(history);
        assertEquals(ServerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));

        failedRefreshKeepsTheRows(history.findViewById(R.id.refreshLayout), rv);
    }

    @Test
    public void customerServiceListsThePhonesAndOneOpensTheDialer() {
        login("13800000001");
        MainActivity main = meTab();
        find(tab(main, 3).getView(), R.id.tv_customer).performClick();
        CustomerActivity customer = next(main, CustomerActivity.class);
        RecyclerView rv = customer.findViewById(R.id.rcy_data);
        waitFor(() -> rows(rv) > 0);
        String s = listTexts(rv);
        // The first row starts with the number dialed below, and 0000-66000000 and 13800000009
        // appear back to back in the list text.
        assertTrue(s, s.startsWith("0000-66000001\n") && s.contains("0000-66000000\n13800000009\n"));
        find(row(rv, 0), R.id.tv_phone).performClick();
        Intent dial = nextIntent(customer);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-66000001", dial.getDataString());
    }
}
