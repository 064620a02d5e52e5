/*
 * The sender sets position with setPosition and receivers read it with getPosition. It starts at
 * 0.
 */
package com.belravan.photofilters.bean.api;

/**
 * An event carrying the page the wallpaper pager now shows.
 */
public class PagerChangeEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
