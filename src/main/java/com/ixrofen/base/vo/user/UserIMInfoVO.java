/*
 * A serializable value object that declares no fields, only its serial version.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class UserIMInfoVO implements Serializable {

	private static final long serialVersionUID = -638549040678691197L;
}
