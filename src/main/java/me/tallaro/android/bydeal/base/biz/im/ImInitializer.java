/*
 * Sets up the instant messaging SDK once when the application starts: hands it the application and
 * binds the app's chatting page UI (CustomChattingUi) and global config (CustomYWSDKGlobalConfig).
 * ImManager holds no kit until the user's IM login.
 */
package me.tallaro.android.bydeal.base.biz.im;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class ImInitializer {

    public static void initIm(Application application) {
        YWAPI.init(application);
        ImManager.getInstance().clearKit();
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, CustomChattingUi.class);
        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, CustomYWSDKGlobalConfig.class);
    }
}
