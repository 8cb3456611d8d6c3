/*
 * Base of the handlers MyHttp uses for JSON answers. The subclass fixes T and the key; MyHttp
 * reads the key's field, calls parse, then calls onSuccess, onFailur or onCaceh.
 */
package com.gardevex.mylib.http.iface;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Gets one field of a JSON answer (named by the key, e.g. "data") as a T. The answer is good when
 * its "code" is 0, or its "stats"/"status"/"Status" is 1, or it has none of these; otherwise the
 * server's message ("userMsg", "msg" or "ErrorMsg") goes to onFailur. onCaceh gets the value last
 * received for the same request before the new answer arrives. Called on the main thread.
 */
public abstract class ObjectHandler<T> {

    /**
     * transient keeps the key out of Java and Gson serialization of a handler.
     */
    private final transient String key;

    public ObjectHandler(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void onSuccess(int code, T response);

    public abstract void onFailur(String errMsg, Exception e);

    public void onCaceh(T cache) {
    }

    /** Parses the field's JSON text into T (kept as text when T is String). */
    @SuppressWarnings("unchecked")
    public T parse(String value) {
        Class<?> handler = getClass();
        // Walks up to the class that extends ObjectHandler directly, since only its generic
        // superclass names T; for new ObjectHandler<User>("data"){} that is the anonymous class
        // itself.
        while (handler.getSuperclass() != ObjectHandler.class) {
            handler = handler.getSuperclass();
        }
        Type type = handler.getGenericSuperclass();
        Type result = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
        // The text comes back unchanged for a raw subclass, for a String T, for a T left as a type
        // variable (as in class Base<T> extends ObjectHandler<T>), and for a null value.
        if (result == String.class || result instanceof TypeVariable || value == null) {
            return (T) value;
        }
        // Creates a new Gson on each call; a mismatch throws JsonSyntaxException.
        return new Gson().fromJson(value, result);
    }
}
