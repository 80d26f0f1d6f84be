/*
 * Shows a prohibition notice with a help-chat button and, once closed, signs the user out and
 * returns to login. Its text comes from the passed prohibit data or, when that is null, from a
 * server request that fills the views on success. Cancelling by back key or outside tap is turned
 * off. Every dismissal runs a listener that logs out of the IM and call services, deletes two
 * third-party authorizations, clears stored preferences and the message list, opens the login
 * screen and finishes the tracked activities.
 */
package com.selneren.app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogProhibitUserBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.utils.ActivityTask;
import com.selneren.app.utils.MsgHelper;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.Shareds;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imlib.RongIMClient;
import log.Logger;

public class ProhibitUserDialog extends BaseDialog {

    private DialogProhibitUserBean.ProhibitDTO prohibit;
    private TextView tipsView;
    private TextView serviceButton;
    private ImageView closeButton;
    private Activity activity;

    public ProhibitUserDialog(@NonNull @annotation.ContextParam Activity activity, DialogProhibitUserBean.ProhibitDTO prohibit) {
        super(activity);
        this.prohibit = prohibit;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prohibit_user;
    }

    @Override
    protected float getWidthRatio() {
        return 0.826f;
    }


    @Override
    protected void initViews() {
        tipsView = findViewById(R.id.tv_tips);
        serviceButton = findViewById(R.id.tv_kefu);
        closeButton = findViewById(R.id.iv_close);

        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button only opens the chat and leaves the dialog up, so the sign-out in
                // the dismiss listener does not run.
                RouterUtilKt.navHelpChat(activity);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RongIMClient.getInstance().logout();
                AgoraCallProxy.getInstance().logout();
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
                Shareds.getInstance().clear();
                MsgHelper.mList.clear();

                Intent intent1 = new Intent(activity, LoginUserActivity.class);
                activity.startActivity(intent1);
                ActivityTask.getInstance().finishAll();
            }
        });

        // Null data means the text must be fetched. The views are looked up above first, because
        // the response handler writes to them.
        if (null == prohibit) {
            requestProhibitInfo();
        } else {
            tipsView.setText(prohibit.getText());
            serviceButton.setText(prohibit.getButton_text());
        }
    }


    private void requestProhibitInfo() {
        OkGo.<LzyResponse<DialogProhibitUserBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "prohibit")
                .execute(new JsonCallback<LzyResponse<DialogProhibitUserBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<DialogProhibitUserBean>> response) {
                        // The views are filled only when the body data and its prohibit part are
                        // both present; otherwise they keep their layout text. The fetched value
                        // is also kept in the prohibit field.
                        if (null != response && null != response.body().data) {
                            Logger.d(" showUpdateGuildDialog -->>  " + new Gson().toJson(response.body().data));
                            if (response.body().data.getProhibit() != null) {
                                prohibit = response.body().data.getProhibit();
                                tipsView.setText(prohibit.getText());
                                serviceButton.setText(prohibit.getButton_text());
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DialogProhibitUserBean>> response) {
                        super.onError(response);
                        // Errors are only logged after the base handling, and the layout text
                        // stays in place.
                        Logger.d(" showUpdateGuildDialog  onError -->> " + response.getException().getMessage());
                    }


                });
    }

    public static void showCenter(Activity activity, DialogProhibitUserBean.ProhibitDTO prohibit) {
        // Navigates to the main screen first, then shows the dialog on the same activity.
        RouterUtilKt.navMain(activity);
        new ProhibitUserDialog(activity, prohibit).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both options off, back presses and outside taps do not close the dialog, so dismiss
        // calls are the only way it closes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
