package com.base.library.Event;

import com.base.library.model.ImageEntity;

/**
 * The outcome of one image upload.
 */
public interface ImageResultListener {

    void success(ImageEntity imageEntity);

    void error(String msg);
}
