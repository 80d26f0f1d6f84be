/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): the auth page. It shows the theme
   config's logo, an empty number field (no SIM card), the one-key login button, the custom view and the privacy check
   box; the check box reports to the action listener (type 2), the login button to the login listener (1023, no SIM). */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class ShanYanOneKeyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        ShanYanUIConfig config = manager.config != null ? manager.config : new ShanYanUIConfig.Builder().build();
        manager.pageShown(this);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setBackgroundColor(Color.WHITE);
        page.setPadding(pad, pad * 3, pad, pad);
        if (!config.isLogoHidden() && config.getLogo() != null) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(config.getLogo());
            page.addView(logo, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        // The number field: empty, the carrier gave no number.
        page.addView(new TextView(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pad * 2));

        TextView login = new TextView(this);
        login.setText(config.getLogBtnText());
        login.setTextColor(Color.WHITE);
        login.setGravity(Gravity.CENTER);
        login.setBackground(config.getLogBtnImg());
        login.setOnClickListener(v -> manager.loginTapped());
        page.addView(login, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 2));

        View custom = config.getCustomView();
        if (custom != null) {
            if (custom.getParent() != null) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            page.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        CheckBox privacy = new CheckBox(this);
        privacy.setText(config.getPrivacyLine());
        privacy.setTextSize(11);
        if (config.getCheckedImg() != null && config.getUncheckedImg() != null) {
            StateListDrawable box = new StateListDrawable();
            box.addState(new int[]{android.R.attr.state_checked}, config.getCheckedImg());
            box.addState(new int[0], config.getUncheckedImg());
            privacy.setButtonDrawable(box);
        }
        privacy.setChecked(config.getPrivacyState());
        privacy.setOnCheckedChangeListener((box, checked) -> {
            if (manager.actionListener != null) {
                manager.actionListener.ActionListn(2, checked ? 1 : 0, checked ? "checked" : "unchecked");
            }
        });
        page.addView(privacy, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }
}
