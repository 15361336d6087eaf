/*
 * Serializable type that declares only a fixed serialVersionUID and no data.
 */
package com.ixrofen.base.vo.love;

import java.io.Serializable;

public class LoveVO implements Serializable {

	private static final long serialVersionUID = 913249926190384337L;
}
