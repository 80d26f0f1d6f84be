/* Stand-in for Rong IMKit (native SDK, can't load in a JVM): the app's source of users' names and portraits. */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        /** The user's info at once, or null and a later RongUserInfoManager.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
