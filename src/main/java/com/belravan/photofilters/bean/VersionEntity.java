/*
 * Carries version numbers for the app and for several resource sets, plus a list of update
 * messages. Every value is a plain int field with a getter and setter except the messages:
 * getUpdateMsg does not return the stored list but joins it into one text.
 */
package com.belravan.photofilters.bean;

import java.util.List;

public class VersionEntity {
    private int versionCode;
    private int pattern;

    private int filterVersion;
    private int effectVersion;
    private int flareVersion;

    private int magazineWallpaperVersion; //杂志壁纸版本
    private int featuredWallpaperVersion; //精选壁纸版本
    private int bannerVersion;

    private List<String> updateMsg;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getFeaturedWallpaperVersion() {
        return featuredWallpaperVersion;
    }

    public void setFeaturedWallpaperVersion(int featuredWallpaperVersion) {
        this.featuredWallpaperVersion = featuredWallpaperVersion;
    }

    public int getMagazineWallpaperVersion() {
        return magazineWallpaperVersion;
    }

    public void setMagazineWallpaperVersion(int magazineWallpaperVersion) {
        this.magazineWallpaperVersion = magazineWallpaperVersion;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getBannerVersion() {
        return bannerVersion;
    }

    public void setBannerVersion(int bannerVersion) {
        this.bannerVersion = bannerVersion;
    }

    public int getFilterVersion() {
        return filterVersion;
    }

    public void setFilterVersion(int filterVersion) {
        this.filterVersion = filterVersion;
    }

    public int getEffectVersion() {
        return effectVersion;
    }

    public void setEffectVersion(int effectVersion) {
        this.effectVersion = effectVersion;
    }

    public int getFlareVersion() {
        return flareVersion;
    }

    public void setFlareVersion(int flareVersion) {
        this.flareVersion = flareVersion;
    }

    public StringBuffer getUpdateMsg() {
        // A null list and an empty list both give null rather than an empty buffer, so callers
        // must check for null before using the text.
        if(updateMsg==null||updateMsg.size()==0){
            return null;
        }
        // Each message is followed by a newline, e.g. the list Fix, New gives Fix, newline, New,
        // newline, with the trailing newline included; StringBuffer appends a null element as the
        // text null.
        StringBuffer sbf=new StringBuffer();
        for(String msg:updateMsg){
            sbf.append(msg);
            sbf.append("\n");
        }
        return sbf;
    }

    public void setUpdateMsg(List<String> updateMsg) {
        // Stores the reference it is given, so later changes to that list show up in the next
        // getUpdateMsg call.
        this.updateMsg = updateMsg;
    }
}
