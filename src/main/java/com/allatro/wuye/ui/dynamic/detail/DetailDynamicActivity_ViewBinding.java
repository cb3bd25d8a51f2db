/*
 * Connects DetailDynamicActivity's annotated fields to views in its layout and routes taps to its
 * onViewClicked. The constructor looks up each id in the given root view, casts the view to the
 * field's type and assigns it; a required lookup throws if the view is missing or of the wrong
 * type. Eight clickable views get a DebouncingOnClickListener and are kept in private fields so
 * unbind can detach them. unbind clears the target's fields and those listeners and may run only
 * once.
 */
package com.allatro.wuye.ui.dynamic.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.view.NoScrollGridView;

/**
 * 动态详情
 *
 */

public class DetailDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailDynamicActivity target;

  /**
   * This and the other private view fields are kept only so unbind can remove their click
   * listeners.
   */
  private View viewIvAvatar;

  private View viewIvBack;

  private View viewIvParise;

  private View viewEtTextMsg;

  private View viewIcDynamicOption;

  private View viewIvShare;

  private View viewTvSend;

  private View viewVClickBack;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * set, or the required lookups fail.
   */
  @UiThread
  public DetailDynamicActivity_ViewBinding(DetailDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDynamicActivity_ViewBinding(final DetailDynamicActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the same found view becomes the activity's field, the saved
    // reference and the host of the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing wrapper drops a tap that follows another too quickly, then forwards the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainCenterText = Utils.findRequiredViewAsType(source, R.id.tv_main_center_text, "field 'tvMainCenterText'", TextView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_text, "field 'tvDynamicText'", TextView.class);
    target.ivPicContent = Utils.findRequiredViewAsType(source, R.id.iv_pic_content, "field 'ivPicContent'", RoundImageView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", NoScrollGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_parise, "field 'ivParise' and method 'onViewClicked'");
    target.ivParise = Utils.castView(view, R.id.iv_parise, "field 'ivParise'", ImageView.class);
    viewIvParise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPariseSize = Utils.findRequiredViewAsType(source, R.id.tv_parise_size, "field 'tvPariseSize'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentSize = Utils.findRequiredViewAsType(source, R.id.tv_comment_size, "field 'tvCommentSize'", TextView.class);
    target.llyDynamicItem = Utils.findRequiredViewAsType(source, R.id.lly_dynamic_item, "field 'llyDynamicItem'", LinearLayout.class);
    target.tvPariseInfo = Utils.findRequiredViewAsType(source, R.id.tv_parise_info, "field 'tvPariseInfo'", TextView.class);
    target.rcyComments = Utils.findRequiredViewAsType(source, R.id.rcy_comments, "field 'rcyComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_text_msg, "field 'etTextMsg' and method 'onViewClicked'");
    target.etTextMsg = Utils.castView(view, R.id.et_text_msg, "field 'etTextMsg'", EditText.class);
    viewEtTextMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyComments = Utils.findRequiredViewAsType(source, R.id.lly_comments, "field 'llyComments'", LinearLayout.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.lly_root, "field 'llyRoot'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.viewBgPop = Utils.findRequiredView(source, R.id.view_bg_pop, "field 'viewBgPop'");
    view = Utils.findRequiredView(source, R.id.ic_dynamic_option, "field 'icDynamicOption' and method 'onViewClicked'");
    target.icDynamicOption = Utils.castView(view, R.id.ic_dynamic_option, "field 'icDynamicOption'", RoundImageView.class);
    viewIcDynamicOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field matches this id; the view exists only to be clicked, and its reference is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.v_click_back, "method 'onViewClicked'");
    viewVClickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws. The fields are nulled first, then each saved view
   * loses its listener, which captured the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMainCenterText = null;
    target.rlTemp = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDynamicText = null;
    target.ivPicContent = null;
    target.gvPicture = null;
    target.tvTime = null;
    target.ivParise = null;
    target.tvPariseSize = null;
    target.ivComment = null;
    target.tvCommentSize = null;
    target.llyDynamicItem = null;
    target.tvPariseInfo = null;
    target.rcyComments = null;
    target.etTextMsg = null;
    target.llyComments = null;
    target.llyRoot = null;
    target.viewBgPop = null;
    target.icDynamicOption = null;
    target.ivShare = null;
    target.tvSend = null;

    // The listeners are removed before the saved views are dropped; after this, taps on these
    // views no longer reach the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvParise.setOnClickListener(null);
    viewIvParise = null;
    viewEtTextMsg.setOnClickListener(null);
    viewEtTextMsg = null;
    viewIcDynamicOption.setOnClickListener(null);
    viewIcDynamicOption = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewVClickBack.setOnClickListener(null);
    viewVClickBack = null;
  }
}
