// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): chat rooms of the
// in-process IM service. Every room id exists; a user must be logged in.
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {

    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        if (ImStore.getMyInfo() == null) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_NOT_LOGGED_IN, "have not logged in", null));
            return;
        }
        List<ChatRoomInfo> infos = new ArrayList<>();
        for (Long roomId : roomIds) {
            infos.add((ChatRoomInfo) ImStore.chatRoomConversation(roomId, true).getTargetInfo());
        }
        ImStore.post(() -> callback.gotResult(0, "Success", infos));
    }

    /** Enters the room: the callback gets its conversation. */
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        if (ImStore.getMyInfo() == null) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_NOT_LOGGED_IN, "have not logged in", null));
            return;
        }
        Conversation conversation = ImStore.chatRoomConversation(roomId, true);
        ImStore.post(() -> callback.gotResult(0, "Success", conversation));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        ImStore.post(() -> callback.gotResult(0, "Success"));
    }
}
