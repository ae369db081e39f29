package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Stand-in for GalleryPick's callback: onStart when the picker opens, onSuccess with the chosen
 * images' file paths, onCancel when the user backs out, onError when no image could be had, and
 * onFinish after each of those three.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
