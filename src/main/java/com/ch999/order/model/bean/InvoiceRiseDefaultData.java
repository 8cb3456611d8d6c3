/*
 * Bundles delivery text, fee, notice, phone, a type string and a default InvoiceRiseData record.
 * It turns the type string into an Android View visibility for a given invoice type number.
 */
package com.ch999.order.model.bean;

import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;

public class InvoiceRiseDefaultData implements Serializable {

	/**
	 * Plain static ints that a caller can pass to isVisibility, which matches them by their
	 * decimal text.
	 */
	public static int PAPER = 1;//纸质发票
	public static int VALUE_ADD_TEXT = 2;
	public static int ELECTRONIC = 3;//电子发票

	private String expressText;
	/**
	 * The fee is kept as text, so any arithmetic needs parsing first.
	 */
	private String expressFee;
	private String notice;
	private String phone;
	private String type;
	private InvoiceRiseData defaultInvoice;

	public String getExpressText() {
		return expressText;
	}

	public void setExpressText(String expressText) {
		this.expressText = expressText;
	}

	public String getExpressFee() {
		return expressFee;
	}

	public void setExpressFee(String expressFee) {
		this.expressFee = expressFee;
	}

	public InvoiceRiseData getDefaultInvoice() {
		return defaultInvoice;
	}

	public void setDefaultInvoice(InvoiceRiseData defaultInvoice) {
		this.defaultInvoice = defaultInvoice;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// Visible when the supported type list contains the given invoice type
	public int isVisibility(Integer invoiceType){
		// A null or empty type hides every option, since TextUtils.isEmpty covers both cases.
		if(TextUtils.isEmpty(type)){
			return View.GONE;
		}
		// Plain substring test: with type "1,3" and invoiceType 3, "3" is found and VISIBLE is
		// returned, while 2 gives GONE. A null invoiceType throws here.
		if(type.contains(invoiceType.toString())){
			return View.VISIBLE;
		}else {
			return View.GONE;
		}
	}
}
