/*
 * Holds the text of a reply draft with a checked flag; only the flag has a getter.
 */
package me.tallaro.android.bydeal.module.index.reply;

public class ReplyDraft {

    private String content;
    private boolean checked;

    public ReplyDraft(String content, boolean checked) {
        this.content = content;
        this.checked = checked;
    }

    public ReplyDraft() {
    }

    public boolean isChecked() {
        return checked;
    }

}
