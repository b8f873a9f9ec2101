/*
 * Describes one product as listed by a store, with its category, industry, brand, pricing, stock,
 * sales count, status and record metadata such as creator, times and version number. Lombok
 * generates a getter and setter for every field, and no field is checked or derived here, so each
 * value is whatever the caller or deserializer put in.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import lombok.Getter;
import lombok.Setter;

/**
 * Yes/no style fields such as freeFreight, isDeleted and isUnion are plain ints whose allowed
 * values are not defined in this class; unset primitives read as 0 and unset strings as null.
 */
@Getter
@Setter
public class OpenTheNewPro extends ClientModel {
    /**
     * 品牌Id
     */
    private String brandId;

    /**
     * 产品类别ID
     */
    private String categoryId;

    /**
     * 产品类别名称
     */
    private String categoryName;

    /**
     * 记录创建时间
     */
    private String createTime;

    /**
     * 创建用户ID
     */
    private String createUserId;

    /**
     * 详情URL
     */
    private String detailsUrl;

    /**
     * 是否免运费
     */
    private int freeFreight;

    /**
     * 产品图像URL
     */
    private String imageUrl;

    /**
     * 行业ID
     */
    private String industryId;

    /**
     * 行业名称
     */
    private String industryName;

    /**
     * 删除标志
     */
    private int isDeleted;

    /**
     * 是否联合发货
     */
    private int isUnion;

    /**
     * 区间价最大单价
     */
    private double maxUnitPrice;

    /**
     * 产品单价
     */
    private double price;

    /**
     * 价格梯度条数
     */
    private int priceCount;

    /**
     * 产品编号
     */
    private String productId;

    /**
     * 产品关键字
     */
    private String productKeyword;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品状态
     */
    private int productStatus;

    /**
     * 备注
     */
    private String remark;

    /**
     * 销售件数
     */
    private int sellCount;

    /**
     * 简单描述
     */
    private String simpleDesc;

    /**
     * 当前库存量
     */
    private int stockNum;

    /**
     * 网点Id
     */
    private String storeId;

    /**
     * 网点名称
     */
    private String storeName;

    /**
     * 网点简介
     */
    private String storeRemark;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 版本号
     */
    private int versionNo;
}
