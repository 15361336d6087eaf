/*
 * Serializable record of one coupon held by a user. It pairs the holding's own id and user id with
 * the coupon's id, name, type and lawyer. It also holds the code, validity period text, order
 * source, amounts, use and validity states and an optional LawyerVO.
 */
package com.ixrofen.base.vo.coupon;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;

public class UserCouponVO implements Serializable{

	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8831141989000383354L;
	
	/**
	 * 用户优惠券id
	 */
	private int user_coupon_id;
	
	/**
	 * 用户id
	 */
	private int user_id;

	/**
	 * 优惠券id
	 */
	private int coupon_id;
	
	/**
	 * 优惠券名称
	 */
	private String coupon_name;
	
	/**
	 * 优惠券类型 1,商品优惠券  2,专属优惠券 3,全平台优惠券
	 */
	private int coupon_type;
	
	/**
	 * 律师id
	 */
	private int lawyer_id;
	
	/**
	 * 优惠券券码，用于查看列表时候展示
	 */
	private String cdkey;
	
	/**
	 * 有效期时间段
	 */
	private String coupon_valid_time;
	
	/**
	 * 订单来源
	 */
	private int order_confine;
	
	/**
	 * 订单来源描述
	 */
	private String order_confine_str;
		
	/**
	 * 优惠金额
	 */
	private int discount;
	
	/**
	 * 满多少使用
	 */
	private int money_confine;
	
	/**
	 * 优惠券使用状态
	 */
	private int use_status;
	
	
	/**
	 * 创建时间
	 */
	private String create_time;
	
	
	/**
	 * 优惠券有效状态
	 */
	private int valid_status;
	
	/**
	 * 律师信息
	 */
	private LawyerVO lawyer;
	
	/**
	 * lawyer is set apart from lawyer_id and may be null while lawyer_id is set. Serializing a
	 * non-null lawyer needs LawyerVO to be serializable.
	 */
	public LawyerVO getLawyer() {
		return lawyer;
	}

	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}

	/**
	 * valid_status and use_status are two separate ints. Neither setter touches the other, so the
	 * use state and the validity state change independently.
	 */
	public int getValid_status() {
		return valid_status;
	}

	public void setValid_status(int valid_status) {
		this.valid_status = valid_status;
	}

	/**
	 * user_coupon_id names this holding, while coupon_id carries the same kind of id as
	 * CouponVO.coupon_id. The two are stored separately and not checked against each other.
	 */
	public int getUser_coupon_id() {
		return user_coupon_id;
	}

	public void setUser_coupon_id(int user_coupon_id) {
		this.user_coupon_id = user_coupon_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}

	public String getCdkey() {
		return cdkey;
	}

	public void setCdkey(String cdkey) {
		this.cdkey = cdkey;
	}

	/**
	 * Unlike CouponVO's separate start_time and end_time, the validity period here is one string,
	 * stored as given without parsing.
	 */
	public String getCoupon_valid_time() {
		return coupon_valid_time;
	}

	public void setCoupon_valid_time(String coupon_valid_time) {
		this.coupon_valid_time = coupon_valid_time;
	}

	public int getUse_status() {
		return use_status;
	}

	public void setUse_status(int use_status) {
		this.use_status = use_status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public int getOrder_confine() {
		return order_confine;
	}

	public void setOrder_confine(int order_confine) {
		this.order_confine = order_confine;
	}

	/**
	 * The description text is not derived from order_confine, so both must be set to keep them
	 * matching.
	 */
	public String getOrder_confine_str() {
		return order_confine_str;
	}

	public void setOrder_confine_str(String order_confine_str) {
		this.order_confine_str = order_confine_str;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getMoney_confine() {
		return money_confine;
	}

	public void setMoney_confine(int money_confine) {
		this.money_confine = money_confine;
	}
	
	
}
