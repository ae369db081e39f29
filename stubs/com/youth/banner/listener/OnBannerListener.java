package com.youth.banner.listener;

/**
 * Stand-in for Banner's listener: told which image (its place in the list given) was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
