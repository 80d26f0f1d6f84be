package com.selneren.app.ui.home;

import android.content.Context;
import android.content.Intent;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityUserDetailCenterBinding;

/**
 * A user's profile page, opened with the user's id.
 */
public class UserDetailNewActivity extends BaseActivity<ActivityUserDetailCenterBinding> {

    private int userId;

    public static void toActivity(Context context, int userId) {
        context.startActivity(new Intent(context, UserDetailNewActivity.class).putExtra("user_id", userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_center;
    }

    @Override
    protected void init() {
        userId = getIntent().getIntExtra("user_id", 0);
        bind.idCode.setText("ID:" + userId);
    }
}
