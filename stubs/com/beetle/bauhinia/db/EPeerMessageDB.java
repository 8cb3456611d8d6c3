// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

/** Encrypted peer messages; in memory. */
public class EPeerMessageDB extends MessageDB {
    private static final EPeerMessageDB instance = new EPeerMessageDB();

    private EPeerMessageDB() {
        super("epeer");
    }

    public static EPeerMessageDB getInstance() {
        return instance;
    }
}
