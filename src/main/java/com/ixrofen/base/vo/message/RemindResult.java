package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;

public class RemindResult extends BaseResult {

	private static final long serialVersionUID = -778698195963503446L;
}
