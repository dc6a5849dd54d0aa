/*
 * Holds four String values, caseId, title, pic and content, each behind a getter and a setter that
 * store and return the value unchanged; every field is null until set and nothing is checked.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

public class BusinessCaseEntity {
    private String caseId;
    private String title;
    private String pic;
    private String content;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
