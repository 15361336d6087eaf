/*
 * Declares no fields of its own and carries only what BaseParam holds.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class UserRegisterParam extends BaseParam {

	private static final long serialVersionUID = 93831733635439290L;
}
