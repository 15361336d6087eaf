/*
 * Response that extends BaseResult with legal-aid data: hot case categories, a map from case type
 * to cause, aid types, a region, an ID number, share and apply URLs, and a reminder text shown
 * before applying. The accessors store and return values unchanged, and unset fields are null.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.LinkedHashMap;
import java.util.List;

public class AidAppSetResult extends BaseResult {
	private static final long serialVersionUID = 3710366594284321156L;
	// 热门案件类型
	private List<String> categoriesList;
	// 案件所属类型及对应的案由
	private LinkedHashMap<String, String> aidTypeMap;
	// 法律援助类型
	private List<String> aidTypeList;
	private String region;
	/**
	 * Accessors keep the underscore names (getId_no and the others below), so bean-based mapping
	 * sees property names such as id_no rather than camel case.
	 */
	private String id_no;
	private String share_url;
	private String aid_apply_url;
	private String before_apply_remind;

	public List<String> getCategoriesList() {
		return categoriesList;
	}

	public void setCategoriesList(List<String> categoriesList) {
		this.categoriesList = categoriesList;
	}

	public LinkedHashMap<String, String> getAidTypeMap() {
		return aidTypeMap;
	}

	public void setAidTypeMap(LinkedHashMap<String, String> aidTypeMap) {
		this.aidTypeMap = aidTypeMap;
	}

	public List<String> getAidTypeList() {
		return aidTypeList;
	}

	public void setAidTypeList(List<String> aidTypeList) {
		this.aidTypeList = aidTypeList;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getAid_apply_url() {
		return aid_apply_url;
	}

	public void setAid_apply_url(String aid_apply_url) {
		this.aid_apply_url = aid_apply_url;
	}

	public String getBefore_apply_remind() {
		return before_apply_remind;
	}

	public void setBefore_apply_remind(String before_apply_remind) {
		this.before_apply_remind = before_apply_remind;
	}

}
