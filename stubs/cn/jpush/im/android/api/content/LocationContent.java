// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class LocationContent extends MessageContent {
    /** The stand-in sends no map: the position is not kept. */
    public LocationContent(double latitude, double longitude, int scale, String address) {
    }

    @Override
    public ContentType getContentType() {
        return ContentType.location;
    }
}
