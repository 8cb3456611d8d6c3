// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry): an
// in-process IM connection. start() connects once a token is set; a sent message is acknowledged
// to the observers (or fails when not connected); callbacks run on the main looper.
// Test hooks: simulatePeerMessage, simulateRoomMessage, sentRoomMessages, resetStandIn.
package com.beetle.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.beetle.bauhinia.db.CustomerMessageHandler;
import com.beetle.bauhinia.db.GroupMessageHandler;
import com.beetle.bauhinia.db.PeerMessageHandler;
import com.beetle.bauhinia.db.SyncKeyHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMService {
    private static final String TAG = "imservice";
    private static final IMService instance = new IMService();

    public enum ConnectState {
        STATE_UNCONNECTED, STATE_CONNECTED
    }

    private volatile ConnectState connectState = ConnectState.STATE_UNCONNECTED;
    private String token;
    private long syncKey;
    private SyncKeyHandler syncKeyHandler;
    private PeerMessageHandler peerMessageHandler;
    private GroupMessageHandler groupMessageHandler;
    private long roomID;

    private final List<IMServiceObserver> observers = new CopyOnWriteArrayList<>();
    private final List<PeerMessageObserver> peerObservers = new CopyOnWriteArrayList<>();
    private final List<GroupMessageObserver> groupObservers = new CopyOnWriteArrayList<>();
    private final List<RoomMessageObserver> roomObservers = new CopyOnWriteArrayList<>();
    private final List<RoomMessage> sentRoomMessages = new ArrayList<>();

    public static IMService getInstance() {
        return instance;
    }

    /** The server address: the stand-in has no socket. */
    public void setHost(String host) {
    }

    public void setPort(int port) {
    }

    public void setDeviceID(String deviceID) {
    }

    /** The SDK's socket thread; the stand-in has no socket and answers on the main looper. */
    public void setLooper(Looper looper) {
    }

    /** The SDK reconnects on network changes; there is no network connection here. */
    public void registerConnectivityChangeReceiver(Context context) {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    public void setSyncKeyHandler(SyncKeyHandler handler) {
        this.syncKeyHandler = handler;
    }

    /** Super groups sync from their own keys; no super-group message arrives here, so none is kept. */
    public void addSuperGroupSyncKey(long groupID, long syncKey) {
    }

    public void clearSuperGroupSyncKeys() {
    }

    public void setPeerMessageHandler(PeerMessageHandler handler) {
        this.peerMessageHandler = handler;
    }

    public void setGroupMessageHandler(GroupMessageHandler handler) {
        this.groupMessageHandler = handler;
    }

    /** Customer-service messages never arrive here: the handler is not kept. */
    public void setCustomerMessageHandler(CustomerMessageHandler handler) {
    }

    /** Connects when a token is set (as the SDK, which refuses to start without one). */
    public void start() {
        if (token == null || token.isEmpty()) {
            Log.i(TAG, "access token is empty");
            return;
        }
        setConnectState(ConnectState.STATE_CONNECTED);
    }

    public void stop() {
        setConnectState(ConnectState.STATE_UNCONNECTED);
    }

    private void setConnectState(ConnectState state) {
        if (connectState == state) {
            return;
        }
        connectState = state;
        post(() -> {
            for (IMServiceObserver observer : observers) {
                observer.onConnectState(state);
            }
        });
    }

    public void addObserver(IMServiceObserver ob) {
        if (!observers.contains(ob)) {
            observers.add(ob);
        }
    }

    public void removeObserver(IMServiceObserver ob) {
        observers.remove(ob);
    }

    public void addPeerObserver(PeerMessageObserver ob) {
        if (!peerObservers.contains(ob)) {
            peerObservers.add(ob);
        }
    }

    public void removePeerObserver(PeerMessageObserver ob) {
        peerObservers.remove(ob);
    }

    public void addGroupObserver(GroupMessageObserver ob) {
        if (!groupObservers.contains(ob)) {
            groupObservers.add(ob);
        }
    }

    public void removeGroupObserver(GroupMessageObserver ob) {
        groupObservers.remove(ob);
    }

    /** No real-time command arrives in the stand-in, so the observer is not kept. */
    public void addRTObserver(RTMessageObserver ob) {
    }

    public void removeRTObserver(RTMessageObserver ob) {
    }

    public void addRoomObserver(RoomMessageObserver ob) {
        if (!roomObservers.contains(ob)) {
            roomObservers.add(ob);
        }
    }

    public void removeRoomObserver(RoomMessageObserver ob) {
        roomObservers.remove(ob);
    }

    /** One room at a time, as in the SDK. */
    public void enterRoom(long roomID) {
        this.roomID = roomID;
    }

    public void leaveRoom(long roomID) {
        if (this.roomID == roomID) {
            this.roomID = 0;
        }
    }

    /** Goes to the other room members (kept for sentRoomMessages); nothing comes back to the sender. */
    public void sendRoomMessageAsync(RoomMessage rm) {
        if (connectState != ConnectState.STATE_CONNECTED || rm.receiver != roomID) {
            Log.i(TAG, "room message not sent: not connected or not in room " + rm.receiver);
        } else {
            sentRoomMessages.add(rm);
        }
    }

    /**
     * Sends a peer message: once handled (on the main looper) it is acknowledged, or reported as
     * failed when the service is not connected; the handler updates the stored copy first.
     */
    public void sendPeerMessageAsync(IMMessage msg) {
        post(() -> {
            if (connectState == ConnectState.STATE_CONNECTED) {
                if (peerMessageHandler != null) {
                    peerMessageHandler.handleMessageACK(msg);
                }
                for (PeerMessageObserver ob : peerObservers) {
                    ob.onPeerMessageACK(msg);
                }
            } else {
                if (peerMessageHandler != null) {
                    peerMessageHandler.handleMessageFailure(msg);
                }
                for (PeerMessageObserver ob : peerObservers) {
                    ob.onPeerMessageFailure(msg);
                }
            }
        });
    }

    /** Like sendPeerMessageAsync, for a group (receiver is the group id). */
    public void sendGroupMessageAsync(IMMessage msg) {
        post(() -> {
            if (connectState == ConnectState.STATE_CONNECTED) {
                if (groupMessageHandler != null) {
                    groupMessageHandler.handleMessageACK(msg);
                }
                for (GroupMessageObserver ob : groupObservers) {
                    ob.onGroupMessageACK(msg);
                }
            } else {
                if (groupMessageHandler != null) {
                    groupMessageHandler.handleMessageFailure(msg);
                }
                for (GroupMessageObserver ob : groupObservers) {
                    ob.onGroupMessageFailure(msg);
                }
            }
        });
    }

    /** A real-time command for the receiver's client: nothing to deliver in this process. */
    public boolean sendRTMessageAsync(RTMessage rt) {
        return connectState == ConnectState.STATE_CONNECTED;
    }

    /**
     * Test hook: the server pushes a peer message. The peer handler stores it (msgLocalID is set),
     * the sync key advances and the peer observers get onPeerMessage on the main looper.
     */
    public IMMessage simulatePeerMessage(long sender, long receiver, String content) {
        IMMessage msg = incoming(sender, receiver, content);
        if (peerMessageHandler != null) {
            peerMessageHandler.handleMessage(msg);
        }
        advanceSyncKey();
        post(() -> {
            for (PeerMessageObserver ob : peerObservers) {
                ob.onPeerMessage(msg, true);
            }
        });
        return msg;
    }

    /** Test hook: another member's message reaches the room observers (on the main looper) while in that room. */
    public void simulateRoomMessage(long sender, long roomID, String content) {
        requireConnected();
        RoomMessage rm = new RoomMessage();
        rm.sender = sender;
        rm.receiver = roomID;
        rm.content = content;
        post(() -> {
            if (this.roomID == roomID) {
                for (RoomMessageObserver ob : roomObservers) {
                    ob.onRoomMessage(rm);
                }
            }
        });
    }

    /** Test hook: the room messages sent so far, oldest first. */
    public List<RoomMessage> sentRoomMessages() {
        return sentRoomMessages;
    }

    /** Test hook: disconnects and forgets observers, token, room and sent room messages. */
    public void resetStandIn() {
        connectState = ConnectState.STATE_UNCONNECTED;
        token = null;
        roomID = 0;
        observers.clear();
        peerObservers.clear();
        groupObservers.clear();
        roomObservers.clear();
        sentRoomMessages.clear();
    }

    private IMMessage incoming(long sender, long receiver, String content) {
        requireConnected();
        IMMessage msg = new IMMessage();
        msg.sender = sender;
        msg.receiver = receiver;
        msg.content = content;
        msg.timestamp = (int) (System.currentTimeMillis() / 1000);
        return msg;
    }

    private void requireConnected() {
        if (connectState != ConnectState.STATE_CONNECTED) {
            throw new IllegalStateException("IMService is not connected");
        }
    }

    private void advanceSyncKey() {
        syncKey++;
        if (syncKeyHandler != null) {
            syncKeyHandler.saveSyncKey(syncKey);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
