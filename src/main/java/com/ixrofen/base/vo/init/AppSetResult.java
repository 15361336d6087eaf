/*
 * Holds a flat set of configuration values: prices, minimum fees, service ratios, on/off switches,
 * option lists, and page, path and share addresses, alongside whatever BaseResult adds, so they
 * can be filled in one place and passed back as a single result object. Each field has a plain
 * getter and setter pair that reads or replaces it with no checks, conversion or copying, so the
 * object has no behaviour of its own and no required call order. Fields that are never set keep
 * Java defaults: 0 or 0.0 for numbers, and null for strings, lists and the map. Some switches are
 * ints and others are Strings, so readers must compare each one by its own type.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;
import java.util.Map;

/**
 * Extends BaseResult, so every instance carries whatever that class declares, alongside the
 * settings below.
 */
public class AppSetResult extends BaseResult {
	/**
	 * Java serialization compares this identifier when an instance is read back. Keeping it fixed
	 * lets data written before a field was added still load. Giving it a new value makes those
	 * older serialized forms fail to load.
	 */
	private static final long serialVersionUID = -62815040460023979L;
	//客服图片
	private String server_ratio_img_url;

	//有效地热爱法币,可以显示的,优先级高 显示
	private List<String> love_list;

	//问答打赏金额列表
	private List<LovePriceVO> new_love_list;

	/**
	 * An int, while the deposit list beside it holds strings, so nothing here checks that the
	 * minimum matches or is below any entry in bid_deposit_list.
	 */
	private int min_bid_desposit;						//最小保证金
	private List<String> bid_deposit_list;				//保证金列表
	/**
	 * No unit is stated or enforced here; the value is returned exactly as set and reads 0 when
	 * unset.
	 */
	private int bid_remain_time;

	//随机显示的热爱法币
	private List<String> rand_love_list;
	/**
	 * The cash bounds are doubles, so an amount such as 0.1 is held only approximately and exact
	 * equality tests against them can differ by a tiny fraction. Nothing here checks that
	 * min_cash_price is below max_cash_price.
	 */
	private double min_cash_price;						//可提现金额最小数量
	private double min_love_price;						//最小热爱法币金额
	private double max_cash_price;                      //热爱法币提现单次上限金额
	/**
	 * Whole-number prices only: an int cannot hold a value like 19.9, unlike the double fee
	 * minimums further down.
	 */
	private int base_vip_price;                         //VIP基础价格
	private int high_vip_price;                         //VIP高级价格
	/**
	 * Int switch; this class gives no meaning to particular values, and an unset switch reads as
	 * 0.
	 */
	private int recommend_app_switch;                   //开启热推app功能


	/**
	 * Free text returned exactly as set; both guidance strings are null until their setters run.
	 */
	private String user_question_guidance;                                          //用户新增问题引导
	private String lawyer_question_guidance;				                        //律师新增方案引导

	/**
	 * The getter hands back this same list object, so a caller that adds or removes entries
	 * changes what this result holds.
	 */
	private List<NewsTypeVO> newsTypeList;                                          //资讯固定类别
	private String love_describe;                                                   //法币问题描述

	private List<CouponNavVO> couponNavList;                                        //优惠券导航nav

	private List<RankNavVO> rankNavList;                                            //排行榜

	/**
	 * Per-channel minimum fees as doubles. Each is independent, and none is checked against the
	 * others or against the service ratios below.
	 */
	private double voice_fee_min;			//语音最低咨询费
	private double meet_fee_min;			//见面咨询最低咨询费
	private double note_fee_min;			//图文最低咨询费
	/**
	 * letter_fee_min and writ_fee_min carry no inline note but follow the same pattern as the
	 * three minimums above: a double that reads 0.0 when unset.
	 */
	private double letter_fee_min;
	private double writ_fee_min;

	//服务费比例
	private double text_service_ratio;
	/**
	 * The ratios are doubles with no range check, so nothing here stops a value above 1 or below
	 * 0. This class also fixes no scale, so it does not decide whether ten percent is stored as
	 * 0.1 or as 10.
	 */
	private double phone_service_ratio;
	private double meet_service_ratio;
	private double callback_service_ratio;
	private double bid_service_ratio;
	private double love_service_ratio;
	private double writ_service_ratio;		//发函服务费
	private double letter_service_ratio;	//律师函服务费
	/**
	 * Unlike im_switch and the audit switches, these two switches are ints, so an unset one reads
	 * as 0 rather than null.
	 */
	private int    user_dynamic_switch;     //用户刷新开关
	private int    lawyer_dynamic_switch;   //律师刷新开关

