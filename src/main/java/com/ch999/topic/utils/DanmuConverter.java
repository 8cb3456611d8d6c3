/*
 * Subclasses supply the view for each item and the line height by which the container divides its
 * own height.
 */
package com.ch999.topic.utils;

import android.view.View;

/**
 * Turns one barrage item into its view, and tells the height of one barrage line.
 */
public abstract class DanmuConverter<T> {

    public abstract int getSingleLineHeight();

    public abstract View convert(T item);
}
