/*
 * Carries one boolean and four text values through plain accessors. The identifiers are strings
 * rather than numbers, so they keep any leading zeros or letters.
 */
package com.ch999.order.model.bean;

public class InvoiceApplyResultBean {

	private boolean isFee;
	private String piaoId;
	private String subId;
	private String payUrl;
	private String myMsgInfo;

	/**
	 * Under the boolean accessor pattern, the field isFee yields the getter name isIsFee.
	 */
	public boolean isIsFee() {
		return isFee;
	}

	public void setIsFee(boolean isFee) {
		this.isFee = isFee;
	}

	public String getPiaoId() {
		return piaoId;
	}

	public void setPiaoId(String piaoId) {
		this.piaoId = piaoId;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getMyMsgInfo() {
		return myMsgInfo;
	}

	public void setMyMsgInfo(String myMsgInfo) {
		this.myMsgInfo = myMsgInfo;
	}
}
