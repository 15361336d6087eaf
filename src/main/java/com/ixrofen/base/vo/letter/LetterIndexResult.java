/*
 * Bundles focus pictures, the lawyer letter's list price and discounted price, today's sales count
 * and a detail text into one BaseResult response.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.index.FocusPictureVO;

import java.util.List;

public class LetterIndexResult extends BaseResult {

	private static final long serialVersionUID = -8523415438030555147L;

	private List<FocusPictureVO> focusPictureList;
	
	/**
	 * Both prices are plain doubles with no unit recorded here, and nothing in this class compares
	 * them or picks which one is charged.
	 */
	private double  lawyer_letter_base_price;//律师函售价
	
	private double  lawyer_letter_price;//律师函优惠售价

	private int sellTotal;//今日出售量
	
	private String describe;// 详细文本
	
	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	/**
	 * Accessor names keep the underscores, so the bean property names are lawyer_letter_base_price
	 * and lawyer_letter_price; renaming a method renames the property that binding code sees.
	 */
	public double getLawyer_letter_base_price() {
		return lawyer_letter_base_price;
	}

	public void setLawyer_letter_base_price(double lawyer_letter_base_price) {
		this.lawyer_letter_base_price = lawyer_letter_base_price;
	}

	public double getLawyer_letter_price() {
		return lawyer_letter_price;
	}

	public void setLawyer_letter_price(double lawyer_letter_price) {
		this.lawyer_letter_price = lawyer_letter_price;
	}

	public int getSellTotal() {
		return sellTotal;
	}

	public void setSellTotal(int sellTotal) {
		this.sellTotal = sellTotal;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

}
