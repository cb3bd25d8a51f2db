/*
 * Wires the views of one feed row into the fields of an OtherDynamicAdapter.VHItem, and clears
 * them again on unbind. The constructor looks up each view by id in the source view and stores it
 * in the matching holder field. unbind releases all those references and forgets the target, so
 * the binding can be cleared only once.
 */
package com.allatro.wuye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.view.NoScrollGridView;

public class OtherDynamicAdapter$VHItem_ViewBinding implements Unbinder {
  private OtherDynamicAdapter.VHItem target;

  @UiThread
  public OtherDynamicAdapter$VHItem_ViewBinding(OtherDynamicAdapter.VHItem target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the source view or the view is not of the
    // given class, ButterKnife throws, naming the quoted field in its message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ic_dynamic_option = Utils.findRequiredViewAsType(source, R.id.ic_dynamic_option, "field 'ic_dynamic_option'", RoundImageView.class);
    target.tvDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_text, "field 'tvDynamicText'", TextView.class);
    target.ivPicContent = Utils.findRequiredViewAsType(source, R.id.iv_pic_content, "field 'ivPicContent'", RoundImageView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivParise = Utils.findRequiredViewAsType(source, R.id.iv_parise, "field 'ivParise'", ImageView.class);
    target.tvPariseSize = Utils.findRequiredViewAsType(source, R.id.tv_parise_size, "field 'tvPariseSize'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentSize = Utils.findRequiredViewAsType(source, R.id.tv_comment_size, "field 'tvCommentSize'", TextView.class);
    target.llyDynamicItem = Utils.findRequiredViewAsType(source, R.id.lly_dynamic_item, "field 'llyDynamicItem'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    OtherDynamicAdapter.VHItem target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder object lives on.
    target.ivAvatar = null;
    target.tvName = null;
    target.ic_dynamic_option = null;
    target.tvDynamicText = null;
    target.ivPicContent = null;
    target.gvPicture = null;
    target.tvTime = null;
    target.ivParise = null;
    target.tvPariseSize = null;
    target.ivComment = null;
    target.tvCommentSize = null;
    target.llyDynamicItem = null;
    target.iv_share = null;
  }
}
