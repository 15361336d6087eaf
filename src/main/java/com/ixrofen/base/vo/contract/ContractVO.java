/*
 * Holds one contract entry as a plain serializable bean: id, name, intro, a file path, an image
 * list, a price and a base price, a sales count and an is_buy flag, all passed through unchanged
 * by their getters and setters.
 */
package com.ixrofen.base.vo.contract;

import java.io.Serializable;
import java.util.List;

public class ContractVO implements Serializable {

	private static final long serialVersionUID = -983950880663850370L;

	/**
	 * base_price and price are independent doubles; nothing here relates them to each other or
	 * guards against negatives.
	 */
	private double base_price;

	private int contract_id;

	private String contract_name;

	private List<String> image_list;

	private String intro;

	private int is_buy;

	private String path;

	private double price;

	private int sell_num;

	public double getBase_price() {
		return base_price;
	}

	public void setBase_price(double base_price) {
		this.base_price = base_price;
	}

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

	/**
	 * Returns the stored list rather than a copy, and returns null until setImage_list is called.
	 */
	public List<String> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getSell_num() {
		return sell_num;
	}

	public void setSell_num(int sell_num) {
		this.sell_num = sell_num;
	}
}
