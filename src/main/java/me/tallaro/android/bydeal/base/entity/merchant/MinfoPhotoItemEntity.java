/*
 * Holds one photo entry's photosId, name, url and gmtCreate value, plus two flags, isSelect and
 * isEditMode. Every setter returns this, so the flags and the data can be set in one chained call.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

public class MinfoPhotoItemEntity {

    /**
     * Both flags start false on a new instance, and gmtCreate starts at 0 until it is set.
     */
    private boolean isSelect;
    private boolean isEditMode;
    private String photosId;
    private String name;
    private String url;
    private long gmtCreate;

    public boolean isSelect() {
        return isSelect;
    }

    public MinfoPhotoItemEntity setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public MinfoPhotoItemEntity setEditMode(boolean editMode) {
        isEditMode = editMode;
        return this;
    }

    public String getPhotosId() {
        return photosId;
    }

    public MinfoPhotoItemEntity setPhotosId(String photosId) {
        this.photosId = photosId;
        return this;
    }

    public String getName() {
        return name;
    }

    public MinfoPhotoItemEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MinfoPhotoItemEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public MinfoPhotoItemEntity setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
        return this;
    }
}
