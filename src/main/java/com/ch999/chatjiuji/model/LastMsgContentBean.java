/*
 * Realm-stored message content that holds a text string plus an optional link to an ExtrasBean
 * row.
 */
package com.ch999.chatjiuji.model;

import io.realm.RealmObject;

public class LastMsgContentBean extends RealmObject {

    private String text;
    /**
     * Realm stores this as a link to a separate ExtrasBean row, and the link may be null.
     */
    private ExtrasBean extras;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }


}
