/*
 * Holds a plain width and height pair for sizing pictures.
 */
package com.ch999.imjiuji.utils;

/**
 * Picture sizes of the chat bubbles.
 */
public class ImageUtil {

    /** A width and height in pixels. */
    public static class ImageSize {
        /**
         * Public, mutable fields with no checks; any int, zero or negative, is accepted.
         */
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
