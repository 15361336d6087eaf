/*
 * Serializable type with no fields apart from its fixed serialVersionUID.
 */
package com.ixrofen.base.vo.letter;

import java.io.Serializable;

public class LawyerLetterVO implements Serializable {

	private static final long serialVersionUID = -897292866944588576L;
}
