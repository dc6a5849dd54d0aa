/*
 * String constants for the circle module, grouped in nested interfaces and referenced as, for
 * example, GoalType.MERCHANT. They name goal kinds, a complaint type, a publish entry point,
 * intent extra keys, top actions and ranking orders.
 */
package me.tallaro.android.bydeal.module.circle;

public class CircleConstant {

    public interface GoalType {
        String PERSON = "PERSON";
        String MERCHANT = "MERCHANT";
        String USER = "USER";
    }

    /**
     * 投诉类型
     */
    public interface ComplainType {
        String TOPIC = "topic";
    }


    /**
     * 从其他模块 发表动态携带参数
     */
    public interface PublishCircleEntry {
        String CircleMainFragment = "CircleMainFragment";
    }

    public interface ExtraKey {
        String EXTRA_CIRCLE_ID = "entra_circle_id";
        String EXTRA_CIRCLE_NAME = "entra_circle_name";
    }

    public interface CircleTopAction {
        String TOPIC = "topic";
        String URL = "url";
        String NONE = "none";
    }

    public interface MainRankType {
        String INDEX = "index";
        String TIME = "time";

    }


}