	//帮助中心页面
	private String aid_url;
	/**
	 * Addresses are kept as plain strings, and the class does not validate their form, so an empty
	 * or malformed value passes through unchanged.
	 */
	private String my_aid_url;
	//批准许可审核
	private String trademark_apply_url;         //商标申请
	private String patents_apply_url;           //专利申请
	private String software_copyright_apply_url;//软件著作权申请

	//分享链接
	private String share_question_url;	//问答分享
	/**
	 * Each share address is a separate string set on its own; filling one leaves the others null.
	 */
	private String share_news_url;		//资讯分享
	private String share_writ_url;		//文书分享
	private String share_lawyer_url;	//律师分享
	private String share_bid_url;		//悬赏分享
	private String share_contract_url;	//合同分享
	private String share_letter_url;	//发函分享
	private String share_lawyer_client_url;	//律师客户端
	private String share_user_client_url;	//用户客户端
	private String share_contract_index_url;	//合同宣传分享url
	private String share_bid_index_url;	//悬赏字段
	private String share_preservation_url; //律管家面对面取证分享页
	private String share_dynamic_info_url;//动态分享
	private String company_info_search_url;//企业信息查询
	private String share_banner_url; //用户端首页邀请好友
	//关于APP
	private String faq_url;
	/**
	 * A String switch, so callers compare text rather than numbers, and an unset value is null
	 * rather than 0.
	 */
	private String im_switch; //云旺开关
	/**
	 * year_icon and year_icon_switch are two separate ints; nothing here ties one to the other, so
	 * each must be set on its own.
	 */
	private int    year_icon;//周年纪念展示
	private int    year_icon_switch;
	/**
	 * Path strings are handled like the URLs: stored and returned without change.
	 */
	private String calculator_entrance_path;//云呼侧栏入口 律师
	private String sponsored_paring_path; //赞助分成自动解析路径 企业
	private String for_parsing_path; //介绍分成代码自动解析路径 用户
	private String vip_intro_path;//vip介绍页面路径
	private String share_coupon_url;//优惠券分享url

	private String ban_remind; //纠纷提醒

	/**
	 * Cash-out settings come in two parallel pairs, each a ratio plus a per-withdrawal minimum,
	 * one pair for rewards and one for balance. Setting one pair leaves the other at its previous
	 * value or 0.0.
	 */
	private double reward_cash_ratio;//打赏提现比例
	private double reward_cash_min_price;//单次打赏最小提现金额
	private double balance_cash_ratio;//余额提现比例
	private double balance_cash_min_price;//单次余额最小提现金额
	private double adopt_service_ratio;//法币问答采纳时的比例
	private double pay_service_ratio;//联点微信/支付宝转账时的手续费
	/**
	 * Int switch that reads 0 when unset, like the other int switches.
	 */
	private int    referrer_switch;//律师介绍用户开关
	
	/**
	 * Null until setEvaluateTagList is called, so code that iterates it needs a null check if the
	 * list may be left unset.
	 */
	private List<EvaluateTagCodeVO> evaluateTagList;                        //评论tag列表

	/**
	 * Both reward settings share the QuestionRewardVO type but are separate references, and either
	 * may be null if not set.
	 */
	private QuestionRewardVO first_answer_reward;
	private QuestionRewardVO adopt_answer_reward;
	/**
	 * question_reward is an int and its reminder is text. The two are set separately, and nothing
	 * keeps their contents consistent.
	 */
	private int question_reward;
	private String question_reward_remind;
	/**
	 * A double lower bound held apart from min_bid_desposit and bid_deposit_list above; none of
	 * the three is checked against the others.
	 */
	private double bid_low_price;

	/**
	 * A double price that reads 0.0 until set, with the same approximation caveat as the other
	 * double amounts.
	 */
	private double apply_partner_price;
	private String share_invite_partner_user_url;//百万合伙人邀请用户
	private String share_invite_partner_lawyer_url;//百万合伙人律师
	private String share_invite_user_url;//邀请用户有奖
	private String share_invite_lawyer_url;//邀请律师有奖
	private double secret_question_price; //联点公开问答价格
	private String rank_detail_url;//全国法律影响力搜索
	private String rank_rule_url;
	/**
	 * Keys are boxed Integers, so get(1) autoboxes the literal, and a key that is absent returns
	 * null. The setter keeps the caller's map object itself, so later changes the caller makes to
	 * it show through this result.
	 */
	private Map<Integer, String> official_map; //公众号地址，1:律师版、联点版,2:律萝盘、萝卜狗

