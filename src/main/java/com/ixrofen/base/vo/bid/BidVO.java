/*
 * Serializable data holder for one bid record, used as the element type of BidListResult and as
 * the single bid in CompetitiveBidListResult. It mixes identifiers, location and contact text,
 * price, salary and deposit amounts, counters and integer status flags. Every accessor just reads
 * or writes its field, with no checks or derived values. Unset numbers read as 0 or 0.0 and unset
 * strings as null.
 */
package com.ixrofen.base.vo.bid;

import java.io.Serializable;

public class BidVO implements Serializable {
	/**
	 * Changing this value makes previously serialized BidVO instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4466061176441219578L;

	private int bid_id;
	
	private int case_type_id;
	
	private int bid_type_id;
	
	private String bid_type_name;
	
	/**
	 * Plain int code; the class defines no allowed values for type, status, flow_status,
	 * is_competitive, is_lock or price_type, so callers must agree on them among themselves.
	 */
	private int type;

	private int user_id;

	private String province;

	private String city;

	private String phone;

	private String content;

	/**
	 * Lower end of a range paired with high_price; nothing here enforces low_price <= high_price,
	 * and the same holds for low_salary and high_salary.
	 */
	private double low_price;

	private double high_price;

	private int look_num;

	private int competitive_num;

	private int status;

	/**
	 * The time is kept as text, so this class does no parsing or time-zone handling; the same
	 * applies to remind_pay_time.
	 */
	private String create_time;
	
	private String title;
	
	private String nickname;
	
	private String avatar;
	
	/**
	 * Money amounts are doubles, so adding 0.1 and 0.2 gives 0.30000000000000004; exact sums need
	 * rounding or BigDecimal wherever they are computed.
	 */
	private double deposit;
	
	private double subsidy_lawyer;

	private double subsidy_desposit;

	/**
	 * Plain id number with no check that it refers to anything; 0 when unset.
	 */
	private int deposit_prepaid_log_id;
	
	private String remind_pay_time;
	
	private int flow_status;
	
	/**
	 * Stored as int rather than boolean, so any value, not only 0 and 1, can be set.
	 */
	private int is_competitive;
	
	private double subjoin_price_ratio;
	
	private double low_salary;
	
	private double high_salary;
	
	private int is_lock;
	
	private int price_type;
	
	/**
	 * Numeric amount kept alongside case_price_str; the two are set independently, so nothing
	 * keeps the text in step with this number.
	 */
	private double case_price;
	
	//对方是否为团队
	private int user_category;
	
	/**
	 * Held as text, unlike the double price fields, so no numeric format is imposed on it.
	 */
	private String lawyer_fee;
	
	/**
	 * Carried as an ordinary string property and serialized with the rest of the object.
	 */
	private String ali_im_appkey;
	
	private String case_price_str;

	/**
	 * Accessor names keep the underscore field names, so JavaBeans introspection reports
	 * properties such as bid_id; renaming a getter or setter renames that property.
	 */
	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getLow_price() {
		return low_price;
	}

	public void setLow_price(double low_price) {
		this.low_price = low_price;
	}

	public double getHigh_price() {
		return high_price;
	}

	public void setHigh_price(double high_price) {
		this.high_price = high_price;
	}

	public int getLook_num() {
		return look_num;
	}

	public void setLook_num(int look_num) {
		this.look_num = look_num;
	}

	public int getCompetitive_num() {
		return competitive_num;
	}

	public void setCompetitive_num(int competitive_num) {
		this.competitive_num = competitive_num;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	

	/**
	 * The property name is taken from this accessor exactly as written, so any code binding
	 * subsidy_desposit by name depends on this spelling.
	 */
	public double getSubsidy_desposit() {
		return subsidy_desposit;
	}

	public void setSubsidy_desposit(double subsidy_desposit) {
		this.subsidy_desposit = subsidy_desposit;
	}

	public double getSubsidy_lawyer() {
		return subsidy_lawyer;
	}

	public void setSubsidy_lawyer(double subsidy_lawyer) {
		this.subsidy_lawyer = subsidy_lawyer;
	}

	public int getDeposit_prepaid_log_id() {
		return deposit_prepaid_log_id;
	}

	public void setDeposit_prepaid_log_id(int deposit_prepaid_log_id) {
		this.deposit_prepaid_log_id = deposit_prepaid_log_id;
	}

	public String getRemind_pay_time() {
		return remind_pay_time;
	}

	public void setRemind_pay_time(String remind_pay_time) {
		this.remind_pay_time = remind_pay_time;
	}

	public int getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(int flow_status) {
		this.flow_status = flow_status;
	}

	public int getIs_competitive() {
		return is_competitive;
	}

	public void setIs_competitive(int is_competitive) {
		this.is_competitive = is_competitive;
	}

	public int getBid_type_id() {
		return bid_type_id;
	}

	public void setBid_type_id(int bid_type_id) {
		this.bid_type_id = bid_type_id;
	}

	public double getSubjoin_price_ratio() {
		return subjoin_price_ratio;
	}

	public void setSubjoin_price_ratio(double subjoin_price_ratio) {
		this.subjoin_price_ratio = subjoin_price_ratio;
	}

	public double getLow_salary() {
		return low_salary;
	}

	public void setLow_salary(double low_salary) {
		this.low_salary = low_salary;
	}

	public double getHigh_salary() {
		return high_salary;
	}

	public void setHigh_salary(double high_salary) {
		this.high_salary = high_salary;
	}

	public String getBid_type_name() {
		return bid_type_name;
	}

	public void setBid_type_name(String bid_type_name) {
		this.bid_type_name = bid_type_name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIs_lock() {
		return is_lock;
	}

	public void setIs_lock(int is_lock) {
		this.is_lock = is_lock;
	}

	public int getPrice_type() {
		return price_type;
	}

	public void setPrice_type(int price_type) {
		this.price_type = price_type;
	}

	public double getCase_price() {
		return case_price;
	}

	public void setCase_price(double case_price) {
		this.case_price = case_price;
	}

	public int getUser_category() {
		return user_category;
	}

	public void setUser_category(int user_category) {
		this.user_category = user_category;
	}

	public String getLawyer_fee() {
		return lawyer_fee;
	}

	public void setLawyer_fee(String lawyer_fee) {
		this.lawyer_fee = lawyer_fee;
	}

	public String getAli_im_appkey() {
		return ali_im_appkey;
	}

	public void setAli_im_appkey(String ali_im_appkey) {
		this.ali_im_appkey = ali_im_appkey;
	}

	public String getCase_price_str() {
		return case_price_str;
	}

	public void setCase_price_str(String case_price_str) {
		this.case_price_str = case_price_str;
	}
	
}
