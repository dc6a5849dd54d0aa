/*
 * String keys shared by the rating screens for rating, comment, sort and reply-name types, plus
 * display labels for levels one to five. Two static helpers map a rating type to its reply-name
 * type and a numeric level to its label.
 */
package me.tallaro.android.bydeal.module.rating;

public class RatingConstant {
    public interface RatingType {
        String BUSINESS = "BUSINESS";
        String PERSON = "PERSON";
        String MERCHANT = "MERCHANT";
        String USER = "USER";
        String MESSAGE = "MESSAGE";

    }

    public interface CommentType {
        String MERCHANT = "MERCHANT";
        String PERSON = "PERSON";
        String ESTIMATE = "ESTIMATE";
        String NEWS = "NEWS";
    }

    public interface SortType {
        String HOT = "HOT";
        String TIME = "TIME";
    }

    public interface ReplyNameType {
        String NICKNAME = "NICKNAME";
        String REALNAME = "REALNAME";
        String BUSINESSNAME = "BUSINESSNAME";
        String PERSONNAME = "PERSONNAME";
        String ANONYMITY = "ANONYMITY";
    }

    public interface LevelName {
        String NOT_SATISFACTION = "不满意";
        String COMMON = "一般";
        String NOT_BAD = "不错";
        String EXCELLENT = "优秀";
        String PRAISE = "超赞";
    }

    /**
     * Business ratings reply under the business name and person ratings under the person name. Any
     * other value, null included, falls back to the real name, because calling equals on the
     * constant never throws for null.
     */
    public static String getReplyNameType(String ratingType) {
        if (RatingType.BUSINESS.equals(ratingType))
            return ReplyNameType.BUSINESSNAME;

        if (RatingType.PERSON.equals(ratingType))
            return ReplyNameType.PERSONNAME;

        return ReplyNameType.REALNAME;
    }

    /**
     * Levels 1 to 5 give the same text as the matching LevelName constant, so 3 gives the NOT_BAD
     * label. Zero, negatives and values above 5 give an empty string.
     */
    public static String getLevelText(int level) {

        if (level == 1)
            return "不满意";
        if (level == 2)
            return "一般";
        if (level == 3)
            return "不错";
        if (level == 4)
            return "优秀";
        if (level == 5)
            return "超赞";


        return "";
    }

}