	/**
	 * These two switches are Strings like im_switch, not ints like the dynamic switches, so their
	 * values are text and an unset one is null.
	 */
	private String user_audit_switch;//用户申请开关
	private String lawyer_audit_switch;//律师申请开关
	/**
	 * Example image addresses, stored and returned as plain strings.
	 */
	private String inspect_img_example;//勘验笔录认证示例图
	private String certificate_img_example;//资格认证示例图

	private String service_ratio_url; //服务费比例

	/**
	 * Held as an int, so it cannot carry a fraction such as 12.5; the service ratios above are
	 * doubles and can. A stored 20 stays exactly 20, while 0.2 in a double is only approximate.
	 */
	private int cash_ratio;                                      //发单时提问时扣除最低计费的百分比
	/**
	 * Int prices, so whole numbers only: a price of 99.5 could not be stored here, unlike in the
	 * double fee minimums.
	 */
	private int notice_letter_price;//发送律师函价格
	private int lawyer_report_price;//律师生成报告价格

	/**
	 * The accessors follow one pair per field, in an order unrelated to the field order. Each
	 * getter returns the field itself, and each setter assigns its argument directly, with no null
	 * check, copy or validation.
	 */
	public List<CouponNavVO> getCouponNavList() {
		return couponNavList;
	}

	public void setCouponNavList(List<CouponNavVO> couponNavList) {
		this.couponNavList = couponNavList;
	}

	public String getServer_ratio_img_url() {
		return server_ratio_img_url;
	}

	public void setServer_ratio_img_url(String server_ratio_img_url) {
		this.server_ratio_img_url = server_ratio_img_url;
	}

	public String getTrademark_apply_url() {
		return trademark_apply_url;
	}

	public void setTrademark_apply_url(String trademark_apply_url) {
		this.trademark_apply_url = trademark_apply_url;
	}

	public String getPatents_apply_url() {
		return patents_apply_url;
	}

	public void setPatents_apply_url(String patents_apply_url) {
		this.patents_apply_url = patents_apply_url;
	}

	public String getSoftware_copyright_apply_url() {
		return software_copyright_apply_url;
	}

	public void setSoftware_copyright_apply_url(String software_copyright_apply_url) {
		this.software_copyright_apply_url = software_copyright_apply_url;
	}

	public String getShare_coupon_url() {
		return share_coupon_url;
	}

	public void setShare_coupon_url(String share_coupon_url) {
		this.share_coupon_url = share_coupon_url;
	}

	public String getIm_switch() {
		return im_switch;
	}

	public void setIm_switch(String im_switch) {
		this.im_switch = im_switch;
	}

	public int getYear_icon_switch() {
		return year_icon_switch;
	}

	public void setYear_icon_switch(int year_icon_switch) {
		this.year_icon_switch = year_icon_switch;
	}

	public String getCalculator_entrance_path() {
		return calculator_entrance_path;
	}

	public void setCalculator_entrance_path(String calculator_entrance_path) {
		this.calculator_entrance_path = calculator_entrance_path;
	}

	public String getFor_parsing_path() {
		return for_parsing_path;
	}

	public void setFor_parsing_path(String for_parsing_path) {
		this.for_parsing_path = for_parsing_path;
	}

	public String getSponsored_paring_path() {
		return sponsored_paring_path;
	}

	public void setSponsored_paring_path(String sponsored_paring_path) {
		this.sponsored_paring_path = sponsored_paring_path;
	}

	public String getShare_writ_url() {
		return share_writ_url;
	}

	public void setShare_writ_url(String share_writ_url) {
		this.share_writ_url = share_writ_url;
	}

	/**
	 * Reads share_notice_letter_url, whose declaration sits just below this pair.
	 */
	public String getShare_notice_letter_url() {
		return share_notice_letter_url;
	}

	public void setShare_notice_letter_url(String share_notice_letter_url) {
		this.share_notice_letter_url = share_notice_letter_url;
	}

