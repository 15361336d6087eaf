package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * Flat BaseParam subclass holding many int ids, double amounts and String text values in one
 * object, each reachable only through its own getter and setter. No setter validates a value or
 * relates one field to another, so any rule tying fields together, such as an ordering between
 * low_price and high_price, is left to the code that reads the object. Every int or double left
 * unset reads as 0 or 0.0 and every String as null, so a reader cannot tell an omitted id from an
 * explicit zero.
 */
public class ThirdPayParam extends BaseParam {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
	 * them fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -1093400734291808927L;

	/**
	 * affirm_time and expected_info_time are plain Strings; no date parsing or format check is
	 * done here.
	 */
	private String affirm_time;

	/**
	 * balance_deduction is a double while coupon_discount and discount are ints, so mixing them in
	 * arithmetic promotes the ints to double; for example, 3 plus 1.5 gives 4.5.
	 */
	private double balance_deduction;

	/**
	 * Each *_id field here is an int, so its values top out at 2147483647, and an unset one reads
	 * 0.
	 */
	private int bid_id;

	private int bid_type_id;

	private int case_type_id;

	private String city;

	private int competitive_bid_id;

	private int consult_id;

	private String content;

	private int contract_id;

	/**
	 * coupon_discount and discount are ints, so a fractional value cannot be stored; casting 2.9
	 * to int before calling the setter yields 2.
	 */
	private int coupon_discount;

	private String descript;

	private int discount;

	private int dynamic_id;

	private String email;

	private String expected_info_time;

	/**
	 * high_price, low_price, high_salary and low_salary are stored independently as doubles, and
	 * nothing here keeps each low value at or below its high counterpart.
	 */
	private double high_price;

	private double high_salary;

	/**
	 * lawyer_name and laywer_id are set separately; neither setter looks up or fills in the other.
	 */
	private String lawyer_name;

	/**
	 * Field and accessors are spelled laywer_id, so the JavaBeans property is laywer_id, not the
	 * lawyer_id used in NoticeVO and RemindPrepaidParam.
	 */
	private int laywer_id;

	private double low_price;

	private double low_salary;

	private int meet_id;

	/**
	 * meet_version is an int kept apart from meet_id; both default to 0.
	 */
	private int meet_version;

	/**
	 * nomal_price and price are distinct double fields; no method here computes one from the other
	 * or from the deductions.
	 */
	private double nomal_price;

	private int order_info;

	private String organization;

	private String pay_password;

	/**
	 * payment_type is an int with no enum or range check, so any int value is accepted.
	 */
	private int payment_type;

	private String phone;

	private double price;

	private String province;

	private int question_id;

	private String real_name;

	private int recommend_lawyer;

	private int solution_id;

	/**
	 * subjoin_price_ratio is a double that nothing here bounds or applies to price.
	 */
	private double subjoin_price_ratio;

	private String title;

	private int user_coupon_id;

	/**
	 * user_name and user_phone sit beside real_name and phone as separate Strings; no setter
	 * copies one pair into the other.
	 */
	private String user_name;

	private String user_phone;

	/**
	 * vip_type, like payment_type and recommend_lawyer, is a bare int accepted without any range
	 * check.
	 */
	private int vip_type;

	public String getAffirm_time() {
		return affirm_time;
	}

	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}

	public double getBalance_deduction() {
		return balance_deduction;
	}

	public void setBalance_deduction(double balance_deduction) {
		this.balance_deduction = balance_deduction;
	}

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getBid_type_id() {
		return bid_type_id;
	}

	public void setBid_type_id(int bid_type_id) {
		this.bid_type_id = bid_type_id;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	public int getCoupon_discount() {
		return coupon_discount;
	}

	public void setCoupon_discount(int coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getExpected_info_time() {
		return expected_info_time;
	}

	public void setExpected_info_time(String expected_info_time) {
		this.expected_info_time = expected_info_time;
	}

	public double getHigh_price() {
		return high_price;
	}

	public void setHigh_price(double high_price) {
		this.high_price = high_price;
	}

	public double getHigh_salary() {
		return high_salary;
	}

	public void setHigh_salary(double high_salary) {
		this.high_salary = high_salary;
	}

	public String getLawyer_name() {
		return lawyer_name;
	}

	public void setLawyer_name(String lawyer_name) {
		this.lawyer_name = lawyer_name;
	}

	public int getLaywer_id() {
		return laywer_id;
	}

	public void setLaywer_id(int laywer_id) {
		this.laywer_id = laywer_id;
	}

	public double getLow_price() {
		return low_price;
	}

	public void setLow_price(double low_price) {
		this.low_price = low_price;
	}

	public double getLow_salary() {
		return low_salary;
	}

	public void setLow_salary(double low_salary) {
		this.low_salary = low_salary;
	}

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}

	public int getMeet_version() {
		return meet_version;
	}

	public void setMeet_version(int meet_version) {
		this.meet_version = meet_version;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

	public int getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public int getRecommend_lawyer() {
		return recommend_lawyer;
	}

	public void setRecommend_lawyer(int recommend_lawyer) {
		this.recommend_lawyer = recommend_lawyer;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

	public double getSubjoin_price_ratio() {
		return subjoin_price_ratio;
	}

	public void setSubjoin_price_ratio(double subjoin_price_ratio) {
		this.subjoin_price_ratio = subjoin_price_ratio;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUser_coupon_id() {
		return user_coupon_id;
	}

	public void setUser_coupon_id(int user_coupon_id) {
		this.user_coupon_id = user_coupon_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public int getVip_type() {
		return vip_type;
	}

	public void setVip_type(int vip_type) {
		this.vip_type = vip_type;
	}
}
