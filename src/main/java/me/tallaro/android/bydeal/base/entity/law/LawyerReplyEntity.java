/*
 * Holds one lawyer reply: the reply text, lawyerUuid and consultUuid, the replying lawyer's full
 * LawyerInfoEntity, the gmtCreate and gmtModified longs, and two flags. The accessors store and
 * return values unchanged; getLawyerDTO hands back the same LawyerInfoEntity object, so edits to
 * it show in this reply.
 */
package me.tallaro.android.bydeal.base.entity.law;

/**
 * 律师回复
 */

public class LawyerReplyEntity {

    /**
     * lawyerUuid : string
     * replyContents : string
     * lawyerDTO : LawyerInfoEntity
     * consultUuid : string
     */

    private String lawyerUuid;
    private String replyContents;
    private LawyerInfoEntity lawyerDTO;
    private String consultUuid;
    private long gmtCreate;
    private long gmtModified;
    /**
     * isAll and isOpen are not in the field description above and stay false until their setters
     * run; the accessors drop the is prefix, as isAll()/setAll() and isOpen()/setOpen().
     */
    private boolean isAll;
    private boolean isOpen;
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getLawyerUuid() {
        return lawyerUuid;
    }

    public void setLawyerUuid(String lawyerUuid) {
        this.lawyerUuid = lawyerUuid;
    }

    public String getReplyContents() {
        return replyContents;
    }

    public void setReplyContents(String replyContents) {
        this.replyContents = replyContents;
    }

    public String getConsultUuid() {
        return consultUuid;
    }

    public void setConsultUuid(String consultUuid) {
        this.consultUuid = consultUuid;
    }

    public LawyerInfoEntity getLawyerDTO() {
        return lawyerDTO;
    }

    public void setLawyerDTO(LawyerInfoEntity lawyerDTO) {
        this.lawyerDTO = lawyerDTO;
    }

}
