/*
 * Adds no fields to BaseParam, so these requests carry only the inherited BaseInfo.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

public class AddBidParam extends BaseParam {

	private static final long serialVersionUID = -888549642262855010L;
}
