/*
 * Holds one set of image adjustment values: seven float sliders that all start at 0, and two
 * nested EffectBean objects. The nested beans are created once with the AdjustBean and never
 * replaced. Their setters copy intensity, position and color into the existing instances, and
 * reset zeroes everything in place. References taken from getEffectBean or getEffectBeanEdit
 * therefore stay valid and see every later change.
 */
package com.belravan.photofilters.bean.api;

public class AdjustBean {


    private float brightNess=0;
    private float contrast=0;
    private float saturation=0;
    private float sharpen=0;
    private float whitebalance = 0;
    private float vignette=0;
    private float noise=0;
    private EffectBean effectBean = new EffectBean();
    private EffectBean effectBeanEdit = new EffectBean();

    public float getBrightNess() {
        return brightNess;
    }

    public void setBrightNess(float brightNess) {
        this.brightNess = brightNess;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSharpen() {
        return sharpen;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public float getWhitebalance() {
        return whitebalance;
    }

    public void setWhitebalance(float whitebalance) {
        this.whitebalance = whitebalance;
    }

    public float getVignette() {
        return vignette;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public float getNoise() {
        return noise;
    }

    public void setNoise(float noise) {
        this.noise = noise;
    }

    public EffectBean getEffectBean() {
        return effectBean;
    }

    public void setEffectBean(EffectBean effectBean) {
        // Copying field by field keeps this object owning its EffectBean, so the caller's argument
        // stays separate afterwards; a null argument throws NullPointerException at the first
        // getter.
        this.effectBean.setIntensity(effectBean.getIntensity());
        this.effectBean.setPosition(effectBean.getPosition());
        this.effectBean.setColor(effectBean.getColor());
    }

    public EffectBean getEffectBeanEdit() {
        return effectBeanEdit;
    }

    public void setEffectBeanEdit(EffectBean effectBean) {
        // Does the same copy as setEffectBean but into the second, independent instance, so
        // updating one never changes the other.
        this.effectBeanEdit.setIntensity(effectBean.getIntensity());
        this.effectBeanEdit.setPosition(effectBean.getPosition());
        this.effectBeanEdit.setColor(effectBean.getColor());
    }

    public void reset(){
        brightNess = 0;
        contrast = 0;
        saturation = 0;
        sharpen = 0;
        whitebalance = 0;
        vignette = 0;
        noise = 0;
        // The nested beans are reset rather than recreated, so outside references to them also see
        // the zeroed values.
        effectBean.reset();
        effectBeanEdit.reset();
    }


    public static class EffectBean {

        /**
         * reset restores the same three defaults as these initializers.
         */
        private String color = "#00000000";
        private int position = 0;
        private float intensity = 0;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getIntensity() {
            return intensity;
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public void reset(){
            color = "#00000000";
            position = 0;
            intensity = 0;
        }

    }

}
