package com.allatro.wuye.shop;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



import static org.junit.Assert.assertEquals;

/**
 * The service tab (categories and one product page per category) and the list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends ShopTestBase {

    @Test
    public void serviceTabListsCategoriesAndATapSwitchesThePage() {
        Fragment tab = shownTab();
        ViewPager pager = tab.getView().findViewById(R.id.vp_data);
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView categories = tab.getView().findViewById(R.id.rcy_server);
        assertEquals("家政服务\n家电维修\n生活服务\n", texts(categories));

        row(categories, 1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // the tab shown again reloads the index: still one page per category
        Object shown = pager.getAdapter();
        tab.setUserVisibleHint(true);
        settle(() -> pager.getAdapter() != shown);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void categoryPageShowsChipsAndProductsAChipReloadsAndAProductOpensItsDetail() {
        Fragment page = firstPage();
        RecyclerView chips = page.getView().findViewById(R.id.rcy_two_level);
        assertEquals("日常保洁\n深度清洁\n", texts(chips));
        // the first chip is marked; the category's own id lists the products of all its chips
        String first = texts(row(products(page), 0));
        assertEquals(true, first.contains("日常保洁") && first.contains("120.0") && first.contains("销量"));

        row(chips, 1).performClick();
        settle(() -> texts(products(page)).contains("新居开荒保洁"));
        assertEquals(1, products(page).getAdapter().getItemCount());

        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        settle(() -> texts(products(page)).contains("新居开荒保洁"));

        row(products(page), 0).performClick();
        ServerDetailActivity detail = started(ServerDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("id", 0));

        // after those one-page lists, a chip with more than a page pages on: 11 in 日常保洁, ten of them
        // added at the stand-in (it has no route that makes products)
        for (int i = 0; i < 10; i++) insert("products", "{\"category_id\":11,\"status\":1,\"name\":\"保洁套餐" + i + "\"}");
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        rest(refresh);
        row(chips, 0).performClick();
        settle(() -> products(page).getAdapter().getItemCount() == 10);
        loadMore(refresh, products(page), 11);
    }

    @Test
    public void failedRefreshOfACategoryPageStopsTheHeader() {
        Fragment page = firstPage();
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        failedRefreshKeepsTheRows(refresh, products(page));
    }

    @Test
    public void listTabAdvertWithoutWechatToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lly_list).performClick();
        idle();
        ImageView advert = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.iv_pic);
        advert.performClick();
        assertEquals("微信未安装", toast());
    }

    /**
     * The service tab once shown: it loads its index when made and again when shown, so the pages
     * a user taps are those of the second load.
     */
    private static Fragment shownTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("1");
        ViewPager pager = tab.getView().findViewById(R.id.vp_data);
        settle(() -> pager.getAdapter() != null);
        Object made = pager.getAdapter();
        main.findViewById(R.id.lly_app).performClick();
        settle(() -> pager.getAdapter() != made);
        return tab;
    }

    /** The first category's page of the shown tab, once its two products are listed. */
    private static Fragment firstPage() {
        Fragment tab = shownTab();
        settle(() -> page(tab, 0) != null && products(page(tab, 0)).getAdapter().getItemCount() == 2);
        return page(tab, 0);
    }

    private static Fragment page(Fragment tab, int i) {
        idle();
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_data + ":" + i);
    }

    private static RecyclerView products(Fragment page) {
        return page.getView().findViewById(R.id.rcy_data);
    }
}
