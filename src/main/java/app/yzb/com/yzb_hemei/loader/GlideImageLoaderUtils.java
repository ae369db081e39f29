/*
 * One method picks Glide's load overload by the runtime type of the path, and createImageView
 * gives the banner a plain ImageView for each page.
 */
package app.yzb.com.yzb_hemei.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import android.net.Uri;

/**
 * The banner's image loader: Glide loads each page from a URL, a file, a Uri or a drawable id.
 */
public class GlideImageLoaderUtils implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Returns with nothing loaded when any argument is null, so the view keeps whatever it
        // showed before.
        if (context == null || imageView == null || path == null) {
            return;
        }
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into(imageView);
        } else if (path instanceof File) {
            Glide.with(context).load((File) path).into(imageView);
        } else if (path instanceof Uri) {
            Glide.with(context).load((Uri) path).into(imageView);
        } else {
            // Any other object, such as a String URL, goes through toString, so an object of
            // another type becomes a text path rather than an error.
            Glide.with(context).load(path.toString()).into(imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
