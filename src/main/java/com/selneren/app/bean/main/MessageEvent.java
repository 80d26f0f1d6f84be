/*
 * Singleton that receives instant-messaging callbacks (new messages, recalls, connection status)
 * from the IM client and redistributes them inside the app. Message handling is posted to a
 * Handler, so it runs on the thread that first built the instance, where toasts and dialogs can be
 * shown. Online command messages carry a JSON body whose msg_type picks a branch; each branch
 * wraps a flag in an EventBean for the registered Observers, posts a typed object on EventBus,
 * leaves the call channel, or opens a dialog. Other messages and the end of an offline batch reach
 * the Observers as a Message or EventBean argument, so observers must check the argument's type.
 */
package com.selneren.app.bean.main;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.bean.db.GirlMsgRewardBean;
import com.selneren.app.bean.gift.ReWardBean;
import com.selneren.app.bean.guide.ClearMsgBean;
import com.selneren.app.bean.guide.DialogGuideWomanCallBean;
import com.selneren.app.bean.guide.DialogProhibitUserBean;
import com.selneren.app.bean.home.MoonFlyPushBean;
import com.selneren.app.bean.me.AccostAutoBean;
import com.selneren.app.bean.me.TaskDoneBean;
import com.selneren.app.bean.message.CallToPayBean;
import com.selneren.app.bean.message.FreeTelTicket;
import com.selneren.app.bean.message.MaleOnline;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.db.DbManager;
import com.selneren.app.dialog.MsgRewardDialog;
import com.selneren.app.dialog.RechargeDialog;
import com.selneren.app.dialog.TaskDoneDialog;
import com.selneren.app.event.AccostAutoEvent;
import com.selneren.app.event.CommentNotifyEvent;
import com.selneren.app.event.FirstCallPayEvent;
import com.selneren.app.event.GetUserInfoEvent;
import com.selneren.app.event.GuideWomanCallEvent;
import com.selneren.app.event.MsgFreeCount;
import com.selneren.app.event.ReWardGiftEvent;
import com.selneren.app.event.VideoCallGiftEvent;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.utils.PushUtil;
import com.selneren.app.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.RecallNotificationMessage;

import java.util.Observable;
import java.util.Observer;

import log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来接受消息更改会话列表
 */
