package com.yancy.gallerypick.inter;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for GalleryPick's image loader: draws the image at a path into a view, at most
 * width x height pixels. The gallery stand-in hands the choice to the system picker, which shows
 * its own thumbnails, so it keeps the loader without calling it.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
