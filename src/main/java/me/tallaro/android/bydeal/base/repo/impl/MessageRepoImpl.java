package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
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
    public Observable<List<MessageEntity>> personNewpoints(String userId,int page,int size) {
        return ApiService.getInstance().getMessageAPI().personNewpoints(userId, page, size).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<MessageEntity>>, List<MessageEntity>>() {
            @Override
            public List<MessageEntity> apply(ContentEntity<List<MessageEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    @Override
    public Observable<UnreadEntity> personNewpointUnReadNum() {
        return ApiService.getInstance().getMessageAPI().personNewpointUnReadNum().compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LinkManEntity> getFriends(String userId) {
        return ApiService.getInstance().getMessageAPI().getFriends(userId,false).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LinkContactsEntity> searchNewFriend(String mobile) {
        return ApiService.getInstance().getMessageAPI().findNewPeopleByPhone(mobile).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ResultImEntity> addFriend(String friendId, String message) {
        return ApiService.getInstance().getMessageAPI().addFriendByPhone(friendId, message).compose(RxHelper.handleResult()).map(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    @Override
    public Observable<ResultImEntity> addFriendByUserId(long userId, String reason) {
        return ApiService.getInstance().getMessageAPI().addFriendByUserId(userId, reason).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<NewFriendEntity>> getNewFriend(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getFriendRequests(page,pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<NewFriendEntity>>,List<NewFriendEntity>>() {
            @Override
            public List<NewFriendEntity> apply(ResultEntity<List<NewFriendEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<ResultImEntity> handleFriendRequest(String requestId, boolean agree) {
        return ApiService.getInstance().getMessageAPI().handleFriendRequest(requestId, null,agree).compose(RxHelper.handleResult()).map(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    @Override
    public Observable<Boolean> delFriendMessage(String userId) {
        return ApiService.getInstance().getMessageAPI().delFriendMessage(userId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> delFriend(long userId) {
        return ApiService.getInstance().getMessageAPI().delFriend(userId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> addBlack(long userId) {
        return ApiService.getInstance().getMessageAPI().addBlack(userId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> removeBlack(long userId) {
        return ApiService.getInstance().getMessageAPI().removeBlack(userId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<BlockContactEntity>> getBlacks(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getBlacks(page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<BlockContactEntity>>, List<BlockContactEntity>>() {
            @Override
            public List<BlockContactEntity> apply(ResultEntity<List<BlockContactEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<CircleReplyEntity>> myCommentNewpoints(String userId, String type, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().myCommentNewpoints(userId,type,page, pageSize).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<CircleReplyEntity>> userCommentNewpoints(String userId, String type, String replyFlag, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().userCommentNewpoints(userId,type,replyFlag,page, pageSize).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> delCommentNewpoint(String commentId) {
        return ApiService.getInstance().getMessageAPI().delCommentNewpoint(commentId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }
}
