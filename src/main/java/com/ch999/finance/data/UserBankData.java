/*
 * Read-only answer used when binding a card: the holder's name fills the holder field, and the
 * bank list fills the bank choices.
 */
package com.ch999.finance.data;

import java.util.List;

/**
 * The banks a card can be bound from, and the holder's name and id card number.
 */
public class UserBankData {
    private String userName;
    private String idCard;
    private List<BankListBean> bankList;

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public static class BankListBean {
        /**
         * value is sent as bankId and text as bankName when a card is checked or bound.
         */
        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
