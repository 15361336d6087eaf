/*
 * Extends BaseParam without adding any field, only its own serialVersionUID.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseParam;

public class AddLetterParam extends BaseParam {

	private static final long serialVersionUID = -540129891671815402L;
}
