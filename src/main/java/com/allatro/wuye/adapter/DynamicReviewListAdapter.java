/*
 * Binds a list of post comments into RecyclerView rows inflated from item_dynamic_review, and
 * setData swaps in a whole new list and redraws it. Each bind builds the row text from the comment
 * and wires the reply button. That button calls back through the listener given at construction,
 * passing the comment author's nickname and the comment's id.
 */
package com.allatro.wuye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.utils.ImageLoader;

import java.util.List;

/**
 * Comments of a post: avatar, name, text (a reply names whom it answers), time and a reply
 * button that hands the comment's author and id to the listener.
 */
public class DynamicReviewListAdapter extends RecyclerView.Adapter<DynamicReviewListAdapter.Holder> {

    public interface OnReplyClickListener {
        /**
         * The second argument receives the comment's id from getId(), not its adapter position.
         */
        void onReplyClick(String user, int position);
    }

    private final Context context;
    private final OnReplyClickListener listener;
    /**
     * Not final, because setData replaces it. It may be null, which shows no rows.
     */
    private List<TopicComment.DataBean.ListBean> data;

    public DynamicReviewListAdapter(Context context, OnReplyClickListener listener, List<TopicComment.DataBean.ListBean> data) {
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    public void setData(List<TopicComment.DataBean.ListBean> data) {
        this.data = data;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_review, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TopicComment.DataBean.ListBean comment = data.get(position);
        holder.tvName.setText(comment.getUser_nickname());
        ImageLoader.loadAvatar(comment.getUser_avatar()).into(holder.ivAvatar);
        // A nonzero p_id marks a reply. For example, p_user_nickname "A" and content "ok" give "回复
        // A：ok". A p_id of 0 is a top-level comment and shows the content alone.
        if (comment.getP_id() != 0) {
            holder.tvContent.setText("回复 " + comment.getP_user_nickname() + "：" + comment.getContent());
        } else {
            holder.tvContent.setText(comment.getContent());
        }
        holder.tvTime.setText(comment.getCreated_at());
        // A new listener is set on every bind, so a recycled holder reports the comment it now
        // shows, captured through the final local rather than through the position.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(comment.getUser_nickname(), comment.getId());
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvReply;

        Holder(View v) {
            super(v);
            ivAvatar = v.findViewById(R.id.iv_avatar);
            tvName = v.findViewById(R.id.tv_name);
            tvContent = v.findViewById(R.id.tv_content);
            tvTime = v.findViewById(R.id.tv_time);
            tvReply = v.findViewById(R.id.tv_reply);
        }
    }
}
