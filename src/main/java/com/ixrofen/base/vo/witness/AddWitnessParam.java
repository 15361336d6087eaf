/*
 * Declares no fields of its own and carries only what BaseParam holds.
 */
package com.ixrofen.base.vo.witness;

import com.ixrofen.base.vo.base.BaseParam;

public class AddWitnessParam extends BaseParam {

	private static final long serialVersionUID = 987971154605861561L;
}
