/*
 * Serializable type that declares no fields beyond its fixed serialVersionUID.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

public class QuestionRewardVO implements Serializable {

	private static final long serialVersionUID = -885506402127571537L;
}
