/*
 * Checks the request and storage plumbing the app's jobs use, against the in-process backend. The
 * first test posts to two endpoints through OkGo with JsonCallback, and Backend.settle runs the
 * main looper until the answers arrive. The init answer must carry data, and a profile request
 * with the session set to 0 must fail with a 401 MyServerException whose message is toasted. The
 * second signs a user in, reloads the stored state and checks that clear wipes it. The third logs
 * in to IM and sends a reward command to the signed-in user. It then reads the local database for
 * the stored row.
 */
package com.selneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.login.InitParamBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.UserUtilKt;

import callback.HangUpCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The plumbing the jobs rest on: JsonCallback over served answers, the stored user, the local database. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    /**
     * Starts a backend server for each test, sets api.base to it, and stops it afterwards.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void jsonCallbackGivesDataOrTheServersErrorAndShowsIt() {
        List<Response<LzyResponse<InitParamBean>>> answers = new ArrayList<>();
        OkGo.<LzyResponse<InitParamBean>>post("https://api.service.example/setting/init")
                .execute(new JsonCallback<LzyResponse<InitParamBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InitParamBean>> response) {
                        answers.add(response);
                    }
                });
        // The answer is delivered through the main looper, which settle keeps running until the
        // request threads are done.
        Backend.settle();
        assertTrue(answers.get(0).body().data.getThird_config() != null);

        // With the session set to 0 the profile request is expected to be refused with code 401.
        backend.server.data().addProperty("session", 0);
        List<Throwable> errors = new ArrayList<>();
        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post("https://api.service.example/user/my_profile")
                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        // super.onError runs JsonCallback's own handling, which shows the toast
                        // checked below.
                        super.onError(response);
                        errors.add(response.getException());
                    }
                });
        Backend.settle();
        // The cast fails the test if the error is any other exception type.
        MyServerException error = (MyServerException) errors.get(0);
        assertEquals(401, error.getCode());
        assertEquals(error.getMsg(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedUserOutlivesARestartUntilCleared() {
        // signIn stores user 10001's record from the backend data and sets the backend's session
        // to that user.
        backend.signIn(10001);
        // Calling initContext again reads the stored values back, as an app restart would.
        Shareds.getInstance().initContext(RuntimeEnvironment.getApplication());
        assertEquals(10001, Shareds.getInstance().getUserId());
        assertEquals("星河", Shareds.getInstance().getMyInfo().getNick_name());

        Shareds.getInstance().clear();
        // After clear, the reload gives user id 0 and no stored info.
        Shareds.getInstance().initContext(RuntimeEnvironment.getApplication());
        assertEquals(0, Shareds.getInstance().getUserId());
        assertNull(Shareds.getInstance().getMyInfo());
    }

    @Test
    public void rewardCommandIsStoredWithItsWindowMovedToNow() {
        backend.signIn(10001);
        MessageEvent.getInstance();
        UserUtilKt.loginIM(new HangUpCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // Lets the IM login finish before a message is sent.
        Backend.settle();
        // The command's window is 1600 - 1000 = 600 seconds long.
        String data = "{\"msg_type\":\"girl_msg_reward\",\"msg_obj\":{\"star_time\":1000,\"end_time\":1600}}";
        // Addressed to u10001, the IM account signIn stored, so the app receives its own command.
        RongIMClient.getInstance().sendMessage(Message.obtain("u10001", Conversation.ConversationType.PRIVATE,
                CommandMessage.obtain("cmd", data)), null, null, null);
        Backend.settle();
        // Logged out only after settle, once the command has been handled.
        RongIMClient.getInstance().logout();

        // Opened read-only, straight from the database file the app writes.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT star_time, end_time FROM girl_msg_reward", null)) {
            // The last row is the one this test's command added.
            assertTrue(cursor.moveToLast());
            // The window keeps its length when moved: end minus start stays 600.
            assertEquals(600, cursor.getLong(1) - cursor.getLong(0));
            // The start must be within a minute of now in seconds, so the original 1000 was
            // replaced by the current time.
            assertTrue(Math.abs(System.currentTimeMillis() / 1000 - cursor.getLong(0)) < 60);
        }
    }
}
