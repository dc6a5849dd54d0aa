/*
 * Holds one consultation's detail: a uuid, the text, a case type name, a creation time, view and
 * reply counts, and a repliers string. It also holds a meIsReply flag and a nested
 * MeConsultReplyDTO with a reply's text and its own creation time. All fields are plain mutable
 * state with getters and setters and no logic.
 */
package me.tallaro.android.bydeal.base.entity.law;

public class ConsultDetailEntity {
    private String uuid;
    private String contents;
    private String caseTypeName;
    /**
     * A long timestamp; MeConsultReplyDTO has its own gmtCreate, and the two are separate values.
     */
    private long gmtCreate;
    private int viewNum;
    private int replyNum;
    /**
     * Stored as one String, with any list structure left for the reader to parse.
     */
    private String replyUsers;
    /**
     * The flag and meConsultReplyDTO are set separately and nothing here keeps them consistent, so
     * code that reads the nested object should still handle null.
     */
    private boolean meIsReply;
    private MeConsultReplyDTO meConsultReplyDTO;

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

    public boolean isMeIsReply() {
        return meIsReply;
    }

    public void setMeIsReply(boolean meIsReply) {
        this.meIsReply = meIsReply;
    }

    public MeConsultReplyDTO getMeConsultReplyDTO() {
        return meConsultReplyDTO;
    }

    public void setMeConsultReplyDTO(MeConsultReplyDTO meConsultReplyDTO) {
        this.meConsultReplyDTO = meConsultReplyDTO;
    }

    /**
     * A static nested class, so it holds no reference to the outer consultation and can be built
     * on its own.
     */
    public static class MeConsultReplyDTO {
        private String replyContents;
        private long gmtCreate;

        public String getReplyContents() {
            return replyContents;
        }

        public void setReplyContents(String replyContents) {
            this.replyContents = replyContents;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}
