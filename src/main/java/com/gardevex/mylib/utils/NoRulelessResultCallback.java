/*
 * For a non-empty response, passes the raw text to setExtraData and setValidateData and returns an
 * empty string; an empty response comes back unchanged.
 */
package com.gardevex.mylib.utils;

import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

public abstract class NoRulelessResultCallback<T> extends GenericsCallback<T> {

    public NoRulelessResultCallback(JsonGenericsSerializator jsonGenericsSerializator) {
        super(jsonGenericsSerializator);
    }

    @Override
    public String validateReponse(String response, int id) {
        if (Tools.isEmpty(response)) {
            return response;
        }
        setExtraData(response);
        setValidateData(response);
        return "";
    }
}
