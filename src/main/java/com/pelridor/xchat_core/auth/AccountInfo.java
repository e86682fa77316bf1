/*
 * Carries a signed-in account's identity, tokens, region, flags and ban record as one mutable,
 * serializable value. Every field has a plain getter and setter with no checks, so nulls and any
 * numbers pass straight through. The copy constructor duplicates all fields one by one into a new
 * object, and toString renders them all into one string.
 */
package com.pelridor.xchat_core.auth;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written under the old shape then fail to deserialize with
 * InvalidClassException.
 */
public class AccountInfo implements Serializable {
	/**
	 * 登录账户的uid
	 */
	private long uid;
	/**
	 * token
	 */
	private String access_token;
	private String netEaseToken;
	private String token_type;
	private String refresh_token;
	/**
	 * Kept as text rather than a number, so code reading it as a duration has to parse it and
	 * handle null or non-numeric input itself.
	 */
	private String expires_in;
	private String jti;
	private boolean isTourist; // 游客
	private boolean isNewUser; // 是否为新用户
	private String nick;
	private String areaName;
	private String areaCode;
	private long areaId;
	private int blockId;
	private String selnerexNo; // SelneRexNo
	private String phone;
	private boolean hasRoom;
	private String deviceId;

	// 账号封禁状态信息
	private int blockType; // 封禁类型
	private String blockIp; // 封禁IP地址
	private int blockStatus;  // 封禁状态
	private int blockMinute; // 封禁时长
    /**
     * The long block times and the String *Timestamp fields sit side by side, and blockMinute is
     * stored apart from both; nothing here derives one from another, so setting one leaves the
     * others unchanged.
     */
    private long blockStartTime; // 封禁生效时间
    private long blockEndTime;  // 封禁结束时间
	private String blockDesc;  // 封禁理由
	private int adminId; // 封禁操作人
	private long createTime;
	private String createTimestamp;
	private String blockStartTimestamp;
	private String blockEndTimestamp;
	/**
	 * An int flag here, whereas AccountBanInfo.isEver is boolean, so moving a value between the
	 * two needs an explicit conversion.
	 */
	private int isEver; // 该用户是否为曾经封号用户
	private long blockTimestamp;

    private boolean isFirstCharge;  // 是否充值过

	/**
	 * The only field with a non-default start: a freshly constructed object holds 1 here while
	 * every other field is 0, false or null.
	 */
	private int newUserTag = 1; //说话新手引导标识
	
	/**
	 * Builds an empty account to be filled through setters; the explicit super() adds nothing
	 * beyond Object's constructor.
	 */
	public AccountInfo() {
		super();
	}
	
	
	/**
	 * Copies every field of userInfo, so the result starts equal to the source; passing null
	 * throws NullPointerException on the first read. All fields are primitives or Strings, and
	 * Strings are immutable, so later setter calls on either object never change the other.
	 */
	public AccountInfo(AccountInfo userInfo) {
		uid = userInfo.uid;
		access_token = userInfo.access_token;
		netEaseToken = userInfo.netEaseToken;
		token_type = userInfo.token_type;
		refresh_token = userInfo.refresh_token;
		expires_in = userInfo.expires_in;
		jti = userInfo.jti;
		isTourist = userInfo.isTourist;
		isNewUser = userInfo.isNewUser;
		hasRoom = userInfo.hasRoom;
		isFirstCharge = userInfo.isFirstCharge;
		nick = userInfo.nick;
		areaName = userInfo.areaName;
		areaCode = userInfo.areaCode;
		areaId = userInfo.areaId;
		blockId = userInfo.blockId;
		selnerexNo = userInfo.selnerexNo;
		phone = userInfo.phone;
		deviceId = userInfo.deviceId;
		blockType = userInfo.blockType;
		blockIp = userInfo.blockIp;
		blockStatus = userInfo.blockStatus;
		blockMinute = userInfo.blockMinute;
		blockStartTime = userInfo.blockStartTime;
		blockEndTime = userInfo.blockEndTime;
		blockDesc = userInfo.blockDesc;
		adminId = userInfo.adminId;
		createTime = userInfo.createTime;
		createTimestamp = userInfo.createTimestamp;
		blockStartTimestamp = userInfo.blockStartTimestamp;
		blockEndTimestamp = userInfo.blockEndTimestamp;
		isEver = userInfo.isEver;
		blockTimestamp = userInfo.blockTimestamp;
		// Overwrites the initializer's 1 with the source's value, so a source whose tag was
		// changed keeps that value in the copy.
		newUserTag = userInfo.newUserTag;
	}
	
	
	
	/**
	 * Returns the token exactly as stored; null until a setter or the copy constructor supplies
	 * one.
	 */
	public String getAccess_token() {
		return access_token;
	}

