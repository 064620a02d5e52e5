/*
 * Gson fills only path. isPaid and parentPath are set afterwards through the setters, so until
 * then a pattern reads as free and has no parent folder.
 */
package com.belravan.photofilters.bean.api;

/**
 * One background pattern of a pattern group. path is its folder on the server; isPaid and
 * parentPath are copied from its group.
 */
public class PatternBean {

    private String path; //路径
    private boolean isPaid;
    private String parentPath;

    public String getPath() {
        return path;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }
}
