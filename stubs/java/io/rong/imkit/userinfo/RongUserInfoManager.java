/* Stand-in for Rong IMKit (native SDK, can't load in a JVM): users' info as the app's provider gives it. A user not
   cached is asked of the provider; refreshUserInfoCache keeps the info and tells the observers on the main thread. */
package io.rong.imkit.userinfo;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean keep;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.keep = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = userId == null ? null : cache.get(userId);
        if (info == null && userId != null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null) {
                refreshUserInfoCache(info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (keep) {
            cache.put(info.getUserId(), info);
        }
        main.post(() -> {
            for (UserDataObserver observer : observers) {
                observer.onUserUpdate(info);
            }
        });
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }
}
