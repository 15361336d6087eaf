/*
 * Declares only a serialVersionUID, so instances hold no data of their own.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;

public class DWOrderServiceVO implements Serializable {

	private static final long serialVersionUID = 565306672248975789L;
}
