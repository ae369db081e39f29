/*
 * Pluggable strategy that creates a view of type T and displays any Object path in it.
 */
package app.yzb.com.yzb_hemei.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);
    T createImageView(Context context);
}