public class MessageEvent extends RongIMClient.OnReceiveMessageWrapperListener implements
        RongIMClient.OnRecallMessageListener, RongIMClient.ConnectionStatusListener, RongIMClient.RCLogInfoListener
{
    /**
     * Shared by every notify path. java.util.Observable ignores notifyObservers unless setChanged
     * was called first, and it clears that flag after notifying, so each notify in this class is
     * preceded by doSetChanged.
     */
    private MyObservable mObservable;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MessageEvent instance = null;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread running the
     * constructor, and Android throws if that thread has none. The first getInstance call
     * therefore decides where onReceived's work runs; it must be a UI thread for the toasts and
     * dialogs below.
     */
    private Handler mHandler = new Handler();
    private MessageEvent()
    {
        // Registration is a side effect of construction, so no callbacks arrive until getInstance
        // has been called once.
        RongIMClient.setOnReceiveMessageListener(this);
        RongIMClient.setOnRecallMessageListener(this);
        RongIMClient.setConnectionStatusListener(this);
        RongIMClient.setRCLogInfoListener(this);
        mObservable = new MyObservable();
    }

    public static MessageEvent getInstance()
    {
        // Fast path without locking. The second check inside the lock stops two threads that both
        // saw null from each building an instance, since each instance would register itself with
        // the IM client.
        if (instance == null)
        {
            synchronized (MessageEvent.class)
            {
                if (instance == null)
                {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the current recharge prompt so that a new prompt dismisses the old one instead of
     * stacking dialogs.
     */
    private RechargeDialog rechargeTipDialog;


    /**
     * Shows a non-cancelable prompt over the top activity with tip1 as content, tip2 as third text
     * and buttonText on the button; the button closes it and opens the top-up screen. With no top
     * activity the previous prompt is still dismissed, but nothing new is shown.
     */
    private void showPopRechargeTip(String tip1, String tip2, String buttonText) {
        if (rechargeTipDialog != null)
            rechargeTipDialog.dismiss();
        if (ActivityUtils.getTopActivity() != null) {
            rechargeTipDialog = new RechargeDialog(ActivityUtils.getTopActivity());
        } else {
            return;
        }
        rechargeTipDialog.setCancelable(false);
        rechargeTipDialog.setContentText(tip1);
        rechargeTipDialog.setThirdText(tip2);
        rechargeTipDialog.setFirstText(buttonText);
        rechargeTipDialog.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeTipDialog.dismiss();
                ActivityUtils.startActivity(TopUpMoneyActivity.class);
            }
        });
        rechargeTipDialog.show();
    }

    /**
     * Lets callers force a conversation list refresh: observers receive an EventBean with
     * handUpdate set and no message attached.
     */
    public void handUpdateConversation()
    {
        mObservable.doSetChanged();
        EventBean eventBean = new EventBean();
        eventBean.setHandUpdate(true);
        mObservable.notifyObservers(eventBean);
    }

    /**
     * Observers receive the raw ConnectionStatus as the argument. The call is made directly in the
     * callback, not posted to mHandler, so observers run on whichever thread the IM client uses.
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status)
    {
        Logger.d("MessageEvent", "连接监听 == " + status);
        mObservable.doSetChanged();
        mObservable.notifyObservers(status);
    }

    /**
     * Observers receive the recalled Message itself, not the recall notification, through the same
     * channel as new messages.
     */
    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        mObservable.doSetChanged();
        mObservable.notifyObservers(message);
        return false;
    }

    /**
     * Returns false at once and does the work later on mHandler's thread; the parameters are
     * captured as effectively final values by the Runnable.
     */
    @Override
    public boolean onReceived(final io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (message == null)
                {
                    return;
                }
                Logger.d(" onReceived ", "offline = " + offline + "," + "message = " + GsonUtils.toJson(message) );
                // Only online command messages are parsed here. An offline command message falls
                // through to the final else, where it is dropped unless it ends the offline batch.
                if (!offline && message.getObjectName() != null && message.getObjectName().equals("RC:CmdMsg"))
                {
                    //透传消息
                    CommandMessage commandMessage = null;
                    if (message.getContent() instanceof CommandMessage) {
                        commandMessage = (CommandMessage) message.getContent();
                    }
                    try
                    {
                        // The content may be of another type or have no data; in that case nothing
                        // is sent.
                        if (commandMessage == null || commandMessage.getData() == null)
                        {
                            return;
                        }
                        // Any JSON problem from here on throws JSONException: invalid data, a
                        // missing msg_type, a required field read with getInt or getString, or
                        // msg_obj not being an object. The catch only logs it, so the rest of that
                        // branch is skipped. Branches that send their event before reading
                        // msg_obj, such as msg_hangup_call, still deliver it.
                        JSONObject jsonObject = new JSONObject(commandMessage.getData());
                        String msg_type = jsonObject.getString("msg_type");

                        Logger.d("onReceived = ", "msg_type=" + msg_type);
                        //余额不足.
                        if (msg_type.equals("msg_lack_coin"))
                        {
                            // Low balance only raises a flag for observers; the call is left
                            // running.
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_lack_coin(true);
                            sendEventBean(eventBean);
                        }
                        //余额用完
                        else if (msg_type.equals("msg_no_coin"))
                        {
                            // Leaves the call channel before notifying, shows a fixed no-balance
                            // toast, then observers get the msg_leave flag.
                            AgoraCallProxy.getInstance().userLeaveChannel();
                            ToastUtil.showToast("您的账户没有余额了");
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_leave(true);
                            sendEventBean(eventBean);
                        }else if (msg_type.equals("msg_enough_coin")) //充值后的推送 （可继续通话）
                        {

                            // Sent after a top-up so observers can let the call continue.
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_enough_coin(true);
                            sendEventBean(eventBean);
                        }
                        else if (msg_type.equals("chat_room_system_tips"))
                        {
                            //系统提示
                            if (jsonObject.has("msg_obj"))
                            {
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                if (msgObj.has("msg"))
                                {
                                    String msg = msgObj.getString("msg");
                                    EventBean eventBean = new EventBean();
                                    eventBean.setChatRoomSystemTips(msg);
                                    sendEventBean(eventBean);
                                }
                            }

                        }
                        //服务端主动挂机
                        else if (msg_type.equals("msg_hangup_call"))
                        {
                            Logger.d(" msg_type = 服务端主动挂断 ");
                            // Observers get msg_leave before the optional tip is read, so a
                            // malformed msg_obj still ends the call on screen.
                            AgoraCallProxy.getInstance().userLeaveChannel();
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_leave(true);
                            sendEventBean(eventBean);
                            if(jsonObject.has("msg_obj")){
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                if(msgObj.has("tip")){
                                    String tip =  msgObj.getString("tip");
                                    ToastUtil.showToast(tip);
                                }
                            }
                        }else if(msg_type.equals("msg_hangup_called")){
                            // Unlike msg_hangup_call, this leaves the channel and may toast a tip,
                            // but sends no observer event.
                            AgoraCallProxy.getInstance().userLeaveChannel();
                            if(jsonObject.has("msg_obj")){
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                if(msgObj.has("tip")){
                                    String tip =  msgObj.getString("tip");
                                    ToastUtil.showToast(tip);
                                }
                            }
                        }
                        //新用户切换主播
                        else if (msg_type.equals("msg_change_host_for_new"))
                        {
                            // Both host-switch types only raise their own flag; observers decide
                            // what to do.
                            EventBean eventBean = new EventBean();
                            eventBean.setChange_host_for_new(true);
                            sendEventBean(eventBean);
                        }
                        //老用户极速
                        else if (msg_type.equals("msg_change_host_for_quick"))
                        {
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_change_host_for_quick(true);
                            sendEventBean(eventBean);
                        }
                        //聊天限制消息
                        else if (msg_type.equals("msg_chat_limit"))
                        {
                            if(jsonObject.has("msg_obj")){
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                // chat_user_id is required; if it is missing, getInt throws and no
                                // event is sent.
                                int chat_user_id = msgObj.getInt("chat_user_id");
                                EventBean eventBean = new EventBean();
                                eventBean.setMsg_chat_limit(true);
                                eventBean.setChat_user_id(chat_user_id);
                                sendEventBean(eventBean);
                            }
                        }
                        //通话结束
                        else  if (msg_type.equals("msg_call_over"))
                        {
                            if(jsonObject.has("msg_obj")){
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                // new_free is required. With value 1, observers get two events in
                                // order: the new-user call-over first, then the general call-over.
                                // Any other value, for example 0, sends only the general one.
                                int newuser = msgObj.getInt("new_free");
                                if(newuser == 1){
                                    EventBean eventBean = new EventBean();
                                    eventBean.setNew_user_msg_call_over(true);
                                    sendEventBean(eventBean);
                                }

                                EventBean eventBean = new EventBean();
                                eventBean.setMsg_call_over(true);
                                sendEventBean(eventBean);
                            }

                        }
                        //保持空闲
                        else if (msg_type.equals("msg_keep_waiting"))
                        {
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_keep_waiting(true);
                            sendEventBean(eventBean);
                        }
                        //通知男用户上线
                        else if (msg_type.equals("msg_online_tip"))
                        {
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                EventBean eventBean = new EventBean();
                                eventBean.setMaleOnline(true);
                                // The flag is set before parsing, but the event is sent only when
                                // Gson returns a MaleOnline.
                                MaleOnline maleOnline = GsonUtils.fromJson(msg_obj.toString(),MaleOnline.class);
                                Logger.d( " 男用户上线 -->> ");
                                if(maleOnline != null)
                                {
                                    eventBean.setMaleOnline(maleOnline);
                                    sendEventBean(eventBean);
                                }
                            }
                        }
                        //新消息 刷新消息流
                        else if ("msg_new_notice".equals(msg_type)) {
                            // A bare flag telling observers to reload the message feed.
                            EventBean eventBean = new EventBean();
                            eventBean.setMsg_new_notice(true);
                            sendEventBean(eventBean);

                        } else if ("msg_auto_receive_gift".equals(msg_type)) {
                            // Uses the message-package EventBean carrying a string tag on
                            // EventBus. This is a different class from the observer EventBean sent
                            // through sendEventBean.
                            EventBus.getDefault().post(new com.selneren.app.bean.message.EventBean("refresh_message"));
                        } else if ("msg_auto_expire_gift".equals(msg_type)) {
                            EventBus.getDefault().post(new com.selneren.app.bean.message.EventBean("refresh_out_time"));
                        }else if ("msg_pop_recharge_tip".equals(msg_type)) {
                            //充值活动 tip1(、tip2)标题 btn_text 按钮文字
                            String tip1 = "今日充值即可获得以下特权";
                            // These defaults cover absent keys only; with no msg_obj there is no
                            // dialog at all. For example, msg_obj {"tip1":"A"} shows "A" with the
                            // default tip2 and button text.
                            String tip2 = "今日无限发送私信";
                            String btn_text = "获得3分钟免费音视频通话优惠券";
                            if(jsonObject.has("msg_obj")){
                                JSONObject msgObj = jsonObject.getJSONObject("msg_obj");
                                if(msgObj.has("tip1"))
                                {
                                    tip1 = msgObj.getString("tip1");
                                }
                                if(msgObj.has("tip2"))
                                {
                                    tip2 = msgObj.getString("tip2");
                                }
                                if(msgObj.has("btn_text"))
                                {
                                    btn_text = msgObj.getString("btn_text");
                                }
                                showPopRechargeTip(tip1,tip2,btn_text);
                            }

                        }else if("msg_user_coin_change".equals(msg_type)){
                            //余额变动
                            EventBean eventBean = new EventBean();
                            // Notifies observers and also posts GetUserInfoEvent on EventBus,
                            // which asks for the user info to be fetched again.
                            eventBean.setMsg_user_coin_change(true);
                            sendEventBean(eventBean);
                            EventBus.getDefault().post(new GetUserInfoEvent());
                        }else if ("msg_moment_msg".equals(msg_type)){
                            //动态评论
                            EventBus.getDefault().post(new CommentNotifyEvent());
                        }else if("msg_call_video_to_pay".equals(msg_type)){
                            //首次通话弹窗
                            if (commandMessage.getData() != null){
                                Logger.d(" getData =  " + commandMessage.getData());
                                // Deserialises the whole data string, not just msg_obj, into
                                // CallToPayBean, then forwards its msg_obj to FirstCallPayEvent.
                                CallToPayBean callToPayBean = GsonUtils.fromJson(commandMessage.getData(),CallToPayBean.class);
                                if(callToPayBean != null)
                                    EventBus.getDefault().post(new FirstCallPayEvent(callToPayBean.getMsg_obj()));
                            }
                        }else if("msg_send_gift_tip".equals(msg_type)){
                            Logger.d(" 透传 MSG_SEND_GIFT_TIP ");
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    // The msg_obj JSON is mapped onto ReWardBean and posted
                                    // wrapped in ReWardGiftEvent; a null parse posts nothing.
                                    ReWardBean ReWardBean = GsonUtils.fromJson(msg_obj.toString(), ReWardBean.class);
                                    if (ReWardBean != null)
                                        EventBus.getDefault().post(new ReWardGiftEvent(ReWardBean));
                                }
                            }
                        }else if("msg_host_call_video_tip".equals(msg_type)){
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    DialogGuideWomanCallBean dialogGuideWomanCallBean = GsonUtils.fromJson(msg_obj.toString(), DialogGuideWomanCallBean.class);
                                    if (dialogGuideWomanCallBean != null)
                                        EventBus.getDefault().post(new GuideWomanCallEvent(dialogGuideWomanCallBean));
                                }
                            }
                        }else if("msg_clear_msg_list".equals(msg_type)){
                            // 清空消息
                            if (jsonObject.has("msg_obj")) {
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if (msg_obj != null) {
                                    ClearMsgBean clearMsgBean = GsonUtils.fromJson(msg_obj.toString(), ClearMsgBean.class);
                                    if (clearMsgBean != null)
                                        EventBus.getDefault().post(clearMsgBean);
                                }
                            }
                        }else if("msg_hit_loop".equals(msg_type)){
                            //精准弹窗
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if(msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())){
                                    // A parsed bean posts an AccostAutoEvent with true. A null
                                    // parse, or empty msg_obj text, posts one with null and false,
                                    // so subscribers also hear about the negative case.
                                    AccostAutoBean AccostAutoBean = GsonUtils.fromJson(msg_obj.toString(),AccostAutoBean.class);
                                    if(AccostAutoBean != null){
                                        //精准用户是否播放
                                        EventBus.getDefault().post(new AccostAutoEvent(AccostAutoBean,true));
                                    }else{
                                        EventBus.getDefault().post(new AccostAutoEvent(null,false));
                                    }
                                }else{
                                    //精准用户是否播放
                                    EventBus.getDefault().post(new AccostAutoEvent(null,false));
                                }
                            }
                        }else if("msg_video_gift_tip".equals(msg_type)){
                            //视频礼物透传
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if(msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())){
                                    // msg_obj maps directly onto the event class, which is posted
                                    // as is.
                                    VideoCallGiftEvent videoCallGiftEvent = GsonUtils.fromJson(msg_obj.toString(),VideoCallGiftEvent.class);
                                    if(videoCallGiftEvent != null){
                                        EventBus.getDefault().post(videoCallGiftEvent);
                                    }
                                }
                            }
                        }else if("msg_break_rule".equals(msg_type)){
                            //封号消息，不做处理

                        }else if("msg_action_moon".equals(msg_type)){
                            //中秋活动期间
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                if(msg_obj != null && !TextUtils.isEmpty(msg_obj.toString())){
                                    // The parsed bean is logged, then posted only when it is
                                    // non-null.
                                    MoonFlyPushBean moonFlyPushBean = GsonUtils.fromJson(msg_obj.toString(), MoonFlyPushBean.class);
                                    Logger.d(" 中秋活动  bean   = " + GsonUtils.toJson(moonFlyPushBean));
                                    if(moonFlyPushBean != null)
                                        EventBus.getDefault().post(moonFlyPushBean);
                                    else
                                        Logger.d("  中秋活动  null  ");
                                }
                            }
                        }else if("out".equals(msg_type)){
                            //系统警告信息，弹窗信息
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // The parsed ProhibitDTO is posted directly as the EventBus event
                                // type.
                                DialogProhibitUserBean.ProhibitDTO prohibitDTO = GsonUtils.fromJson(msg_obj.toString(), DialogProhibitUserBean.ProhibitDTO.class);
                                EventBus.getDefault().post(prohibitDTO);
                            }
                        }else if("boy_msg_reward".equals(msg_type)){
                            //男用户浏览奖励
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // The dialog is given the current top activity and the raw msg_obj
                                // to render.
                                new MsgRewardDialog(ActivityUtils.getTopActivity(),msg_obj).show();
                            }
                        }else if("girl_msg_reward".equals(msg_type)){
                            //女用户浏览奖励
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                GirlMsgRewardBean grilMsgRewardBean = GsonUtils.fromJson(msg_obj.toString(),GirlMsgRewardBean.class);
                                // Rebases the reward window onto the device clock in seconds while
                                // keeping its length: end = now - star_time + end_time. For
                                // example, star_time 1000, end_time 1600 and now 5000 give start
                                // 5000 and end 5600, still 600 seconds long. The bean is stored in
                                // the database before it is posted.
                                long starttime = System.currentTimeMillis()/1000;
                                long endTime = starttime - grilMsgRewardBean.getStar_time() + grilMsgRewardBean.getEnd_time();
                                grilMsgRewardBean.setStar_time(starttime);
                                grilMsgRewardBean.setEnd_time(endTime);
                                DbManager.getInstance().getGrilMsgRewardDataDao().insert(grilMsgRewardBean);
                                EventBus.getDefault().post(grilMsgRewardBean);
                            }
                        }else if("remain_free_msg".equals(msg_type)){
                            //剩余免费消息推送
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                // free_msg_num is required; getInt throws if it is missing, and
                                // nothing is posted.
                                EventBus.getDefault().post(new MsgFreeCount(msg_obj.getInt("free_msg_num")));
                            }
                        }else if("free_call_tip".equals(msg_type)){
                            //挂断弹窗展示
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                FreeTelTicket freeTelTicket = GsonUtils.fromJson(msg_obj.toString(), FreeTelTicket.class);
                                if(freeTelTicket != null)
                                    EventBus.getDefault().post(freeTelTicket);
                            }
                        }else if("task_reward".equals(msg_type)){
                            //任务完成
                            if(jsonObject.has("msg_obj")){
                                JSONObject msg_obj = jsonObject.getJSONObject("msg_obj");
                                TaskDoneBean task = GsonUtils.fromJson(msg_obj.toString(),TaskDoneBean.class);
                                if (task != null){
                                    // Shown 500 ms later on the application's handler, so the top
                                    // activity is looked up when the delay ends, not when the
                                    // message arrives.
                                    MyApplication.getInstance().getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            TaskDoneDialog.show(ActivityUtils.getTopActivity(),task);
                                   }
                                    },500);
                                }
                            }
                        }
                    } catch (JSONException e)
                    {
                        // Only JSONException is caught here; other exceptions propagate out of the
                        // Runnable.
                        Logger.d( " JSONException e = " +e.toString());
                        e.printStackTrace();
                    }
                } else if (!offline && message.getObjectName() != null &&  message.getObjectName().equals("VC:PUSH_MSG"))
                {
                    //透传消息
                    PushUtil.getInstance().PushNotify(message);

                } else {
                    // Offline messages are never forwarded one by one. When the batch is finished
                    // (left is 0 and hasPackage is false), observers get a single EventBean with
                    // outLineMessage set. For example, left = 3 returns without notifying.
                    if (offline) {
                        if(!hasPackage && left == 0)
                        {
                            //离线消息接收完毕
                            Logger.d( "main","mObservable.doSetChanged()");
                            mObservable.doSetChanged();
                            EventBean eventBean = new EventBean();
                            eventBean.setOutLineMessage(true);
                            mObservable.notifyObservers(eventBean);
                        }
                        return;
                    }else
                        PushUtil.getInstance().PushNotify(message);
                    // Ordinary online messages reach here after the push notification, and
                    // observers receive the Message itself.
                    mObservable.doSetChanged();
                    mObservable.notifyObservers(message);
                }
            }
        });
        return false;
    }

    @Override
    public void onRCLogInfoOccurred(String s) {

    }

    /**
     * 添加观察者（监听）
     * @param observer
     */
    public void addObserver(Observer observer) {
        mObservable.addObserver(observer);
    }

    /**
     * 删除观察者（监听）
     *
     * @param observer
     */
    public void deleteObserver(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    /**
     * 清除单例实例
     */
    public void clear() {
        // Only drops the static reference. The next getInstance builds a new object with its own
        // Observable, so observers added to this one are not carried over, and the new object
        // registers itself with the IM client again.
        instance = null;
    }
    /**
     * 发送事件对象
     * @param eventBean
     */
    public void sendEventBean(EventBean eventBean) {
        // Public entry so other code can push an EventBean through the same observers.
        // notifyObservers calls each observer synchronously on the caller's thread.
        mObservable.doSetChanged();
        mObservable.notifyObservers(eventBean);
    }

    /**
     * A message this client sent: observers update the conversation list as for a received one.
     */
    public void onNewMessage(Message message) {
        mObservable.doSetChanged();
        mObservable.notifyObservers(message);
    }

    /**
     * 被观察者
     */
    public static class MyObservable extends Observable
    {
        /**
         * setChanged is protected in Observable; this wrapper exposes it to MessageEvent so each
         * notify can be armed first.
         */
        void doSetChanged() {
            setChanged();
        }
    }

}
