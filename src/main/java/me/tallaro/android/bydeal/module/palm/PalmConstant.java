/*
 * String keys and codes shared across the palm screens: bundle extra keys, the kind of B party
 * (person, business or existing user), and the numeric tab types.
 */
package me.tallaro.android.bydeal.module.palm;

public class PalmConstant {

    /**
     * Keys for bundle extras; IMAGE_PICKED and VIDEO_PICKED hold the same strings that
     * BasePalmPickerFrag writes as literals, so both must change together.
     */
    public interface ExtraKey {
        String PALM_ID_KEY = "palm_id";
        String PALM_ENTITY = "palm_entity";
        String CLOCKS_ID = "colck_id";
        String CLOCKS_ENTITY = "colck_entity";
        String IMAGE_PICKED = "image_picked";
        String VIDEO_PICKED = "video_picked";
        String PUBLISH_ENTITY = "publish_entity";
        String PUBLISH_TEMP_BEANS = "publish_temp_beans";
        String PUBLISH_DEMO = "publish_demo";
        String PLANT_B_TYPE = "plant_b_type";
        String IS_SECOND = "is_second";
    }

    /**
     * Party types are compared and stored as plain strings, so their spelling is the stored value.
     */
    public interface PlantBType {
        String PERSON = "PERSON";//个人
        String BUSINESS = "BUSINESS";//企业
        String USER = "USER";//跟老用户一样
    }

    /**
     * Tab codes run from 1 to 7, one per list tab.
     */
    public interface TabType {
        int NO_SIGN_ME = 1;//未签署我的
        int NO_SIGN_EXECUTE = 2;//未签署我执行的
        int MINE = 3;//我的
        int ING = 4;//执行中
        int FINISHED = 5;//已完成
        int DISCARD = 6;//已作废
        int WITNESS = 7;//见证的
    }
}
