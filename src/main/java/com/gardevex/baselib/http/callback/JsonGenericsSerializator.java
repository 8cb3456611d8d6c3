/*
 * Parses JSON text into any given reflective Type, generic ones included, through one Gson
 * instance kept for the object's lifetime.
 */
package com.gardevex.baselib.http.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns the JSON a callback accepted into the callback's result type.
 */
public class JsonGenericsSerializator {

    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
