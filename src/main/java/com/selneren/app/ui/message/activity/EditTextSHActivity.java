/*
 * Edits one kind of automatic hello message as a list of strings and saves the whole list at once.
 * init builds the list and loads the current entries from the server. Adding appends to the list,
 * a row's delete removes it, and save posts the list as JSON and announces the change on the event
 * bus before closing. Subclasses pick the kind through msgType, title and msgBean and replace
 * onAdd. Picture and video pages reach upload through pick and onActivityResult; the voice page
 * calls upload directly.
 */
package com.selneren.app.ui.message.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.base.httpbean.SayHelloBean;
import com.selneren.app.bean.base.httpbean.SayHelloListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.GlideLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.OssUtils;
import com.selneren.app.utils.SpUtilsTagKey;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The text hello messages: add and delete them, then save, which tells SayHelloSettingActivity
 * (SAY_HELLO_INFO_UPDATE). The voice, picture and video pages are this page with their own kind:
 * their items are the stored names of uploaded files.
 */
public class EditTextSHActivity extends BaseActivity {

    /**
     * Matches the picker result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 103;
    /**
     * Holds the entries in display order; its data is what save sends.
     */
    protected BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_say_hello_edit;
    }

    /** The kind, as the server names it: text, voice, image or video. */
    protected String msgType() {
        return "text";
    }

    /**
     * Page title; non-text rows also use it as their label prefix.
     */
    protected String title() {
        return "文字招呼";
    }

    /**
     * Picks this kind's summary from the bean passed in the intent; the caller treats null as no
     * summary.
     */
    protected SayHelloBean.MsgBean msgBean(SayHelloBean bean) {
        return bean.getMsg_text();
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        tvContent = findViewById(R.id.tv_content);
        SayHelloBean bean = (SayHelloBean) getIntent().getSerializableExtra("sayHelloBean");
        // The intent's count is shown only until the list loads, when getHelloList replaces it
        // with the real size.
        if (bean != null && msgBean(bean) != null) {
            tvContent.setText("已设置" + msgBean(bean).getMsg_num() + "条");
        }
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_say_hello) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // A row shows a picture only for the image kind, loaded from the OSS photo path
                // plus the stored name. Its text is the entry itself for the text kind; other
                // kinds show the title plus a 1-based position, so the second video row reads
                // 视频招呼2.
                ImageView image = helper.getView(R.id.iv_image);
                image.setVisibility("image".equals(msgType()) ? View.VISIBLE : View.GONE);
                if ("image".equals(msgType())) {
                    ImageLoadeUtils.loadImage(mContext, SpUtilsTagKey.getOssPhotoPath() + item, image);
                }
                ((TextView) helper.getView(R.id.tv_content)).setText("text".equals(msgType()) ? item : title() + (helper.getAdapterPosition() + 1));
                helper.getView(R.id.tv_del).setOnClickListener(v -> {
                    // The position is read at tap time, and the full refresh afterwards renumbers
                    // the labels of the rows below.
                    getData().remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        };
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);
        findViewById(R.id.tv_add).setOnClickListener(v -> onAdd());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // The input box serves only the text kind; the other kinds add through files.
        findViewById(R.id.ed_content).setVisibility("text".equals(msgType()) ? View.VISIBLE : View.GONE);
        getHelloList();
    }

    /** Adds the typed text; the other kinds pick or record a file instead. */
    protected void onAdd() {
        EditText edContent = findViewById(R.id.ed_content);
        String text = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("请输入招呼内容");
            return;
        }
        edContent.setText("");
        // Duplicates are allowed, so the same text can be added twice.
        mAdapter.addData(Collections.singletonList(text));
    }

    /** Opens the image picker for pictures or videos; the picked file is uploaded and added. */
    protected void pick(boolean video) {
        // The picker allows one item of one kind only, so the result holds at most one path.
        ImagePicker.getInstance()
                .setTitle(title())
                .showCamera(false)
                .showImage(!video)
                .showVideo(video)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> picked = data == null ? null : data.getStringArrayListExtra("selectItems");
        // Only a successful return from this picker with at least one path uploads, and only the
        // first path is used. A pick that returns no data does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && picked != null && !picked.isEmpty()) {
            upload(picked.get(0));
        }
    }

    /** Uploads the file and adds its stored name. */
    protected void upload(String path) {
        OssUtils.putOnePhoto(mContext, path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                // The stored name, not the local path, becomes the entry, so save sends names the
                // server can resolve.
                mAdapter.addData(Collections.singletonList(name));
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast("上传失败");
            }
        });
    }

    private void getHelloList() {
        OkGo.<LzyResponse<SayHelloListBean>>post("https://api.service.example/message/v1_1_2/auto_msg/list")
                .params("msg_type", msgType())
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SayHelloListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SayHelloListBean>> response) {
                        // A copy of the server list becomes the adapter's data, so later edits
                        // change only the copy.
                        mAdapter.setNewData(new ArrayList<>(response.body().data.getList()));
                        tvContent.setText("已设置" + mAdapter.getData().size() + "条");
                    }
                });
    }

    private void save() {
        // The content param is a JSON array of all entries, for example ["hi","hello"]; an empty
        // list sends [].
        OkGo.<LzyResponse<SayHelloBean.MsgBean>>post("https://api.service.example/message/v1_1_2/auto_msg/save")
                .params("msg_type", msgType())
                .params("content", new Gson().toJson(mAdapter.getData()))
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SayHelloBean.MsgBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SayHelloBean.MsgBean>> response) {
                        // The event carries the kind, so the receiver can tell which summary
                        // changed.
                        EventBus.getDefault().post(new MessageEventBus("SAY_HELLO_INFO_UPDATE", msgType()));
                        ToastUtil.showToast("保存成功");
                        finish();
                    }
                });
    }
}
