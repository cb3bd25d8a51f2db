/*
 * A full-screen, transparent popup that lists media folders in a RecyclerView, slides that list in
 * when shown and slides it out before closing. The owner passes folders through setFolders and a
 * click listener through setOnFolderSelectListener. Both go straight to the FolderListAdapter
 * built in initFolderList, so they work only after the constructor has run. dismiss only starts
 * the exit animation and sets isDismissing; the window really closes in the animation's end
 * callback, which clears the flag. The inner ListDividerDecoration draws inset divider lines
 * between rows.
 */
package com.qx.pv.lib.kuaixun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.pv.lib.R;
import com.qx.pv.lib.adapter.FolderListAdapter;
import com.qx.pv.lib.utils.DisplayUtils;
import com.qx.pv.lib.model.PVLocalMediaFolder;

import java.lang.reflect.Method;
import java.util.List;

public class FolderPopupWindow extends PopupWindow {

    private Context context;
    private RecyclerView folderRecycler;
    private FolderListAdapter folderAdapter;
    private View contentView;
    /**
     * True from the start of the exit animation until it ends; while it is true, further dismiss
     * calls return at once, so the animation is not restarted.
     */
    private boolean isDismissing = false;

    public FolderPopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pv_window_folder, null);
        setContentView(contentView);
        // Sized to the full screen as DisplayUtils reports it, so the inflated layout alone
        // decides where the list sits inside the window.
        setWidth(DisplayUtils.getScreenWidth(context));
        setHeight(DisplayUtils.getScreenHeight(context));
        setTouchModal(this, false);
        setAnimationStyle(R.style.pvWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent but non-null background keeps the window invisible while still giving
        // PopupWindow a background to handle outside touches with.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Builds the adapter that setFolders and setOnFolderSelectListener later delegate to, so
        // it must come before any of those calls.
        initFolderList();
        initEvents();
    }

    /**
     * Calls PopupWindow's non-public setTouchModal through reflection. A null popup is ignored,
     * and any reflective failure is only printed, which leaves the window's default touch
     * behaviour in place.
     */
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal){
        if(null == popupWindow){
            return;
        }
        try{
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setFolders(List<PVLocalMediaFolder> folders){
        folderAdapter.setFolders(folders);
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }

        isDismissing = true;
        // Closing is deferred: the listener set below calls super.dismiss only once pv_down_out
        // has finished playing on the list.
        Animation dismissAnime = AnimationUtils.loadAnimation(context, R.anim.pv_down_out);
        folderRecycler.startAnimation(dismissAnime);
        dismiss();
        dismissAnime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset before the real dismiss so the next show and dismiss cycle animates again.
                isDismissing = false;
                FolderPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void initFolderList(){
        folderAdapter = new FolderListAdapter(context);
        folderRecycler = contentView.findViewById(R.id.folder_list);
        folderRecycler.addItemDecoration(new ListDividerDecoration());
        folderRecycler.setLayoutManager(new LinearLayoutManager(context));
        folderRecycler.setAdapter(folderAdapter);
    }

    public void initEvents(){
    }

    public void setOnFolderSelectListener(FolderListAdapter.OnFolderClickListener listener){
        folderAdapter.setOnFolderClickListener(listener);
    }

    /**
     * Reserves room under every row but paints a divider only between visible rows, running from
     * 16dp in from the left edge to 16dp in from the right.
     */
    public class ListDividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public ListDividerDecoration() {
            divider = context.getResources().getDrawable(R.drawable.pv_item_divider);
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Every item, the last one included, gets a bottom gap equal to the divider drawable's
            // intrinsic height.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            // For a 1080px-wide list where 16dp converts to 48px, the divider spans x = 48 to x =
            // 1032.
            int left = DisplayUtils.dp2px(parent.getContext(), 16.0F);
            int right = parent.getWidth() - left;
            int childCount = parent.getChildCount();
            // Stops one short of the child count, so the last visible row gets no line, though its
            // gap from getItemOffsets remains.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just below the child's bottom margin, inside the gap reserved by
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shows the window first, so the list is attached before pv_up_in starts on it.
        super.showAsDropDown(anchor);
        Animation upAnime = AnimationUtils.loadAnimation(context, R.anim.pv_up_in);
        folderRecycler.startAnimation(upAnime);
    }

}
