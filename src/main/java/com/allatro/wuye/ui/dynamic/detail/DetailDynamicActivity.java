/*
 * Shows one post passed in through the start intent, with its pictures, like state and a paged
 * comment list, and lets the user like it, comment on it, reply to a comment or share it. initView
 * reads the post bean and id from the intent and renders them through showDynamic. loadData then
 * asks the presenter for the post and the first comment page. The presenter answers through the
 * view callbacks, which update the widgets and the shared paging fields pageNo and hasMore. Like
 * and comment results are also posted on the event bus as a type 1 Bus3 that carries the changed
 * bean.
 */
package com.allatro.wuye.ui.dynamic.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qx.pv.lib.showpic.LookPhotoActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.cylenex.architecture.view.RoundImageView;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.DynamicReviewListAdapter;
import com.allatro.wuye.adapter.SelectedPhotoAdapter;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.bean.TopicDetail;
import com.allatro.wuye.bean.usul.Bus3;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.ui.main.me.MeFragment;
import com.allatro.wuye.utils.ImageLoader;
import com.allatro.wuye.utils.KeyboardUtils;
import com.allatro.wuye.view.NoScrollGridView;
import com.allatro.wuye.view.popup.VMShareDialog;

import java.util.List;

/**
 * Also acts as the share listener handed to VMShareDialog, so share results come back through the
 * four share callbacks below.
 */
