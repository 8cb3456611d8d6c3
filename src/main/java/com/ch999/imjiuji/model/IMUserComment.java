/*
 * Holds only the dialogue id of a given evaluation; the id can be set as well as read.
 */
package com.ch999.imjiuji.model;

/**
 * An evaluation the user already gave, by dialogue.
 */
public class IMUserComment {
    private int dialogueId;

    public int getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(int dialogueId) {
        this.dialogueId = dialogueId;
    }
}
