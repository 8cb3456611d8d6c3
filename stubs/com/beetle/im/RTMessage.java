// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

public class RTMessage {
    public long sender;
    public long receiver;
    public String content;
}
