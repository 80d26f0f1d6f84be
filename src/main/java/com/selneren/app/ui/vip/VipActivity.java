package com.selneren.app.ui.vip;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.databinding.ActivityVipBinding;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The VIP page with the user's card.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        LoginBean.UserInfoBean info = Shareds.getInstance().getMyInfo();
        if (info != null) {
            bind.tvName.setText(info.getNick_name());
            ImageLoadeUtils.loadImage(mContext, info.getAvatar(), bind.ivAvatar);
        }
    }
}
