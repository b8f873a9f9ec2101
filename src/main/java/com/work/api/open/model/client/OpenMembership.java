package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * Unknown JSON fields are skipped, so extra fields from the server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenMembership extends ClientModel {

	/** 是否已激活 0.未激活 1.激活 */
    private int activation;

	/** 货币名称 */
    private String associatorCode;

	/** 可用积分 */
    private int availableIntegral;

	/** 升级条件描述 */
    private String conditionDes;

	/** 主键id */
    private String id;

	/** 等级图标 */
    private String levelImg;

	/** 等级名称 */
    private String levelName;

	/** 升级条件 */
    private String mbCondition;

	/** 会员描述 */
    private String mbDesc;

	/** 会员类型id */
    private String mbType;

	/** 会员类型名称 */
    private String mbTypeName;

	/** 是否当前等级 0.否 1.是 */
    private int soft;

	/** 总计积分 */
    private int totalIntegral;

	/**
	 * @return the activation
	 */
	public int getActivation() {
		// A missing value reads 0, meaning not activated per the field comment.
		return activation;
	}

	/**
	 * @return the associatorCode
	 */
	public String getAssociatorCode() {
		return associatorCode;
	}

	/**
	 * @return the availableIntegral
	 */
	public int getAvailableIntegral() {
		// Both integral counts are ints stored as sent. This class does not check that
		// availableIntegral stays at or under totalIntegral.
		return availableIntegral;
	}

	/**
	 * @return the conditionDes
	 */
	public String getConditionDes() {
		return conditionDes;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the levelImg
	 */
	public String getLevelImg() {
		return levelImg;
	}

	/**
	 * @return the levelName
	 */
	public String getLevelName() {
		return levelName;
	}

	/**
	 * @return the mbCondition
	 */
	public String getMbCondition() {
		// Kept as text, with conditionDes holding its readable description. Nothing here evaluates
		// the condition.
		return mbCondition;
	}

	/**
	 * @return the mbDesc
	 */
	public String getMbDesc() {
		return mbDesc;
	}

	/**
	 * @return the mbType
	 */
	public String getMbType() {
		return mbType;
	}

	/**
	 * @return the mbTypeName
	 */
	public String getMbTypeName() {
		return mbTypeName;
	}

	/**
	 * @return the soft
	 */
	public int getSoft() {
		// 1 marks the current level. In a list of levels the current one is the entry with 1, and
		// if the field is missing everywhere it reads 0, so no entry matches.
		return soft;
	}

	/**
	 * @return the totalIntegral
	 */
	public int getTotalIntegral() {
		return totalIntegral;
	}

	/**
	 * @param activation
	 *            the activation to set
	 */
	public void setActivation(int activation) {
		this.activation = activation;
	}

	/**
	 * @param associatorCode
	 *            the associatorCode to set
	 */
	public void setAssociatorCode(String associatorCode) {
		this.associatorCode = associatorCode;
	}

	/**
	 * @param availableIntegral
	 *            the availableIntegral to set
	 */
	public void setAvailableIntegral(int availableIntegral) {
		this.availableIntegral = availableIntegral;
	}

	/**
	 * @param conditionDes
	 *            the conditionDes to set
	 */
	public void setConditionDes(String conditionDes) {
		this.conditionDes = conditionDes;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param levelImg
	 *            the levelImg to set
	 */
	public void setLevelImg(String levelImg) {
		this.levelImg = levelImg;
	}

	/**
	 * @param levelName
	 *            the levelName to set
	 */
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * @param mbCondition
	 *            the mbCondition to set
	 */
	public void setMbCondition(String mbCondition) {
		this.mbCondition = mbCondition;
	}

	/**
	 * @param mbDesc
	 *            the mbDesc to set
	 */
	public void setMbDesc(String mbDesc) {
		this.mbDesc = mbDesc;
	}

	/**
	 * @param mbType
	 *            the mbType to set
	 */
	public void setMbType(String mbType) {
		this.mbType = mbType;
	}

	/**
	 * @param mbTypeName
	 *            the mbTypeName to set
	 */
	public void setMbTypeName(String mbTypeName) {
		this.mbTypeName = mbTypeName;
	}

	/**
	 * @param soft
	 *            the soft to set
	 */
	public void setSoft(int soft) {
		this.soft = soft;
	}

	/**
	 * @param totalIntegral
	 *            the totalIntegral to set
	 */
	public void setTotalIntegral(int totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

}
