/*
 * Wraps Glide so every load passes through load. load adds the caller's placeholder, or the grey
 * square from picture, as both placeholder and error image. It also lifts the size limit for urls
 * whose host was given to initComFilter. Most methods tie the load to the view's screen through
 * Glide.with(imageView); getDrawable uses the application context kept by init instead, and
 * displayBase64 uses the context passed in. The target form of display remembers each view's last
 * target in viewTargets, so a new load cancels the old one.
 */
package com.gardevex.mylib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Image loading with Glide. display shows still images (a GIF shows its first frame);
 * displayWithGif plays GIFs. Images from the hosts given to initComFilter (QR codes and the like)
 * are loaded at their original size, never scaled down to the view. Without a placeholder of the
 * caller's, a plain grey square shows until the picture has loaded, and stays when it cannot be.
 */
public class AsynImageUtil {

    /**
     * Set by init; getDrawable passes it to Glide.with, so init must run before getDrawable.
     */
    private static Context appContext;
    /**
     * Filled by initComFilter and only ever added to; checked against the host of string models.
     */
    private static final Set<String> originalSizeHosts = new HashSet<>();
    /**
     * Weak keys drop an entry once its view is collected, and the weak values do not keep a target
     * alive.
     */
    private static final Map<ImageView, WeakReference<CustomTarget<Drawable>>> viewTargets = new WeakHashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void initComFilter(String... hosts) {
        originalSizeHosts.addAll(Arrays.asList(hosts));
    }

    /** Loads an image url (or a drawable resource id) into the view. */
    public static void display(Object model, ImageView imageView) {
        // dontAnimate is what makes a GIF decode to its first frame. An Integer resource id also
        // works as the model, but only string models are checked against the original-size hosts.
        load(Glide.with(imageView).asDrawable().dontAnimate(), model, 0).into(imageView);
    }

    public static void display(String url, ImageView imageView, int placeholder) {
        // A non-zero placeholder is also used as the error image.
        load(Glide.with(imageView).asDrawable().dontAnimate(), url, placeholder).into(imageView);
    }

    /** Loads into the target, and the view shows the picture; the view also ties the load to its screen. */
    public static void display(String url, ImageView imageView, CustomTarget<Drawable> target) {
        // Clearing the view's previous target cancels its load, so a slower earlier image cannot
        // land in the view after this one.
        WeakReference<CustomTarget<Drawable>> previousRef = viewTargets.put(imageView, new WeakReference<>(target));
        CustomTarget<Drawable> previous = previousRef != null ? previousRef.get() : null;
        if (previous != null) {
            Glide.with(imageView).clear(previous);
        }
        load(Glide.with(imageView).asDrawable(), url, 0).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                // Returning false lets the target's own onLoadFailed run as well.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                // The view gets the drawable here because Glide writes only to the target;
                // returning false then lets the target's onResourceReady run too. Placeholders go
                // to the target, not the view.
                imageView.setImageDrawable(resource);
                return false;
            }
        }).into(target);
    }

    /** Rounded corners of radius px. */
    public static void display(String url, int radius, int placeholder, ImageView imageView) {
        // The radius is in pixels. Because a transformation is set, Glide skips the crop it would
        // otherwise take from the view's scale type.
        load(Glide.with(imageView).asDrawable().dontAnimate(), url, placeholder)
                .apply(roundedCorners(radius)).into(imageView);
    }

    public static void displayWithGif(String url, ImageView imageView) {
        // Without dontAnimate, an animated GIF plays in the view.
        load(Glide.with(imageView).asDrawable(), url, 0).into(imageView);
    }

    public static void displayWithGif(String url, ImageView imageView, int placeholder) {
        load(Glide.with(imageView).asDrawable(), url, placeholder).into(imageView);
    }

    public static void displayWithGif(String url, int radius, ImageView imageView) {
        displayWithGif(url, radius, 0, imageView);
    }

    public static void displayWithGif(String url, int radius, int placeholder, ImageView imageView) {
        // A radius of 0 or less adds no rounding.
        load(Glide.with(imageView).asDrawable(), url, placeholder).apply(roundedCorners(radius)).into(imageView);
    }

    /** Loads a size x size version. */
    public static void displayBySize(String url, int placeholder, int size, ImageView imageView) {
        // override comes after load, so it also replaces the original size chosen for listed
        // hosts; a size of 100 decodes for a 100 x 100 box.
        load(Glide.with(imageView).asDrawable().dontAnimate(), url, placeholder).override(size, size).into(imageView);
    }

    /** Shows a Base64-encoded image (without the "data:...," prefix). */
    public static void displayBase64(ImageView imageView, String base64, Context context) {
        // Base64.decode throws IllegalArgumentException for bad input. This load gets no
        // placeholder or grey square and is tied to the given context.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Glide.with(context).load(bytes).into(imageView);
    }

    public static void getDrawable(String url, CustomTarget<Drawable> target) {
        getDrawable(url, 0, target);
    }

    public static void getDrawable(String url, int placeholder, CustomTarget<Drawable> target) {
        // Uses the application context, so closing a screen does not cancel the load; the target
        // itself must clear it when needed.
        load(Glide.with(appContext).asDrawable(), url, placeholder).into(target);
    }

    private static RequestBuilder<Drawable> load(RequestBuilder<Drawable> builder, Object model, int placeholder) {
        RequestBuilder<Drawable> request = builder.load(model);
        // A placeholder of 0 means the caller gave none.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        } else {
            // Each call to picture builds its own drawable, so the placeholder and error image are
            // separate objects.
            request = request.placeholder(picture()).error(picture());
        }
        // A string without a host gives a null host, which matches no listed host. A url whose
        // host is listed loads at full size instead of being scaled to the view.
        if (model instanceof String && originalSizeHosts.contains(Uri.parse((String) model).getHost())) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        return request;
    }

    /** A plain grey square that stands for a picture while it loads, or when it cannot be loaded. */
    private static Drawable picture() {
        GradientDrawable square = new GradientDrawable();
        square.setColor(0xFFDDDDDD);
        // The side is 48 dp converted with the system display density, e.g. 96 px at density 2.0.
        // setSize gives the drawable an intrinsic size, which a GradientDrawable otherwise lacks.
        int side = (int) (48 * Resources.getSystem().getDisplayMetrics().density);
        square.setSize(side, side);
        return square;
    }

    private static RequestOptions roundedCorners(int radius) {
        // bitmapTransform builds options that carry only this transformation; empty options leave
        // the request unchanged.
        return radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
    }

    /**
     * A target that only needs onResourceReady; a cleared load needs no clean-up.
     */
    public abstract static class SimpleTarget<T> extends CustomTarget<T> {
        /**
         * Does nothing when a load is cleared, so subclasses implement only onResourceReady; they
         * must not keep using a drawable after it is cleared.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
