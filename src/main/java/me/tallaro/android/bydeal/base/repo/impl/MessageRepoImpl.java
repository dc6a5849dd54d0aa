package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.UnreadEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleReplyEntity;
import me.tallaro.android.bydeal.base.entity.contact.BlockContactEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkManEntity;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.entity.contact.ResultImEntity;
import me.tallaro.android.bydeal.base.entity.message.MessageEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IMessageRepo;

public class MessageRepoImpl implements IMessageRepo {
    @Override
    public e_2<List<MessageEntity>> personNewpoints(String userId,int page,int size) {
        return ApiService.getInstance().getMessageAPI().personNewpoints(userId, page, size).a(RxHelper.handleResult()).b(new Function<ContentEntity<List<MessageEntity>>, List<MessageEntity>>() {
            @Override
            public List<MessageEntity> apply(ContentEntity<List<MessageEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    @Override
    public e_2<UnreadEntity> personNewpointUnReadNum() {
        return ApiService.getInstance().getMessageAPI().personNewpointUnReadNum().a(RxHelper.handleResult());
    }

    @Override
    public e_2<LinkManEntity> getFriends(String userId) {
        return ApiService.getInstance().getMessageAPI().getFriends(userId,false).a(RxHelper.handleResult());
    }

    @Override
    public e_2<LinkContactsEntity> searchNewFriend(String mobile) {
        return ApiService.getInstance().getMessageAPI().findNewPeopleByPhone(mobile).a(RxHelper.handleResult());
    }

    @Override
    public e_2<ResultImEntity> addFriend(String friendId, String message) {
        return ApiService.getInstance().getMessageAPI().addFriendByPhone(friendId, message).a(RxHelper.handleResult()).b(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    @Override
    public e_2<ResultImEntity> addFriendByUserId(long userId, String reason) {
        return ApiService.getInstance().getMessageAPI().addFriendByUserId(userId, reason).a(RxHelper.handleResult());
    }

    @Override
    public e_2<List<NewFriendEntity>> getNewFriend(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getFriendRequests(page,pageSize).a(RxHelper.handleResult()).b(new Function<ResultEntity<List<NewFriendEntity>>,List<NewFriendEntity>>() {
            @Override
            public List<NewFriendEntity> apply(ResultEntity<List<NewFriendEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<ResultImEntity> handleFriendRequest(String requestId, boolean agree) {
        return ApiService.getInstance().getMessageAPI().handleFriendRequest(requestId, null,agree).a(RxHelper.handleResult()).b(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    @Override
    public e_2<Boolean> delFriendMessage(String userId) {
        return ApiService.getInstance().getMessageAPI().delFriendMessage(userId).a(RxHelper.handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<Boolean> delFriend(long userId) {
        return ApiService.getInstance().getMessageAPI().delFriend(userId).a(RxHelper.handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<Boolean> addBlack(long userId) {
        return ApiService.getInstance().getMessageAPI().addBlack(userId).a(RxHelper.handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<Boolean> removeBlack(long userId) {
        return ApiService.getInstance().getMessageAPI().removeBlack(userId).a(RxHelper.handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<List<BlockContactEntity>> getBlacks(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getBlacks(page, pageSize).a(RxHelper.handleResult()).b(new Function<ResultEntity<List<BlockContactEntity>>, List<BlockContactEntity>>() {
            @Override
            public List<BlockContactEntity> apply(ResultEntity<List<BlockContactEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<List<CircleReplyEntity>> myCommentNewpoints(String userId, String type, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().myCommentNewpoints(userId,type,page, pageSize).a(RxHelper.handleResult()).b(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<List<CircleReplyEntity>> userCommentNewpoints(String userId, String type, String replyFlag, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().userCommentNewpoints(userId,type,replyFlag,page, pageSize).a(RxHelper.handleResult()).b(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<Boolean> delCommentNewpoint(String commentId) {
        return ApiService.getInstance().getMessageAPI().delCommentNewpoint(commentId).a(RxHelper.handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }
}
