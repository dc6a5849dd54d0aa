/*
 * Holds one contact row as plain mutable state: a numeric id, display strings, a phone and head
 * image string, an int status and several boolean flags, each set and read through its own setter
 * and getter. Only getFirstLetter derives anything. It computes its value from nick on every call
 * rather than storing it, so a list ordered by that letter goes stale if setNick is called on an
 * entry afterwards.
 */
package me.tallaro.android.bydeal.base.entity.contact;

import me.tallaro.android.bydeal.base.util.PinyinUtils;

public class LinkContactsEntity {
    /**
     * A primitive long, so an entity that was never given an id reads as 0, and 0 cannot be told
     * apart from a missing id.
     */
    private long id;
    private String nick;
    private String name;
    private String real;
    private String phone;
    private String headUrl;
    /**
     * An int code whose values are not checked or interpreted in this class; unset it reads as 0.
     */
    private int status;
    private boolean hasPeople;
    private boolean linkMan;
    private String post;
    private String company;
    private boolean approveAble;
    /**
     * A second identifier, held as a String beside the numeric id; nothing in this class ties the
     * two together or keeps them in step.
     */
    private String linkmanUserImId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasPeople() {
        return hasPeople;
    }

    public void setHasPeople(boolean hasPeople) {
        this.hasPeople = hasPeople;
    }

    public boolean isLinkMan() {
        return linkMan;
    }

    public void setLinkMan(boolean linkMan) {
        this.linkMan = linkMan;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isApproveAble() {
        return approveAble;
    }

    public void setApproveAble(boolean approveAble) {
        this.approveAble = approveAble;
    }

    public String getLinkmanUserImId() {
        return linkmanUserImId;
    }

    public void setLinkmanUserImId(String linkmanUserImId) {
        this.linkmanUserImId = linkmanUserImId;
    }

    /**
     * The upper-case first letter of the nick's pinyin, "#" when it has none; lists are sorted and indexed by it.
     */
    public String getFirstLetter() {
        // Keys on nick only and ignores name and real, so the grouping follows whatever nick holds
        // at the moment of the call.
        return PinyinUtils.getFirstLetter(nick);
    }
}
