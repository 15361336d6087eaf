/*
 * Holds one order notification as a plain serializable bean: a timestamp, order identifiers and
 * state, the buyer, logistics details, money amounts, times, a memo and a list of service orders.
 * Nothing is validated or computed here. Each setter stores its argument as given, and each getter
 * returns the stored reference. The accessor names repeat the snake_case field names, so
 * JavaBeans-style tools see property names such as order_no and service_order_list.
 */
package com.ixrofen.base.vo.dw;

import java.io.Serializable;
import java.util.List;

public class DWOrderNotifyParam implements Serializable{

	/**
	 * This is the fixed version id for Java serialization. Changing it makes instances serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7294924565969966863L;
	
	/**
	 * The field is a boxed Long, so an unset timestamp stays null rather than 0.
	 */
	private Long timestamp;//当前时间

    private String order_no;//订单编号
    
    private String order_action;//订单动作
    
    private String order_status;//订单状态
    
    private String buyer_user_id;//用户ID
    
    private LogisticsInfoVO logistics_info;//物流信息

    /**
     * All amounts in this class are kept as text and never parsed here, so callers must convert
     * them before comparing or adding them.
     */
    private String total_amount;//总额
    
    private String real_amount;//实付总额
    
    private String payment_amount;//付款真实总额
    
    /**
     * Times are strings too, and no format is enforced on them in this class.
     */
    private String payment_time;//付款时间
    
    private String refund_amount;//退款真实总额
    
    private String refund_time;//退款时间
    
    private String memo;//订单备注
    
    private String gmt_create;//下单时间
    
    private String gmt_modified;//最近一次订单动作时间
    
    /**
     * The list stays null until it is set. The getter hands back the same list instance, so
     * changes made through it alter this object.
     */
    private List<DWOrderServiceVO> service_order_list;//包含关系

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder_action() {
		return order_action;
	}

	public void setOrder_action(String order_action) {
		this.order_action = order_action;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getBuyer_user_id() {
		return buyer_user_id;
	}

	public void setBuyer_user_id(String buyer_user_id) {
		this.buyer_user_id = buyer_user_id;
	}

	public LogisticsInfoVO getLogistics_info() {
		return logistics_info;
	}

	public void setLogistics_info(LogisticsInfoVO logistics_info) {
		this.logistics_info = logistics_info;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getReal_amount() {
		return real_amount;
	}

	public void setReal_amount(String real_amount) {
		this.real_amount = real_amount;
	}

	public String getPayment_amount() {
		return payment_amount;
	}

	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}

	public String getPayment_time() {
		return payment_time;
	}

	public void setPayment_time(String payment_time) {
		this.payment_time = payment_time;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_time() {
		return refund_time;
	}

	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getGmt_create() {
		return gmt_create;
	}

	public void setGmt_create(String gmt_create) {
		this.gmt_create = gmt_create;
	}

	public String getGmt_modified() {
		return gmt_modified;
	}

	public void setGmt_modified(String gmt_modified) {
		this.gmt_modified = gmt_modified;
	}

	public List<DWOrderServiceVO> getService_order_list() {
		return service_order_list;
	}

	public void setService_order_list(List<DWOrderServiceVO> service_order_list) {
		this.service_order_list = service_order_list;
	}
    
    
}
