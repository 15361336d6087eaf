/*
 * Serializable bean for one dynamic. It holds author data, content, create_time, counters for
 * comments, praises, loves and transmits, an is_praise flag, level and status ints, and an image
 * list. Its sourceDynamic field is of the same type, so one DynamicVO can wrap another and form a
 * chain.
 */
package com.ixrofen.base.vo.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicVO implements Serializable {

	/**
	 * The fixed serialVersionUID lets serialized instances load after recompiles. Changing it
	 * breaks reading instances that were serialized earlier.
	 */
	private static final long serialVersionUID = 1137060194960065507L;

	private String avatar;

	private int comment_num;

	private String content;

	private String create_time;

	private int dynamic_id;

	/**
	 * imgList is null until set. The setter keeps the given list reference, so the caller and this
	 * object share one list.
	 */
	private List<DynamicImgVO> imgList;

	private int is_praise;

	private int level;

	/**
	 * The four _num counters are independent ints. None is derived from imgList or any other
	 * field, and nothing here keeps them consistent.
	 */
	private int love_num;

	private int praise_num;

	private String real_name;

	/**
	 * sourceDynamic holds another DynamicVO, or null when it is absent. Serialization writes the
	 * whole chain it points to, and a loop following getSourceDynamic needs a null test to end.
	 */
	private DynamicVO sourceDynamic;

	/**
	 * status and level take any int with no range check, and read 0 when unset.
	 */
	private int status;

	private int transmit_num;

	private int user_id;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getDynamic_id() {
		return dynamic_id;
	}

	public void setDynamic_id(int dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public List<DynamicImgVO> getImgList() {
		return imgList;
	}

	public void setImgList(List<DynamicImgVO> imgList) {
		this.imgList = imgList;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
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

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public DynamicVO getSourceDynamic() {
		return sourceDynamic;
	}

	public void setSourceDynamic(DynamicVO sourceDynamic) {
		this.sourceDynamic = sourceDynamic;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTransmit_num() {
		return transmit_num;
	}

	public void setTransmit_num(int transmit_num) {
		this.transmit_num = transmit_num;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
