/*
 * Rebuilds each outgoing request with headers read from the stored BaseData at the moment of the
 * call. A sign-in or a change of city therefore shows on the next request without rebuilding the
 * client.
 */
package ch999.app.UI.Request;

import android.content.Context;
import android.os.Build;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Tools.Tools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's base headers to every request of the shared OkHttp client: the same set that
 * LocalServiceControl sends with its own requests. Authorization is added only when signed in,
 * and a header the request already carries is left as it is.
 */
public class BaseHeaderInterceptor implements Interceptor {

    /**
     * The application context, so an interceptor that lives as long as the client keeps no
     * activity alive.
     */
    private final Context context;

    public BaseHeaderInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Headers are set on a builder copy; the original request is only read to see which
        // headers it already has.
        Request.Builder builder = request.newBuilder();
        BaseData info = BaseInfo.getInstance(context).getInfo();
        addIfMissing(request, builder, "Platform", "Android/" + Tools.getVersionCode(context));
        // Before the first start has saved the base data there is no user, city or device id.
        if (info != null) {
            if (!Tools.isEmpty(info.getAuthorization())) {
                addIfMissing(request, builder, "Authorization", info.getAuthorization());
            }
            // Sent whenever base data exists, as the text of the number: city id 530102 becomes
            // "530102".
            addIfMissing(request, builder, "City", String.valueOf(info.getCityId()));
            addIfMissing(request, builder, "UUID", info.getUUID());
        }
        // Product and model are joined without a separator: product "abc" and model "X1" give
        // "abcX1".
        addIfMissing(request, builder, "Device", Build.PRODUCT + Build.MODEL);
        return chain.proceed(builder.build());
    }

    private static void addIfMissing(Request request, Request.Builder builder, String name, String value) {
        // A header the caller already set, even an empty one, is kept. A null value is skipped,
        // since OkHttp's header method does not accept null.
        if (request.header(name) == null && value != null) {
            builder.header(name, value);
        }
    }
}
