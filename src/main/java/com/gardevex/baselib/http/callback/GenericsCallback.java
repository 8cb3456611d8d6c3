/*
 * Turns one HTTP answer into a call of onSucc or onError, and replays earlier answers of the same
 * request from a small static cache. deliverResponse clears the stored part and runs the check. It
 * then parses the stored part into the type T, found by walking the class's generic superclasses,
 * caches the text and calls onSucc. Every failure goes through deliverError. The extra data, extra
 * message and request code are instance state, set by the check or the caller before onSucc reads
 * them.
 */
package com.gardevex.baselib.http.callback;

import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Receives one request's answer. validateReponse checks the body: it stores the part to parse with
 * setValidateData and returns "" or {@link #VALIDATE_SUCCESS} when the answer is good, or a message
 * to show otherwise. The stored part is parsed into T (kept as text when T is String or not given)
 * and handed to onSucc (as Object) with the whole answer (extra data), the server's message
 * (extra message) and the code set by setRequestCode; any failure reaches onError. Both run on the
 * main thread.
 */
public abstract class GenericsCallback<T> {

    public static final String VALIDATE_SUCCESS = "error_msg_validate_onSuccess";
    private static final int CACHE_SIZE = 64;
    /**
     * Access-ordered LinkedHashMap kept to 64 entries: adding a 65th key drops the one least
     * recently read or written. It is static and shared by every callback, holds validated text
     * rather than parsed objects, and is touched only under its own lock.
     */
    private static final Map<String, String> CACHE = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > CACHE_SIZE;
        }
    };

    protected JsonGenericsSerializator mGenericsSerializator;
    private String extraData;
    private String extraMsg;
    private String validateData;
    private int requestCode;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    /**
     * Default check: the whole body is the data, unless a subclass already stored the part to
     * parse before calling this.
     */
    public String validateReponse(String response, int id) throws Exception {
        if (validateData == null) {
            setValidateData(response);
        }
        return "";
    }

    public abstract void onSucc(Object response, String extraData, String extraMsg, int requestCode);

    public abstract void onError(Call call, Exception e, int id);

    /** A former answer to the same GET, shown before the new one arrives. */
    public void onCache(Object response, String cacheKey, int id) {
        onCache(response, id);
    }

    public void onCache(Object response, int id) {
    }

    /** Every failed request, with its url and the message given to onError. */
    public void onErrorRecord(Call call, Exception e, String url, String error) {
        Logs.Error("request failed: " + url + " " + error + " (" + e + ")");
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Runs on the main thread with the body of a successful HTTP answer (validateReponse may open
     * screens or dialogs).
     */
    public void deliverResponse(Call call, String body, String cacheKey, int id) {
        String result;
        // Cleared first, so a part stored for an earlier answer on this instance cannot pass as
        // this answer's data.
        validateData = null;
        try {
            result = validateReponse(body, id);
        } catch (Exception e) {
            Logs.Error("validateReponse: " + e);
            // A check that throws counts as a failed answer with the data error message.
            result = OkHttpUtils.getHintTxtDataError();
        }
        // Success needs both an accepted result and a stored part. An empty result with nothing
        // stored falls through to the error path below.
        if ((result == null || result.isEmpty() || VALIDATE_SUCCESS.equals(result)) && validateData != null) {
            T data;
            try {
                data = parse(validateData);
            } catch (Exception e) {
                deliverError(call, e, call.request().url().toString(), OkHttpUtils.getHintTxtDataError(), id);
                return;
            }
            // Only text that parsed is cached, so deliverCache can replay it.
            if (cacheKey != null) {
                synchronized (CACHE) {
                    CACHE.put(cacheKey, validateData);
                }
            }
            onSucc(data, extraData, extraMsg, requestCode);
            return;
        }
        // A non-empty result is itself the message. An empty one uses the server's extra message,
        // or the data error hint when that is empty too. Example: result "" with no stored part
        // and extraMsg "token expired" gives onError the message token expired.
        String message = result == null || result.isEmpty()
                ? (extraMsg == null || extraMsg.isEmpty() ? OkHttpUtils.getHintTxtDataError() : extraMsg)
                : result;
        deliverError(call, new Exception(message), call.request().url().toString(), message, id);
    }

    /** Records the failure and hands onError an exception whose message is the hint. */
    public void deliverError(final Call call, Exception cause, String url, final String hint, int id) {
        // onErrorRecord runs on the calling thread; onError runs later on the main thread.
        onErrorRecord(call, cause, url, hint);
        // A request code set by the caller takes the place of the request id in onError.
        final int code = requestCode != 0 ? requestCode : id;
        OkHttpUtils.runOnMain(() -> onError(call, new Exception(hint, cause), code));
    }

    /** Shows the answer last accepted for this GET, if any, through onCache. */
    public void deliverCache(final String cacheKey, final int id) {
        String cached;
        synchronized (CACHE) {
            cached = CACHE.get(cacheKey);
        }
        if (cached == null) {
            return;
        }
        try {
            final T data = parse(cached);
            OkHttpUtils.runOnMain(() -> onCache(data, cacheKey, id));
        } catch (Exception e) {
            Logs.Error("cache of " + cacheKey + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(String data) {
        Type type = resultType();
        // No bound type, String or Object all mean the raw text is handed on unparsed.
        if (type == null || type == String.class || type == Object.class) {
            return (T) data;
        }
        return mGenericsSerializator.transform(data, type);
    }

    /** T as this callback's class fixes it, or null when left open (a raw callback). */
    private Type resultType() {
        // Walks from the runtime class up to GenericsCallback, recording what each superclass's
        // type variables are bound to; a variable passed through is resolved from the level below.
        // Example: B extends A<User> and A<X> extends GenericsCallback<X> maps X to User, then T
        // to User. A raw superclass on the way clears the map, so T ends up null and the text
        // stays unparsed.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> type = getClass();
        while (type != null && type != GenericsCallback.class) {
            Type parent = type.getGenericSuperclass();
            Class<?> parentClass = type.getSuperclass();
            if (parent instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) parent).getActualTypeArguments();
                TypeVariable<?>[] vars = parentClass.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], arg instanceof TypeVariable ? bound.get(arg) : arg);
                }
            } else {
                bound.clear();
            }
            type = parentClass;
        }
        return type == null ? null : bound.get(GenericsCallback.class.getTypeParameters()[0]);
    }
}
