// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): a chat room.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final long roomId;

    ChatRoomInfo(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "ChatRoomInfo{roomID=" + roomId + "}";
    }
}
