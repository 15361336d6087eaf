/*
 * Builds the fixed, in-memory catalogue of bid types the client shows: two top-level types, the
 * sub-types under each, and a separate footer list of three more types with descriptions. All of
 * it lives in static fields, so initData and initFootListData must run before the lists are read.
 * The instance getters and setters read and replace that same shared state whichever object they
 * are called on.
 */
package com.ixrofen.client.utils;

import com.ixrofen.client.javavo.PushBidTypeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BidTypeData {

	/**
	 * Null until initData runs; afterwards it holds two entries in display order, with IDs 1 and
	 * 2.
	 */
	public static ArrayList<PushBidTypeVO> bidParentList;

	/**
	 * Keyed by a parent's position in bidParentList, not by its bidTypeID; e.g. the parent at
	 * index 0 has ID 1 and its children sit under key 0.
	 */
	public static Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap;

	public ArrayList<PushBidTypeVO> getBidParentList() {
		return bidParentList;
	}

	public void setBidParentList(ArrayList<PushBidTypeVO> bidParentList) {
		BidTypeData.bidParentList = bidParentList;
	}

	public Map<Integer, ArrayList<PushBidTypeVO>> getBidChildMap() {
		return bidChildMap;
	}

	public void setBidChildMap(
			Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap) {
		BidTypeData.bidChildMap = bidChildMap;
	}

	/**
	 * Each call replaces both static collections with new ones, so lists fetched earlier keep the
	 * old objects.
	 */
	public static void initData() {
		bidParentList = new ArrayList<PushBidTypeVO>();

		for (int i = 0; i < 2; i++) {
			PushBidTypeVO vo = new PushBidTypeVO();
			if (i == 0) {
				vo.setBidTypeName("普通代理");
			} else if (i == 1) {
				vo.setBidTypeName("专项委托");
			}
			// The ID comes from the loop index, so i = 0 gives ID 1 and i = 1 gives ID 2.
			vo.setBidTypeID(i + 1);

			bidParentList.add(vo);
		}

		bidChildMap = new HashMap<Integer, ArrayList<PushBidTypeVO>>();
		// 仅限普通
		ArrayList<PushBidTypeVO> childList2 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo = new PushBidTypeVO();
		vo.setBidTypeName("案件尚未生成，请律师帮助分析代理案件");
		// Child IDs are fixed numbers that do not follow list position; the second group below
		// holds 15 and 16 before 8 through 14.
		vo.setBidTypeID(6);
		PushBidTypeVO vo2 = new PushBidTypeVO();
		vo2.setBidTypeName("案件已生成，急需律师介入");
		vo2.setBidTypeID(7);

		childList2.add(vo);
		childList2.add(vo2);
		// 专项
		ArrayList<PushBidTypeVO> childList1 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo3 = new PushBidTypeVO();
		vo3.setBidTypeName("代为立案");
		vo3.setBidTypeID(15);
		childList1.add(vo3);
		
		PushBidTypeVO vo4 = new PushBidTypeVO();
		vo4.setBidTypeName("代为开庭");
		vo4.setBidTypeID(16);
		childList1.add(vo4);
		
		PushBidTypeVO vo5 = new PushBidTypeVO();
		vo5.setBidTypeName("工商档案查询");
		vo5.setBidTypeID(8);
		childList1.add(vo5);
		
		PushBidTypeVO vo6 = new PushBidTypeVO();
		vo6.setBidTypeName("户籍身份查询");
		vo6.setBidTypeID(9);
		childList1.add(vo6);

		PushBidTypeVO vo7 = new PushBidTypeVO();
		vo7.setBidTypeName("调查取证");
		vo7.setBidTypeID(10);
		childList1.add(vo7);

		PushBidTypeVO vo8 = new PushBidTypeVO();
		vo8.setBidTypeName("取保候审");
		vo8.setBidTypeID(11);
		childList1.add(vo8);
		
		PushBidTypeVO vo9 = new PushBidTypeVO();
		vo9.setBidTypeName("刑事会见");
		vo9.setBidTypeID(12);
		childList1.add(vo9);

		PushBidTypeVO vo10 = new PushBidTypeVO();
		vo10.setBidTypeName("起草合同(代写文书)");
		vo10.setBidTypeID(13);
		childList1.add(vo10);

		PushBidTypeVO vo11 = new PushBidTypeVO();
		vo11.setBidTypeName("审核修改合同");
		vo11.setBidTypeID(14);
		childList1.add(vo11);
		// 风险代理
		ArrayList<PushBidTypeVO> childList4 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo17 = new PushBidTypeVO();
		vo17.setBidTypeName("风险代理针对前期无法全额支付律师费的用户，要回钱再给律师分成，将风险转嫁给律师");
		vo17.setBidTypeID(3);
		childList4.add(vo17);

		// 招聘法务人员
		ArrayList<PushBidTypeVO> childList5 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo18 = new PushBidTypeVO();
		vo18.setBidTypeName("律师将帮助企业在公司治理、法律风险规避方面带来许多利好，为企业节约大量风险成本，在企业飞速发展的过程中加以助力");
		vo18.setBidTypeID(4);
		childList5.add(vo18);

		// 其它

		ArrayList<PushBidTypeVO> childList6 = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo19 = new PushBidTypeVO();
		vo19.setBidTypeName("其他事务");
		vo19.setBidTypeID(5);
		childList6.add(vo19);

		// Only keys 0 and 1 are filled, so a lookup with any other key returns null.
		bidChildMap.put(0, childList2);
		bidChildMap.put(1, childList1);

	}

	public static ArrayList<PushBidTypeVO> bidFooterList;

	/**
	 * Replaces the footer list with three entries, IDs 3, 4 and 5, each carrying a name and a
	 * description; the last uses the same text for both.
	 */
	public static void initFootListData() {
		bidFooterList = new ArrayList<PushBidTypeVO>();
		PushBidTypeVO vo1 = new PushBidTypeVO();
		vo1.setBidDesc("风险代理针对前期无法全额支付律师费的用户，要回钱再给律师分成，将风险转嫁给律师");
		vo1.setBidTypeName("风险代理");
		vo1.setBidTypeID(3);

		PushBidTypeVO vo2 = new PushBidTypeVO();
		vo2.setBidDesc("律师将帮助企业在公司治理、法律风险规避方面带来许多利好，为企业节约大量风险成本，在企业飞速发展的过程中加以助力");
		vo2.setBidTypeName("招聘法务人员");
		vo2.setBidTypeID(4);

		PushBidTypeVO vo3 = new PushBidTypeVO();
		vo3.setBidDesc("其他事务");
		vo3.setBidTypeName("其他事务");
		vo3.setBidTypeID(5);

		bidFooterList.add(vo1);
		bidFooterList.add(vo2);
		bidFooterList.add(vo3);
	}

}
