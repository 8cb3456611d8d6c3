// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry).
package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

public class FileContent extends MessageContent {
    /** The file must exist, as the SDK requires. */
    public FileContent(File file) throws FileNotFoundException {
        // The file is only checked, not kept; the real SDK keeps it to upload with the message.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.file;
    }
}
