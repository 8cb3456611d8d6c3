/*
 * Shows short toasts from code that has no Context, by fetching the running Application through
 * reflection.
 */
package com.gardevex.mylib;

import android.app.Application;
import android.widget.Toast;

/**
 * Gives library code the running application, for short toasts without a caller's context.
 */
public class App {

    public static void toast(String msg) {
        Application app = currentApplication();
        if (app != null) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static Application currentApplication() {
        try {
            // Reflective call to a framework method; any failure gives null, and toast() then
            // shows nothing.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