public class DetailDynamicActivity extends BaseMvpActivity<DynamicDetailPresenter> implements DetailDynamicContract.DetailDynamicView, UMShareListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_main_center_text)
    TextView tvMainCenterText;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.tv_comment_size)
    TextView tvCommentSize;
    @BindView(R.id.lly_dynamic_item)
    LinearLayout llyDynamicItem;
    @BindView(R.id.tv_parise_info)
    TextView tvPariseInfo;
    @BindView(R.id.rcy_comments)
    RecyclerView rcyComments;
    @BindView(R.id.et_text_msg)
    EditText etTextMsg;
    @BindView(R.id.lly_comments)
    LinearLayout llyComments;
    @BindView(R.id.lly_root)
    LinearLayout llyRoot;
    @BindView(R.id.view_bg_pop)
    View viewBgPop;
    @BindView(R.id.ic_dynamic_option)
    RoundImageView icDynamicOption;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_send)
    TextView tvSend;


    /**
     * Post id read from the "id" extra, defaulting to 0; it is the key for every presenter request
     * made from this screen.
     */
    private int dynamicId;

    /**
     * Created only when the first comment page arrives non-empty; later pages reach it through
     * setData.
     */
    private DynamicReviewListAdapter commentAdapter;
    private SelectedPhotoAdapter picAdapter;
    /**
     * Post bean from the "listBean" extra; the like and comment handlers change its status and
     * counts in place before posting it on the event bus.
     */
    private TopicList.DataBean.ListBean dynamic;
    /**
     * Backing list shared with commentAdapter; null until a non-empty first page arrives, then
     * cleared on a page 1 reload and appended to on later pages.
     */
    private List<TopicComment.DataBean.ListBean> comments;
    /**
     * Last comment page requested, starting at 1. The scroll listener increments it, a failed page
     * steps it back, and a new comment or a reload resets it to 1.
     */
    private int pageNo = 1;
    /**
     * True while another page may exist; onCommentsLoaded sets it from the total, and the scroll
     * listener clears it while a request is pending so a burst of scroll events asks for only one
     * page.
     */
    private boolean hasMore = false;

    /**
     * Passed as the third argument of sendComment. It is 0 for a comment on the post itself and is
     * set to the comment's id when the user taps reply.
     */
    private int replyTargetId;

    /**
     * Renders the post bean, leaving the widgets untouched if it is null, but always installs the
     * keyboard send action and resets paging.
     */
    private void showDynamic() {
        if (this.dynamic != null) {
            tvName.setText(dynamic.getUser_nickname());
            ImageLoader.loadAvatar(dynamic.getUser_avatar()).into(ivAvatar);
            // Empty text hides the text view so it takes no space.
            if (TextUtils.isEmpty(dynamic.getContent())) {
                tvDynamicText.setVisibility(View.GONE);
            } else {
                tvDynamicText.setVisibility(View.VISIBLE);
                tvDynamicText.setText(dynamic.getContent());
            }
            // The picture layout depends on the count: exactly one picture goes to the single
            // large image, two or more go to the grid, and zero or a null list hides both.
            if (dynamic.getPics() != null && dynamic.getPics().size() == 1) {
                ivPicContent.setVisibility(View.VISIBLE);
                gvPicture.setVisibility(View.GONE);
                ImageLoader.loadImage(dynamic.getPics().get(0)).into(ivPicContent);
                ivPicContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookPhotoActivity.startPreview(DetailDynamicActivity.this, 0,dynamic.getPics());
                    }
                });

            } else if (dynamic.getPics() != null && dynamic.getPics().size() > 1) {
                ivPicContent.setVisibility(View.GONE);
                gvPicture.setVisibility(View.VISIBLE);
                // The adapter callback and the grid item listener both open the preview at the
                // tapped index; for example, position 2 opens the viewer at the third picture.
                picAdapter = new SelectedPhotoAdapter(this, dynamic.getPics(), true, dynamic.getContent(), new SelectedPhotoAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        LookPhotoActivity.startPreview(DetailDynamicActivity.this, position,dynamic.getPics());
                    }
                });
                gvPicture.setAdapter(picAdapter);
                gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        LookPhotoActivity.startPreview(DetailDynamicActivity.this, position,dynamic.getPics());
                    }
                });
                // A transparent selector removes the default press highlight over grid cells.
                gvPicture.setSelector(new ColorDrawable(Color.TRANSPARENT));
                picAdapter.notifyDataSetChanged();

            } else {
                ivPicContent.setVisibility(View.GONE);
                gvPicture.setVisibility(View.GONE);
            }
            tvTime.setText(dynamic.getCreated_at());
            // Status 1 is drawn as the gray, not-liked heart; any other value gets the red heart,
            // with the count in the matching color.
            if (dynamic.getStatus() == 1) {
                ivParise.setImageResource(R.drawable.ic_no_center_xin_gray);
                tvPariseSize.setTextColor(getResources().getColor(R.color.color_999));
            } else {
                ivParise.setImageResource(R.drawable.ic_dynamic_xin_red);
                tvPariseSize.setTextColor(getResources().getColor(R.color.c_fe5b63));
            }
            tvPariseSize.setText(dynamic.getZan_num() + "");
            tvCommentSize.setText(dynamic.getComment_num() + "");
            // The default hint with reply target 0 means the next send is a comment on the post
            // itself.
            etTextMsg.setHint("说点什么吧");
            replyTargetId = 0;
        }

        // Done on the keyboard sends the text the same way the send button does; returning false
        // leaves the action unconsumed, so the system's default handling still runs.
        etTextMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.sendComment(etTextMsg.getText().toString(), dynamicId, replyTargetId);
                }
                return false;
            }

        });
        // Paging starts fresh; the first onCommentsLoaded replaces hasMore with a value worked out
        // from the total.
        pageNo = 1;
        hasMore = true;

    }


    /**
     * The extras go under the "listBean" and "id" keys that initView reads back.
     */
    public static void start(Context context, TopicList.DataBean.ListBean listBean, int id) {
        Intent intent = new Intent(context, DetailDynamicActivity.class);
        intent.putExtra("listBean", listBean);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public void onGetDynamicFail() {
        ToastUtils.show("获取动态信息失败");
    }

    @Override
    public void onCommentFail() {
        ToastUtils.show("评论失败");
    }

    @Override
    public void onCommentsLoaded(TopicComment list) {
        // Assumes 10 comments per page: with a total of 25, page 2 gives 25 > 20, so more remain;
        // page 3 gives 25 > 30, which is false.
        hasMore = list.getData().getTotal() > pageNo * 10;
        // The first delivery builds the adapter and the scroll listener once; later deliveries
        // only update the shared list.
        if (comments == null) {
            comments = list.getData().getList();
            if (comments != null && comments.size() > 0) {
                // Tapping reply on a row points the input box at that comment.
                commentAdapter = new DynamicReviewListAdapter(this, new DynamicReviewListAdapter.OnReplyClickListener() {
                    @Override
                    public void onReplyClick(String user, int commentId) {


                        etTextMsg.setHint("回复   " + user);

                        // The comment id the adapter hands becomes the reply target until a send
                        // succeeds.
                        replyTargetId = commentId;
                        KeyboardUtils.showKeyboard(etTextMsg);
                    }
                }, comments);
                rcyComments.setAdapter(commentAdapter);
                rcyComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The next page is requested when findLastVisibleItemPosition() is within three of getItemCount() and hasMore
                        // is set.
                        int layoutChildCount = layoutManager.getItemCount();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        // 滚动到接近底部且还有更多时加载下一页
                        if (lastPosition >= layoutChildCount - 3) {
                            if (hasMore) {
                                hasMore = false; // until this page answers
                                // With 10 rows loaded, a last visible position of 7 or more
                                // triggers this request; pageNo becomes 2, and the answer is
                                // appended in onCommentsLoaded.
                                pageNo++;
                                presenter.loadComments(dynamicId, pageNo);
                            }
                        }
                    }
                });
            } else {
                // 暂无评论时保持为空，下次加载时再创建适配器
                comments = null;
            }
            // Null when the first page was empty, because then no adapter was created.
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        } else if (comments != null && list.getData() != null) {
            if (pageNo == 1) {
                comments.clear();
            }
            comments.addAll(list.getData().getList());
            commentAdapter.setData(comments);
        }
    }

    /**
     * The detail result is ignored; the screen keeps showing the bean from the intent.
     */
    @Override
    public void onDynamicDetailLoaded(TopicDetail dynamic) {
    }

    @Override
    public void onCommentListFail() {
        // A failed later page is asked for again at the next scroll.
        if (pageNo > 1) {
            // Example: a failure on page 3 leaves pageNo at 2 and hasMore true, so the next
            // near-bottom scroll asks for page 3 again.
            pageNo--;
            hasMore = true;
        }
        ToastUtils.show("获取评论失败");
    }

    @Override
    public void onPariseToggled() {
        // Flips the local like state once the presenter reports success: status 1 with 5 likes
        // becomes status 0 with 6 likes and the red heart, and the reverse subtracts one.
        if (dynamic.getStatus() == 1) {
            dynamic.setStatus(0);
            dynamic.setZan_num(dynamic.getZan_num() + 1);
            tvPariseSize.setText(dynamic.getZan_num() + "");
            ivParise.setImageResource(R.drawable.ic_dynamic_xin_red);
            tvPariseSize.setTextColor(getResources().getColor(R.color.c_fe5b63));
        } else {
            dynamic.setStatus(1);
            dynamic.setZan_num(dynamic.getZan_num() - 1);
            tvPariseSize.setText(dynamic.getZan_num() + "");
            ivParise.setImageResource(R.drawable.ic_no_center_xin_gray);
            tvPariseSize.setTextColor(getResources().getColor(R.color.color_999));
        }
        // Posts the updated bean with type 1 on the event bus so other screens can update the same
        // post.
        Bus3 message = new Bus3();
        message.setType(1);
        message.setListBean(dynamic);
        EventBus.getInstance().post(message);
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void onPariseFail() {
        ToastUtils.show("点赞失败");
    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.show("评论成功");
        // Reloading from page 1 makes onCommentsLoaded clear and refill the list so the new
        // comment shows; the reply target and hint then go back to a plain post comment.
        pageNo = 1;
        presenter.loadComments(dynamicId, pageNo);
        dynamic.setComment_num(dynamic.getComment_num() + 1);
        tvCommentSize.setText(dynamic.getComment_num() + "");
        etTextMsg.setText("");
        etTextMsg.setHint("说点什么吧");
        replyTargetId = 0;

        // The same type 1 event as a like, this time carrying the raised comment count.
        Bus3 message = new Bus3();
        message.setType(1);
        message.setListBean(dynamic);
        EventBus.getInstance().post(message);
    }

    @Override
    protected void loadData() {
        // The post and the first comment page are requested together, and comment paging restarts
        // at 1.
        presenter.loadDynamic(dynamicId);
        pageNo = 1;

        presenter.loadComments(dynamicId, 1);
        // The option icon shows only when the logged-in user wrote the post; with no user info,
        // its visibility stays as the layout sets it.
        if (MeFragment.userInfo != null) {
            if (MeFragment.userInfo.getData().getId() == dynamic.getUser_id()) {
                icDynamicOption.setVisibility(View.VISIBLE);
            } else {
                icDynamicOption.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_dynamic;
    }

    @Override
    protected void initView() {

        // The layout manager must be set before any scroll, because the scroll listener casts
        // getLayoutManager() to LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyComments.setLayoutManager(layoutManager);

        // The intent data must be read before showDynamic, which renders it.
        dynamic = getIntent().getParcelableExtra("listBean");
        dynamicId = getIntent().getIntExtra("id", 0);
        showDynamic();

        etTextMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // This activity is passed as the share listener, so results arrive in onResult, onError
        // and onCancel.
        shareDialog = new VMShareDialog(getContext(), this);
    }

    VMShareDialog shareDialog;

    @Override
    protected DynamicDetailPresenter createPresenter() {
        presenter = new DynamicDetailPresenter();
        return presenter;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Saving to WeChat favorites shows a saved message; every other platform shows a shared
        // message, both prefixed with the platform name.
        if (share_media.name().equals("WEIXIN_FAVORITE")) {
            ToastUtils.show(share_media + " 收藏成功啦");
        } else {
            ToastUtils.show(share_media + " 分享成功啦");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    /**
     * Both back views finish the activity, and like and send call MainActivity.requireLogin first;
     * the avatar and message box reach the default branch and the option icon case has no body, so
     * those taps do nothing here.
     */
    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.iv_parise, R.id.v_click_back, R.id.ic_dynamic_option, R.id.et_text_msg, R.id.iv_share, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.iv_parise:
                MainActivity.requireLogin();
                presenter.praise(dynamicId);
                break;
            case R.id.ic_dynamic_option:
                break;
            case R.id.iv_share:
                shareDialog.showShare(this, ivComment, "");
                break;
            case R.id.tv_send:
                MainActivity.requireLogin();
                // Sends the box text with the current reply target; on success, onCommentSuccess
                // resets both.
                presenter.sendComment(etTextMsg.getText().toString(), dynamicId, replyTargetId);
                break;
            default:
                break;
        }
    }
}
