/*
 * Request parameters that add nothing to BaseParam besides a serialVersionUID.
 */
package com.ixrofen.base.vo.callback;

import com.ixrofen.base.vo.base.BaseParam;

public class LawyerCallbackParam extends BaseParam {

	private static final long serialVersionUID = 1100930374455538051L;
}
