/*
 * Serializable class with no fields or methods beyond its serialVersionUID.
 */
package com.ixrofen.base.vo.clue;

import java.io.Serializable;

public class CaseClueVO implements Serializable {

	private static final long serialVersionUID = -807058955046005970L;
}
