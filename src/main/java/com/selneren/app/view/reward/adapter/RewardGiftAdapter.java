/*
 * Supplies a reward layout with the views, equality test, copies and animations for gift banners
 * built from ReWardBean. onInit fills a banner's names, icons and starting count. checkUnique
 * decides whether an incoming gift joins an existing banner as a combo by matching gift id and
 * sender id. onUpdate then adds the new send size to the old bean's running count and pops the
 * number. generateBean clones each incoming bean, so count changes do not touch the caller's
 * object. addAnim slides the banner and gift icon in and reveals the count once the icon's
 * animation ends.
 */
package com.selneren.app.view.reward.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.bean.gift.ReWardBean;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.view.reward.RewardAnimations;
import com.selneren.app.view.reward.RewardInfo;
import com.selneren.app.view.reward.RewardLayout;
import com.selneren.app.view.reward.RewardNumbers;
import com.selneren.app.view.reward.RewardScaleAnimator;
import log.Logger;

public class RewardGiftAdapter implements RewardLayout.RewardItemCallback<ReWardBean> {
    private Context context;

    public RewardGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * 根据传入的bean来生产view
     *
     * @param info
     * @return
     */
    @Override
    public View onInit(View view, ReWardBean info) {

        ImageView imgGift = (ImageView) view.findViewById(R.id.iv_gift);
        final TextView tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        TextView name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView giftName = (TextView) view.findViewById(R.id.tv_gift_name);
        ImageView img = (ImageView) view.findViewById(R.id.iv_send_head);

        tvGiftNum.setText(info.getTheSendGiftSize() + "");
        //这里把礼物数量设置为当前送出的数量
        info.setTheGiftCount(info.getTheSendGiftSize());
        ImageLoadeUtils.loadImage(context, info.getIcon(), imgGift);
        ImageLoadeUtils.loadOvalImage(context, info.getFromIcon(), img);

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        name.setText(info.getSender_name() + "");
        giftName.setText(info.getGift_name() + "");
        return view;
    }

    /**
     * 判断生成的view的bean和新传入的bean是不是同一份
     * (生成的view的bean，新传入的bean)
     *
     * @param oldInfo
     * @param newInfo
     * @return
     */
    @Override
    public boolean checkUnique(ReWardBean oldInfo, ReWardBean newInfo) {
        Logger.d("赠送礼物 --- " +  oldInfo);
        // A missing bean or sender id counts as a different gift, so no combo forms and equals is
        // never called on a null id.
        if (oldInfo == null || newInfo == null ||
                oldInfo.getTheUserId() == null ||
                newInfo.getTheUserId() == null) {
            return false;
        }
        Logger.d("赠送礼物 --- " + oldInfo.getTheUserId() );
        // Gift 7 from user a followed by gift 7 from user a merges into one banner, while gift 7
        // from user b gets its own banner.
        if (oldInfo.getTheGiftId() == newInfo.getTheGiftId() &&
                oldInfo.getTheUserId().equals(newInfo.getTheUserId())) {
            return true;
        }
        return false;
    }

    /**
     * 克隆一份把传入的的bean
     * <p>
     * 因为bean需要修改,为了避免多个bean复用同一个bean而导致修改时出错
     *
     * @param info
     * @return
     */
    @Override
    public ReWardBean generateBean(ReWardBean info) {
        // This depends on ReWardBean supporting clone; if it throws, the stack trace is printed
        // and null is returned.
        try {
            return (ReWardBean) info.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 连击的是更新
     * <p>
     * 在礼物连击中会调用这个方法进行礼物的数量更新
     *
     * @param oldInfo
     * @param newInfo
     * @return
     */
    @Override
    public View onUpdate(View convertView, ReWardBean oldInfo, ReWardBean newInfo) {
        ImageView imgGift = (ImageView) convertView.findViewById(R.id.iv_gift);
        final TextView tvGiftNum = (TextView) convertView.findViewById(R.id.tv_gift_num);
        // Adds the new bean's send size to the running count: count 5 with send size 3 shows 8.
        int curGiftCount = oldInfo.getTheGiftCount() + newInfo.getTheSendGiftSize();
        tvGiftNum.setText(curGiftCount + "");
        ImageLoadeUtils.loadImage(context, oldInfo.getIcon(), imgGift);

        RewardScaleAnimator rewardScaleAnimator = new RewardScaleAnimator();
        rewardScaleAnimator.start(tvGiftNum);
        // The new total is stored on the old bean so the next combo hit adds to it: after 8,
        // another send of 2 shows 10.
        oldInfo.setTheGiftCount(curGiftCount);
        getGiftCount();
        // Only the count and sender name are carried over; the old bean keeps its gift id and user
        // id.
        oldInfo.setSender_name(newInfo.getSender_name());
        return convertView;
    }

    @Override
    public int getGiftCount() {
        return 0;
    }


    /**
     * 传出礼物的动画
     *
     * @return
     */
    @Override
    public AnimationSet outAnim() {
        return RewardAnimations.getOutAnimation(context);
    }


    /**
     * 加入时的动画
     */
    @Override
    public void addAnim(final View item, RewardInfo rewardInfo) {
        final TextView tvGiftNum = (TextView) item.findViewById(R.id.tv_gift_num);
        ImageView imageView = (ImageView) item.findViewById(R.id.iv_gift);
        Animation inAnim = RewardAnimations.getInAnimation(context);
        Animation imgInAnim = RewardAnimations.getInAnimation(context);
        RewardScaleAnimator animator = new RewardScaleAnimator();
        Logger.d("当前赠送数量 --- " + rewardInfo.getTheSendGiftSize());
        // The count is read now, so the number animation later uses the value it had when the
        // banner was added.
        final int theGiftCount = rewardInfo.getTheGiftCount();
        imgInAnim.setStartTime(500);
        imgInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The count stays hidden while the gift icon slides in.
                tvGiftNum.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //在开始动画结束后开始数字动画，显示数字
                tvGiftNum.setVisibility(View.VISIBLE);
                // A send of more than one hands the captured count to RewardNumbers.scaleNum; a
                // single send only gets the scale pop.
                if (rewardInfo.getTheSendGiftSize() > 1) {
                    RewardNumbers.scaleNum(tvGiftNum,theGiftCount);
                }
                else {
                    animator.start(tvGiftNum);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The banner and the icon each get their own in-animation instance, so only the icon's
        // listener decides when the count appears.
        item.startAnimation(inAnim);
        imageView.startAnimation(imgInAnim);
    }

    @Override
    public void onKickEnd(ReWardBean reWardBean) {

    }

    @Override
    public void onComboEnd(ReWardBean reWardBean) {

    }
}
