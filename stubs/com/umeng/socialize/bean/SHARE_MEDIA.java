package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platforms: each has the name it is known by and the label the share
 * board shows.
 */
public enum SHARE_MEDIA {
    SINA("sina", "新浪微博"),
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间"),
    WEIXIN("weixin", "微信"),
    WEIXIN_CIRCLE("weixin_circle", "微信朋友圈");

    private final String name;
    private final String label;

    SHARE_MEDIA(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
