/*
 * Carries the bidding setup values sent back to a client in one result object: banner links,
 * minimum and expected prices, deposit lists, ratio bounds, reminder texts and lookup maps. Every
 * field is read and written only through a plain getter and setter, with no checks and no derived
 * values, so the code that fills the object decides the ranges and units. Primitive fields read as
 * 0 until set, and the string, list and map fields read as null, so a consumer cannot tell an
 * unset price from a price of zero.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;
import java.util.Map;

/**
 * 竞标初始化设置结果集
 *
 */
public class BidInitSetResult extends BaseResult {

	private static final long serialVersionUID = -4388907523732473941L;

	/** 竞标】banner图标对象 */
	private String banner_img_url;

	/** 竞标】banner_url */
	private String banner_url;

	/** 竞标】风险代理标准最低金额 */
	private double risk_min_price;

	/** 【竞标】期望人工价格 */
	private double recruit_price;

	/** 【竞标】期望工商档案价格 */
	private double business_archive_price;

	/** 【竞标】期望人口档案价格 */
	private double census_register_price;

	/** 【竞标】询价最少金额 */
	private double inquiry_min_price;

	/** 【竞标】询价最大金额 */
	private double inquiry_max_price;

	/** 【竞标】保证金最低价 */
	private double bail_min_price;

	/** 【竞标】刑事会见标准价 */
	private double criminal_meet_price;

	/** 【竞标】合同拟定价 */
	private double draft_contract_price;

	/** 【竞标】合同审核价 */
	private double review_contract_price;

	/** 【竞标】风险代理标准保证金列表 */
	private List<String> normal_deposit_list;

	/** 【竞标】风险代理进展中保证金列表 */
	private List<String> already_deposit_list;

	/** 【竞标】风险代理金额达标保证金列表 */
	private List<String> risk_deposit_list;

	/** 【竞标】竞争提示 */
	private String competitive_remind;

	/** 【竞标】风险_经典案例 */
	private Map<String, String> bid_case_map;

	/** 竞标】风险常见问答 */
	private String bid_faq_url;

	/** 【竞标】风险代理比例最小值 */
	private int risk_min_ratio;

	/** 【竞标】风险代理比例最大值 */
	private int risk_max_ratio;

	/** 【竞标】风险代理标准保证金最低价 */
	private double bid_low_price;

	/** 【竞标】标准案件售价 */
	private int normal_min_bid_desposit;

	/** 【竞标】进展中案件售价 */
	private int already_min_bid_desposit;

	/** 【竞标】达标案件售价 */
	private int risk_min_bid_desposit;

	/** 【竞标】开庭最低价 */
	private double open_court_price;

	/** 【竞标】立案最低价 */
	private double filing_case_price;

	/** 【竞标】各省级竞标最低价格 */
	private Map<String, Integer> bid_city_price_map;

	/** 【竞标】竞标提示锁案文字提示 */
	private String bid_lock_remind;

	/** 【竞标】公司风险描述图片链接 */
	private String company_risk_des_img;

	/**
	 * The banner, FAQ and image fields are plain strings kept as given. Nothing here checks that
	 * they are well-formed URLs, and each is null until its setter runs.
	 */
	public String getBanner_img_url() {
		return banner_img_url;
	}

	public void setBanner_img_url(String banner_img_url) {
		this.banner_img_url = banner_img_url;
	}

	public String getBanner_url() {
		return banner_url;
	}

	public void setBanner_url(String banner_url) {
		this.banner_url = banner_url;
	}

	/**
	 * The prices in this class are double, so a decimal amount such as 0.1 is held only as the
	 * nearest binary value. Sums of several prices can differ from the exact decimal total in the
	 * last digits.
	 */
	public double getRisk_min_price() {
		return risk_min_price;
	}

	public void setRisk_min_price(double risk_min_price) {
		this.risk_min_price = risk_min_price;
	}

	public double getRecruit_price() {
		return recruit_price;
	}

	public void setRecruit_price(double recruit_price) {
		this.recruit_price = recruit_price;
	}

	public double getBusiness_archive_price() {
		return business_archive_price;
	}

	public void setBusiness_archive_price(double business_archive_price) {
		this.business_archive_price = business_archive_price;
	}

	public double getCensus_register_price() {
		return census_register_price;
	}

	public void setCensus_register_price(double census_register_price) {
		this.census_register_price = census_register_price;
	}

	public double getInquiry_min_price() {
		return inquiry_min_price;
	}

	public void setInquiry_min_price(double inquiry_min_price) {
		this.inquiry_min_price = inquiry_min_price;
	}

	/**
	 * Nothing here checks that inquiry_min_price stays at or below inquiry_max_price. Both are
	 * stored as given, so any order between them depends on the code that fills this object.
	 */
	public double getInquiry_max_price() {
		return inquiry_max_price;
	}

	public void setInquiry_max_price(double inquiry_max_price) {
		this.inquiry_max_price = inquiry_max_price;
	}

	public double getBail_min_price() {
		return bail_min_price;
	}

