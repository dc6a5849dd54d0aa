/*
 * Stand-in for the sharing SDK's WeChat app-extension content: the app's own info string.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
