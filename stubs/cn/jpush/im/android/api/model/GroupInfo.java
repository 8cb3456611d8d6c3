// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): an IM group.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

/** Members are the users that created or wrote to the group in this process. */
public class GroupInfo {
    private final long groupId;
    final List<UserInfo> members = new ArrayList<>();

    GroupInfo(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupID() {
        return groupId;
    }

    public List<UserInfo> getGroupMembers() {
        synchronized (ImStore.class) {
            return new ArrayList<>(members);
        }
    }

    /** The member with that user name and app key, or null when the user is not in the group. */
    public UserInfo getGroupMemberInfo(String userName, String appKey) {
        String key = ImStore.appKeyOrOwn(appKey);
        for (UserInfo member : getGroupMembers()) {
            if (member.getUserName().equals(userName) && member.getAppKey().equals(key)) {
                return member;
            }
        }
        return null;
    }
}
