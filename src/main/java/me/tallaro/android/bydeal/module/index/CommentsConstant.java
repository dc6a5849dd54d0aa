/*
 * String constants grouped in nested interfaces: name display types, favor (like) target types,
 * project types, extra keys and ad slot types. Their fields are implicitly public static final.
 * The same text can appear in more than one group, such as CIRCLE, NEWS and ESTIMATE.
 */
package me.tallaro.android.bydeal.module.index;

public class CommentsConstant {

    /**
     * Values are spelled the same as their constant names.
     */
    public interface NameType {
        String ANONYMITY = "ANONYMITY";
        String REALNAME = "REALNAME";
        String NICKNAME = "NICKNAME";
        String BUSINESSNAME = "BUSINESSNAME";
        String PERSONNAME = "PERSONNAME";
    }


    /**
     * 赞类型
     */
    public interface FavorType {
        String CIRCLE = "CIRCLE"; // 圈子点赞
        String COMMENT = "COMMENT";//评论点赞
        String NEWS = "NEWS";    //资讯点赞
        String REPLIES = "REPLIES"; // 回复 点赞 ，如：圈子的回复 资讯的回复 评价的回复
        String STORE  = "STORE";
        String STORECARD ="STORECARD";
        String STOREGOODS = "STOREGOODS";
        String ESTIMATE = "ESTIMATE";
    }

    /**
     * ESTIMATE and LEAVEWORD carry Chinese notes marking them as reviews and left messages.
     */
    public interface ProjectType {

        String CIRCLE = "CIRCLE";
        String  ESTIMATE =  "ESTIMATE";//评价
        String  LEAVEWORD  = "LEAVEWORD";//留言
        String MERCHANT  =  "MERCHANT";
        String NEWS      = "NEWS";
        String PERSON    = "PERSON";
    }


    /**
     * 额外添加的状态值的键
     */
    public interface ExtraKey {

        /**
         * Unlike its neighbours, EXTRA_REPLY_UUID and EXTRA_MERCHANTINFO have no "extra_" prefix
         * in their values, so the text must be matched exactly where it is read.
         */
        String EXTRA_COMMENTS_ENTITY = "extra_comments_entity";

        String EXTRA_IS_SHOW_FAVOUR = "extra_is_show_favour"; // 是否显示点赞
        String EXTRA_IS_SHOW_HOST = "extra_is_show_host"; // 是否显示楼主

        String EXTRA_REPLY_UUID = "replyUuid"; // 回复的uuid

        String EXTRA_GOAL_ID = "extra_goalId";

        String EXTRA_MERCHANTINFO = "merchantInfo";//商家信息
    }


    //广告类型
    public interface AdType {

        //首页中部
        String EVALUATE = "adType_evaluate";

        //发现顶部
        String FIND_TOP = "adType_findTop";

        //发现评价
        String FIND_EVALUATE = "adType_findEvaluate";

        /**
         * Each ad slot value is "adType_" followed by a camel-case slot name; FIND_LAWS has no
         * note.
         */
        String FIND_LAWS = "adType_findLaws";

        //发现底部
        String FIND_BOTTOM = "adType_findBottom";

        //圈子顶部banner
        String CIRCLE_BANNER = "adType_circleBanner";

        //圈子首页顶部
        String CIRCLE_INDEX_BANNER = "adType_circleIndexBanner";

        //圈子详情里广告
        String CIRCLE_DETAIL = "adType_circleDetail";
        //资讯详情里广告
        String NEWS_DETAIL = "adType_newsDetail";

        //钱包
        String WALLET = "adType_wallet";


    }
}
