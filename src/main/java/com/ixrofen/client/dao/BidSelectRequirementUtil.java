/*
 * Builds a fixed, in-memory catalog of legal-service request types grouped under five categories,
 * held by one lazily created shared instance. initData must be called before either getter, which
 * otherwise returns null. It fills a map from category name to that category's ordered list of
 * type entries, each carrying a display name, a description and a numeric ID. It also fills a
 * separate list of the same five names in display order. That list matters because the map is a
 * TreeMap, which iterates its keys in string order rather than insertion order, so callers can
 * walk the list and look each name up in the map.
 */
package com.ixrofen.client.dao;

import com.ixrofen.client.javavo.PushBidTypeVO;

import java.util.ArrayList;
import java.util.TreeMap;

public class BidSelectRequirementUtil {
    /**
     * The single shared object, created on the first getInstance call and reused after that.
     */
    private static BidSelectRequirementUtil instance;
    /**
     * Sorted by natural String comparison of the category names, so iterating this map does not
     * follow the order in which categories were put.
     */
    private TreeMap<String, ArrayList<PushBidTypeVO>> bidTypeMap;               //委托业务类型集合
    /**
     * Same strings as the map keys, kept in the order they were added, so position 1 names the
     * category whose list holds nine entries.
     */
    private ArrayList<String> leftList;                                         //委托业务科目

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating one.
     */
    public static BidSelectRequirementUtil getInstance() {
        if (instance == null) {
            synchronized (BidSelectRequirementUtil.class) {
                if (instance == null) {
                    instance = new BidSelectRequirementUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds both collections from scratch and replaces the fields, so references handed
     * out by earlier getter calls keep the old objects.
     */
    public void initData() {
        bidTypeMap = new TreeMap<>();

        // 普通代理
        ArrayList<PushBidTypeVO> generalList = new ArrayList<PushBidTypeVO>();
        // Every ID from 3 to 16 is used exactly once across all categories.
        PushBidTypeVO bidTypeVO_01 = new PushBidTypeVO();
        bidTypeVO_01.setBidTypeName("案件尚未生成，请律师帮助分析代理案件");
        bidTypeVO_01.setBidDesc("委托律师对未立案、未羁押等案件的关系进行梳理、审核证据，对诉讼进行可行性分析、估计胜诉率，让您清晰全面了解案情。");
        bidTypeVO_01.setBidTypeID(6);
        PushBidTypeVO bidTypeVO_02 = new PushBidTypeVO();
        bidTypeVO_02.setBidTypeName("案件已生成，急需律师介入");
        bidTypeVO_02.setBidDesc("委托律师对已接到法院传票、已立案、已羁押以及一审、二审、再审等案件，进行案情分析，最大限度维护您的权益。");
        bidTypeVO_02.setBidTypeID(7);
        // A list's order is its add order, not its ID order, which is why the special list runs
        // 15, 16, then 8.
        generalList.add(bidTypeVO_01);
        generalList.add(bidTypeVO_02);

        //专项委托
        ArrayList<PushBidTypeVO> specialEntrustList = new ArrayList<PushBidTypeVO>();
        PushBidTypeVO bidTypeVO_03 = new PushBidTypeVO();
        bidTypeVO_03.setBidTypeName("代为立案");
        bidTypeVO_03.setBidDesc("诉状及其他材料由委托人准备，律师仅负责办理相关立案手续，代缴诉讼费用。");
        bidTypeVO_03.setBidTypeID(15);
        specialEntrustList.add(bidTypeVO_03);

        PushBidTypeVO bidTypeVO_04 = new PushBidTypeVO();
        bidTypeVO_04.setBidTypeName("代为开庭");
        bidTypeVO_04.setBidDesc("由委托人负责答辩状、代理词、证据清单、调查取证等开庭相关的材料和工作，律师仅负责出庭并按照所提供的诉讼材料进行开庭。");
        bidTypeVO_04.setBidTypeID(16);
        specialEntrustList.add(bidTypeVO_04);

        PushBidTypeVO bidTypeVO_05 = new PushBidTypeVO();
        bidTypeVO_05.setBidTypeName("工商档案查询");
        bidTypeVO_05.setBidDesc("律师通过一定程序，查询相关企业的工商、经营、投资等综合情况，从而了解企业基本信息，以帮助您防范交易风险、投资风险，为您的决策提供参考。");
        bidTypeVO_05.setBidTypeID(8);
        specialEntrustList.add(bidTypeVO_05);

        PushBidTypeVO bidTypeVO_06 = new PushBidTypeVO();
        bidTypeVO_06.setBidTypeName("户籍身份查询");
        bidTypeVO_06.setBidDesc("由于普通公民无权查询个人信息，所以由律师代理通过一定程序，查询相关人员的个人信息。");
        bidTypeVO_06.setBidTypeID(9);
        specialEntrustList.add(bidTypeVO_06);

        PushBidTypeVO bidTypeVO_07 = new PushBidTypeVO();
        bidTypeVO_07.setBidTypeName("调查取证");
        bidTypeVO_07.setBidDesc("证据是案件成败的关键，委托专业律师进行证据的收集，确保在开庭前占据先机。");
        bidTypeVO_07.setBidTypeID(10);
        specialEntrustList.add(bidTypeVO_07);

        PushBidTypeVO bidTypeVO_08 = new PushBidTypeVO();
        bidTypeVO_08.setBidTypeName("取保候审");
        bidTypeVO_08.setBidDesc("在刑事诉讼中，司法机关为防止犯罪嫌疑人、被告人逃避侦查、起诉和审判对其进行暂时羁押的一种强制措施。律师按照一定法律程序解除对犯罪嫌疑人、被告人的暂时羁押的一种措施。");
        bidTypeVO_08.setBidTypeID(11);
        specialEntrustList.add(bidTypeVO_08);

        PushBidTypeVO bidTypeVO_09 = new PushBidTypeVO();
        bidTypeVO_09.setBidTypeName("刑事会见");
        bidTypeVO_09.setBidDesc("在犯罪嫌疑人或被告人已被羁押的情况下，委托律师按法律程序和其会面沟通的一种手段。");
        bidTypeVO_09.setBidTypeID(12);
        specialEntrustList.add(bidTypeVO_09);


        PushBidTypeVO bidTypeVO_11 = new PushBidTypeVO();
        bidTypeVO_11.setBidTypeName("起草合同(代写文书)");
        bidTypeVO_11.setBidDesc("委托律师对企业或个人量身定制合同、文书，以便规避法律风险，促成交易。");
        bidTypeVO_11.setBidTypeID(13);
        specialEntrustList.add(bidTypeVO_11);

        PushBidTypeVO bidTypeVO_12 = new PushBidTypeVO();
        bidTypeVO_12.setBidTypeName("审核修改合同");
        bidTypeVO_12.setBidDesc("委托律师审查修改合同。平台担保，七天内不限次免费修改，直到您满意为止。");
        bidTypeVO_12.setBidTypeID(14);
        specialEntrustList.add(bidTypeVO_12);

        // 风险代理
        ArrayList<PushBidTypeVO> riskClientList = new ArrayList<PushBidTypeVO>();
        PushBidTypeVO bidTypeVO_13 = new PushBidTypeVO();
        bidTypeVO_13.setBidTypeName("风险代理");
        bidTypeVO_13.setBidDesc("风险代理是指前期支付部分律师费，主要以案件所得的效果为依据来支付律师费的代理方式。主要适用于经济、债权纠纷等案件。");
        bidTypeVO_13.setBidTypeID(3);
        riskClientList.add(bidTypeVO_13);

        // 招聘法务人员
        ArrayList<PushBidTypeVO> lawyerList = new ArrayList<PushBidTypeVO>();
        PushBidTypeVO bidTypeVO_14 = new PushBidTypeVO();
        bidTypeVO_14.setBidTypeName("招聘法务人员");
        bidTypeVO_14.setBidDesc("聘用律师在公司治理、法律风险规避方面提供支持，为企业节约风险成本，助力企业快速发展。");
        bidTypeVO_14.setBidTypeID(4);
        lawyerList.add(bidTypeVO_14);

        // 其他事务
        ArrayList<PushBidTypeVO> anotherList = new ArrayList<PushBidTypeVO>();
        PushBidTypeVO bidTypeVO_15 = new PushBidTypeVO();
        bidTypeVO_15.setBidTypeName("其他事务");
        bidTypeVO_15.setBidDesc("委托律师处理其他事宜。请把您的需求描述清晰，以便律师更好的为您服务。");
        bidTypeVO_15.setBidTypeID(5);
        anotherList.add(bidTypeVO_15);


        // These keys must match the leftList strings exactly; otherwise a lookup by a leftList
        // name returns null.
        bidTypeMap.put("普通代理", generalList);
        bidTypeMap.put("专项委托", specialEntrustList);
        bidTypeMap.put("风险代理", riskClientList);
        bidTypeMap.put("招聘法务人员", lawyerList);
        bidTypeMap.put("其他事务", anotherList);

        // The fixed display order is general, special, risk, hiring, other, which differs from the
        // TreeMap's key order.
        leftList = new ArrayList<String>();
        leftList.add("普通代理");
        leftList.add("专项委托");
        leftList.add("风险代理");
        leftList.add("招聘法务人员");
        leftList.add("其他事务");
    }

    /**
     * Returns the live map, so a caller's changes are seen by every user of the singleton.
     */
    public TreeMap<String, ArrayList<PushBidTypeVO>> getBidTypeMap() {
        return bidTypeMap;
    }

    /**
     * Returns the live list; null until initData has run.
     */
    public ArrayList<String> getLeftList() {
        return leftList;
    }
}
