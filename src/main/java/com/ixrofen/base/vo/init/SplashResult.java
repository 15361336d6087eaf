/*
 * Result wrapper holding one splash entry. The entry reads as null until setSplash is called.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

public class SplashResult extends BaseResult {

	private static final long serialVersionUID = 567860152760233167L;
	
	private SplashVO splash;

	public SplashVO getSplash() {
		return splash;
	}

	public void setSplash(SplashVO splash) {
		this.splash = splash;
	}
	
	

}
