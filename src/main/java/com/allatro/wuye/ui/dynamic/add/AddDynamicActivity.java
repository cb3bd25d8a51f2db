/*
 * Composes and publishes a new topic made of text, optional pictures and a category. Categories
 * are loaded on start and the first one becomes the default, and a type-4 Bus event can switch it.
 * Publishing first uploads any selected pictures, then sends the text, the category id and the
 * upload's returned references in one create request. Without pictures it publishes at once with
 * an empty list. A progress dialog spans the whole sequence, and the activity finishes on success.
 */
package com.allatro.wuye.ui.dynamic.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qx.pv.lib.model.PVMedia;
import com.qx.pv.lib.view.PVPickerActivity;
import com.cylenex.architecture.mvp.BaseMvpActivity;
import com.cylenex.architecture.utils.EventBus;
import com.cylenex.architecture.utils.ToastUtils;
import com.allatro.wuye.R;
import com.allatro.wuye.adapter.MediaSelectAdapter;
import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.bean.usul.Bus;
import com.allatro.wuye.bean.usul.UpFileBean;
import com.allatro.wuye.ui.dynamic.type.DynamicTypeActivity;
import com.allatro.wuye.utils.KeyboardUtils;
import com.allatro.wuye.view.NoScrollGridView;
import com.allatro.wuye.view.ProgressDialogs;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class AddDynamicActivity extends BaseMvpActivity<AddDynamicPresenter> implements AddDynamicContract.AddDynamicView {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_picture)
    NoScrollGridView gvPicture;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Current picture selection shown by the adapter. It is replaced by the picker's result or by
     * the launch intent's extra.
     */
    private ArrayList<PVMedia> selectedPics = new ArrayList<PVMedia>();
    private MediaSelectAdapter adapter;
    /**
     * Set by onTypeLoaded. It is null until the category list arrives, and it is passed to the
     * category screen.
     */
    private TopicType topicTypes;
    /**
     * Category sent with the post: either the first loaded type or the one chosen through a type-4
     * event.
     */
    private int categoryId;


    public static void start(Context context) {
        Intent starter = new Intent(context, AddDynamicActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onUploadError() {
        ProgressDialogs.dismiss();
        ToastUtils.show("上传失败");
    }

    @Override
    protected void initData() {
        // A type-4 event naming a loaded type makes it the category shown and posted (0, no
        // choice, keeps the current one). Other event types are ignored.
        subscription = EventBus.getInstance().toObservable(Bus.class).subscribe(bus -> {
            switch (bus.getType()) {
                case 4:
                    for (TopicType.DataBean type : topicTypes.getData()) {
                        if (type.getId() == bus.getData()) {
                            categoryId = type.getId();
                            tvCheck.setText(type.getName());
                        }
                    }
                    break;
            }
        });

        // onTypeLoaded sets the default category once this list arrives.
        presenter.loadTypes();
    }

    @Override
    protected void initView() {

        // A "pics" extra, when present, seeds the selection before the adapter is built around it.
        if (getIntent().getStringArrayListExtra("pics") != null) {
            selectedPics = getIntent().getParcelableArrayListExtra("pics");
        }

        adapter = new MediaSelectAdapter(this, selectedPics);
        gvPicture.setAdapter(adapter);

        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell whose index equals the selection size, one past the last picture, opens
                // the image picker with the current selection. Taps on the pictures themselves do
                // nothing here.
                if (position == selectedPics.size()) {
                    PVPickerActivity.start(AddDynamicActivity.this, selectedPics, false, PVPickerActivity.PICKER_IMAGE, 9);
                }
            }
        });

        gvPicture.setSelector(new ColorDrawable(Color.TRANSPARENT));

        etContent.addTextChangedListener(contentWatcher);
    }

    @Override
    protected AddDynamicPresenter createPresenter() {
        // Also stores the new presenter in the field before returning it.
        return presenter = new AddDynamicPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dynamic;
    }

    @Override
    public void onPublishSuccess() {
        ProgressDialogs.dismiss();
        ToastUtils.show("发布成功");
        finish();
    }

    @Override
    public void onTypeLoadError() {
        ToastUtils.show("获取分类失败");
    }

    @Override
    public void onUploadSuccess(UpFileBean upFileBean) {
        // The upload's returned references become the post's pics. The text and category are read
        // at this moment, so any edits made during the upload are sent.
        presenter.publish(etContent.getText().toString(), categoryId, upFileBean.getData());
    }

    @Override
    public void onUploadFailedAndDismiss() {
        ToastUtils.show("上传失败");
        ProgressDialogs.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.v_click_back, R.id.tv_add, R.id.ral_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.v_click_back:
                finish();
                break;
            case R.id.tv_add:
                // Rejects a post only when both the text and the selection are empty. Text alone
                // or pictures alone is enough.
                if (TextUtils.isEmpty(etContent.getText().toString()) && selectedPics.size() <= 0) {
                    ToastUtils.show("不可发布空的互动哦");
                    return;
                }
                // This progress dialog is dismissed when the publish ends or the upload fails. A
                // post without pictures skips the upload (an empty multipart request is invalid).
                ProgressDialogs.show(getContext(),"正在发布",true);
                if (selectedPics.size() > 0) {
                    presenter.uploadPics(selectedPics);
                } else {
                    presenter.publish(etContent.getText().toString(), categoryId, new ArrayList<String>());
                }
                break;
            case R.id.ral_change:
                // 跳转到分类
                DynamicTypeActivity.start(getContext(), topicTypes);
                break;
            case R.id.iv_pic:
                if (selectedPics != null && selectedPics.size() > 0 && selectedPics.get(0).mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    return;
                }

                if (selectedPics != null && selectedPics.size() > 0) {
                    PVPickerActivity.start(AddDynamicActivity.this, selectedPics, false, PVPickerActivity.PICKER_IMAGE, 9);
                } else {
                    PVPickerActivity.start(AddDynamicActivity.this, selectedPics, true, PVPickerActivity.PICKER_IMAGE_VIDEO, 9);
                }
                break;
        }
    }

    @Override
    public void onTypeLoaded(TopicType topicType) {
        topicTypes = topicType;
        // Defaults to the first type. The list must be non-empty, since get(0) throws on an empty
        // list.
        tvCheck.setText(topicType.getData().get(0).getName());
        categoryId = topicTypes.getData().get(0).getId();
    }

    Disposable subscription;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code replaces the selection, and any other result keeps the
        // previous one. The adapter is handed the new list because the field is reassigned.
        if (requestCode == PVPickerActivity.REQUEST_CODE && resultCode == PVPickerActivity.RESULT_CODE) {
            selectedPics = data.getParcelableArrayListExtra(PVPickerActivity.EXTRA_RESULT);
            adapter.setMediaList(selectedPics);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the selection and disposes the Bus subscription so its handler stops receiving
        // events after destroy.
        selectedPics.clear();
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Limits the content to 200 characters by trimming input once the text recorded before a
     * change is longer than 200.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as it was before the change, and afterTextChanged tests its length.
            this.lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = etContent.getSelectionStart();
            selectionEnd = etContent.getSelectionEnd();

            if (this.lastText.length() > 200) {
                KeyboardUtils.hideKeyboard(etContent);
                ToastUtils.show("字符已满哦");
                // Removes text from one character before the cursor up to the selection end, then
                // rewrites the field and puts the cursor back at the saved start position.
                s.delete(selectionStart - 1, selectionEnd);
                int index = selectionStart;
                etContent.setText(s);
                etContent.setSelection(index);

            }
        }
    };
}
