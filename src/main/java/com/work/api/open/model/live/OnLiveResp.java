/*
 * Holds what the server returns when an anchor starts a broadcast. That includes a conversation
 * ID, two OpenParameter blocks, a room code, a user code and several integer flags and counts. It
 * implements Parcelable so it can travel inside an Android Parcel. The Parcel constructor reads
 * eleven values, and writeToParcel writes the same eleven in the same order; both sides must
 * change together.
 */
package com.work.api.open.model.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.work.api.open.model.client.live.OpenParameter;

/**
 * 主播上播
 */
public class OnLiveResp extends BaseLiveResp implements Parcelable {
    /**
     * The String fields default to null, and the five int fields (liveFlag through liveType)
     * default to 0 when never set.
     */
    private String conversationID;
    private OpenParameter chatParameter;
    private OpenParameter qiniuParameter;
    private String headImageUrl;
    private String roomCode;
    /**
     * Held as a String here but as an int in LiveHeadDetailResp, so the two do not convert into
     * each other automatically.
     */
    private String userCode;
    private int liveFlag;
    private int foucsCount;
    private int isPlay;
    private int govFlag;
    private int liveType;


    public OnLiveResp(){}

    /**
     * The read order must mirror writeToParcel: conversationID, chatParameter, qiniuParameter,
     * headImageUrl, roomCode, userCode, then liveFlag, foucsCount, isPlay, govFlag, liveType. One
     * field out of place shifts every later read.
     */
    protected OnLiveResp(Parcel in) {
        conversationID = in.readString();
        // readSerializable returns a plain Serializable, so the cast assumes the slot holds an
        // OpenParameter, as writeToParcel puts there.
        chatParameter = (OpenParameter) in.readSerializable();
        qiniuParameter = (OpenParameter) in.readSerializable();
        headImageUrl = in.readString();
        roomCode = in.readString();
        userCode = in.readString();
        liveFlag = in.readInt();
        foucsCount = in.readInt();
        isPlay = in.readInt();
        govFlag = in.readInt();
        liveType = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR. Android uses it to rebuild instances through
     * the Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<OnLiveResp> CREATOR = new Creator<OnLiveResp>() {
        @Override
        public OnLiveResp createFromParcel(Parcel in) {
            return new OnLiveResp(in);
        }

        @Override
        public OnLiveResp[] newArray(int size) {
            return new OnLiveResp[size];
        }
    };

    /**
     * Returns the same static CREATOR instance, not a new one.
     */
    public static Creator<OnLiveResp> getCREATOR() {
        return CREATOR;
    }

    public OpenParameter getChatParameter() {
        return chatParameter;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getFoucsCount() {
        return foucsCount;
    }

    public int getGovFlag() {
        return govFlag;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public int getLiveType() {
        return liveType;
    }

    public OpenParameter getQiniuParameter() {
        return qiniuParameter;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setChatParameter(OpenParameter chatParameter) {
        this.chatParameter = chatParameter;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setFoucsCount(int foucsCount) {
        this.foucsCount = foucsCount;
    }

    public void setGovFlag(int govFlag) {
        this.govFlag = govFlag;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setQiniuParameter(OpenParameter qiniuParameter) {
        this.qiniuParameter = qiniuParameter;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(conversationID);
        parcel.writeSerializable(chatParameter);
        parcel.writeSerializable(qiniuParameter);
        parcel.writeString(headImageUrl);
        parcel.writeString(roomCode);
        parcel.writeString(userCode);
        parcel.writeInt(liveFlag);
        parcel.writeInt(foucsCount);
        parcel.writeInt(isPlay);
        parcel.writeInt(govFlag);
        parcel.writeInt(liveType);
    }
}
