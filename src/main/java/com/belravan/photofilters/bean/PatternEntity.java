/*
 * Pairs a list of ColorEntity items with a list of PatternGroupBean groups; both lists start null
 * until their setters run, and neither depends on the other.
 */
package com.belravan.photofilters.bean;

import com.belravan.photofilters.bean.api.PatternGroupBean;

import java.util.List;

public class PatternEntity {

    private List<ColorEntity> colors;
    private List<PatternGroupBean> pattern;

    /**
     * They return and store the list reference itself, not a copy.
     */
    public List<ColorEntity> getColors() {
        return colors;
    }

    public void setColors(List<ColorEntity> colors) {
        this.colors = colors;
    }

    public List<PatternGroupBean> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternGroupBean> pattern) {
        this.pattern = pattern;
    }
}
