package com.base.library.model;

/**
 * The image server's reply to an upload: msg_code "0" means it was stored.
 */
public class ImageEntity {

    private String msg_code;

    public String getMsg_code() {
        return msg_code;
    }
}
