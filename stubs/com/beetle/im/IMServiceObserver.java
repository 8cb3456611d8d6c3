// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

public interface IMServiceObserver {
    void onConnectState(IMService.ConnectState state);
}
