/*
 * Overrides validateReponse of GenericsCallback: an empty response is returned unchanged; any
 * other response is passed to setExtraData and setValidateData, and an empty string is returned.
 */
package com.ch999.home.iface;

import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

public abstract class NoRulelessResultCallback<T> extends GenericsCallback<T> {

    public NoRulelessResultCallback(JsonGenericsSerializator serializator) {
        super(serializator);
    }

    @Override
    public String validateReponse(String response, int id) {
        if(Tools.isEmpty(response)){
            return response;
        }
        setExtraData(response);
        setValidateData(response);
        return "";
    }
}
