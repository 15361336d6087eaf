/*
 * Declares no fields of its own and carries only what BaseParam holds.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserIMInfoParam extends BaseParam {

	private static final long serialVersionUID = -1137182748686048067L;
}
