/*
 * Response that extends BaseResult with a single list of ApiAddressVO entries, returned and
 * replaced by reference, and null until set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class ApiAddressResult extends BaseResult{
	private static final long serialVersionUID = 567860152760233167L;
	private List<ApiAddressVO>apiAddressList;
	public List<ApiAddressVO> getApiAddressList() {
		return apiAddressList;
	}
	public void setApiAddressList(List<ApiAddressVO> apiAddressList) {
		this.apiAddressList = apiAddressList;
	}
}
