/*
 * Shows a list of feed posts in a RecyclerView, each row with the author's name and avatar, text,
 * pictures, time, like and comment counts, and a share and option button. onBindViewHolder fills a
 * row from one post bean and wires its clicks. Share, like and option taps go back to the
 * OnDynamicActionListener with the row position, picture taps open a photo preview, and a row tap
 * opens the post detail screen. One picture shows in a single image view, while several go into a
 * grid built on SelectedPhotoAdapter. The loadImages flag, also passed to that grid, swaps real
 * pictures for a placeholder.
 */
package com.allatro.wuye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qx.pv.lib.showpic.LookPhotoActivity;
import com.qx.pv.lib.utils.DisplayUtils;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.ui.dynamic.detail.DetailDynamicActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.utils.ImageLoader;
import com.allatro.wuye.view.NoScrollGridView;

import java.util.List;

public class OtherDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null, because the share, like and option taps call it directly.
     */
    private OnDynamicActionListener listener;

    public interface OnDynamicActionListener {
        void onShare(int pos);

        void onPraise(int pos);

        void onOptionClick(int pos);
    }

    private Context context;
    /**
     * Package-visible and replaced wholesale by setData; the row tap for the detail screen reads
     * from it at tap time.
     */
    List<TopicList.DataBean.ListBean> dataList;
    private static final int VIEW_TYPE_ITEM = 1;

    private DynamicPhotoAdapter photoAdapter;
    /**
     * Reassigned on every bind of a multi-picture row, so it only ever refers to the grid adapter
     * of the most recently bound such row.
     */
    private SelectedPhotoAdapter photoGridAdapter;
    private boolean loadImages = true;// 加载不加载图片

    public OtherDynamicAdapter(Context mContext, List<TopicList.DataBean.ListBean> dataList, OnDynamicActionListener listener) {
        this.context = mContext;
        this.dataList = dataList;
        this.listener = listener;
    }

    public void setData(List<TopicList.DataBean.ListBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }


    /**
     * Does not refresh the list: the new value applies only to rows bound afterwards, for example
     * after notifyDataSetChanged or scrolling.
     */
    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates VHItem, so this check always passes.
        if (holder instanceof VHItem) {
            final TopicList.DataBean.ListBean bean = dataList.get(position);
            VHItem item = (VHItem) holder;
            item.tvName.setText(bean.getUser_nickname());

            Glide.with(holder.itemView)
                    .asBitmap()
                    .load(bean.getUser_avatar())
                    .into(item.ivAvatar);

            item.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            item.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the listener gets the index the row
                    // had when it was last bound.
                    listener.onShare(position);

                }
            });

            if (TextUtils.isEmpty(bean.getContent())) {
                item.tvDynamicText.setVisibility(View.GONE);
            } else {
                item.tvDynamicText.setVisibility(View.VISIBLE);
                item.tvDynamicText.setText(bean.getContent());
            }

            // Exactly one picture uses the single image view and two or more use the grid; a null
            // or empty list hides both.
            if (bean.getPics() != null && bean.getPics().size() == 1) {
                item.ivPicContent.setVisibility(View.VISIBLE);
                item.gvPicture.setVisibility(View.GONE);


                if (loadImages) {

                    ImageLoader.load(bean.getPics().get(0)).into(item.ivPicContent);
                } else {
                    item.ivPicContent.setImageResource(R.drawable.ic_pic_loading);
                }

                item.ivPicContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookPhotoActivity.startPreview(context, 0, bean.getPics());
                    }
                });
            } else if (bean.getPics() != null && bean.getPics().size() > 1) {
                item.ivPicContent.setVisibility(View.GONE);
                item.gvPicture.setVisibility(View.VISIBLE);

                // A fresh grid adapter is built on each bind over the post's own picture list,
                // with the same loadImages setting. Tapping a cell previews from that cell's
                // index, so the third picture opens the preview at 2.
                photoGridAdapter = new SelectedPhotoAdapter(context, bean.getPics(), loadImages, bean.getContent(), new SelectedPhotoAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(int pos) {
                        LookPhotoActivity.startPreview(context, pos, bean.getPics());
                    }
                });
                item.gvPicture.setAdapter(photoGridAdapter);

                item.gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    }
                });


                // A transparent selector keeps the grid from drawing a pressed highlight over the
                // pictures.
                item.gvPicture.setSelector(new ColorDrawable(Color.TRANSPARENT));

                photoGridAdapter.notifyDataSetChanged();
            } else {
                item.ivPicContent.setVisibility(View.GONE);
                item.gvPicture.setVisibility(View.GONE);
            }

            item.tvTime.setText(bean.getCreated_at());


            //点赞
            boolean notLiked = bean.getStatus() == 1 ? true : false;
            // A status of 1 counts as not liked; any other value counts as liked, as in
            // DetailDynamicActivity.
            if (notLiked) { //未点赞

                item.ivParise.setImageResource(R.drawable.ic_no_center_xin_gray);
                item.tvPariseSize.setTextColor(context.getResources().getColor(R.color.color_999));
            } else {
                item.ivParise.setImageResource(R.drawable.ic_dynamic_xin_red);
                item.tvPariseSize.setTextColor(context.getResources().getColor(R.color.c_fe5b63));
            }

            //点赞事件
            item.ivParise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPraise(position);
                }
            });
            // Appending an empty string turns each count into text before it reaches setText.
            item.tvPariseSize.setText(bean.getZan_num() + "");
            item.tvCommentSize.setText(bean.getComment_num() + "");

            // The cast needs the row layout's params to be RecyclerView.LayoutParams. The row then
            // gets a 5dp bottom margin, converted to pixels, between rows.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) item.llyDynamicItem.getLayoutParams();
            lp.setMargins(0, 0, 0, DisplayUtils.dp2px(context, 5.0F));  //4个参数按顺序分别是左上右下
            item.llyDynamicItem.setLayoutParams(lp);

            item.llyDynamicItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from dataList at tap time, not bind time, so a list swapped
                    // by setData without rebinding would yield the new list's entry at that index.
                    DetailDynamicActivity.start(context, dataList.get(position), dataList.get(position).getId());
                }
            });

            // Hidden by default. It becomes visible below only when the id of the user held in
            // MeFragment.userInfo equals the post author's id, and it stays invisible when that
            // user info is null.
            item.ic_dynamic_option.setVisibility(View.INVISIBLE);
            item.ic_dynamic_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOptionClick(position);
                }
            });

            UserInfo userInfo = MeFragment.userInfo;
            if (userInfo != null) {
                if (userInfo.getData().getId() == bean.getUser_id()) {
                    item.ic_dynamic_option.setVisibility(View.VISIBLE);
                } else {
                    item.ic_dynamic_option.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_dynamic, parent, false);
        return new VHItem(view);
    }

    /**
     * 是否是第一个item
     *
     * @param position
     * @return
     */
    private boolean isFirstItem(int position) {
        return position == 0 ? true : false;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so one holder kind serves the whole list.
        return VIEW_TYPE_ITEM;
    }


    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor, one
     * view per id in the item_my_dynamic layout.
     */
    class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundImageView ivAvatar;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.ic_dynamic_option)
        RoundImageView ic_dynamic_option;


        @BindView(R.id.tv_dynamic_text)
        TextView tvDynamicText;


        @BindView(R.id.iv_pic_content)
        RoundImageView ivPicContent;


        @BindView(R.id.gv_picture)
        NoScrollGridView gvPicture;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv_parise)
        ImageView ivParise;

        @BindView(R.id.tv_parise_size)
        TextView tvPariseSize;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.iv_share)
        ImageView iv_share;

        @BindView(R.id.tv_comment_size)
        TextView tvCommentSize;

        @BindView(R.id.lly_dynamic_item)
        LinearLayout llyDynamicItem;


        VHItem(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
