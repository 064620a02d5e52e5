/*
 * Gson fills the fields and the class offers only getters. list keeps the patterns in file order
 * and is null when the key is missing.
 */
package com.belravan.photofilters.bean.api;

import java.util.List;

/**
 * A pattern group of pattern.json: name, server folder, paid flag and its patterns.
 */
public class PatternGroupBean {

    private String name;
    private String path; //路径
    private boolean isPaid;
    private List<PatternBean> list;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public List<PatternBean> getList() {
        return list;
    }
}
