/*
 * Serializable record of one lawyer letter order, holding the user and lawyer ids, contact
 * details, delivery and confirmation progress, reminder state, phone-number retrieval counts and a
 * billing and payment breakdown. Every data field other than serialVersionUID has a getter and
 * setter pair that stores or returns the value unchanged, with no validation, so coded ints can
 * hold values outside the codes listed beside them. Times are kept as Strings rather than date
 * types, so their format is whatever the producer wrote.
 */
package com.ixrofen.base.vo.letter;

import java.io.Serializable;

public class LetterVO implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible edits; change it when a field
	 * change breaks the old serialized form.
	 */
	private static final long serialVersionUID = 630298225863649832L;
	
	/**
	 * Ids are primitive ints, so a missing id reads as 0 rather than null.
	 */
	private int letter_id;//律师函 id
	
	private int user_id;//用户 id
	private int lawyer_id;//律师 id
	private int prepaid_log_id;//支付记录 id
	private String user_phone;//用户手机
	private String user_describe;//用户描述
	private String lawyer_phone;//律师手机
	/**
	 * Both confirmation codes are raw ints; the same two fields with the same codes appear on
	 * UpdateLetterParam, so keep their meanings matched.
	 */
	private int lawyer_affirm;// 律师确认(1-未发U 2-未送达 3-已送达)
	private int user_affirm;//用户确认(1-取消 2-次日起，系统自动点一次) 
	private int order_status;
	private int status;//律师函状态（1-正常，-1-删除）
	/**
	 * create_time, remind_time, lawyer_affirm_time and account_time are all Strings, so sorting or
	 * comparing them depends on the text format used.
	 */
	private String create_time;//创建时间
	private int flow_status;//账单状态, 0 -未流转, 1-审核通过, -1 -未通过
	private int get_lawyer_phone;//0-未获取, 1-已获取
	private String remind_time;//提醒时间
	private int remind_status;//提醒状态, 0 -未提醒, 1-已提醒
	private String nickname ;//昵称
	private String avatar ;//头像
	private String lawyer_affirm_time;//律师送达时间
	private String account_time;//流转时间
	/**
	 * Nothing in this class computes the billed fee from nomal_price, discount, balance_deduction
	 * or coupon_discount; each is stored independently.
	 */
	private double price;// 账单费用
	private String real_name;
	private int flow_path;
	
	/**
	 * surplus_receive_time and total_receive_time are separate ints; no code here decrements the
	 * remaining count or checks it against the total.
	 */
	private int surplus_receive_time;//剩余获取电话号码次数

	private int finish_status;//签单状态（0-未签,1-已签）

	private int total_receive_time;//获取电话号码次数

	private double nomal_price;// 原价
	/**
	 * For example a discount of 95 on a nomal_price of 200 corresponds to 190, but that product is
	 * never formed here; the value is only stored.
	 */
	private int discount;// 折扣值（95，意为95折）
	/**
	 * price and nomal_price have no stated unit while balance_deduction and coupon_discount are in
	 * fen, one as a double and one as an int, so convert to a common unit before combining them.
	 */
	private double balance_deduction;// 余额抵扣（单位：分）
	private int coupon_discount;// 优惠券优惠（单位：分）
	private int user_coupon_id; // 用户优惠券id
	private String payment_type_des;// 支付类型描述
	/**
	 * payment_type and payment_type_des are set independently, so nothing keeps the description
	 * matching the code.
	 */
	private int payment_type;// 支付类型：31-支付宝/32-微信/33-银联/34-快捷支付/35-余额支付
	
	

	/**
	 * Bean property names come from these method names, so getPayment_type maps to payment_type;
	 * renaming an accessor changes the name that data binding sees.
	 */
	public int getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	public String getPayment_type_des() {
		return payment_type_des;
	}

	public void setPayment_type_des(String payment_type_des) {
		this.payment_type_des = payment_type_des;
	}

	public int getUser_coupon_id() {
		return user_coupon_id;
	}

	public void setUser_coupon_id(int user_coupon_id) {
		this.user_coupon_id = user_coupon_id;
	}

	public int getCoupon_discount() {
		return coupon_discount;
	}

	public void setCoupon_discount(int coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	public double getBalance_deduction() {
		return balance_deduction;
	}

	public void setBalance_deduction(double balance_deduction) {
		this.balance_deduction = balance_deduction;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getLetter_id() {
		return letter_id;
	}

	public void setLetter_id(int letter_id) {
		this.letter_id = letter_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_describe() {
		return user_describe;
	}

	public void setUser_describe(String user_describe) {
		this.user_describe = user_describe;
	}

	public String getLawyer_phone() {
		return lawyer_phone;
	}

	public void setLawyer_phone(String lawyer_phone) {
		this.lawyer_phone = lawyer_phone;
	}

	public int getLawyer_affirm() {
		return lawyer_affirm;
	}

	public void setLawyer_affirm(int lawyer_affirm) {
		this.lawyer_affirm = lawyer_affirm;
	}

	public int getUser_affirm() {
		return user_affirm;
	}

	public void setUser_affirm(int user_affirm) {
		this.user_affirm = user_affirm;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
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

	public int getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(int flow_status) {
		this.flow_status = flow_status;
	}

	/**
	 * The doubled get keeps the bean property name as get_lawyer_phone, matching the field.
	 */
	public int getGet_lawyer_phone() {
		return get_lawyer_phone;
	}

	public void setGet_lawyer_phone(int get_lawyer_phone) {
		this.get_lawyer_phone = get_lawyer_phone;
	}

	public String getRemind_time() {
		return remind_time;
	}

	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}

	public int getRemind_status() {
		return remind_status;
	}

	public void setRemind_status(int remind_status) {
		this.remind_status = remind_status;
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

	public String getLawyer_affirm_time() {
		return lawyer_affirm_time;
	}

	public void setLawyer_affirm_time(String lawyer_affirm_time) {
		this.lawyer_affirm_time = lawyer_affirm_time;
	}

	public String getAccount_time() {
		return account_time;
	}

	public void setAccount_time(String account_time) {
		this.account_time = account_time;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public int getFlow_path() {
		return flow_path;
	}

	public void setFlow_path(int flow_path) {
		this.flow_path = flow_path;
	}

	/**
	 * Setters accept any int, so a negative remaining count or one larger than the total is stored
	 * as given.
	 */
	public int getSurplus_receive_time() {
		return surplus_receive_time;
	}

	public void setSurplus_receive_time(int surplus_receive_time) {
		this.surplus_receive_time = surplus_receive_time;
	}

	public int getTotal_receive_time() {
		return total_receive_time;
	}

	public void setTotal_receive_time(int total_receive_time) {
		this.total_receive_time = total_receive_time;
	}

	public int getFinish_status() {
		return finish_status;
	}

	public void setFinish_status(int finish_status) {
		this.finish_status = finish_status;
	}

	/**
	 * Setting nomal_price does not adjust price or discount; callers must update each amount
	 * themselves.
	 */
	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}
	
}
