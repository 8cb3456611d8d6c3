/*
 * Holds only the dialogue id of a rating already given, readable and settable, and 0 until set.
 */
package com.ch999.chatjiuji.model;

/**
 * A rating the user already gave, by the dialogue it rated.
 */
public class UserComment {
    private int dialogueId;

    public int getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(int dialogueId) {
        this.dialogueId = dialogueId;
    }
}
