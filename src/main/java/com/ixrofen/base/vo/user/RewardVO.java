/*
 * Serializable type with no fields of its own, only its version constant.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class RewardVO implements Serializable {

	private static final long serialVersionUID = -173635805738473384L;
}
