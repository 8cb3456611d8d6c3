/*
 * Plain holder pairing free storage space with a current file size.
 */
package com.js.pieces.bean;

public class FileInfo {
    public double sdAvailableSize;  //sd卡空余大小
    public long CurrentFileSize;
}
