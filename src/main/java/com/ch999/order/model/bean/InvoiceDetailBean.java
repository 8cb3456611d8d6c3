/*
 * Holds the full detail of one invoice as flat fields with no logic or checks: the invoice itself,
 * the buyer's company data, how the invoice reaches the customer, and what is still to pay. Ints
 * read 0, strings read null and the fee flag reads false until set, so a freshly built object
 * looks like an invoice with nothing to pay. Nothing here ties the delivery or shop fields to
 * takeWay, or the e-mail and image to kind, so readers choose which fields to show.
 */
package com.ch999.order.model.bean;

/**
 * An invoice's detail: kind (1 value-added, 2 paper, 3 electronic) and state, title, tax code,
 * amount, date, how it is taken (2 delivered to the customer's address, else picked up at a
 * shop), the e-mail and image of an electronic one, and the fee still to pay.
 */

public class InvoiceDetailBean {
    /**
     * kind and kindName are stored apart, and setting one never updates the other, so callers keep
     * the two in step; the same holds for status and statusName.
     */
    private int kind;
    private String kindName;
    private int status;
    private String statusName;
    private String name;
    private String creditCode;
    /**
     * The amount is kept as text, unlike the double price in InvoiceData; any arithmetic needs
     * parsing first, and handling a null or malformed string is left to the reader.
     */
    private String amount;
    private String date;
    private String companyAddress;
    private String openingBank;
    /**
     * Plain int that reads 0 when unset; the class does not limit it to the values readers test
     * for.
     */
    private int takeWay;
    /**
     * kehuName, telephone and address form one group, and the three shop fields form another; both
     * groups can be filled at once, because setting one group never clears the other.
     */
    private String kehuName;
    private String telephone;
    private String address;
    private String shopName;
    private String shopPhone;
    private String shopAddress;
    private String email;
    /**
     * Image string passed through unchanged; it reads null until set.
     */
    private String img;
    private String contact;
    private String info;
    /**
     * False by default; payText and payUrl are stored separately from this flag, so fee can be
     * true while payUrl is still null, and readers test payUrl before opening it.
     */
    private boolean fee;
    private String payText;
    private String payUrl;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public int getTakeWay() {
        return takeWay;
    }

    public void setTakeWay(int takeWay) {
        this.takeWay = takeWay;
    }

    public String getKehuName() {
        return kehuName;
    }

    public void setKehuName(String kehuName) {
        this.kehuName = kehuName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isFee() {
        return fee;
    }

    public void setFee(boolean fee) {
        this.fee = fee;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
