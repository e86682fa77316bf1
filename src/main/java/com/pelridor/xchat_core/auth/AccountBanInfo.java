/*
 * Holds one account's ban details as plain mutable fields with paired getters and setters and a
 * debug string; nothing is checked, so each value is exactly what the last setter stored.
 */
package com.pelridor.xchat_core.auth;

public class AccountBanInfo {
	private int accountStatus;
	private long endTimestamp;
	private String selnerexNo;
	/**
	 * Boolean here, while AccountInfo keeps a field of the same name as an int.
	 */
	private boolean isEver;
	/**
	 * 获取账号状态
	 */
	public int getAccountStatus() {
		return accountStatus;
	}
	public long getEndTimestamp() {
		return endTimestamp;
	}
	/**
	 * 获取ERBanNo
	 */
	public String getSelnerexNo() {
		return selnerexNo;
	}

	public boolean isEver() {
		return isEver;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public void setSelnerexNo(String selnerexNo) {
		this.selnerexNo = selnerexNo;
	}

	public void setEver(boolean isEver) {
		this.isEver = isEver;
	}
	@Override
	public String toString() {
		// Prints isEver before selnerexNo, which is not declaration order.
		return "AccountBanInfo{" +
						"accountStatus=" + accountStatus +
						", endTimestamp=" + endTimestamp +
						", isEver=" + isEver +
						", selnerexNo='" + selnerexNo + '\'' +
						'}';
	}
}
