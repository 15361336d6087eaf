/*
 * A serializable record of one meet, holding ids, the user's contact details, candidate and
 * confirmed times, lawyer and user responses, pricing and payment data, and several integer status
 * codes. Every field is a private value whose getter returns it and whose setter overwrites it
 * unchanged. No setter validates a range or keeps related fields consistent, so the codes
 * described on each field hold only if the filling code keeps them. Times are strings, except
 * expected_time, which is an int alongside a separate expected_info_time string.
 */
package com.ixrofen.base.vo.meet;

import java.io.Serializable;

public class MeetVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable; changing it makes earlier
	 * serialized MeetVO instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7789676124837725790L;
	
	/**
	 * Like every primitive id here, this reads as 0 when never set, which cannot be told apart
	 * from a real 0.
	 */
	private int meet_id;
	
	private int user_id;
	
	private int lawyer_id;
	
	private int prepaid_log_id;
	
	private int case_type_id;
	
	private String user_name;
	
	private String user_phone;
	
	private String user_describe;
	
	/**
	 * An int, while expected_info_time below is a String; the two are set separately, and this
	 * class does not derive one from the other.
	 */
	private int expected_time;
	
	/**
	 * No format is imposed on this or on any other String time field; its layout depends entirely
	 * on what the caller passes in.
	 */
	private String expected_info_time;
	
	private String lawyer_phone;
	
	private String meet_address;
	
	/**可选时间1，时间戳转时间*/
	private String first_time;
	/**可选时间2，时间戳转时间*/
	private String second_time;
	/**用户确认时间时间戳转时间*/
	private String affirm_time;
	/**用户确认时间描述 0没有确认时间1时间已确认2确认时间已失效*/
	private int affirm_time_type;
	/**可选时间1状态 0未选择 1有效 2失效*/
	private int first_time_status;
	/**可选时间2状态 0未选择 1有效 2失效*/
	private int second_time_status;
	/**取值0，1，2;0 确认会面,还未给律师打过电话1确认会面，已给律师打过电话2取消会面*/
	private int flow_path;
	
	/**比如：由于未联系到用户，建议取消本次会面，如有问题请联系客服*/
	private String lawyer_describe;
	
	/**律师是否同意 0未处理1同意2不同意*/
	private int lawyer_affirm;
	/**用户是否同意 0未处理1同意2不同意*/
	private int user_affirm;
	
	/**
	 * Set independently of lawyer_affirm, so a nonzero lawyer_affirm with a null time, or the
	 * reverse, is accepted as is.
	 */
	private String lawyer_affirm_time;
	
	/**字符串的原因*/
	private String cancel_des;
	
	/**若会面状态是“未完成”，这里需要返回原因字符串(例如 用户计时未满后或未申请安排会面者未联系会面者)*/
	private String unfinished_des;
	
	private String avatar;
	
	private String nickname;
	
	private String ali_im_appkey;
	
	/**
	 * 分成率后的价格
	 */
	private double price;

	/**
	 * 默认会面的价格（没有打折时候）
	 * 默认价格：有价格是普通价格，没有价格用户只会看到免费字样，不会显示原价
	 */
	private double nomal_price;
	
	/**
	 * 折扣率
	 */
	private int discount;
	
	/**1 未确认2已确认3完成4 取消*/
	private int status;
	
	/**
	 * Kept apart from status, whose described code 4 also means cancelled; nothing here keeps the
	 * two in step, so readers that care should check both.
	 */
	private int is_cancel;
	
	/**1微信支付 2支付宝支付*/
	private int payment_type;
	/**支付方式描述*/
	private String payment_type_des;
	
	/**
	 * user_coupon_id and coupon_discount are ints, while price, nomal_price and balance_deduction
	 * are doubles; no arithmetic in this class combines them into a net amount.
	 */
	private int user_coupon_id;
	
	private int coupon_discount;
	
	private double balance_deduction;
	
	/**
	 * create_time and account_time are plain strings, so ordering or comparing them depends on the
	 * format the setter received.
	 */
	private String create_time;
	
	private String account_time;
	
	/**接单状态 0为未接单1已接单5订单已取消9订单完结*/
	private int order_status;
	/**1 待填写 2处理中 3处理中4处理中5处理中 6已安排会面/法律服务7已完成*/
	private int flow_status;
	
	/**
	 * Shares its name with the UpdateMeetParam field whose comment lists codes 0, 1 and 2; nothing
	 * here limits this one to that range.
	 */
	private int get_lawyer_phone;
	
	/**0 旧版本(还存在老的数据)
	 *  1 新版本 领取次数*/
	private int meet_version;
	/**领取次数剩余*/
	private int surplus_receive_time;
	/**领取次数总数量*/
	private int total_receive_time;
	
	/**0 未提醒;1 已提醒*/
	private int remind_status;
	/**提醒时间*/
	private String remind_time;
	
	/**1 未处理 2处理中 3处理完成*/
	private int finish_status;
	
	/**
	 * Accessors follow a different order from the field declarations, but every pair only reads or
	 * overwrites its own field; for example, setStatus(7) is stored even though only codes 1 to 4
	 * are described.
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

	public String getAli_im_appkey() {
		return ali_im_appkey;
	}

	public void setAli_im_appkey(String ali_im_appkey) {
		this.ali_im_appkey = ali_im_appkey;
	}

	public int getDiscount() {
		return discount;
	}

	/**
	 * Setting the int discount does not recompute price or nomal_price; no rate is applied
	 * anywhere in this class.
	 */
	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public double getNomal_price() {
		return nomal_price;
	}

	/**
	 * Changing nomal_price leaves price and discount as they were, so a caller that needs them to
	 * agree must set all three.
	 */
	public void setNomal_price(double nomal_price) {
		this.nomal_price = nomal_price;
	}

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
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

	public String getUser_describe() {
		return user_describe;
	}

	public void setUser_describe(String user_describe) {
		this.user_describe = user_describe;
	}

	public int getExpected_time() {
		return expected_time;
	}

	public void setExpected_time(int expected_time) {
		this.expected_time = expected_time;
	}

	public String getLawyer_phone() {
		return lawyer_phone;
	}

	public void setLawyer_phone(String lawyer_phone) {
		this.lawyer_phone = lawyer_phone;
	}

	public String getMeet_address() {
		return meet_address;
	}

	public void setMeet_address(String meet_address) {
		this.meet_address = meet_address;
	}

	public String getFirst_time() {
		return first_time;
	}

	public void setFirst_time(String first_time) {
		this.first_time = first_time;
	}

	public String getSecond_time() {
		return second_time;
	}

	public void setSecond_time(String second_time) {
		this.second_time = second_time;
	}

	public String getAffirm_time() {
		return affirm_time;
	}

	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}

	public String getLawyer_describe() {
		return lawyer_describe;
	}

	public void setLawyer_describe(String lawyer_describe) {
		this.lawyer_describe = lawyer_describe;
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

	public int getStatus() {
		return status;
	}

	/**
	 * status, order_status, flow_status and finish_status each hold separate code sets (for
	 * example, 4 means cancelled in status but 5 does in order_status), and they are stored
	 * independently.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCancel_des() {
		return cancel_des;
	}

	public void setCancel_des(String cancel_des) {
		this.cancel_des = cancel_des;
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

	public int getIs_cancel() {
		return is_cancel;
	}

	/**
	 * Setting is_cancel does not touch status or order_status, and the reverse is also true.
	 */
	public void setIs_cancel(int is_cancel) {
		this.is_cancel = is_cancel;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Overwrites only price; nomal_price and discount are untouched.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public String getUnfinished_des() {
		return unfinished_des;
	}

	public void setUnfinished_des(String unfinished_des) {
		this.unfinished_des = unfinished_des;
	}

	public int getFirst_time_status() {
		return first_time_status;
	}

	/**
	 * The two slot statuses are not tied to first_time or second_time, so clearing a time string
	 * leaves its status code as it was.
	 */
	public void setFirst_time_status(int first_time_status) {
		this.first_time_status = first_time_status;
	}

	public int getSecond_time_status() {
		return second_time_status;
	}

	public void setSecond_time_status(int second_time_status) {
		this.second_time_status = second_time_status;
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

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public int getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(int flow_status) {
		this.flow_status = flow_status;
	}

	public String getExpected_info_time() {
		return expected_info_time;
	}

	public void setExpected_info_time(String expected_info_time) {
		this.expected_info_time = expected_info_time;
	}

	public int getGet_lawyer_phone() {
		return get_lawyer_phone;
	}

	public void setGet_lawyer_phone(int get_lawyer_phone) {
		this.get_lawyer_phone = get_lawyer_phone;
	}

	public int getAffirm_time_type() {
		return affirm_time_type;
	}

	/**
	 * Not updated when affirm_time is set, so a caller that confirms a time must set both fields.
	 */
	public void setAffirm_time_type(int affirm_time_type) {
		this.affirm_time_type = affirm_time_type;
	}

	public String getRemind_time() {
		return remind_time;
	}

	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public int getMeet_version() {
		return meet_version;
	}

	public void setMeet_version(int meet_version) {
		this.meet_version = meet_version;
	}

	public int getRemind_status() {
		return remind_status;
	}

	public void setRemind_status(int remind_status) {
		this.remind_status = remind_status;
	}

	public int getFlow_path() {
		return flow_path;
	}

	public void setFlow_path(int flow_path) {
		this.flow_path = flow_path;
	}

	public int getSurplus_receive_time() {
		return surplus_receive_time;
	}

	/**
	 * No check ties the remaining count to the total; surplus 5 with total 3 is stored as given.
	 */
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

	/**
	 * Like the other codes, any int is accepted, including values outside the described 1 to 3.
	 */
	public void setFinish_status(int finish_status) {
		this.finish_status = finish_status;
	}

}
