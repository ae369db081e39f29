package com.base.library.net;

import java.io.Serializable;

/**
 * Base of every JSON reply parsed with Gson: the error code ("000" on success), the message and
 * the content text shown when a request fails.
 */
public class GsonBaseProtocol implements Serializable {

    private String errorCode;
    private String msg;
    private String content;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }
}
