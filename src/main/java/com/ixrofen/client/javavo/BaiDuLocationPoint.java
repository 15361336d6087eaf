/*
 * Immutable coordinate pair: both values are fixed in the constructor and only read back through
 * the getters, and being Serializable lets it travel in an Intent or Bundle extra.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

/**
 * A located position (latitude, longitude in degrees).
 */
public class BaiDuLocationPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private final double latitude;
    private final double longitude;

    public BaiDuLocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
