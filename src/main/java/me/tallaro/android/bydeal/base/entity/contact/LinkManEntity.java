/*
 * Wraps a list of linked people, each a FriendsBean of a numeric id, a phone, a second String id,
 * icon, nick, name, job and company strings and one flag. The outer object holds only the list
 * reference, and neither class contains any logic. Callers fill and read it field by field.
 */
package me.tallaro.android.bydeal.base.entity.contact;

import java.util.List;

public class LinkManEntity {
    /**
     * Stays null until setFriends is called, so callers must handle null as well as an empty list.
     */
    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        // Stores the given reference as is, so later changes to the caller's list show through
        // here.
        this.friends = friends;
    }

    public static class FriendsBean {
        /**
         * A primitive long that reads as 0 when it was never set.
         */
        private long linkmanUserId;
        private String linkmanUserPhone;
        private String linkmanUserImId;
        private String linkmanIcon;
        private String nick;
        private String name;
        private String jobName;
        private String companyName;
        /**
         * A primitive flag, so it reads false unless it was set.
         */
        private boolean approveAble;

        public long getLinkmanUserId() {
            return linkmanUserId;
        }

        public void setLinkmanUserId(long linkmanUserId) {
            this.linkmanUserId = linkmanUserId;
        }

        public String getLinkmanUserPhone() {
            return linkmanUserPhone;
        }

        public void setLinkmanUserPhone(String linkmanUserPhone) {
            this.linkmanUserPhone = linkmanUserPhone;
        }

        public String getLinkmanUserImId() {
            return linkmanUserImId;
        }

        public void setLinkmanUserImId(String linkmanUserImId) {
            this.linkmanUserImId = linkmanUserImId;
        }

        public String getLinkmanIcon() {
            return linkmanIcon;
        }

        public void setLinkmanIcon(String linkmanIcon) {
            this.linkmanIcon = linkmanIcon;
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

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public boolean isApproveAble() {
            return approveAble;
        }

        public void setApproveAble(boolean approveAble) {
            this.approveAble = approveAble;
        }
    }
}
