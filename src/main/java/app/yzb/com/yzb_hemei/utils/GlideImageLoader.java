/*
 * displayImage builds one Glide request per picker cell and returns without loading when the
 * context, view or path is null.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;

/**
 * The photo picker's image loader: Glide draws a local picture, cropped to the cell size.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        if (context == null || imageView == null || path == null) {
            return;
        }
        // A path starting with "http" (so "https" too) is passed as a URL; any other text is read
        // as a file path.
        Object source = path.startsWith("http") ? path : new File(path);
        DrawableRequestBuilder<Object> request = Glide.with(context)
                .load(source)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // A zero or negative size keeps Glide's own sizing instead of overriding it.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
