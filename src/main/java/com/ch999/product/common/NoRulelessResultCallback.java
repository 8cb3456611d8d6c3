/*
 * Callback that passes any non-empty response to setExtraData and setValidateData and then reports
 * validation with an empty string; an empty response is returned unchanged.
 */
package com.ch999.product.common;

import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

public abstract class NoRulelessResultCallback<T> extends GenericsCallback<T>
{

    public  NoRulelessResultCallback(JsonGenericsSerializator mSerializator) {
        super(mSerializator);
    }

    @Override
    public String validateReponse(String response, int id) {
        if (Tools.isEmpty(response)){
            return  response;
        }
        setExtraData(response);
        setValidateData(response);
        return "";
    }
}