	/**
	 * Declared after its accessors. Java lets methods use a field wherever in the class it is
	 * declared, and this one still reads null until set.
	 */
	private String share_notice_letter_url; //律师函分享

	public int getBase_vip_price() {
		return base_vip_price;
	}

	public void setBase_vip_price(int base_vip_price) {
		this.base_vip_price = base_vip_price;
	}

	public int getHigh_vip_price() {
		return high_vip_price;
	}

	public void setHigh_vip_price(int high_vip_price) {
		this.high_vip_price = high_vip_price;
	}

	public String getVip_intro_path() {
		return vip_intro_path;
	}

	public void setVip_intro_path(String vip_intro_path) {
		this.vip_intro_path = vip_intro_path;
	}

	public String getCompany_info_search_url() {
		return company_info_search_url;
	}

	public void setCompany_info_search_url(String company_info_search_url) {
		this.company_info_search_url = company_info_search_url;
	}

	public String getFaq_url() {
		return faq_url;
	}

	public void setFaq_url(String faq_url) {
		this.faq_url = faq_url;
	}

	public double getMin_love_price() {
		return min_love_price;
	}

	public void setMin_love_price(double min_love_price) {
		this.min_love_price = min_love_price;
	}

	public double getBid_low_price() {
		return bid_low_price;
	}

	public void setBid_low_price(double bid_low_price) {
		this.bid_low_price = bid_low_price;
	}

	public int getQuestion_reward() {
		return question_reward;
	}

	public void setQuestion_reward(int question_reward) {
		this.question_reward = question_reward;
	}

	/**
	 * Returns an int, so code needing a fraction of it must convert to double before dividing: in
	 * int arithmetic 15 / 100 gives 0, while 15 / 100.0 gives 0.15.
	 */
	public int getCash_ratio() {
		return cash_ratio;
	}

	public void setCash_ratio(int cash_ratio) {
		this.cash_ratio = cash_ratio;
	}

	public QuestionRewardVO getFirst_answer_reward() {
		return first_answer_reward;
	}

	public void setFirst_answer_reward(QuestionRewardVO first_answer_reward) {
		this.first_answer_reward = first_answer_reward;
	}

	public QuestionRewardVO getAdopt_answer_reward() {
		return adopt_answer_reward;
	}

	public void setAdopt_answer_reward(QuestionRewardVO adopt_answer_reward) {
		this.adopt_answer_reward = adopt_answer_reward;
	}

	public String getQuestion_reward_remind() {
		return question_reward_remind;
	}

	public void setQuestion_reward_remind(String question_reward_remind) {
		this.question_reward_remind = question_reward_remind;
	}

	public int getMin_bid_desposit() {
		return min_bid_desposit;
	}

