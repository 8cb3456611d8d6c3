/*
 * Has setters but no getters. Code can fill it, but only reflective serialization, such as writing
 * it out as JSON, reads the values back.
 */
package com.ch999.commonModel;

import java.util.List;

/**
 * The user's phone book as read from the device contacts (ContactsUtil.getUserBolm): one entry per
 * contact, with its name and phone numbers. The order screen only logs it as JSON.
 */
public class UserBolmBean {
    private List<ContactBean> contacts;

    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
    }

    public static class ContactBean {
        private String name;
        /**
         * A contact may have several numbers, kept in the order they were added.
         */
        private List<String> phones;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }
    }
}
