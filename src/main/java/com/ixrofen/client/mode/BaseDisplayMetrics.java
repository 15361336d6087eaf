/*
 * Plain holder for screen width, height, density, scaled density and display-area size, with
 * public fields that callers fill and read.
 */
package com.ixrofen.client.mode;

public class BaseDisplayMetrics {
	public int widthPixels;
	//屏幕高度
	public int heightPixels;
	public float density;
	public float scaledDensity;
	//显示区域宽度
	public int displayWidth;
	//显示区域高度
	public int displayHeight;
}
