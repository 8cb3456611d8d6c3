// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

/** Customer-service messages; in memory. */
public class CustomerMessageDB extends MessageDB {
    private static final CustomerMessageDB instance = new CustomerMessageDB();

    private CustomerMessageDB() {
        super("customer");
    }

    public static CustomerMessageDB getInstance() {
        return instance;
    }
}
