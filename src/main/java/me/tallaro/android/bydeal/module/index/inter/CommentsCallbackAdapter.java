/*
 * Gives every ICommentsCallback method an empty body, so a listener can extend this class and
 * override only the events it handles. Events it does not override are silently ignored. The two
 * onScroll overloads are separate no-ops, so overriding one leaves calls to the other doing
 * nothing.
 */
package me.tallaro.android.bydeal.module.index.inter;

import android.support.v7.widget.RecyclerView;

import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 描述: 评论交互回调的空实现
 */

public class CommentsCallbackAdapter implements ICommentsCallback {

    @Override
    public void onAttention(CircleDetailAllEntity circleDetailAllEntity) {

    }

    @Override
    public void updateAttention(boolean isAttend) {

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onFabulous(boolean isFabulous) {

    }

    @Override
    public void reply(SendReplyData replyData, int pos, boolean isReply) {

    }

    @Override
    public void collect(boolean isCollect) {

    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy, AutoLinearLayout autoLinearLayout) {

    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void dataExistOrNot(boolean isExist) {

    }

    @Override
    public void onCommentsNumber(long num) {

    }

    @Override
    public void onEmptyViewClick() {

    }
}
