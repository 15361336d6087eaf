/*
 * Holds one legal document order as it passes between layers. It carries ids linking user, lawyer
 * and consultation record, prices, phone numbers, decisions from both sides, several status codes,
 * reminder and receive-time values, and payment and discount details. Each getter and setter
 * returns or stores its value unchanged, with no validation and no derived values. Times are
 * Strings, so their format is whatever the producer wrote. Money values are doubles, so sums of
 * price, balance_deduction and discount_price can carry binary rounding error.
 */
package com.ixrofen.base.vo.writ;

import java.io.Serializable;

/**
 * 文书信息
 */
public class WritVO implements Serializable {
	
	/**
	 * Fixed so serialized instances stay readable across builds; changing it makes older
	 * serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4856696647673049156L;
	
     /*
      * 文书ID
      */
     private int writ_id;
     
     /*
      * 用户ID
      */
     private int user_id;
     
     /*
      * 律师ID
      */
     private int lawyer_id;
     
     /*
      * 咨询记录ID
      */
     private int prepaid_log_id;
     
     /*
      * 订单种类价格
      */
     private double price;
     
     /*
      * 订单种类原价
      */
     private double nomal_price;
     
     /*
      * 用户电话
      */
     private String user_phone;
     
     /*
      * 订单说明
      */
     private String user_describe;
     
     /*
      * 状态
      */
     private int status;
     
     /*
      * 律师电话
      */
     private String lawyer_phone;
     
     /*
      * 律师是否同意
      */
     private int lawyer_affirm;
     
     /*
      * 用户是否同意
      */
     private int user_affirm;
     
     /*
      * 文书状态(0待确认,1确认,2失败,3待入账,4待确定,5已入账)
      */
     private int order_status;
     
     /*
      * 创建时间
      */
     private String create_time;
     
	 /*
	  * 是否需要验证
	  */
	 private int flow_status;
	 
	 /*
	  * 用户获取律师电话
	  */
	 private int get_lawyer_phone;
	 
	 /*
	  * 提醒时间
	  */
	 private String remind_time;
	 
	 /*
	  * 是否已经提醒
	  */
	 private int remind_status;
	 
	 /*
	  * 律师昵称
	  */
	 private String nickname;
	 
	 /*
	  * 头像
	  */
	 private String avatar;
	 
	 
	 /*
	  * 律师同意时间
	  */
	 private String lawyer_affirm_time;
	 
	 /*
	  * 入帐时间
	  */
	 private String account_time;
	 
	 /*
	  * 用户真是姓名
	  */
	 private String real_name;
	 
	 /**
	  * Has no code list in this class; it is a separate int from flow_status, and each is stored
	  * and returned unchanged.
	  */
	 private int flow_path;
	 
	 /*
	  * 剩余接收时间
	  */
	 private int surplus_receive_time;
	 
	 /*
	  * 总接收时间
	  */
	 private int total_receive_time;
	 
	 /*
	  * 是否结束 0 未结束 1 已结束
	  */
	 private int finish_status;
	 
	 /*
	  * 优惠券Id
	  */
	 private int user_coupon_id ;
	 
	 /*
	  * 优惠券折扣
	  */
	 private int coupon_discount ;
	 
	 /*
	  * 余额抵扣
	  */
	 private double balance_deduction ;
	 
	 /*
	  * 折扣
	  */
	 private int discount ;
	 
	 /*
	  * 支付类型
	  */
	 private int payment_type ;
	 
	 /*
	  * 支付说明
	  */
	 private String payment_type_des ;
	 
	 /*
	  * 优惠价格
	  */
	 private double discount_price;

	/**
	 * Reads 0 on a freshly built object, so 0 cannot tell an unset id from one set to 0.
	 */
	public int getWrit_id() {
		return writ_id;
	}

	public void setWrit_id(int writ_id) {
		this.writ_id = writ_id;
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

	/**
	 * Price and nomal_price are independent doubles, and neither is computed from the other or
	 * from the discount fields; setting price to 80.0 leaves nomal_price at 0.0.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Returned as stored; null if never set, since String fields default to null.
	 */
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

	/**
	 * Returned without checking the six codes listed on the field; any int can be set, so 7 is
	 * stored as is.
	 */
	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	/**
	 * A String, not a date type, so sorting or comparing times depends on the format the producer
	 * used.
	 */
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
	 * Independent of lawyer_phone: this int is stored separately, so setting it neither fills nor
	 * clears the phone string.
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

	/**
	 * status, order_status, flow_status, remind_status and finish_status are five separate ints,
	 * and setting one never changes another.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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
	 * Stored apart from total_receive_time, and nothing keeps the remaining value at or below the
	 * total; 30 remaining with 20 total is accepted.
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

	/**
	 * Only 0 and 1 are listed for this field, but the setter accepts any int.
	 */
	public int getFinish_status() {
		return finish_status;
	}

	public void setFinish_status(int finish_status) {
		this.finish_status = finish_status;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}

	public int getUser_coupon_id() {
		return user_coupon_id;
	}

	public void setUser_coupon_id(int user_coupon_id) {
		this.user_coupon_id = user_coupon_id;
	}

	/**
	 * An int, unlike the double amounts beside it, so a fractional coupon value cannot be held
	 * here.
	 */
	public int getCoupon_discount() {
		return coupon_discount;
	}

	public void setCoupon_discount(int coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	/**
	 * A double; like price, a value such as 0.1 is not exact in binary.
	 */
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

	public int getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	/**
	 * Text kept beside payment_type; the two are set by separate calls, so they can disagree.
	 */
	public String getPayment_type_des() {
		return payment_type_des;
	}

	public void setPayment_type_des(String payment_type_des) {
		this.payment_type_des = payment_type_des;
	}

	/**
	 * Not computed from price, discount or coupon_discount; whoever fills the object must set it.
	 */
	public double getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(double discount_price) {
		this.discount_price = discount_price;
	}

	
    
}
