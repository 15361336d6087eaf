/*
 * Request parameters for adding an evaluation of a lawyer, built on BaseParam. It adds a lawyer
 * id, an order id, an overall score, free text, a source code and a tag string. Each value is
 * stored and read unchanged through its accessors, so any range checks on the score or source code
 * fall to the caller.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

public class AddEvaluateParam extends BaseParam {

	private static final long serialVersionUID = 139785299645653179L;
	
	/*
	 * 律师id
	 */
	private int lawyer_id;
	
	/*
	 * 订单id
	 */
	private int source_id;
	
	/*
	 * 总评
	 */
	private int evaluate;
	
	/*
	 * 评论内容
	 */
	private String content;
	
	
	/*
	 * 评价来源:0法帮,1法律快车
	 */
	private int evaluate_source;
	
	/*
	 * 评价标签,多个中间逗号隔开
	 */
	private String tag;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getSource_id() {
		return source_id;
	}

	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Unset, this reads 0, which the source list above maps to the first listed source.
	 */
	public int getEvaluate_source() {
		return evaluate_source;
	}

	public void setEvaluate_source(int evaluate_source) {
		this.evaluate_source = evaluate_source;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Stored as one string; a reader needing separate tags must split on commas itself, so "a,b"
	 * gives two tags, and a null stays null.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	

	
}
