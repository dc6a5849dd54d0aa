/*
 * Carries one record that links a sending user to a receiving side. It holds the record's id, a
 * user id and a sender id, nick and icon strings for both sides, an explanatory text, an int
 * status and a detail id. It is a plain mutable holder with no derived values: each getter returns
 * what its setter last stored.
 */
package me.tallaro.android.bydeal.base.entity.contact;

public class NewFriendEntity {
    /**
     * Three long ids sit side by side here (id, userId, fromUserId), and each defaults to 0, so an
     * unset id reads as 0.
     */
    private long id;
    private long userId;
    private long fromUserId;
    private String fromNick;
    private String icon;
    private String toNick;
    private String toIcon;
    private String explainText;
    /**
     * An int code whose values are not interpreted in this class.
     */
    private int status;
    /**
     * Another long id, separate from id, that also reads as 0 when unset.
     */
    private long detailId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public String getToIcon() {
        return toIcon;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }
}
