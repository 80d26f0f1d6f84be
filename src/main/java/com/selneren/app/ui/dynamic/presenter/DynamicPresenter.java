/*
 * Sends two POST requests about one moment, named by the id given at construction: one loads its
 * detail and one follows or unfollows its author. The detail reply goes to the view's getDetail
 * callback. The follow reply updates the given bean and restyles the given follow button in place.
 * Both requests are tagged with this presenter, so OkGo can cancel them together by that tag.
 */
package com.selneren.app.ui.dynamic.presenter;

import android.app.Activity;
import android.graphics.Color;

import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.dynamic.DynamicListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.cache.CacheMode;

public class DynamicPresenter {
    /**
     * Receiver of the loaded detail; while it is null, a successful load is dropped.
     */
    private contract.DynamicDetailView view;
    private int momentId;
    /**
     * Read only when a follow reply arrives, to check that the screen still exists before its
     * views are touched.
     */
    private Activity activity;

    public DynamicPresenter(Activity activity, contract.DynamicDetailView view, int momentId) {
        this.view = view;
        this.activity = activity;
        this.momentId = momentId;
    }

    public void getDynamicData() {
        OkGo.post("https://api.service.example/moment/detail").params("moment_id", momentId).cacheMode(CacheMode.NO_CACHE).cacheTime(86400).tag(this)
                .execute(new JsonCallback<LzyResponse<DynamicListBean.ListBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<DynamicListBean.ListBean>> response) {
                        super.onError(response);
                        logging.Logger.d("getDynamicData -->> ", " onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<DynamicListBean.ListBean>> response) {
                        logging.Logger.d("getDynamicData -->> ", " onSuccess ");
                        DynamicListBean.ListBean listBean = response.body().data;
                        // Either a missing view or a reply without data ends the call quietly,
                        // with nothing notified.
                        if (view != null && listBean != null) {
                            view.getDetail(listBean);
                        }
                    }
                });
    }

    /**
     * type is sent as op and, on success, stored as the bean's is_liked value. For example, 1
     * gives the followed label with #D1D1D1 text and stroke, and any other value gives +关注 with
     * #FF7D9F.
     */
    public void user_follow(RoundTextView tvFollow, DynamicListBean.ListBean bean, int type) {
        OkGo.post("https://api.service.example/user/follow")
                .params("profile_user_id", bean.getUser_id())
                .params("op", type)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // The reply may land after the screen has closed; returning here leaves
                        // both the views and the bean untouched.
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        // The bean changes only after the server accepts, so a failed request
                        // leaves the old state and button as they were.
                        bean.setIs_liked(type);
                        if (bean.getIs_liked() == 1) {
                            tvFollow.setText("已关注");
                            ToastUtil.showToast("关注成功");
                            tvFollow.setTextColor(Color.parseColor("#D1D1D1"));
                            tvFollow.getDelegate().setStrokeColor(Color.parseColor("#D1D1D1"));
                        } else {
                            tvFollow.setText("+关注");
                            ToastUtil.showToast("取消关注成功");
                            tvFollow.setTextColor(Color.parseColor("#FF7D9F"));
                            tvFollow.getDelegate().setStrokeColor(Color.parseColor("#FF7D9F"));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }
}