	public void setBail_min_price(double bail_min_price) {
		this.bail_min_price = bail_min_price;
	}

	public double getCriminal_meet_price() {
		return criminal_meet_price;
	}

	public void setCriminal_meet_price(double criminal_meet_price) {
		this.criminal_meet_price = criminal_meet_price;
	}

	public double getDraft_contract_price() {
		return draft_contract_price;
	}

	public void setDraft_contract_price(double draft_contract_price) {
		this.draft_contract_price = draft_contract_price;
	}

	public double getReview_contract_price() {
		return review_contract_price;
	}

	public void setReview_contract_price(double review_contract_price) {
		this.review_contract_price = review_contract_price;
	}

	/**
	 * Each deposit-list setter keeps the caller's list reference rather than a copy. Adding to or
	 * clearing that list later also changes what the matching getter returns.
	 */
	public List<String> getNormal_deposit_list() {
		return normal_deposit_list;
	}

	public void setNormal_deposit_list(List<String> normal_deposit_list) {
		this.normal_deposit_list = normal_deposit_list;
	}

	public List<String> getAlready_deposit_list() {
		return already_deposit_list;
	}

	public void setAlready_deposit_list(List<String> already_deposit_list) {
		this.already_deposit_list = already_deposit_list;
	}

	public List<String> getRisk_deposit_list() {
		return risk_deposit_list;
	}

	public void setRisk_deposit_list(List<String> risk_deposit_list) {
		this.risk_deposit_list = risk_deposit_list;
	}

	/**
	 * competitive_remind and bid_lock_remind are free text passed through exactly as set, and they
	 * are null when never set.
	 */
	public String getCompetitive_remind() {
		return competitive_remind;
	}

	public void setCompetitive_remind(String competitive_remind) {
		this.competitive_remind = competitive_remind;
	}

	/**
	 * The case map is returned as the same object that was set, so a caller that edits the
	 * returned map also edits this result.
	 */
	public Map<String, String> getBid_case_map() {
		return bid_case_map;
	}

	public void setBid_case_map(Map<String, String> bid_case_map) {
		this.bid_case_map = bid_case_map;
	}

	public String getBid_faq_url() {
		return bid_faq_url;
	}

	public void setBid_faq_url(String bid_faq_url) {
		this.bid_faq_url = bid_faq_url;
	}

	/**
	 * The two ratio bounds are ints and are not checked against each other or against any range,
	 * so a min of 30 with a max of 20 is stored unchanged.
	 */
	public int getRisk_min_ratio() {
		return risk_min_ratio;
	}

	public void setRisk_min_ratio(int risk_min_ratio) {
		this.risk_min_ratio = risk_min_ratio;
	}

	public int getRisk_max_ratio() {
		return risk_max_ratio;
	}

	public void setRisk_max_ratio(int risk_max_ratio) {
		this.risk_max_ratio = risk_max_ratio;
	}

	public double getBid_low_price() {
		return bid_low_price;
	}

	public void setBid_low_price(double bid_low_price) {
		this.bid_low_price = bid_low_price;
	}

	/**
	 * The three min_bid_desposit fields are int, unlike bid_low_price and the double prices, so
	 * only whole amounts fit. A caller that casts 99.5 to int stores 99.
	 */
	public int getNormal_min_bid_desposit() {
		return normal_min_bid_desposit;
	}

	public void setNormal_min_bid_desposit(int normal_min_bid_desposit) {
		this.normal_min_bid_desposit = normal_min_bid_desposit;
	}

	public int getAlready_min_bid_desposit() {
		return already_min_bid_desposit;
	}

	public void setAlready_min_bid_desposit(int already_min_bid_desposit) {
		this.already_min_bid_desposit = already_min_bid_desposit;
	}

	public int getRisk_min_bid_desposit() {
		return risk_min_bid_desposit;
	}

	public void setRisk_min_bid_desposit(int risk_min_bid_desposit) {
		this.risk_min_bid_desposit = risk_min_bid_desposit;
	}

	public double getOpen_court_price() {
		return open_court_price;
	}

	public void setOpen_court_price(double open_court_price) {
		this.open_court_price = open_court_price;
	}

	public double getFiling_case_price() {
		return filing_case_price;
	}

	public void setFiling_case_price(double filing_case_price) {
		this.filing_case_price = filing_case_price;
	}

	/**
	 * The values are boxed Integer, so looking up an absent key returns null, and assigning that
	 * result straight to an int throws NullPointerException.
	 */
	public Map<String, Integer> getBid_city_price_map() {
		return bid_city_price_map;
	}

	public void setBid_city_price_map(Map<String, Integer> bid_city_price_map) {
		this.bid_city_price_map = bid_city_price_map;
	}

	public String getBid_lock_remind() {
		return bid_lock_remind;
	}

	public void setBid_lock_remind(String bid_lock_remind) {
		this.bid_lock_remind = bid_lock_remind;
	}

	public String getCompany_risk_des_img() {
		return company_risk_des_img;
	}

	public void setCompany_risk_des_img(String company_risk_des_img) {
		this.company_risk_des_img = company_risk_des_img;
	}

}
