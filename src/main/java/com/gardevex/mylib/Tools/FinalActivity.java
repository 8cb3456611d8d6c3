/*
 * Binds annotated fields to views found by id and wires click handlers by method name, through
 * reflection at run time. The Activity overload searches the window's decor view; the other takes
 * any source object with a root view, as for a fragment. An error on one field is logged and the
 * remaining fields still bind.
 */
package com.gardevex.mylib.Tools;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills the {@link ViewInject} fields of an activity or fragment from its views and routes their
 * clicks to the named method (taking one View).
 */
public class FinalActivity {

    public static void initInjectedView(Activity activity) {
        // Call after setContentView, or findViewById finds nothing and the fields are set to null.
        initInjectedView(activity, activity.getWindow().getDecorView());
    }

    public static void initInjectedView(Object injectedSource, View sourceView) {
        // getDeclaredFields sees only fields of the object's own class, not inherited ones.
        for (Field field : injectedSource.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            try {
                View view = sourceView.findViewById(inject.id());
                field.setAccessible(true);
                // A missing view sets the field to null and no click is wired.
                field.set(injectedSource, view);
                if (view != null && inject.click().length() > 0) {
                    // Unlike fields, the method is searched up the class chain; it must take
                    // exactly one View.
                    Method method = findClickMethod(injectedSource.getClass(), inject.click());
                    method.setAccessible(true);
                    view.setOnClickListener(v -> {
                        try {
                            method.invoke(injectedSource, v);
                        } catch (Exception e) {
                            // Exceptions from the handler surface at click time as unchecked
                            // exceptions, not at binding time.
                            throw new RuntimeException(e);
                        }
                    });
                }
            } catch (Exception e) {
                Logs.Error("initInjectedView " + field.getName() + ": " + e);
            }
        }
    }

    private static Method findClickMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, View.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }
}
