/*
 * Gson maps the data object of filter.json onto this class: header is the single entry shown
 * first, and filters holds the groups in file order. Nothing in this class links a FilterBean to
 * its group. A group's name, color and isPaid reach each of its filters only when a caller copies
 * them across.
 */
package com.belravan.photofilters.bean;

import com.belravan.photofilters.bean.api.FilterBean;

import java.util.List;

/**
 * The filter catalogue (filter.json): the "no filter" header and the filter groups.
 */
public class FilterEntity {

    private FilterBean header;
    private List<FiltersBean> filters;

    public FilterBean getHeader() {
        return header;
    }

    public List<FiltersBean> getFilters() {
        return filters;
    }

    /**
     * One filter group. name is also the group's folder on the server; color and isPaid are
     * copied onto every filter of the group.
     */
    public static class FiltersBean {

        private String name;
        private String color; //"#RRGGBB"
        /**
         * The field is named isPaid, so Gson reads the JSON key isPaid, while the getter drops the
         * prefix.
         */
        private boolean isPaid;
        private List<FilterBean> list;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public boolean isPaid() {
            return isPaid;
        }

        public List<FilterBean> getList() {
            return list;
        }
    }
}
