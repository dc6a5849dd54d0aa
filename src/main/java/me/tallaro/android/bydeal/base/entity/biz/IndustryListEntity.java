/*
 * Plain bean for a two-level industry tree. Each top entry has an id, title and marker plus a list
 * of ChildsBean entries with the same three fields but no children of their own. Data only comes
 * in through setters and goes out through getters; there is no logic or validation.
 */
package me.tallaro.android.bydeal.base.entity.biz;

import java.util.List;

/**
 * An industry with its sub-industries.
 */
public class IndustryListEntity {
    private long id;
    private String title;
    private String marker;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<ChildsBean> childs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    /**
     * Static nested, so instances need no IndustryListEntity around them; it holds no list, which
     * ends the tree at two levels.
     */
    public static class ChildsBean {
        private long id;
        private String title;
        private String marker;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }
}
