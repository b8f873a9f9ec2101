/*
 * Holds one coupon, red packet or recharge card as read from JSON by Jackson, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move each
 * field this class declares in one fixed order, so the two must change together. equals treats an
 * OpenRed with the same id, or a coupon with the same coupon id and id, as equal, and hashCode
 * keys on id. Several getters shape values for display: four date getters rewrite their own field
 * to a date-only form, the face value and threshold getters drop a trailing .0, and getCouponId
 * falls back to id.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenCoupon extends MultipleModel implements Parcelable {
	/**
	 * 是否被选中
	 */
	private boolean isCheck;
	// 是否参与,0-未参与,1-已参与
	private int isJoin;
	/**
	 * 优惠券id
	 */
	private String couponId;

	/**
	 * Key for matching: equals compares it against OpenRed ids, hashCode uses it, and getCouponId
	 * returns it when couponId is empty.
	 */
	private String id;// id
	private String productName;// 商品名称
	private String productId;// 商品id
	private String storeId;// 店铺id
	private String name; // 优惠券名字
	private String storeName;// 店铺名称
	private String title;// 优惠券名称
	// 优惠券使用条件（0-无门槛 ,1-有门槛）
	@JsonProperty("getLimit")
	private int limit;
	// 优惠券使用范围
	@JsonProperty("getScope")
	private int scope;
	private String startTime;// 开始时间
	/**
	 * getEndTime rewrites this field in place to the yyyy.MM.dd form, while startTime is returned
	 * as stored.
	 */
	private String endTime;// 结束时间
	private String remark;// 描述
	/**
	 * 优惠券面值
	 */
	private double faceValue;
	/**
	 * 使用门槛额度
	 */
	private double useLimit;
	/**
	 * 红包or优惠券或者充值券
	 * ProductTypeEnum.CHARGEABLE_CARD_RED或充值红包（整单立减、品类立减）、普通红包（整单折扣、品类折扣）
	 * ProductTypeEnum.CHARGEABLE_CARD_COUPON优惠券（限品类、无门槛、通用券），
	 */
	private int type;
	/**
	 * 类型  0-充值卡 , 1-红包
	 */
	private int category;

	private String liveTime;// 生命周期时间
	private int receiveNum;// 领取数量
	private int totalNum;// 发放总数量
	private int currentNum;// 当前可领取的数量 -1 : 不限制次数领取
	// 0-创建 ,1-审核 ,2-提交审核,3-审核不通过,4-进行中,5-终止,6-推迟到下一期,7-已终止,待加入下一期,8-提交至总平台;
	private int status;

	private int appScope; // 优惠券可用app范围（s-1掌柜侠 ,s-2移动商圈,s-3快驿侠,s-4超级会员,0-4都可用）
	private int received;// 查询用户是否领取过优惠券
	// 优惠券的启用时间
	private String liveBegTime;
	/**
	 * Rewritten in place to yyyy.MM.dd by getLiveEndTime, as liveBegTime is by its own getter.
	 */
	private String liveEndTime;

	/** 生成规则 **/
	private String createUserId;// 创建用户id
	/**
	 * Rewritten in place to yyyy-MM-dd by getCreateTime; updateTime is never reformatted.
	 */
	private String createTime;// 创建时间
	private String updateTime;// 更新时间
	private String isDeleted;// 是否删除（0-未删除，1-已删除）
	private double maxPice; // 支持的奖品最大金额
	private double minPice;// 支持的最小金额
	private String iconUrl;// 优惠券图标地址

	/**
	 * Parceled with writeList and read back through OpenSpecGroup's class loader, so its elements
	 * must be values writeValue can handle, such as Parcelable objects.
	 */
	private List<OpenSpecGroup> specgroupIds; // 适用商品集合
	/**
	 * 领券中心专用
	 * 
	 * productImg: string 商品图片(商品品类) logUrl: string 店铺logo(商户入驻)
	 */
	private String productImg, logUrl;

	/**
	 * 领券中心专用 当前可领取优惠券数 / 优惠券总量
	 */
	private double percentageCount;

	/**
	 * 适用商品集合
	 */
	private List<OpenProduct> extPromCouponProductDtoList;
	/**
	 * 用户优惠券id
	 */
	private String userCouponId;

	/**
	 * Jackson creates instances through this no-argument constructor and then fills the fields
	 * from JSON.
	 */
	public OpenCoupon() {
		super();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
	 * in one must be matched in the other, or every later read gets the wrong bytes.
	 */
	protected OpenCoupon(Parcel in) {
		liveBegTime = in.readString();
		liveEndTime = in.readString();
		faceValue = in.readDouble();
		name = in.readString();
		appScope = in.readInt();
		id = in.readString();
		useLimit = in.readDouble();
		title = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		scope = in.readInt();
		limit = in.readInt();
		totalNum = in.readInt();
		liveTime = in.readString();
		storeName = in.readString();
		receiveNum = in.readInt();
		type = in.readInt();
		category = in.readInt();
		createUserId = in.readString();
		createTime = in.readString();
		updateTime = in.readString();
		remark = in.readString();
		storeId = in.readString();
		// readList appends into the list it is given, so a fresh ArrayList is made first.
		specgroupIds = new ArrayList<>();
		in.readList(specgroupIds, OpenSpecGroup.class.getClassLoader());
		userCouponId = in.readString();
		received = in.readInt();
		status = in.readInt();
		// Any non-zero byte reads as true, matching the 1 or 0 written for isCheck.
		isCheck = in.readByte() != 0;
		percentageCount = in.readDouble();
		isJoin = in.readInt();
		currentNum = in.readInt();
		iconUrl = in.readString();
		couponId = in.readString();
		isDeleted = in.readString();
		logUrl = in.readString();
		maxPice = in.readDouble();
		minPice = in.readDouble();
		productId = in.readString();
		productImg = in.readString();
		productName = in.readString();
		// Paired with writeTypedList and built through OpenProduct.CREATOR, so element order is
		// kept and OpenProduct must stay Parcelable.
		extPromCouponProductDtoList = in.createTypedArrayList(OpenProduct.CREATOR);
	}

	/**
	 * Android uses this static CREATOR to rebuild coupons and coupon arrays from a Parcel;
	 * createFromParcel hands off to the protected constructor.
	 */
	public static final Creator<OpenCoupon> CREATOR = new Creator<OpenCoupon>() {
		@Override
		public OpenCoupon createFromParcel(Parcel in) {
			return new OpenCoupon(in);
		}

		@Override
		public OpenCoupon[] newArray(int size) {
			return new OpenCoupon[size];
		}
	};

	public static Creator<OpenCoupon> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two checks come before the superclass fallback: an OpenRed matches when its non-null id
	 * equals this id, and an OpenCoupon matches when its getCouponId and getId are both non-null
	 * and equal this coupon's raw couponId and id fields. Any other object, and any failed match,
	 * goes to super.equals.
	 */
	@Override
	public boolean equals(Object object) {

		if (object instanceof OpenRed) {

			OpenRed red = (OpenRed) object;
			if (red.getId() != null && red.getId().equals(id)) {
				return true;
			}

		} else if (object instanceof OpenCoupon) {

			OpenCoupon coupon = (OpenCoupon) object;
			// The other side goes through getCouponId, which may substitute its id, while this
			// side uses the raw couponId field. Example: both coupons have an empty couponId and
			// id "7"; the other side yields "7", which does not equal this empty field, so the
			// outcome falls to super.equals.
			if (coupon.getCouponId() != null && coupon.getCouponId().equals(couponId) && coupon.getId() != null
					&& coupon.getId().equals(id)) {
				return true;
			}

		}
		return super.equals(object);
	}

	/**
	 * Coupons that equal each other always share the same id, so the hash is taken from id.
	 */
	@Override
	public int hashCode() {
		return id == null ? super.hashCode() : id.hashCode();
	}

	public int getAppScope() {
		return appScope;
	}

	public int getCategory() {
		return category;
	}

	public String getCouponId() {
		// TextUtils.isEmpty treats both null and an empty string as missing, so a coupon without
		// its own coupon id reports its id instead.
		return TextUtils.isEmpty(couponId) ? id : couponId;
	}

	public String getCreateTime() {
		// Formatters are built per call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Parses a yyyy-MM-dd hh:mm:ss value, keeps only the date and stores the result back
			// into the field, so writeToParcel and later calls see the short form. A repeat call
			// cannot parse the short form, hits the catch and returns it unchanged; null or
			// malformed input is also returned as is.
			createTime = sdf1.format(sdf.parse(createTime));
		} catch (Exception e) {
		}
		return createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public String getEndTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
		try {
			// Same in-place rewrite as getCreateTime, but to the dotted yyyy.MM.dd form.
			endTime = sdf1.format(sdf.parse(endTime));
		} catch (Exception e) {
		}
		return endTime;
	}

	public List<OpenProduct> getExtPromCouponProductDtoList() {
		return extPromCouponProductDtoList;
	}

	/**
	 * Builds display text from the double and drops a trailing .0: 20.0 becomes 20, while 20.5
	 * stays 20.5. getFaceValueValue gives the raw number for arithmetic.
	 */
	public String getFaceValue() {
		String text = faceValue + "";
		if (text.endsWith(".0")) {
			text = text.substring(0, text.indexOf(".0"));
		}
		return text;
	}

	public double getFaceValueValue() {
		return faceValue;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public int getLimit() {
		return limit;
	}

	public String getLiveBegTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
		try {
			liveBegTime = sdf1.format(sdf.parse(liveBegTime));
		} catch (Exception e) {
			// Unlike the other date getters this one prints the stack trace, which also happens on
			// any repeat call because the stored short form no longer parses.
			e.printStackTrace();
		}
		return liveBegTime;
	}

	public String getLiveEndTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
		try {
			liveEndTime = sdf1.format(sdf.parse(liveEndTime));
		} catch (Exception e) {
		}
		return liveEndTime;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public double getMaxPice() {
		return maxPice;
	}

	public double getMinPice() {
		return minPice;
	}

	public String getName() {
		return name;
	}

	public double getPercentageCount() {
		return percentageCount;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductImg() {
		return productImg;
	}

	public String getProductName() {
		return productName;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public int getReceived() {
		return received;
	}

	public String getRemark() {
		return remark;
	}

	public int getScope() {
		return scope;
	}

	public List<OpenSpecGroup> getSpecgroupIds() {
		return specgroupIds;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * Same trailing .0 trim as getFaceValue, so a threshold of 99.0 reads as 99; getUseLimitValue
	 * gives the raw double.
	 */
	public String getUseLimit() {
		String text = useLimit + "";
		if (text.endsWith(".0")) {
			text = text.substring(0, text.indexOf(".0"));
		}
		return text;
	}

	public double getUseLimitValue() {
		return useLimit;
	}

	public String getUserCouponId() {
		return userCouponId;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setAppScope(int appScope) {
		this.appScope = appScope;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExtPromCouponProductDtoList(List<OpenProduct> extPromCouponProductDtoList) {
		this.extPromCouponProductDtoList = extPromCouponProductDtoList;
	}

	public void setFaceValue(double faceValue) {
		this.faceValue = faceValue;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setLiveBegTime(String liveBegTime) {
		this.liveBegTime = liveBegTime;
	}

	public void setLiveEndTime(String liveEndTime) {
		this.liveEndTime = liveEndTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

	public void setMaxPice(double maxPice) {
		this.maxPice = maxPice;
	}

	public void setMinPice(double minPice) {
		this.minPice = minPice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPercentageCount(double percentageCount) {
		this.percentageCount = percentageCount;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}

	public void setReceived(int received) {
		this.received = received;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public void setSpecgroupIds(List<OpenSpecGroup> specgroupIds) {
		this.specgroupIds = specgroupIds;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUseLimit(double useLimit) {
		this.useLimit = useLimit;
	}

	public void setUserCouponId(String userCouponId) {
		this.userCouponId = userCouponId;
	}

	/**
	 * Writes each field in the order the Parcel constructor reads it. The date fields go out as
	 * currently stored, so if a date getter ran first the receiver gets the shortened form.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(liveBegTime);
		dest.writeString(liveEndTime);
		dest.writeDouble(faceValue);
		dest.writeString(name);
		dest.writeInt(appScope);
		dest.writeString(id);
		dest.writeDouble(useLimit);
		dest.writeString(title);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(scope);
		dest.writeInt(limit);
		dest.writeInt(totalNum);
		dest.writeString(liveTime);
		dest.writeString(storeName);
		dest.writeInt(receiveNum);
		dest.writeInt(type);
		dest.writeInt(category);
		dest.writeString(createUserId);
		dest.writeString(createTime);
		dest.writeString(updateTime);
		dest.writeString(remark);
		dest.writeString(storeId);
		// writeList sends each element through writeValue, and the constructor reads it back with
		// readList.
		dest.writeList(specgroupIds);
		dest.writeString(userCouponId);
		dest.writeInt(received);
		dest.writeInt(status);
		// isCheck is written as byte 1 or 0 to match the readByte in the constructor.
		dest.writeByte((byte) (isCheck ? 1 : 0));
		dest.writeDouble(percentageCount);
		dest.writeInt(isJoin);
		dest.writeInt(currentNum);
		dest.writeString(iconUrl);
		dest.writeString(couponId);
		dest.writeString(isDeleted);
		dest.writeString(logUrl);
		dest.writeDouble(maxPice);
		dest.writeDouble(minPice);
		dest.writeString(productId);
		dest.writeString(productImg);
		dest.writeString(productName);
		// writeTypedList pairs with createTypedArrayList in the constructor, and a null list reads
		// back as null.
		dest.writeTypedList(extPromCouponProductDtoList);
	}
}
