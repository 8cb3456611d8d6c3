// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

public interface PeerMessageObserver {
    /** online: delivered while connected (not from an offline sync). */
    void onPeerMessage(IMMessage msg, boolean online);

    void onPeerSecretMessage(IMMessage msg);

    void onPeerMessageACK(IMMessage msg);

    void onPeerMessageFailure(IMMessage msg);
}
