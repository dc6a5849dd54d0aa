/*
 * Holds one reply record: uuid, contents, caseTypeName and replyUsers as Strings, gmtCreate as a
 * long, and viewNum and replyNum as ints, all with plain getters and setters.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class LawyerMyReplyEntity {
    private String uuid;
    private String contents;
    private String caseTypeName;
    private long gmtCreate;
    /**
     * Both counts are primitive ints, so an unset count reads 0 and the largest value either can
     * hold is 2147483647.
     */
    private int viewNum;
    private int replyNum;
    /**
     * A single String, not a list; nothing in this class splits it into users.
     */
    private String replyUsers;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getReplyUsers() {
        return replyUsers;
    }

    public void setReplyUsers(String replyUsers) {
        this.replyUsers = replyUsers;
    }
}
