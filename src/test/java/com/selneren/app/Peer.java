package com.selneren.app;

import com.blankj.utilcode.util.Utils;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.utils.ClickUtils;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.SocketServer;

/**
 * Test rule for calls: the app's call client set up as MyApplication does, the websocket stand-in (ws.base), and the
 * other side of the call, a second client of the call stand-ins signed in as another user. The peer keeps the
 * invitations it gets and the names of its call events, and can call and join a channel. Afterwards all sign out.
 */
public class Peer extends ExternalResource {

    /** An invitation's content as the app writes it, here from user 10002 (小雨) for a video call. */
    public static final String VIDEO_FROM_10002 = "{\"im_account\":\"u10002\",\"nick_name\":\"小雨\",\"chat_user_id\":10002,"
            + "\"call_type\":100,\"call_from\":100,\"call_support_face\":true,\"check_break\":1,\"minute_coin\":60}";

    public final List<RemoteInvitation> rang = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    public SocketServer socket;
    private final String userId;
    private RtmClient client;
    private RtcEngine engine;

    public Peer(String userId) {
        this.userId = userId;
    }

    @Override
    protected void before() throws IOException {
        socket = SocketServer.start();
        System.setProperty("ws.base", socket.base());
        // Taps of an earlier test, on its own clock, must not hold back this test's first tap.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
        // Tracks this test's activities for ActivityUtils, as utilcode's own provider does at each start of the app.
        Utils.init(RuntimeEnvironment.getApplication());
        AgoraCallProxy.getInstance().initAgoraProxy();
        client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", null);
        client.login(null, userId, null);
        calls().setEventListener((RtmCallEventListener) Proxy.newProxyInstance(Peer.class.getClassLoader(),
                new Class<?>[]{RtmCallEventListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
                    }
                    events.add(method.getName());
                    if (method.getName().equals("onRemoteInvitationReceived")) {
                        rang.add((RemoteInvitation) args[0]);
                    }
                    return null;
                }));
        engine = RtcEngine.create(new RtcEngineConfig());
    }

    @Override
    protected void after() {
        engine.leaveChannel();
        client.logout(null);
        AgoraCallProxy.getInstance().logout();
        RongIMClient.getInstance().logout();
        System.clearProperty("ws.base");
        try {
            socket.stop();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public RtmCallManager calls() {
        return client.getRtmCallManager();
    }

    public RemoteInvitation last() {
        return rang.get(rang.size() - 1);
    }

    /** Calls userId with the given invitation content on a channel named as the app names them. */
    public LocalInvitation call(String userId, String content) {
        LocalInvitation invitation = calls().createLocalInvitation(userId);
        invitation.setChannelId(this.userId.substring(1) + "|" + userId.substring(1) + "|1|1");
        invitation.setContent(content);
        calls().sendLocalInvitation(invitation, null);
        return invitation;
    }

    /** Joins the channel with video on. */
    public void join(String channelId) {
        engine.enableVideo();
        engine.joinChannel(null, channelId, Integer.parseInt(userId.substring(1)), null);
    }
}
