/*
 * Holds one item's publish text, publish time and publishPhotos value, together with its
 * dynamicId, businessId, businessType and an editable flag, as a plain mutable object with no
 * parcelling. Every setter returns this, so an instance can be built in one chained expression
 * such as new MinfoDynamicItemEntity().setDynamicId(id).setPublishText(text).
 */
package me.tallaro.android.bydeal.base.entity.merchant;

public class MinfoDynamicItemEntity {

    /**
     * On a new instance editable starts false and publishTime starts at 0.
     */
    private boolean editable;
    private String dynamicId;
    private String businessId;
    private String businessType;
    private String publishText;
    private long publishTime;
    /**
     * publishPhotos is a single String; nothing in this class splits or parses it.
     */
    private String publishPhotos;

    public boolean isEditable() {
        return editable;
    }

    public MinfoDynamicItemEntity setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public MinfoDynamicItemEntity setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public MinfoDynamicItemEntity setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessType() {
        return businessType;
    }

    public MinfoDynamicItemEntity setBusinessType(String businessType) {
        this.businessType = businessType;
        return this;
    }

    public String getPublishText() {
        return publishText;
    }

    public MinfoDynamicItemEntity setPublishText(String publishText) {
        this.publishText = publishText;
        return this;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public MinfoDynamicItemEntity setPublishTime(long publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    public String getPublishPhotos() {
        return publishPhotos;
    }

    public MinfoDynamicItemEntity setPublishPhotos(String publishPhotos) {
        this.publishPhotos = publishPhotos;
        return this;
    }
}
