// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

public interface RoomMessageObserver {
    void onRoomMessage(RoomMessage rm);
}
