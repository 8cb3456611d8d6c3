// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): message body with extras.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Base of the message bodies. String and number extras are kept apart, as in the SDK: a key set
 * as a number reads back null through getStringExtra.
 */
public abstract class MessageContent {
    private final Map<String, String> stringExtras = new HashMap<>();
    private final Map<String, Number> numberExtras = new HashMap<>();

    /** The content type a message made from this body gets. */
    public abstract ContentType getContentType();

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    public Number getNumberExtra(String key) {
        return numberExtras.get(key);
    }

    public void setNumberExtra(String key, Number value) {
        numberExtras.put(key, value);
    }
}
