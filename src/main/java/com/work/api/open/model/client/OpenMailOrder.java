/*
 * Describes one order: contact phone, store, timestamps, amounts, postage and the list of bought
 * products, with Lombok generating a getter and setter for each field.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Times stay unparsed strings, and orderCashAmount is a string while payCouponAmount and postAge
 * are doubles, so arithmetic across them needs a conversion first.
 */
@Getter
@Setter
public class OpenMailOrder extends ClientModel {
    /**
     * 联系电话
     */
    private String contactPhone;

    /**
     * 订单发起时间
     */
    private String createTime;

    /**
     * 确定收货时间
     */
    private String deliverTime;

    /**
     * 订单金额
     */
    private String orderCashAmount;

    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 订单优惠抵消金额
     */
    private double payCouponAmount;

    /**
     * 计划关闭时间
     */
    private String planCloseTime;

    /**
     * 邮费
     */
    private double postAge;

    /**
     * 购买商品信息 list
     */
    private List<OpenMailOrderProduct> products;

    /**
     * 网点Id
     */
    private String storeId;

    /**
     * 网点名称
     */
    private String storeName;

}
