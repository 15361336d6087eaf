/*
 * Serializable class with no instance fields; it declares only its serialVersionUID.
 */
package com.ixrofen.base.vo.rank;

import java.io.Serializable;

public class LawyerRankInfoVO implements Serializable {

	private static final long serialVersionUID = 450563119023502405L;
}
