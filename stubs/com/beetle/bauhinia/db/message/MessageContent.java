// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Body of a message. On the wire it is a JSON object with one key naming the kind ("text",
 * "studio", "notification") and a "uuid".
 */
public abstract class MessageContent {
    private transient String raw;
    private transient String uuid = "";

    /** The JSON sent on the wire. */
    public String getRaw() {
        return raw;
    }

    /** "" when the message carries no uuid. */
    public String getUUID() {
        return uuid;
    }

    /** Sets the kind's value and a new uuid, and builds the raw JSON. */
    void init(String key, JsonElement value) {
        uuid = UUID.randomUUID().toString();
        JsonObject object = new JsonObject();
        object.add(key, value);
        object.addProperty("uuid", uuid);
        raw = object.toString();
    }

    /** The content a received raw JSON stands for; unknown or broken JSON gives an Unknown. */
    public static MessageContent fromRaw(String raw) {
        MessageContent content;
        try {
            JsonObject object = JsonParser.parseString(raw).getAsJsonObject();
            if (object.has("text")) {
                content = new Text(object.get("text").getAsString());
            } else if (object.has("studio")) {
                content = Studio.fromJson(object.get("studio"));
            } else if (object.has("notification")) {
                content = new Notification(object.get("notification").getAsString());
            } else {
                content = new Unknown();
            }
            if (object.has("uuid")) {
                content.uuid = object.get("uuid").getAsString();
            }
        } catch (RuntimeException e) {
            content = new Unknown();
        }
        content.raw = raw;
        return content;
    }

    /** A kind this client does not know. */
    public static class Unknown extends MessageContent {
    }
}
