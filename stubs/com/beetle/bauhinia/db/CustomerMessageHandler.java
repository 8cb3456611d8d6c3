// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

/** Customer-service messages are not used by this app's flows; the handler only exists. */
public class CustomerMessageHandler {
    private static final CustomerMessageHandler instance = new CustomerMessageHandler();

    public static CustomerMessageHandler getInstance() {
        return instance;
    }
}
