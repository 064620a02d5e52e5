/*
 * Holds on/off switches for ad placements as plain boolean fields with getters and setters,
 * grouped into full-screen, rewarded-video and native groups. Each flag starts false, so a
 * placement counts as off until a setter, or whatever fills the object, turns it on. Nothing links
 * the flags to each other; each one is read and written on its own.
 */
package com.belravan.photofilters.bean;

public class AdSwitchEntity {

    //全屏
    private boolean loading_full;
    private boolean main_full;
    private boolean success_full;
    private boolean wallpaper_full;

    //激励视频
    private boolean filter_reward;
    /**
     * flare_reward and pattern_reward continue the rewarded-video group that filter_reward begins,
     * and their accessors follow the same is/set naming with the underscored field name.
     */
    private boolean flare_reward;
    private boolean pattern_reward;

    //入口-列表-资源
    private boolean banner_native;
    /**
     * The native group has five flags; success_native and success_box_native are separate
     * switches, so one can be on while the other is off.
     */
    private boolean main_box_native;
    private boolean picture_native;
    private boolean success_native;
    private boolean success_box_native;

    public boolean isLoading_full() {
        return loading_full;
    }

    public void setLoading_full(boolean loading_full) {
        this.loading_full = loading_full;
    }

    public boolean isMain_full() {
        return main_full;
    }

    public void setMain_full(boolean main_full) {
        this.main_full = main_full;
    }

    public boolean isSuccess_full() {
        return success_full;
    }

    public void setSuccess_full(boolean success_full) {
        this.success_full = success_full;
    }

    /**
     * isFilter_reward sits among the full-screen accessors but reads the rewarded-video flag.
     */
    public boolean isFilter_reward() {
        return filter_reward;
    }

    public boolean isWallpaper_full() {
        return wallpaper_full;
    }

    public void setWallpaper_full(boolean wallpaper_full) {
        this.wallpaper_full = wallpaper_full;
    }

    public void setFilter_reward(boolean filter_reward) {
        this.filter_reward = filter_reward;
    }

    public boolean isFlare_reward() {
        return flare_reward;
    }

    public void setFlare_reward(boolean flare_reward) {
        this.flare_reward = flare_reward;
    }

    public boolean isPattern_reward() {
        return pattern_reward;
    }

    public void setPattern_reward(boolean pattern_reward) {
        this.pattern_reward = pattern_reward;
    }

    public boolean isBanner_native() {
        return banner_native;
    }

    public void setBanner_native(boolean banner_native) {
        this.banner_native = banner_native;
    }

    public boolean isMain_box_native() {
        return main_box_native;
    }

    public void setMain_box_native(boolean main_box_native) {
        this.main_box_native = main_box_native;
    }

    public boolean isPicture_native() {
        return picture_native;
    }

    public void setPicture_native(boolean picture_native) {
        this.picture_native = picture_native;
    }

    public boolean isSuccess_native() {
        return success_native;
    }

    public void setSuccess_native(boolean success_native) {
        this.success_native = success_native;
    }

    public boolean isSuccess_box_native() {
        return success_box_native;
    }

    public void setSuccess_box_native(boolean success_box_native) {
        this.success_box_native = success_box_native;
    }
}