	public void setMin_bid_desposit(int min_bid_desposit) {
		this.min_bid_desposit = min_bid_desposit;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned reference alter this
	 * result.
	 */
	public List<String> getBid_deposit_list() {
		return bid_deposit_list;
	}

	/**
	 * Keeps the caller's list reference as given; passing null clears the field.
	 */
	public void setBid_deposit_list(List<String> bid_deposit_list) {
		this.bid_deposit_list = bid_deposit_list;
	}

	public int getBid_remain_time() {
		return bid_remain_time;
	}

	public void setBid_remain_time(int bid_remain_time) {
		this.bid_remain_time = bid_remain_time;
	}

	public int getYear_icon() {
		return year_icon;
	}

	public void setYear_icon(int year_icon) {
		this.year_icon = year_icon;
	}

	/**
	 * love_list holds plain strings. This class does no parsing, so any amount in it reaches the
	 * caller exactly as it was stored.
	 */
	public List<String> getLove_list() {
		return love_list;
	}

	/**
	 * Replaces the whole list reference; love_list and rand_love_list are set independently, and
	 * nothing here keeps them in step.
	 */
	public void setLove_list(List<String> love_list) {
		this.love_list = love_list;
	}

	public double getBid_service_ratio() {
		return bid_service_ratio;
	}

	public void setBid_service_ratio(double bid_service_ratio) {
		this.bid_service_ratio = bid_service_ratio;
	}

	public double getCallback_service_ratio() {
		return callback_service_ratio;
	}

	public void setCallback_service_ratio(double callback_service_ratio) {
		this.callback_service_ratio = callback_service_ratio;
	}

	public double getMeet_service_ratio() {
		return meet_service_ratio;
	}

	public void setMeet_service_ratio(double meet_service_ratio) {
		this.meet_service_ratio = meet_service_ratio;
	}

	public double getPhone_service_ratio() {
		return phone_service_ratio;
	}

	public void setPhone_service_ratio(double phone_service_ratio) {
		this.phone_service_ratio = phone_service_ratio;
	}

	public double getText_service_ratio() {
		return text_service_ratio;
	}

	public void setText_service_ratio(double text_service_ratio) {
		this.text_service_ratio = text_service_ratio;
	}

	public double getMin_cash_price() {
		return min_cash_price;
	}

	public void setMin_cash_price(double min_cash_price) {
		this.min_cash_price = min_cash_price;
	}

	/**
	 * Unlike love_list, each entry is a LovePriceVO object rather than a bare string. The list is
	 * returned as stored, so its entries are shared with the caller, not copied.
	 */
	public List<LovePriceVO> getNew_love_list() {
		return new_love_list;
	}

	public void setNew_love_list(List<LovePriceVO> new_love_list) {
		this.new_love_list = new_love_list;
	}

	public String getUser_question_guidance() {
		return user_question_guidance;
	}

	public void setUser_question_guidance(String user_question_guidance) {
		this.user_question_guidance = user_question_guidance;
	}

	public String getLawyer_question_guidance() {
		return lawyer_question_guidance;
	}

	public void setLawyer_question_guidance(String lawyer_question_guidance) {
		this.lawyer_question_guidance = lawyer_question_guidance;
	}

	public String getAid_url() {
		return aid_url;
	}

	public void setAid_url(String aid_url) {
		this.aid_url = aid_url;
	}

	public String getMy_aid_url() {
		return my_aid_url;
	}

	public void setMy_aid_url(String my_aid_url) {
		this.my_aid_url = my_aid_url;
	}

	public String getShare_question_url() {
		return share_question_url;
	}

	public void setShare_question_url(String share_question_url) {
		this.share_question_url = share_question_url;
	}

	public String getShare_news_url() {
		return share_news_url;
	}

	public void setShare_news_url(String share_news_url) {
		this.share_news_url = share_news_url;
	}

	public String getShare_lawyer_url() {
		return share_lawyer_url;
	}

	public void setShare_lawyer_url(String share_lawyer_url) {
		this.share_lawyer_url = share_lawyer_url;
	}

	public String getShare_bid_url() {
		return share_bid_url;
	}

	public void setShare_bid_url(String share_bid_url) {
		this.share_bid_url = share_bid_url;
	}

	public String getShare_contract_url() {
		return share_contract_url;
	}

	public void setShare_contract_url(String share_contract_url) {
		this.share_contract_url = share_contract_url;
	}

	public String getShare_letter_url() {
		return share_letter_url;
	}

	public void setShare_letter_url(String share_letter_url) {
		this.share_letter_url = share_letter_url;
	}

	public String getShare_lawyer_client_url() {
		return share_lawyer_client_url;
	}

	public void setShare_lawyer_client_url(String share_lawyer_client_url) {
		this.share_lawyer_client_url = share_lawyer_client_url;
	}

	public String getShare_user_client_url() {
		return share_user_client_url;
	}

	public void setShare_user_client_url(String share_user_client_url) {
		this.share_user_client_url = share_user_client_url;
	}

	public double getNote_fee_min() {
		return note_fee_min;
	}

	public void setNote_fee_min(double note_fee_min) {
		this.note_fee_min = note_fee_min;
	}

	public double getVoice_fee_min() {
		return voice_fee_min;
	}

	public void setVoice_fee_min(double voice_fee_min) {
		this.voice_fee_min = voice_fee_min;
	}

	public double getMeet_fee_min() {
		return meet_fee_min;
	}

	public void setMeet_fee_min(double meet_fee_min) {
		this.meet_fee_min = meet_fee_min;
	}

	public String getShare_contract_index_url() {
		return share_contract_index_url;
	}

	public void setShare_contract_index_url(String share_contract_index_url) {
		this.share_contract_index_url = share_contract_index_url;
	}

	public double getLove_service_ratio() {
		return love_service_ratio;
	}

	public void setLove_service_ratio(double love_service_ratio) {
		this.love_service_ratio = love_service_ratio;
	}

	public double getPay_service_ratio() {
		return pay_service_ratio;
	}

	public void setPay_service_ratio(double pay_service_ratio) {
		this.pay_service_ratio = pay_service_ratio;
	}

	public double getAdopt_service_ratio() {
		return adopt_service_ratio;
	}

	public void setAdopt_service_ratio(double adopt_service_ratio) {
		this.adopt_service_ratio = adopt_service_ratio;
	}

	public String getBan_remind() {
		return ban_remind;
	}

	public void setBan_remind(String ban_remind) {
		this.ban_remind = ban_remind;
	}

	public String getShare_bid_index_url() {
		return share_bid_index_url;
	}

	public void setShare_bid_index_url(String share_bid_index_url) {
		this.share_bid_index_url = share_bid_index_url;
	}

	public double getBalance_cash_ratio() {
		return balance_cash_ratio;
	}

	public void setBalance_cash_ratio(double balance_cash_ratio) {
		this.balance_cash_ratio = balance_cash_ratio;
	}

	public double getBalance_cash_min_price() {
		return balance_cash_min_price;
	}

	public void setBalance_cash_min_price(double balance_cash_min_price) {
		this.balance_cash_min_price = balance_cash_min_price;
	}

	public double getReward_cash_ratio() {
		return reward_cash_ratio;
	}

	public void setReward_cash_ratio(double reward_cash_ratio) {
		this.reward_cash_ratio = reward_cash_ratio;
	}

	public double getReward_cash_min_price() {
		return reward_cash_min_price;
	}

	public void setReward_cash_min_price(double reward_cash_min_price) {
		this.reward_cash_min_price = reward_cash_min_price;
	}

	public int getReferrer_switch() {
		return referrer_switch;
	}

	public void setReferrer_switch(int referrer_switch) {
		this.referrer_switch = referrer_switch;
	}

	public String getShare_invite_user_url() {
		return share_invite_user_url;
	}

	public void setShare_invite_user_url(String share_invite_user_url) {
		this.share_invite_user_url = share_invite_user_url;
	}

	public String getShare_invite_lawyer_url() {
		return share_invite_lawyer_url;
	}

	public void setShare_invite_lawyer_url(String share_invite_lawyer_url) {
		this.share_invite_lawyer_url = share_invite_lawyer_url;
	}

	public double getApply_partner_price() {
		return apply_partner_price;
	}

	public void setApply_partner_price(double apply_partner_price) {
		this.apply_partner_price = apply_partner_price;
	}

	public String getShare_invite_partner_user_url() {
		return share_invite_partner_user_url;
	}

	public void setShare_invite_partner_user_url(String share_invite_partner_user_url) {
		this.share_invite_partner_user_url = share_invite_partner_user_url;
	}

	public String getShare_invite_partner_lawyer_url() {
		return share_invite_partner_lawyer_url;
	}

	public void setShare_invite_partner_lawyer_url(String share_invite_partner_lawyer_url) {
		this.share_invite_partner_lawyer_url = share_invite_partner_lawyer_url;
	}

	/**
	 * Returns 0.0 when never set. The field has no enforced relation to min_cash_price, so an
	 * unset maximum sits below any positive minimum.
	 */
	public double getMax_cash_price() {
		return max_cash_price;
	}

	public void setMax_cash_price(double max_cash_price) {
		this.max_cash_price = max_cash_price;
	}

	public double getSecret_question_price() {
		return secret_question_price;
	}

	public void setSecret_question_price(double secret_question_price) {
		this.secret_question_price = secret_question_price;
	}

	public int getRecommend_app_switch() {
		return recommend_app_switch;
	}

	public void setRecommend_app_switch(int recommend_app_switch) {
		this.recommend_app_switch = recommend_app_switch;
	}

	public List<RankNavVO> getRankNavList() {
		return rankNavList;
	}

	public void setRankNavList(List<RankNavVO> rankNavList) {
		this.rankNavList = rankNavList;
	}

	public String getRank_detail_url() {
		return rank_detail_url;
	}

	public void setRank_detail_url(String rank_detail_url) {
		this.rank_detail_url = rank_detail_url;
	}

	public String getRank_rule_url() {
		return rank_rule_url;
	}

	public void setRank_rule_url(String rank_rule_url) {
		this.rank_rule_url = rank_rule_url;
	}

	public int getUser_dynamic_switch() {
		return user_dynamic_switch;
	}

	public void setUser_dynamic_switch(int user_dynamic_switch) {
		this.user_dynamic_switch = user_dynamic_switch;
	}

	public int getLawyer_dynamic_switch() {
		return lawyer_dynamic_switch;
	}

	public void setLawyer_dynamic_switch(int lawyer_dynamic_switch) {
		this.lawyer_dynamic_switch = lawyer_dynamic_switch;
	}

	public String getShare_dynamic_info_url() {
		return share_dynamic_info_url;
	}

	public void setShare_dynamic_info_url(String share_dynamic_info_url) {
		this.share_dynamic_info_url = share_dynamic_info_url;
	}

	public String getShare_preservation_url() {
		return share_preservation_url;
	}

	public void setShare_preservation_url(String share_preservation_url) {
		this.share_preservation_url = share_preservation_url;
	}

	/**
	 * Returns the same map the setter received, or null if it was never set.
	 */
	public Map<Integer, String> getOfficial_map() {
		return official_map;
	}

	/**
	 * Stores the given map reference without copying; a null argument clears it.
	 */
	public void setOfficial_map(Map<Integer, String> official_map) {
		this.official_map = official_map;
	}

	public double getWrit_fee_min() {
		return writ_fee_min;
	}

	public void setWrit_fee_min(double writ_fee_min) {
		this.writ_fee_min = writ_fee_min;
	}

	public double getLetter_fee_min() {
		return letter_fee_min;
	}

	public void setLetter_fee_min(double letter_fee_min) {
		this.letter_fee_min = letter_fee_min;
	}

	public double getWrit_service_ratio() {
		return writ_service_ratio;
	}

	public void setWrit_service_ratio(double writ_service_ratio) {
		this.writ_service_ratio = writ_service_ratio;
	}

	public double getLetter_service_ratio() {
		return letter_service_ratio;
	}

	public void setLetter_service_ratio(double letter_service_ratio) {
		this.letter_service_ratio = letter_service_ratio;
	}

	public String getCertificate_img_example() {
		return certificate_img_example;
	}

	public void setCertificate_img_example(String certificate_img_example) {
		this.certificate_img_example = certificate_img_example;
	}

	public String getInspect_img_example() {
		return inspect_img_example;
	}

	public void setInspect_img_example(String inspect_img_example) {
		this.inspect_img_example = inspect_img_example;
	}

	public String getUser_audit_switch() {
		return user_audit_switch;
	}

	public void setUser_audit_switch(String user_audit_switch) {
		this.user_audit_switch = user_audit_switch;
	}

	public String getLawyer_audit_switch() {
		return lawyer_audit_switch;
	}

	public void setLawyer_audit_switch(String lawyer_audit_switch) {
		this.lawyer_audit_switch = lawyer_audit_switch;
	}

	public String getService_ratio_url() {
		return service_ratio_url;
	}

	public void setService_ratio_url(String service_ratio_url) {
		this.service_ratio_url = service_ratio_url;
	}

	public List<NewsTypeVO> getNewsTypeList() {
		return newsTypeList;
	}

	public void setNewsTypeList(List<NewsTypeVO> newsTypeList) {
		this.newsTypeList = newsTypeList;
	}

	/**
	 * Returns the list exactly as stored; this class does no shuffling or selection on it.
	 */
	public List<String> getRand_love_list() {
		return rand_love_list;
	}

	public void setRand_love_list(List<String> rand_love_list) {
		this.rand_love_list = rand_love_list;
	}

	public String getLove_describe() {
		return love_describe;
	}

	public void setLove_describe(String love_describe) {
		this.love_describe = love_describe;
	}

	public String getShare_banner_url() {
		return share_banner_url;
	}

	public void setShare_banner_url(String share_banner_url) {
		this.share_banner_url = share_banner_url;
	}

	public List<EvaluateTagCodeVO> getEvaluateTagList() {
		return evaluateTagList;
	}

	public void setEvaluateTagList(List<EvaluateTagCodeVO> evaluateTagList) {
		this.evaluateTagList = evaluateTagList;
	}

	public int getNotice_letter_price() {
		return notice_letter_price;
	}

	public void setNotice_letter_price(int notice_letter_price) {
		this.notice_letter_price = notice_letter_price;
	}

	public int getLawyer_report_price() {
		return lawyer_report_price;
	}

	/**
	 * Like every other setter, it accepts any int, including negative values, without checks.
	 */
	public void setLawyer_report_price(int lawyer_report_price) {
		this.lawyer_report_price = lawyer_report_price;
	}
}
