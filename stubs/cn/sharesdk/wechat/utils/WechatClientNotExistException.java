/*
 * Stand-in for the sharing SDK's error that the WeChat client app is not installed: what WeChat
 * and WeChat Moments report here for share.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("the WeChat client is not installed");
    }
}
