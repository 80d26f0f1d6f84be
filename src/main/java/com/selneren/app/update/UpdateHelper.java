/*
 * Posts one version request per call, tagged with the given context. When the answer says there is
 * an update, a dialog shows its title and description, and its confirm button opens the link
 * through an ACTION_VIEW intent; the force value decides whether the dialog can be dismissed.
 */
package com.selneren.app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.main.VersionBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.utils.ToastUtil;

/**
 * Version check against the server.
 */
public class UpdateHelper {

    /**
     * type 2 is the user's own check from settings: only it reports errors and "already the
     * latest". update 1 offers the new version's link; with force 1 the dialog can't be dismissed.
     */
    public static void updateDiy(Context context, int type) {
        OkGo.<LzyResponse<VersionBean>>post("https://api.service.example/setting/version")
                .tag(context)
                .execute(new JsonCallback<LzyResponse<VersionBean>>(type == 2) {
                    @Override
                    public void onSuccess(Response<LzyResponse<VersionBean>> response) {
                        VersionBean bean = response.body().data;
                        // Example: update 0 with type 1 shows nothing; the same answer with type 2
                        // shows the "already latest" toast. A missing data object is treated the
                        // same way.
                        if (bean == null || bean.getUpdate() != 1) {
                            if (type == 2) {
                                ToastUtil.showToast("已是最新版本");
                            }
                            return;
                        }
                        // force 1 makes optional false, which hides the left button and the close
                        // icon and blocks cancelling, so only the confirm button remains; any
                        // other force value, such as 0, leaves all three on.
                        boolean optional = bean.getForce() != 1;
                        CommonDialog dialog = new CommonDialog(context, bean.getTitle());
                        dialog.setShowHint(bean.getDesc());
                        dialog.showLeftButton(optional);
                        dialog.setShowDel(optional);
                        dialog.canceled(optional);
                        dialog.setOnSureListener(() -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getLink()))));
                        dialog.show();
                    }
                });
    }
}
