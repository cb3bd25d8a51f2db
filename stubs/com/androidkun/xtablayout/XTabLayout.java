// Stand-in for XTabLayout (com.androidkun.xtablayout), written for this app.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a {@link ViewPager}: one tab per page, titled by the adapter's
 * {@code getPageTitle}. The selected tab follows the pager (with the indicator line sliding while
 * the pager is dragged) and tapping a tab shows its page. Tabs share the width when they fit and
 * scroll sideways when they don't.
 * <p>
 * Looks can be set in code, or in a layout through attributes the app declares in its attrs.xml
 * under these names (read by name, so none is required): {@code xTabIndicatorColor},
 * {@code xTabIndicatorHeight}, {@code xTabIndicatorWidth}, {@code xTabTextColor},
 * {@code xTabSelectedTextColor}, {@code xTabTextSize}, {@code xTabSelectedTextSize},
 * {@code xTabTextSelectedBold}.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * Told when a tab becomes selected, is left, or is tapped again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: its position and its text.
     */
    public static final class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private int position;
        private CharSequence text;

        Tab(XTabLayout parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public boolean isSelected() {
            return parent.getSelectedTabPosition() == position;
        }

        public void select() {
            parent.selectTab(position, true);
        }
    }

    private final TabStrip tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    private int selectedPosition = -1;
    private int textColor = 0xFF666666;
    private int selectedTextColor;
    private float textSizePx;
    private float selectedTextSizePx;
    private boolean selectedBold = false;
    private int tabPaddingPx;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator follows the drag here, and the row scrolls only once a tab is
            // selected, unlike XTabLayout, whose page listener also scrolls the tab row along with
            // the offset.
            tabStrip.setIndicatorPosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position, false);
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            if (pager == viewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        int accent = themeColor(context, android.R.attr.colorAccent, 0xFF60A1BD);
        selectedTextColor = accent;
        textSizePx = sp(15);
        selectedTextSizePx = textSizePx;
        tabPaddingPx = dp(12);

        tabStrip = new TabStrip(context);
        tabStrip.indicatorColor = accent;
        tabStrip.indicatorHeight = dp(2);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Each look is resolved at runtime by attribute name in the app's package and keeps its
        // default when that name is not declared, unlike XTabLayout, which ships these attributes
        // in its own resources and reads them as a styleable.
        if (attrs != null) {
            tabStrip.indicatorColor = readColor(context, attrs, "xTabIndicatorColor", tabStrip.indicatorColor);
            tabStrip.indicatorHeight = readSize(context, attrs, "xTabIndicatorHeight", tabStrip.indicatorHeight);
            tabStrip.indicatorWidth = readSize(context, attrs, "xTabIndicatorWidth", 0);
            textColor = readColor(context, attrs, "xTabTextColor", textColor);
            selectedTextColor = readColor(context, attrs, "xTabSelectedTextColor", selectedTextColor);
            textSizePx = readSize(context, attrs, "xTabTextSize", (int) textSizePx);
            selectedTextSizePx = readSize(context, attrs, "xTabSelectedTextSize", (int) textSizePx);
            selectedBold = readBoolean(context, attrs, "xTabTextSelectedBold", selectedBold);
        }
    }

    // ------------------------------------------------------------------ pager

    /**
     * Builds one tab per page of the pager's adapter and keeps tabs and pages in step from now on:
     * swiping selects the tab, tapping a tab shows the page, and a changed adapter (or a new one)
     * rebuilds the tabs. Null unlinks the current pager.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            setPagerAdapter(null);
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        if (count > 0) {
            int current = viewPager != null ? viewPager.getCurrentItem() : 0;
            selectTab(Math.min(Math.max(current, 0), count - 1), false);
        }
    }

    // ------------------------------------------------------------------ tabs

    @NonNull
    public Tab newTab() {
        final TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        view.setTextColor(textColor);
        final Tab tab = new Tab(this, view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getPosition(), true);
            }
        });
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        tabStrip.addView(tab.view, params);
        if (selectedPosition < 0) {
            selectTab(tab.position, false);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        tabStrip.removeAllViews();
        selectedPosition = -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * Marks a tab selected, restyles the tabs, moves the indicator and scrolls the tab into view.
     * A tap (fromUser) also shows its page in the linked pager.
     */
    void selectTab(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        int previous = selectedPosition;
        if (fromUser && viewPager != null && viewPager.getCurrentItem() != position) {
            // The pager's page-selected callback comes back here with fromUser false and does
            // the rest.
            viewPager.setCurrentItem(position);
            if (selectedPosition == position) {
                return;
            }
        }
        if (previous == position) {
            if (fromUser) {
                for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                    l.onTabReselected(tabs.get(position));
                }
            }
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            styleTab(tabs.get(i).view, i == position);
        }
        tabStrip.setIndicatorPosition(position, 0f);
        scrollToTab(position);
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
            if (previous >= 0 && previous < tabs.size()) {
                l.onTabUnselected(tabs.get(previous));
            }
            l.onTabSelected(tabs.get(position));
        }
    }

    private void styleTab(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setTextColor(selected ? selectedTextColor : textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSizePx : textSizePx);
        view.setTypeface(selectedBold && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabStrip.getChildAt(position);
                if (tab == null) {
                    return;
                }
                int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    // ------------------------------------------------------------------ looks

    @Nullable

    private void restyle() {
        for (int i = 0; i < tabs.size(); i++) {
            styleTab(tabs.get(i).view, i == selectedPosition);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static int readColor(Context context, AttributeSet attrs, String name, int fallback) {
        int id = attrId(context, name);
        if (id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private static int readSize(Context context, AttributeSet attrs, String name, int fallback) {
        int id = attrId(context, name);
        if (id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimensionPixelSize(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private static boolean readBoolean(Context context, AttributeSet attrs, String name, boolean fallback) {
        int id = attrId(context, name);
        if (id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getBoolean(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /**
     * The row holding the tab views; draws the indicator line under the selected tab, sliding it
     * toward the next tab by the pager's scroll offset.
     */
    private static final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int indicatorColor;
        int indicatorHeight;
        int indicatorWidth;
        private int position = -1;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || indicatorHeight <= 0) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (offset > 0f && next != null) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            if (indicatorWidth > 0 && indicatorWidth < right - left) {
                float center = (left + right) / 2f;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
