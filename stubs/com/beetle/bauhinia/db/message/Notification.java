// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db.message;

/** A system notice shown centred in the chat ({"notification": "text"}). */
public class Notification extends MessageContent {
    protected String description;

    Notification(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
