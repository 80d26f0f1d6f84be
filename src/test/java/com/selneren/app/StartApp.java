package com.selneren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.ImServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;

import server.BackendServer;
import server.SocketServer;

/**
 * The start command (see README): starts the backend and websocket stand-ins and the app as Android does, from the manifest's
 * application and launcher activity (or -Dstart.activity=Class with -Dstart.extras=key=value,...), runs the main
 * looper until the screen settles, following the activities the app starts, and prints the screen and saves a
 * screenshot in target/start/. -Dstart.actions="tap:view_id;text:view_id=words;back" acts like `input` would
 * (a name that is no view id taps the shown view with that text); "im:{json}" has the IM server push that command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private BackendServer server;
    private RtmCallManager peerCalls;
    private String peerId;

    @Test
    public void start() throws Exception {
        // Native graphics look up their JNI buffer classes on first use; a first use on an image-loading thread
        // aborts the VM ("Class not found: java/nio/..."), so make it here on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        server = BackendServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("api.base", server.base());
        SocketServer socket = SocketServer.start();
        System.setProperty("ws.base", socket.base());
        // -Dstart.grant=CAMERA,RECORD_AUDIO grants those permissions first, as `pm grant` would.
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
            }
        }
        try {
            startProviders();
            if (!System.getProperty("start.peer", "").isEmpty()) {
                startPeer(System.getProperty("start.peer"));
            }
            launch(firstIntent());
            show("start");
            String actions = System.getProperty("start.actions", "");
            for (String action : actions.split(";")) {
                if (stack.isEmpty()) {
                    break;
                }
                if (!action.trim().isEmpty()) {
                    if (!act(action.trim())) {
                        break;
                    }
                    show(action.trim());
                }
            }
        } finally {
            server.stop();
            socket.stop();
        }
    }

    /** The manifest's content providers start with the application, as Android does (utilcode's tracks the activities). */
    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * -Dstart.peer=10002: that sample user signs in as a second call client in this process, the other side of the
     * calls: it answers each call made to it after two seconds and joins the call's channel; the action "ring" has it
     * video-call the signed-in user ("ring:voice": voice-call), and it joins once the app accepts.
     */
    private void startPeer(String userId) {
        peerId = userId;
        RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", null);
        client.login(null, "u" + userId, null);
        RtcEngine engine = RtcEngine.create(new RtcEngineConfig());
        engine.enableVideo();
        peerCalls = client.getRtmCallManager();
        peerCalls.setEventListener((RtmCallEventListener) Proxy.newProxyInstance(StartApp.class.getClassLoader(),
                new Class<?>[]{RtmCallEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRemoteInvitationReceived")) {
                        RemoteInvitation call = (RemoteInvitation) args[0];
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            peerCalls.acceptRemoteInvitation(call, null);
                            engine.joinChannel(null, call.getChannelId(), Integer.parseInt(userId), null);
                        }, 2000);
                    } else if (method.getName().equals("onLocalInvitationAccepted")) {
                        engine.joinChannel(null, ((LocalInvitation) args[0]).getChannelId(), Integer.parseInt(userId), null);
                    }
                    return method.getDeclaringClass() == Object.class && method.getName().equals("equals") ? proxy == args[0] : null;
                }));
    }

    /** The peer video-calls (or voice-calls) the signed-in user, with the invitation content the app writes for a call. */
    private void ring(boolean voice) {
        JsonObject me = server.data().getAsJsonObject("users").getAsJsonObject(server.data().get("session").getAsString());
        JsonObject peer = server.data().getAsJsonObject("users").getAsJsonObject(peerId);
        JsonObject content = new JsonObject();
        content.addProperty("im_account", "u" + peerId);
        content.add("nick_name", peer.get("nick_name"));
        content.addProperty("chat_user_id", Integer.parseInt(peerId));
        content.addProperty("call_type", voice ? 0 : 100);
        content.addProperty("call_from", 100);
        content.addProperty("call_support_face", true);
        content.addProperty("check_break", 1);
        content.addProperty("minute_coin", peer.get(voice ? "coin_setting" : "video_coin_setting").getAsInt());
        LocalInvitation invitation = peerCalls.createLocalInvitation(me.get("im_account").getAsString());
        invitation.setChannelId(peerId + "|" + me.get("user_id").getAsString() + (voice ? "|1" : "|1|1"));
        invitation.setContent(content.toString());
        peerCalls.sendLocalInvitation(invitation, null);
    }

    private Intent firstIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
            intent.setClassName(app, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name.startsWith("com.") ? name : app.getPackageName() + "." + name);
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String value = extra.substring(eq + 1);
                if (value.matches("-?\\d+")) {
                    intent.putExtra(extra.substring(0, eq), Integer.parseInt(value));
                } else {
                    intent.putExtra(extra.substring(0, eq), value);
                }
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As Android does for the manifest's launch mode: a singleTask/singleInstance activity already running (or a
        // singleTop one on top) comes forward, those above it finish, and it gets the intent through onNewIntent.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        for (ActivityController<? extends Activity> running : stack) {
            if (running.get().getClass() == type && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || mode == ActivityInfo.LAUNCH_SINGLE_TOP && running == stack.peek())) {
                if (running == stack.peek()) {
                    running.pause();
                } else {
                    stack.pop().pause().stop().destroy();
                    while (stack.peek() != running) {
                        stack.pop().stop().destroy();
                    }
                }
                running.newIntent(intent).resume();
                settle();
                return;
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        stack.push(controller);
        controller.setup();
        settle();
    }

    /** Runs the main looper (and lets background requests answer) until nothing more happens. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 15; ) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                quiet = 0;
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().resume();
                }
                quiet = 0;
            } else {
                quiet++;
            }
        }
    }

    /** Does the action; false when a tap can't reach its view (the run stops there). */
    private boolean act(String action) throws Exception {
        Activity activity = stack.peek().get();
        if (action.startsWith("ring")) {
            ring(action.equals("ring:voice"));
        } else if (action.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else if (action.startsWith("im:")) {
            // im:{json}: the IM server pushes a command message from the system account (the sample's ry_authority_push)
            // to the signed-in user.
            if (!ImServer.push("sys_authority", Conversation.ConversationType.SYSTEM, CommandMessage.obtain("cmd", action.substring(3)))) {
                System.out.println("   no user signed in to the IM");
            }
        } else {
            String target = action.substring(action.indexOf(':') + 1);
            String id = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
            View view = find(activity, id);
            if (action.startsWith("text:")) {
                ((TextView) view).setText(target.substring(target.indexOf('=') + 1));
            } else {
                // Like a finger: the view is scrolled into the screen through its scrolling parents, a tap reaches only
                // a view shown with a size inside the screen, and its touch goes to the nearest clickable view (e.g. a
                // list row).
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                    System.out.println("   " + id + " can't be tapped: not shown on the screen");
                    return false;
                }
                Screens.clickable(view).performClick();
            }
        }
        settle();
        return true;
    }

    private static View find(Activity activity, String idName) {
        // getIdentifier takes digits for the id number itself: a name of digits is a text, no id name.
        int id = idName.matches("\\d+") ? 0 : activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null && id == 0) {
            view = byText(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), idName);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** A name that is no id: the shown view with that text. */
    private static View byText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== " + step + ": the app has closed (its last activity finished)");
            return;
        }
        Activity activity = stack.peek().get();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + step + ": " + activity.getClass().getName() + (dialogShown ? " + " + dialog.getClass().getSimpleName() : ""));
        System.out.println("   texts: " + texts);
        if (dialogShown) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShown) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File("target/start/" + (shot++) + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
