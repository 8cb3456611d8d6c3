/*
 * Holds two integer positions, posation and ItemPosation, which the constructor sets together.
 * Both fields are public, so direct writes and the setters change the same state.
 */
package com.ch999.detect.mode.bean;

public class FacationMode {
    public int posation;
    public int ItemPosation;

    public FacationMode(int posation, int itemPosation) {
        this.posation = posation;
        ItemPosation = itemPosation;
    }

    public int getPosation() {
        return posation;
    }

    public void setPosation(int posation) {
        this.posation = posation;
    }

    public int getItemPosation() {
        return ItemPosation;
    }

    public void setItemPosation(int itemPosation) {
        ItemPosation = itemPosation;
    }
}
