/*
 * Builds the storage paths for chat files.
 */
package com.ch999.chatjiuji.utils;

import com.ch999.jiujibase.util.StorageType;
import com.ch999.jiujibase.util.StorageUtil;

/**
 * Where the chat keeps its files.
 */
public class FileHelper {
    private FileHelper() {
    }

    /** The cached avatar of an IM user. */
    public static String getUserAvatarPath(String userName) {
        // The path depends only on the user name, so a user's newer avatar is written to the same
        // file.
        return StorageUtil.getWritePath(userName + ".png", StorageType.TYPE_TEMP);
    }
}
