/*
 * Carries the data for one bid or payment notice: the lawyer's identity, the case text and
 * location, a price range for each commission kind, the chosen bid, the payment amounts and the
 * fields for the review reward. Every member is a private field with a getter and setter that
 * store and return the value unchanged, with no validation and no derived values. The class
 * implements Serializable, and every field is a primitive or a String, so the whole object can
 * pass through Java serialization.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

public class PushBidData implements Serializable {
    /**
     * A field that is never set reads as Java's default: null for Strings, 0 or 0.0 for numbers
     * and false for the flag. An unset id therefore cannot be told apart from an id of 0.
     */
    private String avatar;// "头像",
    /**
     * The accessors for this flag are named getCommendLawyer and setCommendLawyer, without the is
     * prefix.
     */
    private boolean isCommendLawyer;// "滴滴抢--是否是榜上有名的 false 没榜上有名 true 榜上有名",

    /**
     * The encoding is inverted: 0, not 1, marks the current order, so a check for the current
     * order compares against 0.
     */
    private int order_info;// "1 不是此订单 0是此订单"
    private int pay_lawyer_id;// 律师ID
    private int pay_bid_id;// 选中报价id
    private String pay_desc;
    private String bidContent;// "问题描述",
    private String bidProvince;// "省",
    private String bidCity;// "市",
    /**
     * This is stored separately from pay_baozheng_price; the two deposit values are never copied
     * into each other here.
     */
    private double bidBaozhengPrice;// "保证金",
    private String lawyerName;// "名字",
    /**
     * The setter accepts any int, so values outside 0 to 2 are not rejected by this class.
     */
    private int pay_type;// 支付类型 0定向委托 1入围报价 2直接打赏
    /**
     * Each min and max pair below is set on its own; nothing checks that min does not exceed max,
     * so callers must keep each pair ordered.
     */
    private double pt_bid_baojia_min;// "普通委托--报价范围最小值",
    private double pt_bid_baojia_max;// "普通委托--报价范围最大值",
    private double fx_jichu_lawyer_price_max;// "风险委托---基础费用律师收最大",
    private double fx_jichu_lawyer_price_min;// "风险委托---基础费用律师收最小",
    private double zp_push_price;// "增票 价格",
    private double zx_same_price;// "在线 回答",
    /**
     * This share is stored as an int, so it cannot hold a fractional value.
     */
    private int fx_houqi_lawyer_price_percent;// "风险委托---成功后分成比例",
    private double zp_work_price_min;// "增票委托工作价格范围 最小值",
    private double zp_work_price_max;// "增票委托工作价格范围 最大值",
    /**
     * selectBidID and selectBidID2 carry the same description but are independent, each with its
     * own accessors; neither is derived from the other.
     */
    private int selectBidID;// 选中的报价ID
    private int selectBidID2;// 选中的报价ID

    /**
     * These four evaluate fields belong together. evaluate is an int amount, unlike the double
     * prices elsewhere, so it cannot hold fractions.
     */
    private int evaluate_orderInfo;// 1是 ....评价送红包
    private int evaluate_orderID;// 获得评价的ID
    private int evaluate_lawyerID;// 获得评价律师的ID
    private int evaluate;// 评价送红包的价格
    private String selectBidName;// "选中的律师名称",
    private double zx_qubaohoushen_bid_price;// "在线--取保后审委托费收多少?最小值",
    private double zx_diaochaquzheng_bid_price;// "在线--调查取证委托费收多少?最小值",
    /**
     * The four payment amounts are stored independently. No relation between the total and the
     * subsidy, remaining and deposit values is computed or enforced here, so the caller must set
     * them consistently.
     */
    private double pay_total_price;// 支付--总费用
    private double pay_butie_price;// 支付--律师补贴费用
    private double pay_shengyu_price;// 支付--剩余费用
    private double pay_baozheng_price;// 支付--保证金


    public int getEvaluate_orderInfo() {
        return evaluate_orderInfo;
    }

    public void setEvaluate_orderInfo(int evaluate_orderInfo) {
        this.evaluate_orderInfo = evaluate_orderInfo;
    }

    public int getEvaluate_orderID() {
        return evaluate_orderID;
    }

    public void setEvaluate_orderID(int evaluate_orderID) {
        this.evaluate_orderID = evaluate_orderID;
    }

    public int getEvaluate_lawyerID() {
        return evaluate_lawyerID;
    }

    public void setEvaluate_lawyerID(int evaluate_lawyerID) {
        this.evaluate_lawyerID = evaluate_lawyerID;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public double getPay_butie_price() {
        return pay_butie_price;
    }

    public void setPay_butie_price(double pay_butie_price) {
        this.pay_butie_price = pay_butie_price;
    }

    public double getPay_total_price() {
        return pay_total_price;
    }

    public void setPay_total_price(double pay_total_price) {
        this.pay_total_price = pay_total_price;
    }

    public double getPay_shengyu_price() {
        return pay_shengyu_price;
    }

    public void setPay_shengyu_price(double pay_shengyu_price) {
        this.pay_shengyu_price = pay_shengyu_price;
    }

    public double getPay_baozheng_price() {
        return pay_baozheng_price;
    }

    public void setPay_baozheng_price(double pay_baozheng_price) {
        this.pay_baozheng_price = pay_baozheng_price;
    }

    public int getPay_lawyer_id() {
        return pay_lawyer_id;
    }

    public void setPay_lawyer_id(int pay_lawyer_id) {
        this.pay_lawyer_id = pay_lawyer_id;
    }

    public int getPay_bid_id() {
        return pay_bid_id;
    }

    public void setPay_bid_id(int pay_bid_id) {
        this.pay_bid_id = pay_bid_id;
    }

    /**
     * This field is declared among the methods rather than with the other pay_ fields. Its
     * position changes nothing, because it starts at 0 like the other ints.
     */
    private int pay_competitive_bid_id;// 支付--入围报价id

    public int getPay_competitive_bid_id() {
        return pay_competitive_bid_id;
    }

    public void setPay_competitive_bid_id(int pay_competitive_bid_id) {
        this.pay_competitive_bid_id = pay_competitive_bid_id;
    }

    public double getBidBaozhengPrice() {
        return bidBaozhengPrice;
    }

    public void setBidBaozhengPrice(double bidBaozhengPrice) {
        this.bidBaozhengPrice = bidBaozhengPrice;
    }

    public int getSelectBidID() {
        return selectBidID;
    }

    public void setSelectBidID(int selectBidID) {
        this.selectBidID = selectBidID;
    }

    public String getSelectBidName() {
        return selectBidName;
    }

    public void setSelectBidName(String selectBidName) {
        this.selectBidName = selectBidName;
    }

    public String getBidContent() {
        return bidContent;
    }

    public void setBidContent(String bidContent) {
        this.bidContent = bidContent;
    }

    public String getBidProvince() {
        return bidProvince;
    }

    public void setBidProvince(String bidProvince) {
        this.bidProvince = bidProvince;
    }

    public String getBidCity() {
        return bidCity;
    }

    public void setBidCity(String bidCity) {
        this.bidCity = bidCity;
    }

    public double getFx_jichu_lawyer_price_min() {
        return fx_jichu_lawyer_price_min;
    }

    public void setFx_jichu_lawyer_price_min(double fx_jichu_lawyer_price_min) {
        this.fx_jichu_lawyer_price_min = fx_jichu_lawyer_price_min;
    }

    public double getFx_jichu_lawyer_price_max() {
        return fx_jichu_lawyer_price_max;
    }

    public void setFx_jichu_lawyer_price_max(double fx_jichu_lawyer_price_max) {
        this.fx_jichu_lawyer_price_max = fx_jichu_lawyer_price_max;
    }

    public int getFx_houqi_lawyer_price_percent() {
        return fx_houqi_lawyer_price_percent;
    }

    public void setFx_houqi_lawyer_price_percent(int fx_houqi_lawyer_price_percent) {
        this.fx_houqi_lawyer_price_percent = fx_houqi_lawyer_price_percent;
    }

    public double getPt_bid_baojia_min() {
        return pt_bid_baojia_min;
    }

    public void setPt_bid_baojia_min(double pt_bid_baojia_min) {
        this.pt_bid_baojia_min = pt_bid_baojia_min;
    }

    public double getPt_bid_baojia_max() {
        return pt_bid_baojia_max;
    }

    public void setPt_bid_baojia_max(double pt_bid_baojia_max) {
        this.pt_bid_baojia_max = pt_bid_baojia_max;
    }

    public double getZp_work_price_min() {
        return zp_work_price_min;
    }

    public void setZp_work_price_min(double zp_work_price_min) {
        this.zp_work_price_min = zp_work_price_min;
    }

    public double getZp_work_price_max() {
        return zp_work_price_max;
    }

    public void setZp_work_price_max(double zp_work_price_max) {
        this.zp_work_price_max = zp_work_price_max;
    }


    /**
     * The getter returns boolean and starts with get, so bean introspection reports a property
     * named commendLawyer, not isCommendLawyer.
     */
    public boolean getCommendLawyer() {
        return isCommendLawyer;
    }

    public void setCommendLawyer(boolean isCommendLawyer) {
        this.isCommendLawyer = isCommendLawyer;
    }


    public double getZp_push_price() {
        return zp_push_price;
    }

    public void setZp_push_price(double zp_push_price) {
        this.zp_push_price = zp_push_price;
    }

    public double getZx_same_price() {
        return zx_same_price;
    }

    public void setZx_same_price(double zx_same_price) {
        this.zx_same_price = zx_same_price;
    }

    public double getZx_qubaohoushen_bid_price() {
        return zx_qubaohoushen_bid_price;
    }

    public void setZx_qubaohoushen_bid_price(double zx_qubaohoushen_bid_price) {
        this.zx_qubaohoushen_bid_price = zx_qubaohoushen_bid_price;
    }

    public double getZx_diaochaquzheng_bid_price() {
        return zx_diaochaquzheng_bid_price;
    }

    public void setZx_diaochaquzheng_bid_price(double zx_diaochaquzheng_bid_price) {
        this.zx_diaochaquzheng_bid_price = zx_diaochaquzheng_bid_price;
    }

    public void setSelectBidID2(int selectBidID2) {
        this.selectBidID2 = selectBidID2;
    }

    public int getSelectBidID2() {
        return selectBidID2;
    }

    public int getOrder_info() {
        return order_info;
    }

    public void setOrder_info(int order_info) {
        this.order_info = order_info;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
