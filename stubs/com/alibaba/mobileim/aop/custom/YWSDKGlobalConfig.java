/*
 * Stand-in for the instant messaging SDK's global config, bound with AdviceBinder at
 * PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT. Of its switches the in-memory service reads
 * enableBlackList (black list calls fail while it is off); the others have nothing to switch here
 * and are only answered.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig {

    public YWSDKGlobalConfig(Pointcut pointcut) {
    }

    public boolean enableBlackList() {
        return false;
    }

    public boolean enableMsgReadStatus() {
        return false;
    }

    public boolean enableInputStatus() {
        return false;
    }

    public boolean enableAutoLogin() {
        return false;
    }

    public boolean enableCompressContactHead() {
        return false;
    }

    public boolean enableShortcutBadger() {
        return false;
    }

    public boolean enableConversationDraft() {
        return false;
    }

    /** In seconds. */
    public long getReadyProfileReUpdateTimeGap() {
        return 0;
    }

    public boolean enableTheTribeAtRelatedCharacteristic() {
        return false;
    }
}
