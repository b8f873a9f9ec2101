/*
 * Response describing a live room: two OpenParameter blocks (chatParameter and qiniuParameter),
 * cover and head image URLs, follow and gift counts, online count and online list, room code,
 * status, title and user identifiers. The class-level annotation makes Jackson skip JSON keys that
 * have no matching property instead of failing, so extra keys in a reply do not stop it being
 * read. GetLiveBusinessDetailResp extends this class without adding fields, so both share this
 * layout.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.work.api.open.model.client.live.OpenOnLine;
import com.work.api.open.model.client.live.OpenParameter;

import java.util.List;

/**
 * @Description: 获取直播间详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLivePersonalDetailResp extends BaseLiveResp {

  //聊天服务器
  private OpenParameter chatParameter;
  //封面
  private String coverUrl;
  //是否关注
  private int focusStatus;
  //关注数
  private int foucsCount;
  //礼物数
  private int giftAmount;
  //是否加V
  private int govFlag;
  //头像
  private String headImageUrl;
  //商家号
  private String merchantId;
  //用户昵称
  private String nickName;
  //在线人数
  private int onlineCount;
  //在线列表
  private List<OpenOnLine> onlineList;
  //七牛服务器
  private OpenParameter qiniuParameter;
  //房间号
  private String roomCode;
  //是否在直播（回看）
  private int status;
  //直播间名称
  private String title;
  //用户号码
  private String userCode;
  //用户ID
  private String userId;

  public OpenParameter getChatParameter() {
    return chatParameter;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  /**
   * focusStatus, govFlag and status are plain ints; this class gives their values no meaning, and
   * each reads 0 when absent.
   */
  public int getFocusStatus() {
    return focusStatus;
  }

  /**
   * The property keeps the foucs spelling, so Jackson expects "foucsCount" in JSON, not
   * "focusCount".
   */
  public int getFoucsCount() {
    return foucsCount;
  }

  public int getGiftAmount() {
    return giftAmount;
  }

  public int getGovFlag() {
    return govFlag;
  }

  public String getHeadImageUrl() {
    return headImageUrl;
  }

  public String getMerchantId() {
    return merchantId;
  }

  public String getNickName() {
    return nickName;
  }

  /**
   * onlineCount and onlineList are set separately, so nothing keeps the count equal to the list's
   * size.
   */
  public int getOnlineCount() {
    return onlineCount;
  }

  /**
   * This returns the stored list reference itself, or null if none was set.
   */
  public List<OpenOnLine> getOnlineList() {
    return onlineList;
  }

  public OpenParameter getQiniuParameter() {
    return qiniuParameter;
  }

  public String getRoomCode() {
    return roomCode;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getUserCode() {
    return userCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setChatParameter(OpenParameter chatParameter) {
    this.chatParameter = chatParameter;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setFocusStatus(int focusStatus) {
    this.focusStatus = focusStatus;
  }

  public void setFoucsCount(int foucsCount) {
    this.foucsCount = foucsCount;
  }

  public void setGiftAmount(int giftAmount) {
    this.giftAmount = giftAmount;
  }

  public void setGovFlag(int govFlag) {
    this.govFlag = govFlag;
  }

  public void setHeadImageUrl(String headImageUrl) {
    this.headImageUrl = headImageUrl;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setOnlineCount(int onlineCount) {
    this.onlineCount = onlineCount;
  }

  public void setOnlineList(List<OpenOnLine> onlineList) {
    this.onlineList = onlineList;
  }

  public void setQiniuParameter(OpenParameter qiniuParameter) {
    this.qiniuParameter = qiniuParameter;
  }

  public void setRoomCode(String roomCode) {
    this.roomCode = roomCode;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
