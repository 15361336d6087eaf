/*
 * Serializable type that declares no fields apart from its serialVersionUID.
 */
package com.ixrofen.base.vo.callback;

import java.io.Serializable;

public class CallbackVO implements Serializable {

	private static final long serialVersionUID = 1013144023087514603L;
}
