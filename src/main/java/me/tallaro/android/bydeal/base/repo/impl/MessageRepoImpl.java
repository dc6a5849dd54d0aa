/*
 * Implements the message repository by delegating each call to the message API from
 * ApiService.getInstance(), composing every result with RxHelper.handleResult(). Paged feeds and
 * Boolean operations then map their ResultEntity or ContentEntity envelope to getResult(). Unread
 * counts, friend lookups and friend-request results pass through as the composed stream emits
 * them. Several methods call differently named API methods or fix an argument: getFriends always
 * sends false, and handleFriendRequest always sends null in its middle argument. No fields are
 * kept, so calls share no state.
 */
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
    /**
     * newpointType is forwarded with page and size, and the page arrives in a ContentEntity. A
     * null getResult() would end the stream with a NullPointerException under RxJava 2's map.
     */
    @Override
    public Observable<List<MessageEntity>> personNewpoints(String newpointType,int page,int size) {
        return ApiService.getInstance().getMessageAPI().personNewpoints(newpointType, page, size).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<MessageEntity>>, List<MessageEntity>>() {
            @Override
            public List<MessageEntity> apply(ContentEntity<List<MessageEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    /**
     * Takes no arguments and emits the UnreadEntity directly, with no unwrapping step.
     */
    @Override
    public Observable<UnreadEntity> personNewpointUnReadNum() {
        return ApiService.getInstance().getMessageAPI().personNewpointUnReadNum().compose(RxHelper.handleResult());
    }

    /**
     * Callers supply only the keyword, and the API's second argument is fixed at false, so this
     * repository never requests the true case.
     */
    @Override
    public Observable<LinkManEntity> getFriends(String keyword) {
        return ApiService.getInstance().getMessageAPI().getFriends(keyword,false).compose(RxHelper.handleResult());
    }

    /**
     * Looks people up by phone through findNewPeopleByPhone and emits the LinkContactsEntity
     * without unwrapping it.
     */
    @Override
    public Observable<LinkContactsEntity> searchNewFriend(String phone) {
        return ApiService.getInstance().getMessageAPI().findNewPeopleByPhone(phone).compose(RxHelper.handleResult());
    }

    /**
     * Forwards phone and remark to addFriendByPhone. The map step returns its input unchanged, so
     * subscribers get the same ResultImEntity the composed stream emits.
     */
    @Override
    public Observable<ResultImEntity> addFriend(String phone, String remark) {
        return ApiService.getInstance().getMessageAPI().addFriendByPhone(phone, remark).compose(RxHelper.handleResult()).map(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    /**
     * Adds a friend by numeric user id instead of by phone. The long id and remark pass straight
     * through, and the result has no map step.
     */
    @Override
    public Observable<ResultImEntity> addFriendByUserId(long friendUserId, String remark) {
        return ApiService.getInstance().getMessageAPI().addFriendByUserId(friendUserId, remark).compose(RxHelper.handleResult());
    }

    /**
     * page and pageSize go to getFriendRequests, and the request list is unwrapped from its
     * ResultEntity.
     */
    @Override
    public Observable<List<NewFriendEntity>> getNewFriend(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getFriendRequests(page,pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<NewFriendEntity>>,List<NewFriendEntity>>() {
            @Override
            public List<NewFriendEntity> apply(ResultEntity<List<NewFriendEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * perId and type fill the first and third API arguments, while the middle one is always null
     * from here. The map step passes the ResultImEntity on unchanged.
     */
    @Override
    public Observable<ResultImEntity> handleFriendRequest(String perId, boolean type) {
        return ApiService.getInstance().getMessageAPI().handleFriendRequest(perId, null,type).compose(RxHelper.handleResult()).map(new Function<ResultImEntity, ResultImEntity>() {
            @Override
            public ResultImEntity apply(ResultImEntity resultImEntity) {
                return resultImEntity;
            }
        });
    }

    /**
     * Takes a String id, whereas delFriend and the block-list calls take long user ids. The
     * Boolean is unwrapped from its ResultEntity.
     */
    @Override
    public Observable<Boolean> delFriendMessage(String id) {
        return ApiService.getInstance().getMessageAPI().delFriendMessage(id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> delFriend(long friendUserId) {
        return ApiService.getInstance().getMessageAPI().delFriend(friendUserId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    /**
     * addBlack and removeBlack share the same shape: a long user id goes in and the unwrapped
     * Boolean comes out.
     */
    @Override
    public Observable<Boolean> addBlack(long blackUserId) {
        return ApiService.getInstance().getMessageAPI().addBlack(blackUserId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> removeBlack(long blackUserId) {
        return ApiService.getInstance().getMessageAPI().removeBlack(blackUserId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }

    /**
     * Blocked contacts come from a ResultEntity list, not the ContentEntity used by the comment
     * feeds.
     */
    @Override
    public Observable<List<BlockContactEntity>> getBlacks(int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().getBlacks(page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<BlockContactEntity>>, List<BlockContactEntity>>() {
            @Override
            public List<BlockContactEntity> apply(ResultEntity<List<BlockContactEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * newpointGrolId and newpointGrolType are forwarded as given, followed by page and pageSize.
     * userCommentNewpoints adds a leading userId to the same call shape.
     */
    @Override
    public Observable<List<CircleReplyEntity>> myCommentNewpoints(String newpointGrolId, String newpointGrolType, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().myCommentNewpoints(newpointGrolId,newpointGrolType,page, pageSize).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * The extra userId comes first. Passing it in any other position would still compile, because
     * the first three parameters are all Strings.
     */
    @Override
    public Observable<List<CircleReplyEntity>> userCommentNewpoints(String userId, String newpointGrolId, String newpointGrolType, int page, int pageSize) {
        return ApiService.getInstance().getMessageAPI().userCommentNewpoints(userId,newpointGrolId,newpointGrolType,page, pageSize).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<CircleReplyEntity>>, List<CircleReplyEntity>>() {
            @Override
            public List<CircleReplyEntity> apply(ContentEntity<List<CircleReplyEntity>> listResultEntity) {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Deletes by a String id and emits the Boolean unwrapped from its ResultEntity.
     */
    @Override
    public Observable<Boolean> delCommentNewpoint(String id) {
        return ApiService.getInstance().getMessageAPI().delCommentNewpoint(id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> resultEntity) {
                return resultEntity.getResult();
            }
        });
    }
}
