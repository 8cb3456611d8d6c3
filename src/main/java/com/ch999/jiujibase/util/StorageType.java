/*
 * Each constant carries a folder name, ending in a slash, relative to the app's storage root;
 * StorageUtil joins it under that root.
 */
package com.ch999.jiujibase.util;

/**
 * Kinds of files the app writes, each in its own folder.
 */
public enum StorageType {
    TYPE_TEMP("temp/");

    private final String storageDirectoryPath;

    StorageType(String storageDirectoryPath) {
        this.storageDirectoryPath = storageDirectoryPath;
    }

    public String getStoragePath() {
        return storageDirectoryPath;
    }
}
