/*
 * Serializable type with no fields of its own, only its version constant.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class AppointVO implements Serializable {

	private static final long serialVersionUID = 955334539474114119L;
}
