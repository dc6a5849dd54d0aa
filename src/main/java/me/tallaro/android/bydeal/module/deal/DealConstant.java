/*
 * Groups the deal module's shared constants into nested interfaces: string keys, publish and
 * people-selection types, list tab codes, file type codes with matching string names, and signing
 * states. All values are compile-time constants, so callers compare against them directly.
 */
package me.tallaro.android.bydeal.module.deal;

public class DealConstant {

    public interface TempKey {
        //直系亲属
        String PARENT = "parent";
        //家庭成员
        String FAMILY_MEMBER = "familymember";
    }

    public interface FileType {

        /**
         * Each int code is listed next to the string name for the same kind: 1 with "pic", 2 with
         * "video", 3 with "voice".
         */
        int TYPE_IMAGE = 1;
        String TYPE_PIC = "pic";
        int TYPE_VIDEO = 2;
        String TYPE_VIDEOS = "video";
        int TYPE_AUDIO = 3;
        String TYPE_VOICE = "voice";
    }


    /**
     * Plain string keys; any code that writes a value under one of these must read it back under
     * the same constant.
     */
    public interface ExtraKey {
        String PUBLISH_TYPE = "publish_type";
        String PUBLISH_CHILD_ENTITY = "publish_child_entity";
        String CLOCKS_ENTITY = "colck_entity";
        String CLOCKS_ID = "colck_id";
        String TREATY_ID = "treaty_id";
        String IS_SECOND = "is_second";
        String MINE_DEAL_LIST_PARAM = "mine_deal_list_param";
        String SELECT_PEOPLE_TYPE = "select_people_type";
        String SELECT_PEOPLE_DATA = "select_people_data";
        String SELECT_PEOPLE_FORBID_PHONES = "select_people_forbid_phones";
        String SELECT_PEOPLE_SHOW_RELATION = "select_people_show_relation";
        String PUBLISH_MEMBER_ENTITY = "publish_member_entity";
        String PUBLISH_ENTITY = "publish_entity";
        String PUBLISH_TEMP_BEAN = "publish_temp_bean";

    }

    public interface PublishType {
        // 直系发布
        int CHILD = 1;

        // 家庭成员发布
        int MEMBER = 2;

    }

    public interface SelectPeopleType {
        //1为代理人
        int PROXY = 1;
        //2为证人
        int EYEWITNESS = 2;
    }


    /**
     * 我的交易字段
     */
    public interface TabType {
        //待我签批
        int NO_SIGN_ME = 1;
        //待执行
        int NO_SIGN_EXECUTE = 2;
        //我的交易
        int MINE = 3;
        //进行中(standby)
        int ING = 4;
        //已完成(执行成功)
        int FINISHED = 5;
        //已弃约
        int DISCARD = 6;
        //对方对我们的证人交易
        int WITNESS = 7;
    }

    /**
     * Unlike the int codes above, these states are strings, so compare them with equals rather
     * than ==.
     */
    public interface SignState {
        //等待接收
        String STATE_WAIT = "WAIT";
        //等待重签
        String STATE_REFACE = "REFACE";
        String STATE_ACCEPT = "ACCEPT";
    }


}
