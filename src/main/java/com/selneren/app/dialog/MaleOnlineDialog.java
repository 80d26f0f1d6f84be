/*
 * Pops up at the top of the screen with an online user's avatar and nickname, plus a button that
 * asks the server to start a chat with that user. On success it opens ChatActivity with the
 * returned IM account and any automatic messages. Server error codes 300001 and 3000003 route to
 * the top-up prompt or the greeting settings screen instead. Views, the button listener and a 6000
 * ms auto-close timer are all set up by initViews from onCreate.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.R;
import com.selneren.app.bean.home.StartChatBean;
import com.selneren.app.bean.message.MaleOnline;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.eventbean.ChatAutoBean;
import com.selneren.app.ui.identity.IdentityCenterActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.ui.message.activity.ChatActivity;
import com.selneren.app.ui.message.activity.SayHelloSettingActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.List;

import log.Logger;

/**
 * 描述：男性用户上线弹窗
 **/
public class MaleOnlineDialog extends Dialog {
    private Context context;
    /**
     * Null is allowed: the views then keep the layout defaults, and startChat shows an error toast
     * without sending any request.
     */
    private MaleOnline user;
    private TextView nameView, startButton;
    private ImageView avatarView;

    public MaleOnlineDialog(@NonNull Context context, MaleOnline user) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.user = user;
    }

    private void startChat() {
        if (user == null) {
            ToastUtil.showToast(" error ");
            return;
        }
        // normalFlag is true only when a stored profile exists and IsNormal() returns true. In
        // that case the request is not sent and IdentityCenterActivity opens instead.
        boolean normalFlag = Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().IsNormal();
        if (normalFlag) {
            ToastUtil.showToast("请先完成实名认证");
            Intent intent = new Intent(context, IdentityCenterActivity.class);
            context.startActivity(intent);
            return;
        }
        // Sends the user's id as chat_user_id, and from is always the string "2" from this dialog.
        OkGo.<LzyResponse<StartChatBean>>post("https://api.chatapp.example/message/chat/start")
                .params("chat_user_id", user.getUser_id())
                .params("from", "2")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<StartChatBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<StartChatBean>> response) {
                        Logger.d("  onError ");
                        // Only MyServerException errors are handled; any other failure is logged
                        // and the dialog stays open with no message.
                        if (response.getException() != null && response.getException() instanceof MyServerException) {
                            if (context == null) return;
                            MyServerException exception = (MyServerException) response.getException();
                            if (exception == null) return;
                            // Code 300001 raises a CommonDialog whose hint is the server message
                            // and whose OK button is relabelled. Its OK listener opens
                            // TopUpMoneyActivity. This dialog stays open underneath.
                            if (exception.getCode() == 300001) {
                                CommonDialog dialog = new CommonDialog(context, "温馨提示");
                                dialog.setShowHint(((MyServerException) response.getException()).getMsg());
                                dialog.setOkText("去充值");
                                dialog.setOnSureListener(new CommonDialog.OkListener() {
                                    @Override
                                    public void onClickOk() {
                                        // A tap that ClickUtils.isFastClick() rejects opens
                                        // nothing, yet CommonDialog still dismisses itself after
                                        // this listener returns.
                                        if (!ClickUtils.isFastClick()) return;
                                        Intent intent1 = new Intent(context, TopUpMoneyActivity.class);
                                        context.startActivity(intent1);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else if (exception.getCode() == 3000003) {
                                ActivityUtils.startActivity(SayHelloSettingActivity.class);
                                MaleOnlineDialog.this.dismiss();
                            }
                            // Runs for every MyServerException, so the server message is toasted
                            // on top of any dialog or screen opened above.
                            ToastUtil.showToast(exception.getMsg());
                        }
                    }

                    // Both this hook and onStart only defer to JsonCallback.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<LzyResponse<StartChatBean>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<StartChatBean>> response) {
                        if (context == null) return;
                        // Nothing happens when data is null or im_account is empty, which leaves
                        // the dialog open with no message.
                        if (response.body().data != null && !TextUtils.isEmpty(response.body().data.getIm_account())) {
                            UmEvent.onEventObject(UmEvent.PD_AUTO_SH_SEND, UmEvent.PUSH_DIALOG_NAME, UmEvent.PD_AUTO_SH_SEND_NAME);
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("im_account", response.body().data.getIm_account());
                            List<ChatAutoBean> autoMsgs = response.body().data.getAutoMsgs();
                            if (autoMsgs != null && autoMsgs.size() > 0) {
                                Bundle bundle = new Bundle();
                                // Added under the key auto_bean only for a non-empty list, so an
                                // absent extra means there are no automatic messages.
                                bundle.putSerializable("auto_bean", (Serializable) autoMsgs);
                                intent.putExtras(bundle);
                            }
                            context.startActivity(intent);
                            MaleOnlineDialog.this.dismiss();
                        }
                    }
                });
    }

    private void initViews() {
        startButton = (TextView) findViewById(R.id.tv_btn);
        avatarView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) return;
                startChat();
            }
        });
        if (user != null) {
            ImageLoadeUtils.loadImage(context, user.getAvatar(), avatarView);
            nameView.setText(user.getNick_name());

        }
        if (nameView == null) return;
        // Auto-close timer posted on the name view. After 6000 ms it logs the close event and
        // dismisses, even if a chat start has already closed the dialog.
        nameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmEvent.onEventObject(UmEvent.PD_AUTO_SH_CLOSE, UmEvent.PUSH_DIALOG_NAME, UmEvent.PD_AUTO_SH_CLOSE_NAME);
                MaleOnlineDialog.this.dismiss();
            }
        }, 6000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_male_user_online);
        Window window = getWindow();
        ViewGroup.LayoutParams params = window.getAttributes();
        // Full width and content height, pinned to the top edge. getAttributes returns
        // WindowManager.LayoutParams, so the later cast only exposes gravity.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        initViews();
    }
}
