package com.youth.banner;

/**
 * Stand-in for Banner's settings: the indicator styles.
 */
public class BannerConfig {

    /** A row of round dots, the current image's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
}
