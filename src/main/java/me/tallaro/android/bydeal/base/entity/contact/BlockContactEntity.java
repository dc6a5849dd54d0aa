/*
 * Holds one row of a blocked-contact list: ids, a display name, an avatar source and an IM id. It
 * also has a sort letter, which is derived from the name on first read when none was set. Apart
 * from getFirstLetter, every accessor just reads or writes its field.
 */
package me.tallaro.android.bydeal.base.entity.contact;

import android.text.TextUtils;

import me.tallaro.android.bydeal.base.util.PinyinUtils;

public class BlockContactEntity {

    private long id;
    private long userId;
    private String userName;
    private String firstLetter;
    private long blackUserId;
    private String userImageSource;
    private String linkmanImId;

    public String getLinkmanImId() {
        return linkmanImId;
    }

    public void setLinkmanImId(String linkmanImId) {
        this.linkmanImId = linkmanImId;
    }

    /**
     * Fills firstLetter lazily. While it is null or empty, userName is run through
     * PinyinUtils.toPinyin and then getInitial, and the result is stored so later calls reuse it.
     * A value given to setFirstLetter takes precedence. Changing userName later does not refresh a
     * letter that is already cached.
     */
    public String getFirstLetter() {
        if(TextUtils.isEmpty(this.firstLetter)){
            firstLetter = PinyinUtils.getInitial(PinyinUtils.toPinyin(userName));
        }
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getBlackUserId() {
        return blackUserId;
    }

    public void setBlackUserId(long blackUserId) {
        this.blackUserId = blackUserId;
    }

    public String getUserImageSource() {
        return userImageSource;
    }

    public void setUserImageSource(String userImageSource) {
        this.userImageSource = userImageSource;
    }
}
