/*
 * Carries one flag, isFull, given at construction and changeable later with setFull.
 */
package com.belravan.photofilters.bean.api;

public class PagerScaleEvent {

    private boolean isFull;

    public PagerScaleEvent(boolean isFull){
        this.isFull=isFull;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
