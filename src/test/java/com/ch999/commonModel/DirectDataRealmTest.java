/*
 * Stores DirectData dialogs in a named Realm file and reads them back by chatUserid and by userid.
 * It checks that copyToRealmOrUpdate with an existing chatUserid overwrites that row instead of
 * adding a second one.
 */
package com.ch999.commonModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import org.junit.Test;

public class DirectDataRealmTest {

    /**
     * Returns an unmanaged object; it is stored only when copied in inside a transaction.
     */
    private static DirectData dialog(int chatUserid, int userid, String messeage) {
        DirectData data = new DirectData();
        data.setChatUserid(chatUserid);
        data.setUserid(userid);
        data.setMesseage(messeage);
        return data;
    }

    @Test
    public void savedDialogIsReadBackAndReplacedByItsChatUserid() {
        // The named configuration keeps this test's rows in their own file.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("direct-data-test.realm").build());
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(dialog(7, 1, "hello"));
            r.copyToRealmOrUpdate(dialog(8, 2, "other user"));
        });
        assertEquals("hello", realm.where(DirectData.class).equalTo("chatUserid", 7).findFirst().getMesseage());

        // Same primary key: the stored dialog takes the new values instead of a second row.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(dialog(7, 1, "bye")));
        // After the update, userid 1 still matches exactly one row, and that row holds the new
        // message.
        RealmResults<DirectData> ofUser = realm.where(DirectData.class).equalTo("userid", 1).findAll();
        assertEquals(1, ofUser.size());
        assertEquals("bye", ofUser.get(0).getMesseage());
        // No dialog was saved with userid 3, so findFirst returns null instead of throwing.
        assertNull(realm.where(DirectData.class).equalTo("userid", 3).findFirst());
        realm.close();
    }
}
