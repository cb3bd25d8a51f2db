/*
 * A bottom sheet that lists spec options in a two-column grid and reports the one the user taps.
 * setAttrList fills the SpecAdapter. An item tap stores that item's key in SpecAdapter's
 * companion, redraws the grid, passes the AttrsBean to ServerTypeListener and closes the sheet.
 * The confirm button only checks that some key is stored in the companion, then closes the sheet
 * without calling the listener.
 */
package com.allatro.wuye.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.SpecAdapter;
import com.allatro.wuye.bean.ProductDetail.DataBean.AttrsBean;

import java.util.List;

public class LoadServerTypePopupWindow extends BasePopup {
    private Context context;

    @BindView(R.id.v_click)
    View vClick;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private SpecAdapter adapter;

    public LoadServerTypePopupWindow(Context context, ServerTypeListener listener) {
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_load_server_type, null);
        initWithView(context, contentView, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, -1);
        ButterKnife.bind(this, contentView);
        setAnimationStyle(R.style.mypopwindow_anim_style_ver);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        vClick.setOnClickListener(v -> dismiss());

        adapter = new SpecAdapter();
        rcyData.setLayoutManager(new GridLayoutManager(context, 2));
        rcyData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected key is held on the SpecAdapter companion, not on this adapter
                // instance, so every SpecAdapter shares it and it outlives this popup.
                // notifyDataSetChanged lets each row redraw against the new key.
                SpecAdapter.Companion.setSelectedKey(LoadServerTypePopupWindow.this.adapter.getData().get(position).key);
                LoadServerTypePopupWindow.this.adapter.notifyDataSetChanged();

                listener.onServerTypeSelected(LoadServerTypePopupWindow.this.adapter.getData().get(position));

                dismiss();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the key lives in the companion, a key chosen in an earlier popup also
                // passes this check.
                if (TextUtils.isEmpty(SpecAdapter.Companion.getSelectedKey())) {
                    ToastUtils.show("请先选择一个规格");
                    return;
                }

                dismiss();
            }
        });
    }

    public void setAttrList(List<AttrsBean> attrs) {
        // Old options are removed first, so each call replaces the list rather than appending to
        // it. A null list leaves the data empty and returns before the refresh call.
        adapter.getData().clear();
        if (attrs == null) {
            return;
        }
        adapter.addData(attrs);
        adapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {

    }

    private ServerTypeListener listener;

    public interface ServerTypeListener {
        void onServerTypeSelected(AttrsBean serverType);
    }


}
