/*
 * Holds one red packet record as Jackson binds it from JSON, adding red-packet fields on top of
 * whatever OpenCoupon carries, and skipping JSON properties that have no matching setter instead
 * of failing. Each getter and setter only reads or writes its field, with no checks or conversion,
 * so values arrive exactly as sent. The numeric codes in hbSource, hbType, status, target and
 * deleted stay raw ints, and nothing here checks them against the listed codes.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenRed extends OpenCoupon{

    /**
     * code : 红包code
     * couponId : 红包id
     * deleted : 数据库操作逻辑删除字段（1代表已删除0代表未删除）
     * hbName : 红包名称
     * hbSource : 红包来源：0新人注册、1转发朋友圈、2用户分享、3幸运红包、4商家会员
     * hbType : 红包类型：0旧版本红包、1平台红包、2店铺满减、3平台满减、4会员折扣券
     * num : 领取人数
     * remark : 红包说明
     * status : 状态1未开启、2已开启
     * target : 红包所属：0平台、1店铺
     * twice : 开启时默认的两个商铺（平台）（放入缓存）
     * useTime : 过期时间戳
     * userId : 用户id
     */

    private String code;
    private String couponId;
    /**
     * Like every int field here, deleted stays 0 when the JSON leaves it out. That is the same
     * value as the not-deleted code, so a missing value cannot be told apart from an explicit 0.
     */
    private int deleted;
    private String hbName;
    private int hbSource;
    private int hbType;
    private int num;
    private String remark;
    private int status;
    private int target;
    private int twice;
    /**
     * An int holds at most 2147483647, which is enough for a count of seconds but not for a
     * 13-digit millisecond timestamp.
     */
    private int useTime;
    private String userId;

    public String getCode() {
        return code;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getHbName() {
        return hbName;
    }

    public int getHbSource() {
        return hbSource;
    }

    public int getHbType() {
        return hbType;
    }

    public int getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget() {
        return target;
    }

    public int getTwice() {
        return twice;
    }

    public int getUseTime() {
        return useTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setHbName(String hbName) {
        this.hbName = hbName;
    }

    public void setHbSource(int hbSource) {
        this.hbSource = hbSource;
    }

    public void setHbType(int hbType) {
        this.hbType = hbType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTwice(int twice) {
        this.twice = twice;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
