/*
 * Drives the main screen's home tab under Robolectric against the backend server and checks what
 * its header shows and where each tap leads. Each test starts MainActivity through the base
 * helpers and uses waitFor until the network result has been bound. It then reads views from the
 * header, which is row 0 of the home list. A tap is checked through the next started intent, so
 * each click is followed by exactly one nextIntent or next call before the following tap. Two
 * tests stop the server and must start it again on the same port so that later tests still reach
 * it.
 */
package com.allatro.wuye.home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.dynamic.interact.NeighborInteractActivity;
import com.allatro.wuye.ui.location.LocationActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.maintain.MaintainActivity;
import com.allatro.wuye.ui.news.NewsActivity;
import com.allatro.wuye.ui.news.NewsDetailActivity;
import com.allatro.wuye.ui.notice.NoticeShowActivity;
import com.allatro.wuye.ui.property2.PropertyPayActivity2;
import com.allatro.wuye.ui.recommend.RecommendActivity;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;
import com.sunsky.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

/**
 * The home tab: what it shows, its refresh, its shortcuts and the ways into the product list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeTestBase {

    /**
     * The label lives in the header row, so it can only be found once the home list has bound that
     * row.
     */
    private static TextView address(MainActivity main) {
        return (TextView) find(header(main), R.id.tv_address_name);
    }

    /**
     * Triggers a pull-to-refresh without a touch gesture. The widget's private listener is read by
     * reflection and fired directly. The call then blocks until the page's handler clears the
     * spinner.
     */
    private static void pull(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = tab(main, 0).getView().findViewById(R.id.swip_refresh);
        // mListener is a private field of SwipeRefreshLayout, so this line depends on the
        // library's internal field name. If that name changes, getDeclaredField throws
        // NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);   // what the widget does on a pull, then it tells the listener
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        // Because it returns only after isRefreshing turns false, callers see the page after the
        // reload's success or failure handler has run.
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void homeShowsCommunityBannerNewsCategoriesAndHotProductsAndRefreshLoadsAgain() throws Exception {
        MainActivity main = startMain();
        // The community name arrives with the home page response, so its appearance marks the
        // first load as done.
        waitFor(() -> address(main).getText().toString().equals("青禾苑"));
        View header = header(main);
        // getRealCount counts the banner's own data items, not the extra pages added for looping.
        assertEquals(3, ((Banner) find(header, R.id.banner)).getRealCount());
        MarqueeView marquee = (MarqueeView) find(header, R.id.mv_1);
        assertEquals(3, marquee.getChildCount());   // six latest articles, two titles an item
        assertTrue(texts(marquee.getChildAt(0)).contains("星河里业主议事会第三次会议纪要"));
        assertEquals(3, rows((RecyclerView) find(header, R.id.ry_price)));
        String hot = listTexts((RecyclerView) find(header, R.id.ry_hot));
        // Passing the joined list text as the message prints every row on failure. The '/次' check
        // proves that the unit suffix is rendered next to prices.
        assertTrue(hot, hot.contains("日常保洁") && hot.contains("空调清洗") && hot.contains("/次"));
        assertFalse(hot.contains("管道疏通"));   // not a hot product

        // Clearing the label first means the later equality can only hold if the refresh wrote the
        // name again.
        address(main).setText("");
        pull(main);
        assertEquals("青禾苑", address(main).getText().toString());
    }

    @Test
    public void failedHomeLoadStopsTheSpinnerAndKeepsThePage() throws Exception {
        MainActivity main = mainLoaded();
        int port = server.port();
        // Stopping the server makes the reload fail. The port is kept so the finally block can
        // restart the server where the other tests expect it.
        server.stop();
        try {
            pull(main);   // returns once the spinner stopped
            // The name from the first load is still shown, so a failed reload must leave the
            // header as it was.
            assertEquals("青禾苑", address(main).getText().toString());
        } finally {
            // Restarting in finally keeps later tests working even when an assertion above fails.
            server = BackendServer.start(port);
        }
    }

    @Test
    public void callBeforeAnyHomePageCameDialsNothing() {
        // The server is down from the start, so no home page ever arrives and the call tile has no
        // number to dial.
        withTheServerDown(() -> {
            MainActivity main = startMain();
            find(header(main), R.id.lly_home4).performClick();   // no number yet
            // Drains every started intent, since the screen may have started others, and checks
            // that none of them is a dial.
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                assertFalse(i.toString(), Intent.ACTION_DIAL.equals(i.getAction()));
            }
        });
    }

    @Test
    public void marqueeSecondTitleOpensItsOwnArticleUnderItsOwnCategory() {
        MainActivity main = mainLoaded();
        MarqueeView marquee = (MarqueeView) find(header(main), R.id.mv_1);
        // item 2 holds the 3rd and 4th latest articles: 青禾苑… (社区新闻) and 夏季空调… (生活百科)
        View item = marquee.getChildAt(1);
        find(item, R.id.tv_news2).performClick();
        // The second title is the 4th latest article, so the detail's title bar must show that
        // article's own category, not the category of the item's first title.
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        assertEquals("生活百科", ((TextView) detail.findViewById(R.id.tv_main_center_text)).getText().toString());
        // The article body reaches the WebView asynchronously through loadDataWithBaseURL, so the
        // test polls until the shadow records it.
        waitFor(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.wb)).getLastLoadDataWithBaseURL() != null);
        LoadDataWithBaseURL data = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wb)).getLastLoadDataWithBaseURL();
        assertTrue(data.data, data.data.contains("空调"));

        find(item, R.id.tv_news1).performClick();
        // The first title of the same item must carry id 1 and the category 社区新闻. Both are read
        // from the intent extras without the screen being opened.
        Intent first = nextIntent(main);
        assertEquals("社区新闻", first.getStringExtra("category_name"));
        assertEquals(1, first.getIntExtra("id", 0));
    }

    @Test
    public void shortcutsOpenTheirScreensAndCallDialsTheFirstCommunity() {
        MainActivity main = mainLoaded();
        View h = header(main);
        // Each pair holds a clicked view id and the activity class its tap should start. Two ids
        // lead to NoticeShowActivity and two to RecommendActivity.
        Object[][] tiles = {
                {R.id.lly_home1, PropertyPayActivity2.class}, {R.id.lly_home2, MaintainActivity.class},
                {R.id.lly_home3, NoticeShowActivity.class}, {R.id.ral_top_right, NoticeShowActivity.class},
                {R.id.lly_home5, NeighborInteractActivity.class}, {R.id.ral_more_news, NewsActivity.class},
                {R.id.lly_address, LocationActivity.class}, {R.id.lly_home6, RecommendActivity.class},
                {R.id.lly_home7, RecommendActivity.class}};
        for (Object[] t : tiles) {
            find(h, (Integer) t[0]).performClick();
            // Only the class name on the intent's component is compared, so the target screen is
            // never built here.
            assertEquals(((Class<?>) t[1]).getName(), nextIntent(main).getComponent().getClassName());
        }
        find(h, R.id.lly_home4).performClick();
        Intent dial = nextIntent(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-66000001", dial.getDataString());

        // lly_home8 switches to tab 1 in place and starts no activity, so the check is on fragment
        // visibility.
        find(h, R.id.lly_home8).performClick();
        waitFor(() -> tab(main, 1).isVisible());
        assertFalse(tab(main, 0).isVisible());
    }

    @Test
    public void searchCategoryShortcutAndBannerOpenTheProductList() {
        MainActivity main = mainLoaded();
        View h = header(main);

        EditText search = (EditText) find(h, R.id.et_content);
        search.setText("空调");
        // Calls the editor action directly, the same way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecommendActivity list = next(main, RecommendActivity.class);
        RecyclerView rv = list.findViewById(R.id.rcy_data);
        waitFor(() -> rows(rv) > 0);
        assertEquals("搜索结果", ((TextView) list.findViewById(R.id.tv_main_center_text)).getText().toString());
        assertEquals("空调", ((EditText) list.findViewById(R.id.et_content)).getText().toString());
        // Exactly one product matches the keyword, and the detail intent below must carry its id,
        // 3.
        assertEquals(1, rows(rv));
        assertTrue(listTexts(rv).contains("空调清洗"));
        row(rv, 0).performClick();
        Intent detail = nextIntent(list);
        assertEquals(ServerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));

        // the first category tile: its name is the title and the keyword
        row((RecyclerView) find(h, R.id.ry_price), 0).performClick();
        RecommendActivity cat = next(main, RecommendActivity.class);
        RecyclerView crv = cat.findViewById(R.id.rcy_data);
        waitFor(() -> rows(crv) > 0);
        assertEquals("家政服务", ((TextView) cat.findViewById(R.id.tv_main_center_text)).getText().toString());
        assertEquals(2, rows(crv));   // 日常保洁, 新居开荒保洁 (the third of the category is off sale)

        // the appliance-repair shortcut lists category 5 with no keyword
        find(h, R.id.lly_home7).performClick();
        RecommendActivity repair = next(main, RecommendActivity.class);
        RecyclerView rrv = repair.findViewById(R.id.rcy_data);
        waitFor(() -> rows(rrv) > 0);
        assertEquals("家电维修", ((TextView) repair.findViewById(R.id.tv_main_center_text)).getText().toString());
        String s = listTexts(rrv);
        // Category 5 lists exactly these two products.
        assertTrue(s, s.contains("空调清洗") && s.contains("洗衣机维修") && rows(rrv) == 2);

        // the first banner reads category_id=1
        Banner banner = (Banner) find(h, R.id.banner);
        // The ViewPager2's first child is its internal RecyclerView. The row at getCurrentItem is
        // the visible page, which need not be position 0 while the banner loops.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        row(pages, banner.getCurrentItem()).performClick();
        Intent b = nextIntent(main);
        assertEquals(RecommendActivity.class.getName(), b.getComponent().getClassName());
        assertEquals("家政服务季 全场满减", b.getStringExtra("title"));
        // A default of -1 makes a missing extra fail rather than pass as some other id.
        assertEquals(1, b.getIntExtra("categoryId", -1));

        // Reuses the search list opened first: a failed refresh must leave its single row in
        // place.
        failedRefreshKeepsTheRows(list.findViewById(R.id.refreshLayout), rv);

        // after that one-page search, a keyword with more than a page pages on: 12 with 保洁, ten of them
        // added at the stand-in (it has no route that makes products)
        for (int i = 0; i < 10; i++) insert("products", "{\"category_id\":11,\"status\":1,\"name\":\"保洁套餐" + i + "\"}");
        EditText again = list.findViewById(R.id.et_content);
        again.setText("保洁");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page stops at 10 rows, which fixes the page size the next step depends on.
        waitFor(() -> rows(rv) == 10);
        // Loads the next page and expects the list to reach 12 rows.
        loadMore(list.findViewById(R.id.refreshLayout), rv, 12);
    }
}
