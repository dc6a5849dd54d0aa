/*
 * Wraps a reply entity with two display flags: whether it is shown nested as a reply within a
 * reply, and whether it is selected. All three values are set once through the constructor and
 * read back through getters.
 */
package me.tallaro.android.bydeal.module.index.reply;

import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;

public class ReplyItem {
    /**
     * 是否是以楼中楼的形式显示
     */
    private boolean expanded;
    /**
     * 是否被选中
     */
    private boolean selected;
    /**
     * 真实数据
     */
    private ReplayEntity reply;

    /**
     * Leaves both flags false and the reply null.
     */
    public ReplyItem(){
    }

    public ReplyItem(ReplayEntity reply,boolean expanded, boolean selected) {
        this.reply = reply;
        this.expanded = expanded;
        this.selected = selected;

    }

    public boolean isExpanded() {
        return expanded;
    }


    public boolean isSelected() {
        return selected;
    }

    public ReplayEntity getReply() {
        return reply;
    }
}
