/*
 * Stand-in for the sharing SDK's WeChat message as the WeChat client hands it to the app's
 * WechatHandlerActivity: its media object (e.g. a WXAppExtendObject).
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The content a message carries. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
