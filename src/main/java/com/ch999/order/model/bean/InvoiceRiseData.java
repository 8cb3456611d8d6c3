/*
 * Holds one record of billing details: an id and kind number, a name, a credit code, company
 * address, phone and bank fields, a contact phone and email, a default flag and a custom type. It
 * implements Serializable, which Java serialization needs because InvoiceRiseDefaultData holds one
 * of these as a field.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

public class InvoiceRiseData implements Serializable{
	/**
	 * id, kind and customType are ints that read 0 when unset; kindName is stored apart from kind,
	 * so the two can disagree.
	 */
	private int id;
	private int kind;
	private String name;
	private String kindName;
	private String creditCode;
	//电子发票接收邮箱
	private String receiveEmail;
	private String companyAddress;
	private String companyPhone;
	private String companyBank;
	private String companyBankName;
	/**
	 * phone is a separate field from companyPhone, and each setter writes only its own field.
	 */
	private String phone;
	/**
	 * Spelled isdefaut, so its accessors are isIsdefaut and setIsdefaut; a rename must update
	 * every caller.
	 */
	private boolean isdefaut;
	private int customType;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getCompanyBank() {
		return companyBank;
	}

	public void setCompanyBank(String companyBank) {
		this.companyBank = companyBank;
	}

	public String getCompanyBankName() {
		return companyBankName;
	}

	public void setCompanyBankName(String companyBankName) {
		this.companyBankName = companyBankName;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public int getCustomType() {
		return customType;
	}

	public void setCustomType(int customType) {
		this.customType = customType;
	}

	public String getReceiveEmail() {
		return receiveEmail;
	}

	public void setReceiveEmail(String receiveEmail) {
		this.receiveEmail = receiveEmail;
	}

	public boolean isIsdefaut() {
		return isdefaut;
	}

	public void setIsdefaut(boolean isdefaut) {
		this.isdefaut = isdefaut;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
