// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): an IM user.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Users are made by the stand-in's ImStore, one per user name and app key. */
public class UserInfo {
    private final String userName;
    private final String appKey;
    private String nickname;
    final Map<String, String> extras = new HashMap<>();

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The nickname, or the user name when no nickname is set. */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    /** No avatar is ever downloaded here: always null. */
    public File getAvatarFile() {
        return null;
    }
}
