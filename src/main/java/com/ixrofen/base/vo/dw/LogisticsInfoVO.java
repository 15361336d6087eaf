/*
 * Serializable type without fields; only its serialVersionUID is declared.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;

public class LogisticsInfoVO implements Serializable {

	private static final long serialVersionUID = 873552377040433585L;
}
