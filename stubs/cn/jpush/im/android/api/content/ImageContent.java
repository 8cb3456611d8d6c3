// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry).
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImStore;

public class ImageContent extends MessageContent {
    private ImageContent() {
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    /**
     * Builds the body from a local image file; the callback runs on the main looper, with an
     * error code when the file does not exist.
     */
    public static void createImageContentAsync(final File file, final CreateImageContentCallback callback) {
        ImStore.post(() -> {
            if (file == null || !file.isFile()) {
                callback.gotResult(ImStore.ERROR_FILE_NOT_FOUND, "file not found", null);
            } else {
                // The file is checked but not kept in the content; the real SDK keeps it to upload
                // with the message.
                callback.gotResult(0, "Success", new ImageContent());
            }
        });
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
