// Stand-in for Baidu location's LocationClientOption: the settings of a location request.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType;
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean needDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Coordinate system of the results, such as "bd09ll". */
    public void setCoorType(String type) {
        coorType = type;
    }

    /** Milliseconds between location requests. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDirect) {
        needDeviceDirect = needDirect;
    }
}
