/*
 * Paged request that carries only a latitude and a longitude beyond BasePageParam.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

public class NearbyLawyerParam extends BasePageParam {

	private static final long serialVersionUID = -695757288828754977L;

	/**
	 * Both default to 0.0 when unset, which is itself a real coordinate pair.
	 */
	private double latitude;

	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
