package com.base.library.Event;

import com.base.library.net.GsonBaseProtocol;

/**
 * The outcome of one request: the parsed reply on success, or the message to show.
 */
public interface ResultListener<T extends GsonBaseProtocol> {

    void success(T mGsonBaseProtocol);

    void error(String mErrorProtocal);
}