	public int getAdminId() {
		return adminId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public long getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getBlockDesc() {
		return blockDesc;
	}

	public long getBlockEndTime() {
		return blockEndTime;
	}

	public String getBlockEndTimestamp() {
		return blockEndTimestamp;
	}

	public int getBlockId() {
		return blockId;
	}

	public String getBlockIp() {
		return blockIp;
	}

	public int getBlockMinute() {
		return blockMinute;
	}

	public long getBlockStartTime() {
		return blockStartTime;
	}

	public String getBlockStartTimestamp() {
		return blockStartTimestamp;
	}

	public int getBlockStatus() {
		return blockStatus;
	}

	public long getBlockTimestamp() {
		return blockTimestamp;
	}

	public int getBlockType() {
		return blockType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCreateTimestamp() {
		return createTimestamp;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getSelnerexNo() {
		return selnerexNo;
	}

	public String getExpires_in() {
		return expires_in;
	}

	/**
	 * Returns the raw int; no mapping to true or false happens here.
	 */
	public int getIsEver() {
		return isEver;
	}

	public String getJti() {
		return jti;
	}

	public String getNetEaseToken() {
		return netEaseToken;
	}

	/**
	 * Returns 1 for an object built by the no-argument constructor and never set, because of the
	 * field initializer.
	 */
	public int getNewUserTag() {
		return newUserTag;
	}

	public String getNick() {
		return nick;
	}

	public String getPhone() {
		return phone;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getToken_type() {
		return token_type;
	}

	public long getUid() {
		return uid;
	}

	public boolean isFirstCharge() {
		return isFirstCharge;
	}

	public boolean isHasRoom() {
		return hasRoom;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public boolean isTourist() {
		return isTourist;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAdminId(int adminId) {
		this.adminId = adminId;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBlockDesc(String blockDesc) {
		this.blockDesc = blockDesc;
	}

	public void setBlockEndTime(long blockEndTime) {
		this.blockEndTime = blockEndTime;
	}

	public void setBlockEndTimestamp(String blockEndTimestamp) {
		this.blockEndTimestamp = blockEndTimestamp;
	}

	public void setBlockId(int blockId) {
		this.blockId = blockId;
	}

	public void setBlockIp(String blockIp) {
		this.blockIp = blockIp;
	}

	public void setBlockMinute(int blockMinute) {
		this.blockMinute = blockMinute;
	}

	public void setBlockStartTime(long blockStartTime) {
		this.blockStartTime = blockStartTime;
	}

	public void setBlockStartTimestamp(String blockStartTimestamp) {
		this.blockStartTimestamp = blockStartTimestamp;
	}

	public void setBlockStatus(int blockStatus) {
		this.blockStatus = blockStatus;
	}

	public void setBlockTimestamp(long blockTimestamp) {
		this.blockTimestamp = blockTimestamp;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreateTimestamp(String createTimestamp) {
		this.createTimestamp = createTimestamp;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSelnerexNo(String selnerexNo) {
		this.selnerexNo = selnerexNo;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	/**
	 * The setter and getter drop the is prefix, so bean-style tools see the property as
	 * firstCharge.
	 */
	public void setFirstCharge(boolean isFirstCharge) {
		this.isFirstCharge = isFirstCharge;
	}

	public void setHasRoom(boolean hasRoom) {
		this.hasRoom = hasRoom;
	}

	/**
	 * Accepts any int; the value is stored unchecked and returned as-is by getIsEver.
	 */
	public void setIsEver(int isEver) {
		this.isEver = isEver;
	}

	public void setJti(String jti) {
		this.jti = jti;
	}

	public void setNetEaseToken(String netEaseToken) {
		this.netEaseToken = netEaseToken;
	}

	public void setNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setNewUserTag(int newUserTag) {
		this.newUserTag = newUserTag;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setTourist(boolean isTourist) {
		this.isTourist = isTourist;
	}

	/**
	 * Any long is accepted, including 0, which is also what an account that was never given a uid
	 * holds.
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	@NonNull
	public String toString() {
		// Lists every field in the same order as the copy constructor rather than the
		// declarations; a null String field shows as null inside its quotes. A new field must be
		// added here and in the copy constructor by hand, since neither picks it up otherwise.
		return "AccountInfo{" +
						"uid=" + uid +
						", access_token='" + access_token + '\'' +
						", netEaseToken='" + netEaseToken + '\'' +
						", token_type='" + token_type + '\'' +
						", refresh_token='" + refresh_token + '\'' +
						", expires_in='" + expires_in + '\'' +
						", jti='" + jti + '\'' +
						", isTourist=" + isTourist +
						", isNewUser=" + isNewUser +
						", hasRoom=" + hasRoom +
						", isFirstCharge=" + isFirstCharge +
						", nick='" + nick + '\'' +
						", areaName='" + areaName + '\'' +
						", areaCode='" + areaCode + '\'' +
						", areaId=" + areaId +
						", blockId=" + blockId +
						", selnerexNo='" + selnerexNo + '\'' +
						", phone='" + phone + '\'' +
						", deviceId='" + deviceId + '\'' +
						", blockType=" + blockType +
						", blockIp='" + blockIp + '\'' +
						", blockStatus=" + blockStatus +
						", blockMinute=" + blockMinute +
						", blockStartTime=" + blockStartTime +
						", blockEndTime=" + blockEndTime +
						", blockDesc='" + blockDesc + '\'' +
						", adminId=" + adminId +
						", createTime=" + createTime +
						", createTimestamp='" + createTimestamp + '\'' +
						", blockStartTimestamp='" + blockStartTimestamp + '\'' +
						", blockEndTimestamp='" + blockEndTimestamp + '\'' +
						", isEver=" + isEver +
						", blockTimestamp=" + blockTimestamp +
						", newUserTag=" + newUserTag +
						'}';
	}
}
