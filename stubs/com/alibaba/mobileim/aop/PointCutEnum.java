/*
 * Stand-in for the instant messaging SDK's customisation points that AdviceBinder binds: the
 * chatting page's UI (an IMChattingPageUI subclass) and the global config (a YWSDKGlobalConfig
 * subclass).
 */
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    CHATTING_FRAGMENT_UI_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT
}
