/*
 * Stand-in for the instant messaging SDK's advice binding: the app binds its IMChattingPageUI and
 * YWSDKGlobalConfig subclasses once (e.g. when the application starts); the chatting page makes a
 * new UI object from the bound class for each page it opens, and the services read the one global
 * config. Each advice class needs a constructor taking a Pointcut (it may be private).
 */
package com.alibaba.mobileim.aop;

import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

public final class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<>(PointCutEnum.class);
    private static YWSDKGlobalConfig globalConfig;

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        Class<?> expected = pointcut == PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT
                ? IMChattingPageUI.class : YWSDKGlobalConfig.class;
        if (!expected.isAssignableFrom(adviceClass)) {
            throw new IllegalArgumentException(adviceClass + " is no " + expected.getSimpleName());
        }
        advices.put(pointcut, adviceClass);
        if (pointcut == PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT) {
            globalConfig = null;
        }
    }

    /** A new UI object for one chatting page: the bound class, or the plain IMChattingPageUI. */
    public static IMChattingPageUI newChattingPageUI() {
        Class<?> bound;
        synchronized (AdviceBinder.class) {
            bound = advices.get(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        }
        if (bound == null) {
            return new IMChattingPageUI(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        }
        return (IMChattingPageUI) create(bound, PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
    }

    /** The bound global config (made once), or the plain YWSDKGlobalConfig. */
    public static synchronized YWSDKGlobalConfig getGlobalConfig() {
        if (globalConfig == null) {
            Class<?> bound = advices.get(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT);
            globalConfig = bound == null
                    ? new YWSDKGlobalConfig(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT)
                    : (YWSDKGlobalConfig) create(bound, PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT);
        }
        return globalConfig;
    }

    private static Object create(Class<?> adviceClass, Pointcut pointcut) {
        try {
            Constructor<?> constructor = adviceClass.getDeclaredConstructor(Pointcut.class);
            constructor.setAccessible(true);
            return constructor.newInstance(pointcut);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make " + adviceClass.getName(), e);
        }
    }
}
