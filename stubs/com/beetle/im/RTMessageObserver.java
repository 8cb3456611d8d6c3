// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

/** Real-time (not stored) messages: typing, read and recall commands. */
public interface RTMessageObserver {
    void onRTMessage(RTMessage rt);

    void onGroupRTMessage(RTMessage rt);
}
