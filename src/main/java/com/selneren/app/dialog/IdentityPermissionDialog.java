/*
 * Shows a non-cancelable disclosure dialog before identity verification and reports the user's
 * choice. The title, summary and body default to text about camera, storage/album and
 * identity-data use, and the four-argument constructor can replace all three. The caller registers
 * an OnChoiceListener and then shows the dialog. initViews copies the stored strings into the
 * bound TextViews, and each button calls the listener before dismissing.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.ScreenUtils;

public class IdentityPermissionDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Stays null until setOnChoiceListener is called, and while it is null both buttons only
     * dismiss.
     */
    private OnChoiceListener choiceListener;
    private String titleText = "实名认证权限说明";
    private String summaryText = "为完成实名认证并保障账号安全，我们会在您使用认证功能时申请以下权限和信息：";
    private String contentText = "1. 摄像头权限\n"
            + "用于快捷认证中的人脸核验，以及人工认证时拍摄身份证照片或手持身份证照片。\n\n"
            + "2. 存储/相册权限\n"
            + "用于从本机选择身份证正反面、手持身份证等认证材料，并上传用于审核。\n\n"
            + "3. 身份信息\n"
            + "您填写的姓名、身份证号以及上传的认证材料，仅用于平台身份核验、实名认证结果确认、提现实名一致性校验和账号安全风控。\n\n"
            + "4. 信息保护\n"
            + "认证信息不会用于与实名认证无关的场景。我们会按照隐私政策采取安全保护措施，法律法规另有规定或监管要求除外。\n\n"
            + "如您拒绝授权，将无法继续完成实名认证；如您同意，请点击“同意并继续”。";

    public IdentityPermissionDialog(@NonNull Context context) {
        // The third argument is the screen width minus ScreenUtils.dip2px(60), both taken from the
        // application instance rather than the passed context.
        super(context, 0, ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(MyApplication.getInstance(), 60.0f));
    }

    public IdentityPermissionDialog(@NonNull Context context, String titleText, String summaryText, String contentText) {
        // Calls the one-argument constructor first, so the size is set the same way, and then the
        // given strings replace the defaults; a null string is stored as it is.
        this(context);
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.contentText = contentText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_identity_permission;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(titleText);
        tvSummary.setText(summaryText);
        tvContent.setText(contentText);
        // Both flags are cleared, so neither a back press nor an outside tap can close the dialog;
        // only one of the two buttons can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.tv_refuse, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                if (choiceListener != null) {
                    // The listener runs while the dialog is still showing, because dismiss comes
                    // after it.
                    choiceListener.onRefuse();
                }
                dismiss();
                break;
            case R.id.tv_agree:
                if (choiceListener != null) {
                    choiceListener.onAgree();
                }
                dismiss();
                break;
        }
    }

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void onRefuse();

        void onAgree();
    }
}
