/*
 * Holds one collected subject as four Strings with plain getters and setters, plus the nested
 * CollectNews holder of three Strings; no field of either type refers to the other.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class CollectionEntity {
    private String subjectKey;
    private String subjectName;
    private String subjectType;
    private String extendJson;

    public String getSubjectKey() {
        return subjectKey;
    }

    public void setSubjectKey(String subjectKey) {
        this.subjectKey = subjectKey;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * Returns the stored text unparsed, so any structure inside it must be read by the caller.
     */
    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    /**
     * Static, so it can be created without a CollectionEntity; images is a single String rather
     * than a list, and nothing here splits it.
     */
    public static class CollectNews {
        private String title;
        private String name;
        private String images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
