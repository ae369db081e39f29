package com.baidu.location;

/**
 * Stand-in for Baidu location's listener: given each location found.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
