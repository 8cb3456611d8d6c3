// Stand-in for the local image loader module (imageloader.libin.com.images.loader): ImageLoader, a thin front
// over Glide: init keeps the context, with(ctx).url(u).asCircle().into(iv) loads an image, the memory calls
// pass through to Glide.
package imageloader.libin.com.images.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {

    public static Context context;

    private ImageLoader() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void trimMemory(int level) {
        if (context != null) {
            Glide.get(context).trimMemory(level);
        }
    }

    public static void clearAllMemoryCaches() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }

    public static Request with(Context ctx) {
        return new Request(ctx);
    }

    public static final class Request {
        private final Context mContext;
        private String mUrl;
        private boolean mCircle;

        Request(Context context) {
            mContext = context;
        }

        public Request url(String url) {
            mUrl = url;
            return this;
        }

        public Request asCircle() {
            mCircle = true;
            return this;
        }

        public void into(ImageView imageView) {
            RequestBuilder<?> builder = Glide.with(mContext).load(mUrl);
            if (mCircle) {
                builder = builder.apply(RequestOptions.circleCropTransform());
            }
            builder.into(imageView);
        }
    }
}
