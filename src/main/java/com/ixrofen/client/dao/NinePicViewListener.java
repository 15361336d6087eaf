/*
 * Reports a tap on an image: the image list, the tapped index and a height.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.dynamic.DynamicImgVO;

import java.util.List;

/**
 * 图片点击接口
 */
public interface NinePicViewListener {
    public void picOnClick(List<DynamicImgVO> picPathList, int selectPosition, int picHeight);
}
