package me.tallaro.android.bydeal.base.entity.circle;

import android.text.TextUtils;

/**
 * The draft of a new circle topic: title, HTML content, where it is posted from and whether it
 * is anonymous. The publish page keeps it as JSON in the shared preferences between visits.
 */
public class PublishCircleEntity {
    private String title;
    private String content;
    private String address;
    private String lat;
    private String lng;
    private boolean anonymous;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The place from its parts: province, city and district, then the street address (left out
     * of the join when it already starts with the province, as a full address does).
     */
    public void setAddress(String province, String city, String district, String street) {
        if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(province) && street.startsWith(province)) {
            this.address = street;
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, district, street}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        this.address = builder.toString();
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
