/*
 * Callback contract for comment interactions. It declares eleven event methods that pass entities,
 * flags, a position, scroll deltas or a comment count to the implementer. The two onScroll
 * overloads differ only by the AutoLinearLayout argument, and CommentsCallbackAdapter gives empty
 * bodies for all eleven.
 */
package me.tallaro.android.bydeal.module.index.inter;

import android.support.v7.widget.RecyclerView;

import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 描述: 评论交互回调
 */

public interface ICommentsCallback{

   void onAttention(CircleDetailAllEntity circleDetailAllEntity);

   void updateAttention(boolean isAttend);

   void onLogin();

   void onFabulous(boolean isFabulous);

   void reply(SendReplyData replyData, int pos, boolean isReply);

   void collect(boolean isCollect);

   void onScroll(RecyclerView recyclerView, int dx, int dy, AutoLinearLayout autoLinearLayout);

   void onScroll(RecyclerView recyclerView, int dx, int dy);

   void dataExistOrNot(boolean isExist);

   void onCommentsNumber(long num);

   void onEmptyViewClick();
}
