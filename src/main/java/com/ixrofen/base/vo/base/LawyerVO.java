/*
 * Holds one lawyer record as a plain serializable bean: profile text such as name, avatar,
 * organization, province, city and intro, int counters and flags, double fees, and a list of
 * specialities. Every getter returns its field as stored and every setter overwrites it, with no
 * checks, defaults or derived values. Ints and doubles read 0 and references read null until set.
 * Implementing Serializable lets whole instances be written out and read back.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;
import java.util.List;

public class LawyerVO implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized forms readable as long as the field layout stays
	 * compatible; changing it makes earlier serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 243033039344341484L;

	private int active_step;

	private String avatar;

	private String base_avatar;

	private int benefit_step;

	private String city;

	/**
	 * consult_id is an int id that reads 0 when absent, so code reading it cannot tell a missing
	 * consultation from id 0.
	 */
	private int consult_id;

	private int consult_invalid_status;

	private int cooperation_lawyer;

	/**
	 * distance is a whole int, so any fractional value must be rounded before it is stored here.
	 */
	private int distance;

	private int dynamic_num;

	private int evaluate_num;

	private int evaluate_step;

	private int favorite_num;

	private int flow_path;

	/**
	 * good_evaluate_ratio is kept as text rather than a number, so it must be parsed before any
	 * comparison or arithmetic, and it may not be numeric at all.
	 */
	private String good_evaluate_ratio;

	private int have_case_data;

	private int increase_step;

	private String intro;

	/**
	 * is_favorite, is_nearby and online are ints, not booleans; this class gives their values no
	 * meaning, and 0 is also what an unset field reads.
	 */
	private int is_favorite;

	private int is_nearby;

	private int lawyer_type;

	/**
	 * The letter, meet, note, voice and writ fees are doubles, so binary rounding applies: 0.1 +
	 * 0.2 gives 0.30000000000000004, and sums of fees may need rounding before display or
	 * comparison.
	 */
	private double letter_fee;

	private int level;

	private int love_num;

	private int love_step;

	private double meet_fee;

	private double note_fee;

	private int online;

	private int order_num;

	private String organization;

	/**
	 * The practice date is held as a string, and no date parsing or format check happens here.
	 */
	private String practice_date_str;

	private String province;

	private String real_name;

	/**
	 * specialityList stays null until set, so callers that iterate it must check for null first.
	 */
	private List<String> specialityList;

	private int step;

	/**
	 * user_id is an int, so an id above 2147483647 cannot be held here.
	 */
	private int user_id;

	private double voice_fee;

	private double writ_fee;

	public int getActive_step() {
		return active_step;
	}

	public void setActive_step(int active_step) {
		this.active_step = active_step;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBase_avatar() {
		return base_avatar;
	}

	public void setBase_avatar(String base_avatar) {
		this.base_avatar = base_avatar;
	}

	public int getBenefit_step() {
		return benefit_step;
	}

	public void setBenefit_step(int benefit_step) {
		this.benefit_step = benefit_step;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public int getConsult_invalid_status() {
		return consult_invalid_status;
	}

	public void setConsult_invalid_status(int consult_invalid_status) {
		this.consult_invalid_status = consult_invalid_status;
	}

	public int getCooperation_lawyer() {
		return cooperation_lawyer;
	}

	public void setCooperation_lawyer(int cooperation_lawyer) {
		this.cooperation_lawyer = cooperation_lawyer;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDynamic_num() {
		return dynamic_num;
	}

	public void setDynamic_num(int dynamic_num) {
		this.dynamic_num = dynamic_num;
	}

	public int getEvaluate_num() {
		return evaluate_num;
	}

	public void setEvaluate_num(int evaluate_num) {
		this.evaluate_num = evaluate_num;
	}

	public int getEvaluate_step() {
		return evaluate_step;
	}

	public void setEvaluate_step(int evaluate_step) {
		this.evaluate_step = evaluate_step;
	}

	public int getFavorite_num() {
		return favorite_num;
	}

	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}

	public int getFlow_path() {
		return flow_path;
	}

	public void setFlow_path(int flow_path) {
		this.flow_path = flow_path;
	}

	public String getGood_evaluate_ratio() {
		return good_evaluate_ratio;
	}

	public void setGood_evaluate_ratio(String good_evaluate_ratio) {
		this.good_evaluate_ratio = good_evaluate_ratio;
	}

	public int getHave_case_data() {
		return have_case_data;
	}

	public void setHave_case_data(int have_case_data) {
		this.have_case_data = have_case_data;
	}

	public int getIncrease_step() {
		return increase_step;
	}

	public void setIncrease_step(int increase_step) {
		this.increase_step = increase_step;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}

	public int getIs_nearby() {
		return is_nearby;
	}

	public void setIs_nearby(int is_nearby) {
		this.is_nearby = is_nearby;
	}

	public int getLawyer_type() {
		return lawyer_type;
	}

	public void setLawyer_type(int lawyer_type) {
		this.lawyer_type = lawyer_type;
	}

	public double getLetter_fee() {
		return letter_fee;
	}

	public void setLetter_fee(double letter_fee) {
		this.letter_fee = letter_fee;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLove_num() {
		return love_num;
	}

	public void setLove_num(int love_num) {
		this.love_num = love_num;
	}

	public int getLove_step() {
		return love_step;
	}

	public void setLove_step(int love_step) {
		this.love_step = love_step;
	}

	public double getMeet_fee() {
		return meet_fee;
	}

	public void setMeet_fee(double meet_fee) {
		this.meet_fee = meet_fee;
	}

	public double getNote_fee() {
		return note_fee;
	}

	public void setNote_fee(double note_fee) {
		this.note_fee = note_fee;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPractice_date_str() {
		return practice_date_str;
	}

	public void setPractice_date_str(String practice_date_str) {
		this.practice_date_str = practice_date_str;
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

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries also
	 * changes this object; the setter likewise keeps the caller's own list.
	 */
	public List<String> getSpecialityList() {
		return specialityList;
	}

	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public double getVoice_fee() {
		return voice_fee;
	}

	public void setVoice_fee(double voice_fee) {
		this.voice_fee = voice_fee;
	}

	public double getWrit_fee() {
		return writ_fee;
	}

	public void setWrit_fee(double writ_fee) {
		this.writ_fee = writ_fee;
	}
}
