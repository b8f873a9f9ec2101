package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 时间轴
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenLine extends ClientModel {

	/** 活动分类(1.最新活动 2.新品上市 3.其他1 4.其他2 5.其他3 6.招商列表) */
	private int acClass;

	/** 浏览数 */
	private int browseCount;

	/** 内容 */
	private String content;

	/** 创建时间 */
	private String createTime;

	/** 时间轴主键id */
	private String id;

	/** 是否已删除(默认0.否 1.是) */
	private int isDeleted;

	/** 商户ID */
	private String mallId;

	/** 商户名称 */
	private String mallName;

	/** 发布人 */
	private String pubId;

	/** 拒绝原因 */
	private String refuse;

	/** 发布时间 */
	private String releaseTime;

	/** 特殊备注字段 */
	private String remark;

	/** 来源时间 */
	private String soureTime;

	/** 发布状态(0.待发布 1.已发布 2.审核不通过) */
	private int status;

	/** 跳转地址 */
	private String tarUrl;

	/** 标题 */
	private String title;

	/** 轮播图地址(以“,”分隔) */
	private String topImage;

	/** 频道 */
	private String topSource;

	/** 修改时间 */
	private String updateTime;

	/** 点赞数 */
	private int zan;

	/**
	 *
	 * @return acClass
	 */
	public int getAcClass() {
		// Reads 0 when the JSON leaves the field out, since an int has no null. 0 is not one of
		// the listed classes 1 to 6, so a value of 0 means no class was sent.
		return acClass;
	}

	/**
	 *
	 * @return browseCount
	 */
	public int getBrowseCount() {
		return browseCount;
	}

	/**
	 *
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 *
	 * @return createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 *
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 *
	 * @return isDeleted
	 */
	public int getIsDeleted() {
		// A missing flag also reads 0, which the field comment maps to not deleted. A record
		// without the flag therefore looks the same as one sent with an explicit 0.
		return isDeleted;
	}

	/**
	 *
	 * @return mallId
	 */
	public String getMallId() {
		return mallId;
	}

	/**
	 *
	 * @return mallName
	 */
	public String getMallName() {
		return mallName;
	}

	/**
	 *
	 * @return pubId
	 */
	public String getPubId() {
		return pubId;
	}

	/**
	 *
	 * @return refuse
	 */
	public String getRefuse() {
		return refuse;
	}

	/**
	 *
	 * @return releaseTime
	 */
	public String getReleaseTime() {
		return releaseTime;
	}

	/**
	 *
	 * @return remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 *
	 * @return soureTime
	 */
	public String getSoureTime() {
		// Kept as raw text like the other time fields. Nothing here parses or checks its format,
		// so comparing times means parsing them first.
		return soureTime;
	}

	/**
	 *
	 * @return status
	 */
	public int getStatus() {
		// A missing status reads 0, the same as pending release. Absence and pending cannot be
		// told apart from this value.
		return status;
	}

	/**
	 *
	 * @return tarUrl
	 */
	public String getTarUrl() {
		return tarUrl;
	}

	/**
	 *
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 *
	 * @return topImage
	 */
	public String getTopImage() {
		// Several image URLs share this one string, split on ",", e.g. "a.png,b.png" gives two
		// entries. It is null when absent, and String.split on an empty string yields one empty
		// element, not zero.
		return topImage;
	}

	/**
	 *
	 * @return topSource
	 */
	public String getTopSource() {
		return topSource;
	}

	/**
	 *
	 * @return updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 *
	 * @return zan
	 */
	public int getZan() {
		// A plain int, like browseCount. This class neither increments nor bounds it; the value is
		// kept as sent.
		return zan;
	}

	/**
	 * @param acClass
	 *            the acClass to set
	 */
	public void setAcClass(int acClass) {
		this.acClass = acClass;
	}

	/**
	 * @param browseCount
	 *            the browseCount to set
	 */
	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param isDeleted
	 *            the isDeleted to set
	 */
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * @param mallId
	 *            the mallId to set
	 */
	public void setMallId(String mallId) {
		this.mallId = mallId;
	}

	/**
	 * @param mallName
	 *            the mallName to set
	 */
	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	/**
	 * @param pubId
	 *            the pubId to set
	 */
	public void setPubId(String pubId) {
		this.pubId = pubId;
	}

	/**
	 * @param refuse
	 *            the refuse to set
	 */
	public void setRefuse(String refuse) {
		this.refuse = refuse;
	}

	/**
	 * @param releaseTime
	 *            the releaseTime to set
	 */
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param soureTime
	 *            the soureTime to set
	 */
	public void setSoureTime(String soureTime) {
		this.soureTime = soureTime;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param tarUrl
	 *            the tarUrl to set
	 */
	public void setTarUrl(String tarUrl) {
		this.tarUrl = tarUrl;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param topImage
	 *            the topImage to set
	 */
	public void setTopImage(String topImage) {
		this.topImage = topImage;
	}

	/**
	 * @param topSource
	 *            the topSource to set
	 */
	public void setTopSource(String topSource) {
		this.topSource = topSource;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @param zan
	 *            the zan to set
	 */
	public void setZan(int zan) {
		this.zan = zan;
	}

}
