/*
 * Covers the news screen opened from the home header, with its banner, category tabs, paged list
 * and article detail. It also covers the notice list, its detail view and its paging. Data comes
 * from the backend server. addNotices writes extra rows into its notices table so the lists can
 * run past one page. page() reads what a detail WebView was handed, whichever load call was used,
 * so the article checks hold for either load method.
 */
package com.allatro.wuye.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.news.NewsActivity;
import com.allatro.wuye.ui.news.NewsDetailActivity;
import com.allatro.wuye.ui.notice.NoticeDetailActivity;
import com.allatro.wuye.ui.notice.NoticeShowActivity;
import com.allatro.wuye.ui.recommend.RecommendActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowWebView.LoadData;

/** News (banner, a tab per category, paged lists, detail) and notices (paged list, detail). */
@RunWith(RobolectricTestRunner.class)
public class NewsNoticeTest extends HomeTestBase {

    /** Adds notices to the stand-in's table (it has no route that makes them). */
    private void addNotices(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("community_id", 0);
            o.addProperty("title", "补充通知" + i);
            o.addProperty("content", "<p>内容" + i + "</p>");
            // created_at rises with i, so with the newest first, 补充通知0 sorts below the other added
            // notices.
            o.addProperty("created_at", "2025-01-" + (10 + i) + " 08:00:00");
            insert("notices", o.toString());
        }
    }

    /**
     * The page a WebView shows from what it was last handed: loadDataWithBaseURL's data as it is,
     * loadData's (not base64) as a URL's, which a '#' ends and whose %xx escapes are decoded.
     */
    private static String page(WebView wb) {
        // When loadDataWithBaseURL was used, its data is returned raw and any loadData call is
        // ignored.
        if (shadowOf(wb).getLastLoadDataWithBaseURL() != null) return shadowOf(wb).getLastLoadDataWithBaseURL().data;
        LoadData d = shadowOf(wb).getLastLoadData();
        // Drops everything from the first '#' before decoding, so 'a%20b#x' yields 'a b'.
        return d == null ? null : Uri.decode(d.data.split("#", 2)[0]);
    }

    @Test
    public void newsShowsBannerAndATabPerCategoryAndARowOpensTheArticle() {
        MainActivity main = mainLoaded();
        find(header(main), R.id.ral_more_news).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        XTabLayout tabs = news.findViewById(R.id.xTablayout3);
        // The server supplies three news categories, one tab each.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("社区新闻", tabs.getTabAt(0).getText().toString());
        assertEquals("政策解读", tabs.getTabAt(2).getText().toString());

        // A view search inside the pager returns the first matching list, the one for the first
        // category.
        RecyclerView rv = news.findViewById(R.id.viewPager3).findViewById(R.id.rcy_data);
        waitFor(() -> rows(rv) == 3);
        String s = listTexts(rv);
        // Newest first: the meeting article precedes the fire-drill article, and 青禾物业 must appear
        // in the row text.
        assertTrue(s, s.indexOf("星河里业主议事会") < s.indexOf("青禾苑夏季消防演练") && s.contains("青禾物业"));
        // Row 2 opens the fire-drill article, whose HTML is checked below.
        row(rv, 2).performClick();
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals("社区新闻", ((TextView) detail.findViewById(R.id.tv_main_center_text)).getText().toString());
        WebView wb = detail.findViewById(R.id.wb);
        waitFor(() -> page(wb) != null);
        // Both the start and the end are checked, so the whole body must reach the WebView
        // unchanged, markup and '#' included.
        assertTrue(page(wb), page(wb).startsWith("<h3>消防演练</h3>") && page(wb).endsWith("在3#楼前空地进行，内容包括<b>灭火器使用</b>和<b>紧急疏散</b>。</p>"));

        // the first article banner reads category_id=5
        Banner banner = news.findViewById(R.id.banner);
        // The news screen has two banners, whereas the home header has three.
        assertEquals(2, banner.getRealCount());
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        row(pages, banner.getCurrentItem()).performClick();
        Intent b = shadowOf(news).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), b.getComponent().getClassName());
        assertEquals(5, b.getIntExtra("categoryId", 0));

        // The list in the news pager must keep its rows when a reload fails.
        failedRefreshKeepsTheRows(news.findViewById(R.id.viewPager3).findViewById(R.id.refreshLayout), rv);
    }

    @Test
    public void noticesListAndARowOpensTheNoticeWithTitleTimeAndContent() {
        MainActivity main = mainLoaded();
        find(header(main), R.id.lly_home3).performClick();
        NoticeShowActivity notices = next(main, NoticeShowActivity.class);
        RecyclerView rv = notices.findViewById(R.id.rcy_data);
        // Four notices exist before any are added, and the list shows the newest first.
        waitFor(() -> rows(rv) == 4);
        assertTrue(listTexts(rv).startsWith("枫林湾地下车库地坪施工公告"));
        row(rv, 1).performClick();
        NoticeDetailActivity d = next(notices, NoticeDetailActivity.class);
        assertEquals("青禾苑二次供水水箱清洗停水通知", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2025-06-18 11:00:00", ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        // trim ignores leading and trailing whitespace around the rendered content.
        assertEquals("6月22日8:00-14:00停水，请提前储水。", ((TextView) d.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void pagingStopsAtTotalAndARefreshOpensItAgain() throws Exception {
        addNotices(14);   // 18 notices: pages of 10 and 8
        MainActivity main = mainLoaded();
        find(header(main), R.id.lly_home3).performClick();
        NoticeShowActivity notices = next(main, NoticeShowActivity.class);
        RecyclerView rv = notices.findViewById(R.id.rcy_data);
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        waitFor(() -> rows(rv) == 10);
        rest(refresh);
        // The second page adds 8 rows, reaching the total of 18.
        loadMore(refresh, rv, 18);
        // Row 17, the last one, holds the oldest added notice.
        assertTrue(texts(row(rv, 17)).contains("补充通知0"));
        // autoLoadMore tries to start another page load and returns false when it cannot start
        // one.
        assertFalse("paging goes on past the total", refresh.autoLoadMore());

        addNotices(3);   // the list grew: a refresh shows page 1 and lets the user page again
        pullDown(refresh);
        // Pulling down restarts at page one, so 10 rows are shown even though 21 notices now
        // exist.
        assertEquals(10, rows(rv));
        assertTrue(refresh.autoLoadMore());
        loadMore(refresh, rv, 20);
        // 21 = 18 + 3, loaded as pages of 10, 10 and 1, after which no further page can start.
        loadMore(refresh, rv, 21);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void failedFirstPageStopsTheRefreshHeader() throws Exception {
        MainActivity main = mainLoaded();
        find(header(main), R.id.lly_home3).performClick();
        NoticeShowActivity notices = next(main, NoticeShowActivity.class);
        RecyclerView rv = notices.findViewById(R.id.rcy_data);
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        // Waits for the first page, so the failed reload can be compared with known rows.
        waitFor(() -> rows(rv) == 4);
        failedRefreshKeepsTheRows(refresh, rv);
    }
}
