/*
 * Shows the home screen as one RecyclerView whose inflated header holds the banner, news marquee,
 * category and hot product grids, search box and shortcut buttons. initView inflates that header
 * and wires it. initData asks the presenter to load, listens on the event bus for address changes
 * and makes pull-to-refresh load again. The presenter answers with showHome, which fills the
 * header, or with hideLoading. The marquee stops and starts with pause and resume, and the bus
 * subscription is disposed in onDestroy.
 */
package com.allatro.wuye.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sunsky.marqueeview.MarqueeView;
import com.cylenex.architecture.mvp.BaseMvpFragment;
import com.cylenex.architecture.utils.EventBus;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.HomeAdapter;
import com.allatro.wuye.adapter.HomeBannerAdapter;
import com.allatro.wuye.adapter.HomeCategoryAdapter;
import com.allatro.wuye.adapter.HotProductAdapter;
import com.allatro.wuye.bean.Home;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.ui.dynamic.interact.NeighborInteractActivity;
import com.allatro.wuye.ui.location.LocationActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.recommend.RecommendActivity;
import com.allatro.wuye.ui.maintain.MaintainActivity;
import com.allatro.wuye.ui.news.NewsActivity;
import com.allatro.wuye.ui.news.NewsDetailActivity;
import com.allatro.wuye.ui.notice.NoticeShowActivity;
import com.allatro.wuye.ui.property2.PropertyPayActivity2;
import com.allatro.wuye.ui.server.detail.ServerDetailActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {
    /**
     * These view fields are looked up from the header view in initView rather than bound by
     * ButterKnife, so they stay null until initView has run.
     */
    Banner banner;
    RecyclerView categoryRecycler;
    RecyclerView hotRecycler;
    LinearLayout addressLayout;
    LinearLayout callLayout;
    LinearLayout noticeLayout;
    LinearLayout maintainLayout;
    LinearLayout propertyPayLayout;
    EditText searchInput;
    RelativeLayout moreNewsLayout;
    ConstraintLayout topRightLayout;
    MarqueeView marqueeView;
    TextView countText;
    TextView addressText;
    LinearLayout neighborLayout;
    LinearLayout homeServiceLayout;
    LinearLayout electricRepairLayout;
    LinearLayout moreServiceLayout;

    HomeBannerAdapter bannerAdapter;
    HomeAdapter mainAdapter;
    HomeCategoryAdapter categoryAdapter;
    HotProductAdapter hotAdapter;

    /**
     * Last loaded home data; the call button reads the phone number from it.
     */
    Home homeData;

    Disposable busSubscription;
    /**
     * Only this field and swipRefresh are bound by HomeFragment_ViewBinding.
     */
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipRefresh;

    @Override
    protected HomePresenter createPresenter() {
        // Also stores the new presenter in the inherited field, which initData uses.
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void hideLoading() {
        // Called when a load fails, so the pull-to-refresh spinner does not keep spinning.
        swipRefresh.setRefreshing(false);

    }

    @Override
    public void showHome(Home home) {
        homeData = home;

        // Shows the first community's name, so the loaded data must hold at least one community.
        addressText.setText(homeData.getData().getCommunities().get(0).getName());

        swipRefresh.setRefreshing(false);

        // Each load builds a new banner adapter and sets up the banner again.
        bannerAdapter = new HomeBannerAdapter(home.getData().getBanners());
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.CENTER);
        banner.setLoopTime(10000);
        banner.isAutoLoop(true);
        banner.setAdapter(bannerAdapter);
        banner.start();

        showNews(home.getData().getArticles());

        // The old items are cleared before adding, so a refresh replaces the grid content instead
        // of adding to it.
        categoryAdapter.getData().clear();
        categoryAdapter.addData(home.getData().getCategories());
        categoryAdapter.notifyDataSetChanged();

        hotAdapter.getData().clear();
        hotAdapter.addData(home.getData().getHot_products());
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the marquee with one view per pair of titles. For example, five articles give i = 0,
     * 2, 4 and so three views, and the last view shows one title with its second line invisible.
     */
    private void showNews(final List<Home.DataBean.ArticlesBean> articles) {
        List<String> titles = new ArrayList<>();
        for (Home.DataBean.ArticlesBean article : articles) {
            titles.add(article.getTitle());
        }
        List<View> views = new ArrayList<>();
        // 每个滚动项显示两条标题
        for (int i = 0; i < titles.size(); i += 2) {
            // Holds the pair's first index for the click listeners, which run later.
            final int index = i;
            View moreView = LayoutInflater.from(getContext()).inflate(R.layout.news_home_item, null);
            TextView text1 = moreView.findViewById(R.id.tv_news1);
            TextView text2 = moreView.findViewById(R.id.tv_news2);
            text1.setText(titles.get(i));
            if (titles.size() > i + 1) {
                text2.setText(titles.get(i + 1));
            } else {
                text2.setVisibility(View.INVISIBLE);
            }
            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailActivity.start(getContext(), articles.get(index).getId(), articles.get(index).getCategory_name());
                }
            });
            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeats the size check from above, so the second line only opens article
                    // index + 1 when that article exists.
                    if (titles.size() > index + 1) {
                        NewsDetailActivity.start(getContext(), articles.get(index + 1).getId(), articles.get(index + 1).getCategory_name());
                    } else {
                        NewsDetailActivity.start(getContext(), articles.get(0).getId(), articles.get(0).getCategory_name());
                    }
                }
            });

            views.add(moreView);
        }
        marqueeView.setViews(views);
    }

    @Override
    public void onDestroy() {
        // Ends the event bus subscription made in initData so it stops updating this fragment's
        // views.
        if (busSubscription != null) {
            busSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // marqueeView is only assigned in initView, so it can still be null here.
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    @Override
    protected void initView() {



        // The header is inflated with no parent and added to the adapter; every header widget
        // below is found inside this view.
        mainAdapter = new HomeAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_home_view, null);
        mainAdapter.addHeaderView(view);
        rvData.setAdapter(mainAdapter);

        categoryRecycler = view.findViewById(R.id.ry_price);
        // Categories are shown in a grid of two columns.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        categoryAdapter = new HomeCategoryAdapter();
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped category's name both as the title and as the last argument.
                RecommendActivity.start(getContext(), categoryAdapter.getData().get(position).getName(), 0, categoryAdapter.getData().get(position).getName());
            }
        });

        hotRecycler = view.findViewById(R.id.ry_hot);
        hotRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotAdapter = new HotProductAdapter();
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                ServerDetailActivity.start(getContext(), hotAdapter.getData().get(position).getId());
            }
        });

        searchInput = view.findViewById(R.id.et_content);
        // Either the IME search action or an unspecified action submits the search. Empty or blank
        // text returns false, so the event is not consumed. Otherwise the trimmed text is passed
        // to the results screen.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String text = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return false;
                } else {
                    RecommendActivity.start(getContext(), "搜索结果", 0, text);
                    return true;
                }
            }

            return false;
        });

        countText = view.findViewById(R.id.tv_count);
        // The count badge starts hidden, and nothing in this class shows it again.
        countText.setVisibility(View.INVISIBLE);
        banner = view.findViewById(R.id.banner);
        marqueeView = view.findViewById(R.id.mv_1);
        topRightLayout = view.findViewById(R.id.ral_top_right);
        moreNewsLayout = view.findViewById(R.id.ral_more_news);

        addressText = view.findViewById(R.id.tv_address_name);

        propertyPayLayout = view.findViewById(R.id.lly_home1);
        propertyPayLayout.setOnClickListener(view1 -> PropertyPayActivity2.start(getContext()));

        maintainLayout = view.findViewById(R.id.lly_home2);
        maintainLayout.setOnClickListener(view1 -> MaintainActivity.start(getContext()));

        noticeLayout = view.findViewById(R.id.lly_home3);
        noticeLayout.setOnClickListener(view1 -> NoticeShowActivity.start(getContext()));

        callLayout = view.findViewById(R.id.lly_home4);
        // Dials the phone number of the first community in the last loaded home data; before any
        // home data has come there is no number, and the tap does nothing.
        callLayout.setOnClickListener(view1 -> {
            if (homeData == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + homeData.getData().getCommunities().get(0).getPhone());
            intent.setData(data);
            startActivity(intent);
        });

        neighborLayout = view.findViewById(R.id.lly_home5);
        neighborLayout.setOnClickListener(v -> NeighborInteractActivity.launch(getContext()));

        homeServiceLayout = view.findViewById(R.id.lly_home6);
        homeServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendActivity.start(getContext(), "家政服务", 1, "");
            }
        });

        electricRepairLayout = view.findViewById(R.id.lly_home7);
        electricRepairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendActivity.start(getContext(), "家电维修", 5, "");
            }
        });

        moreServiceLayout = view.findViewById(R.id.lly_home8);
        moreServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).selectTab(1);
            }
        });

        addressLayout = view.findViewById(R.id.lly_address);
        addressLayout.setOnClickListener(view1 -> LocationActivity.start(getContext()));

        moreNewsLayout.setOnClickListener(view1 -> NewsActivity.start(getContext()));

        topRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeShowActivity.start(getContext());
            }
        });

    }

    @Override
    protected void initData() {

        // showHome uses the adapters and widgets created in initView, so they must exist before
        // this load returns.
        presenter.loadHome();

        // Only events whose type is 3 are used; their code is shown as the new address name.
        busSubscription = EventBus.getInstance().toObservable(Bus.class).subscribe(bus -> {
            if (bus.getType() == 3) {
                addressText.setText(bus.getCode());
            }
        });

        // A refresh runs the same load again; showHome or hideLoading then stops the spinner.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHome();
            }
        });

    }

}
