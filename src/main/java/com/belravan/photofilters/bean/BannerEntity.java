/*
 * Holds one banner page as Gson fills it from the JSON. The class offers no setters, so a page
 * cannot be changed once parsed.
 */
package com.belravan.photofilters.bean;

/**
 * One page of the home banner (banner.json). color tints the arc behind the banner, img is the
 * picture's address and type is shown as the page's tip.
 */
public class BannerEntity {

    private String color; //背景色 "#RRGGBB"
    private String img; //图片地址
    private String type; //类型

    public String getColor() {
        return color;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
