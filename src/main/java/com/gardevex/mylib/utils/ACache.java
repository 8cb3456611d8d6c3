/*
 * Stores strings and Serializable objects as files under the ACache folder of the app's cache
 * directory, one file per key, named from the key's hash code. Text files begin with an expiry
 * time in milliseconds (or -1) and a newline. getAsString deletes an entry and reports it absent
 * once that time has passed; object files carry no expiry. Every caller shares one folder through
 * the get singleton.
 */
package com.gardevex.mylib.utils;

import android.content.Context;

import com.gardevex.mylib.Tools.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small key-value cache kept as one file per key in the app's cache folder. A value put with a
 * lifetime (seconds) reads as absent once that time is over.
 */
public class ACache {

    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * Stored without expiry, written as -1. A String argument picks this overload over the
     * Serializable one because it is more specific.
     */
    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        // saveTime is in seconds. Multiplying by 1000L keeps the product a long; an int product
        // would overflow past 2147483 seconds. E.g. 60 stored at time T gives T + 60000, and zero
        // or negative means no expiry.
        long expires = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : -1;
        try {
            // Files.write replaces any earlier content of the key's file.
            Files.write(file(key).toPath(), (expires + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logs.Error("ACache put " + key + ": " + e);
        }
    }

    public void put(String key, Serializable value) {
        // Writes to the .obj file, apart from the text file, so one key can hold a string and an
        // object at once.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(objectFile(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Logs.Error("ACache put " + key + ": " + e);
        }
    }

    /** The text stored under key, or null when there is none or it has expired. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            // Everything before the first newline is the expiry, so the value itself may contain
            // newlines. A file without a newline makes substring throw, and the catch turns that
            // into null.
            long expires = Long.parseLong(text.substring(0, newline));
            // Reading at T + 60001 an entry stored for 60 seconds at T finds it expired, so the
            // file is deleted and null is returned.
            if (expires > 0 && System.currentTimeMillis() > expires) {
                file.delete();
                return null;
            }
            return text.substring(newline + 1);
        } catch (Exception e) {
            Logs.Error("ACache get " + key + ": " + e);
            return null;
        }
    }

    /** The object stored under key with put(String, Serializable), or null. */
    public Object getAsObject(String key) {
        File file = objectFile(key);
        if (!file.exists()) {
            return null;
        }
        // Deserialization failures are logged and read as absent; the file is left in place.
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Logs.Error("ACache get " + key + ": " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        // Both deletes run before the ||, text first; putting both in one expression would skip
        // the object file whenever the text file was deleted. The result is true if either file
        // was removed.
        boolean text = file(key).delete();
        return objectFile(key).delete() || text;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private File objectFile(String key) {
        return new File(dir, key.hashCode() + ".obj");
    }
}
