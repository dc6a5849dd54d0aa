/*
 * Sets SDK-wide IM switches through a lazily created singleton. getInstance uses double-checked
 * locking on the class, and mInstance is volatile, so a thread reading it outside the lock sees a
 * fully built object. The instance is created with a null Pointcut. The overrides turn on the
 * blacklist, read status, input status, auto-login, compressed contact heads, drafts and tribe
 * @-related features, and turn off the shortcut badge.
 */
package me.tallaro.android.bydeal.base.biz.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class CustomYWSDKGlobalConfig extends YWSDKGlobalConfig {

    public volatile static CustomYWSDKGlobalConfig mInstance;

    private CustomYWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public static CustomYWSDKGlobalConfig getInstance() {
        if (mInstance == null) {
            synchronized (CustomYWSDKGlobalConfig.class) {
                if (mInstance == null) {
                    mInstance = new CustomYWSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean enableBlackList() {
        return true;
    }

    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }

    @Override
    public boolean enableInputStatus() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {
        return true;
    }

    @Override
    public boolean enableCompressContactHead() {
        return true;
    }


    @Override
    public boolean enableShortcutBadger() {
        return false;
    }

    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    @Override
    public long getReadyProfileReUpdateTimeGap() {
        // 60 * 60 * 24 evaluates to 86400.
        return 60 * 60 * 24;
    }

    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

}
