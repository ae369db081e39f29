package com.baidu.location;

/**
 * Stand-in for Baidu location's options: whether GPS may be used, the coordinate system asked for,
 * whether the address is wanted ("all") and how often, in ms, to locate again (under 1000: once).
 */
public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    String addrType = "";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
