/*
 * Result wrapper holding a single version-info object. It is returned by reference exactly as set,
 * and it is null before any set call.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

public class VersionResult extends BaseResult {

	private static final long serialVersionUID = 3849369269966112339L;
	
	private VersionVO versionInfo;

	public VersionVO getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionVO versionInfo) {
		this.versionInfo = versionInfo;
	}

}
