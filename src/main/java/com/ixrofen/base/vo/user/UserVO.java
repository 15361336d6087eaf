/*
 * A serializable value object for one user, holding identity, contact and location text, invite
 * and partner details, int codes, double balances and a nested CorporationVipVO. Each accessor
 * stores or returns its field unchanged, with no validation, conversion or copying, so any
 * reference returned by a getter is shared with this object.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

public class UserVO implements Serializable {

	/**
	 * If this value changes, instances serialized with the old value fail to deserialize and throw
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 791667633468063509L;

	/**
	 * aibi is a double that defaults to 0.0, like deposit_account and reward_account. No unit,
	 * rounding or range is enforced here.
	 */
	private double aibi;

	private String alipay_no;

	private int auth_history;

	private String avatar;

	private String business_img;

	private String business_number;

	private String city;

	/**
	 * This field is null until set. Serializing a UserVO whose corporationVipVO is non-null
	 * requires CorporationVipVO to be serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private CorporationVipVO corporationVipVO;

	private double deposit_account;

	private String im_username;

	private String invite_code;

	private String invite_des;

	/**
	 * is_partner is an int code rather than a boolean and is 0 when never set. Its value is kept
	 * exactly as given.
	 */
	private int is_partner;

	private String nickname;

	private int partner_type;

	private String pay_password;

	private String phone;

	private String province;

	private String real_name;

	/**
	 * register_time is plain text, and no date format is parsed or checked here.
	 */
	private String register_time;

	private double reward_account;

	private String sex;

	/**
	 * user_category and user_type are separate int fields, and nothing here ties one to the other.
	 */
	private int user_category;

	/**
	 * user_id is a primitive int, so an object whose id was never set reports 0 rather than null.
	 */
	private int user_id;

	private int user_type;

	public double getAibi() {
		return aibi;
	}

	public void setAibi(double aibi) {
		this.aibi = aibi;
	}

	public String getAlipay_no() {
		return alipay_no;
	}

	public void setAlipay_no(String alipay_no) {
		this.alipay_no = alipay_no;
	}

	public int getAuth_history() {
		return auth_history;
	}

	public void setAuth_history(int auth_history) {
		this.auth_history = auth_history;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBusiness_img() {
		return business_img;
	}

	public void setBusiness_img(String business_img) {
		this.business_img = business_img;
	}

	public String getBusiness_number() {
		return business_number;
	}

	public void setBusiness_number(String business_number) {
		this.business_number = business_number;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns the stored object itself, so changes made through it show up in this UserVO.
	 */
	public CorporationVipVO getCorporationVipVO() {
		return corporationVipVO;
	}

	public void setCorporationVipVO(CorporationVipVO corporationVipVO) {
		this.corporationVipVO = corporationVipVO;
	}

	public double getDeposit_account() {
		return deposit_account;
	}

	public void setDeposit_account(double deposit_account) {
		this.deposit_account = deposit_account;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public String getInvite_des() {
		return invite_des;
	}

	public void setInvite_des(String invite_des) {
		this.invite_des = invite_des;
	}

	public int getIs_partner() {
		return is_partner;
	}

	public void setIs_partner(int is_partner) {
		this.is_partner = is_partner;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getPartner_type() {
		return partner_type;
	}

	public void setPartner_type(int partner_type) {
		this.partner_type = partner_type;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}

	public double getReward_account() {
		return reward_account;
	}

	public void setReward_account(double reward_account) {
		this.reward_account = reward_account;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getUser_category() {
		return user_category;
	}

	public void setUser_category(int user_category) {
		this.user_category = user_category;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
