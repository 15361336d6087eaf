/*
 * Serializable type with no fields of its own, only its version constant.
 */
package com.ixrofen.base.vo.search;

import java.io.Serializable;

public class AutoCompleteLawyerVO implements Serializable {

	private static final long serialVersionUID = -616708777477282365L;
}
