/*
 * Loads images into views with Glide, using the context stored once by init and falling back to
 * the view's own context if init was never called.
 */
package com.ch999.myimagegallery.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading of the gallery, through Glide with the application context given to init.
 */
public class MIGAsynImageUtil {

    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field never holds an Activity alive.
        sContext = context.getApplicationContext();
    }

    /** Loads the image at url (a web address or a file path) into the view. */
    public static void display(String url, ImageView imageView) {
        Context context = sContext != null ? sContext : imageView.getContext();
        Glide.with(context).load(url).into(imageView);
    }
}
