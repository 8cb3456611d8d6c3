/*
 * Reads phone numbers from the platform contacts provider, either for one picked contact or for
 * every contact. Both paths take a contact's id from a Contacts cursor and hand it to readPhones.
 * readPhones queries the Phone table for that id and normalises each number. getUserBolm owns and
 * closes its own contacts cursor, while getContactPhone leaves the caller's cursor open and only
 * moves it to the first row.
 */
package com.ch999.jiujibase.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ch999.commonModel.UserBolmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads phone numbers from the device contacts.
 */
public class ContactsUtil {

    /**
     * The phone numbers of the contact the cursor (from a contact pick) points at, spaces and
     * dashes removed; empty when the contact has none or the cursor is empty.
     */
    public static List<String> getContactPhone(Context context, Cursor cursor) {
        List<String> phones = new ArrayList<>();
        // moveToFirst is false for an empty cursor, so a pick that returned no rows also gives an
        // empty list.
        if (cursor == null || !cursor.moveToFirst()) {
            return phones;
        }
        int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
        // getColumnIndex is -1 when the cursor has no _ID column, such as a projection that left
        // it out.
        if (idIndex < 0) {
            return phones;
        }
        phones.addAll(readPhones(context.getContentResolver(), cursor.getString(idIndex)));
        return phones;
    }

    /** Every contact with its name and numbers; null when the contacts cannot be read. */
    public static UserBolmBean getUserBolm(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        List<UserBolmBean.ContactBean> contacts = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            // A missing _ID column ends the loop at once, giving an empty contact list rather than
            // null. The cursor starts before the first row, so moveToNext visits each row once.
            while (idIndex >= 0 && cursor.moveToNext()) {
                UserBolmBean.ContactBean contact = new UserBolmBean.ContactBean();
                contact.setName(nameIndex >= 0 ? cursor.getString(nameIndex) : "");
                contact.setPhones(readPhones(resolver, cursor.getString(idIndex)));
                contacts.add(contact);
            }
        } finally {
            cursor.close();
        }
        UserBolmBean bean = new UserBolmBean();
        bean.setContacts(contacts);
        return bean;
    }

    private static List<String> readPhones(ContentResolver resolver, String contactId) {
        List<String> phones = new ArrayList<>();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phoneCursor == null) {
            return phones;
        }
        try {
            int numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (numberIndex >= 0 && phoneCursor.moveToNext()) {
                String number = phoneCursor.getString(numberIndex);
                if (number != null) {
                    // For example "123-456 7890" becomes "1234567890"; other characters, such as
                    // brackets or a leading +, stay.
                    phones.add(number.replace(" ", "").replace("-", ""));
                }
            }
        } finally {
            phoneCursor.close();
        }
        return phones;
    }
}
