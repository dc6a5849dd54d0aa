package me.tallaro.android.bydeal.webview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JS bridge between the app and the H5 page a WebView shows.
 * <p>
 * Once a page has loaded, the client puts window.WebViewJavascriptBridge into it. The page calls
 * the app's handlers by name with {@code WebViewJavascriptBridge.callHandler(name, data, callback)}
 * (or the default handler with {@code send(data, callback)}); the app gets the data (a JSON object
 * as a fastjson JSONObject, other values as they are) and answers through the
 * WVJBResponseCallback, whose value reaches the page's callback. The app calls the handlers the
 * page registered with {@code WebViewJavascriptBridge.registerHandler(name, handler)} through
 * callHandler, and gets their answer the same way. Pages that wait in window.WVJBCallbacks are
 * called with the bridge once it is in.
 * <p>
 * Messages are JSON objects: {handlerName, data, callbackId} for a call and {responseId,
 * responseData} for an answer. The page sends them through the JavaScript interface
 * {@value #JS_INTERFACE}; the app hands them to the page's
 * WebViewJavascriptBridge._handleMessageFromJava. Messages the app sends before the bridge is in
 * wait until it is.
 */
public class WVJBWebViewClient extends WebViewClient {

    /** Name of the JavaScript interface the page sends its messages to. */
    public static final String JS_INTERFACE = "WVJBInterface";

    /** URL scheme a page may load (e.g. in an iframe) to ask for the bridge; it is not loaded. */
    private static final String BRIDGE_SCHEME = "wvjbscheme://";

    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var messageHandlers = {};"
            + "var responseCallbacks = {};"
            + "var uniqueId = 1;"
            + "function _send(message) { window." + JS_INTERFACE + ".send(JSON.stringify(message)); }"
            + "function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; }"
            + "function callHandler(handlerName, data, responseCallback) {"
            + "  if (typeof data == 'function') { responseCallback = data; data = null; }"
            + "  var message = { handlerName: handlerName, data: data };"
            + "  if (responseCallback) {"
            + "    var callbackId = 'js_cb_' + (uniqueId++);"
            + "    responseCallbacks[callbackId] = responseCallback;"
            + "    message.callbackId = callbackId;"
            + "  }"
            + "  _send(message);"
            + "}"
            + "function send(data, responseCallback) { callHandler(null, data, responseCallback); }"
            + "function _handleMessageFromJava(messageJSON) {"
            + "  var message = JSON.parse(messageJSON);"
            + "  if (message.responseId) {"
            + "    var callback = responseCallbacks[message.responseId];"
            + "    delete responseCallbacks[message.responseId];"
            + "    if (callback) { callback(message.responseData); }"
            + "    return;"
            + "  }"
            + "  var responseCallback;"
            + "  if (message.callbackId) {"
            + "    var callbackResponseId = message.callbackId;"
            + "    responseCallback = function(responseData) {"
            + "      _send({ responseId: callbackResponseId, responseData: responseData });"
            + "    };"
            + "  }"
            + "  var handler = messageHandlers[message.handlerName];"
            + "  if (handler) { handler(message.data, responseCallback); }"
            + "}"
            + "window.WebViewJavascriptBridge = { registerHandler: registerHandler, callHandler: callHandler,"
            + "  send: send, _handleMessageFromJava: _handleMessageFromJava };"
            + "var callbacks = window.WVJBCallbacks;"
            + "delete window.WVJBCallbacks;"
            + "if (callbacks) { for (var i = 0; i < callbacks.length; i++) { callbacks[i](window.WebViewJavascriptBridge); } }"
            + "var readyEvent = document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    /** Handles the page's messages. */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /** Takes the answer to a message. */
    public interface WVJBResponseCallback extends Parcelable {
        void callback(Object data);
    }

    private final WebView webView;
    private final WVJBHandler messageHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Messages to the page that wait for the bridge; null while the bridge is in the page. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    /**
     * @param messageHandler handles what the page sends without a handler name
     */
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler with data, without waiting for an answer. */
    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /** Calls the page's handler with data; responseCallback (may be null) gets its answer. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", JSONObject.wrap(data));
            }
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueMessage(message);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The new page has no bridge until it has loaded.
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        injectBridge();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BRIDGE_SCHEME)) {
            injectBridge();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /** Puts the bridge into the page and sends the messages that waited for it. */
    private void injectBridge() {
        webView.evaluateJavascript(BRIDGE_JS, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String messageJson : waiting) {
                dispatchMessage(messageJson);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        String messageJson = message.toString();
        if (startupMessages != null) {
            startupMessages.add(messageJson);
        } else {
            dispatchMessage(messageJson);
        }
    }

    private void dispatchMessage(String messageJson) {
        webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(messageJson) + ");", null);
    }

    /** Handles a message from the page, on the main thread. */
    void receiveMessage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Logger.e(e, "bridge message is not a JSON object: %s", messageJson);
            return;
        }
        String responseId = stringOf(message, "responseId");
        if (responseId != null) {
            WVJBResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(toJava(message.opt("responseData")));
            }
            return;
        }
        WVJBResponseCallback responseCallback = null;
        final String callbackId = stringOf(message, "callbackId");
        if (callbackId != null) {
            responseCallback = new ResponseCallback() {
                @Override
                public void callback(Object data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        if (data != null) {
                            response.put("responseData", JSONObject.wrap(data));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    queueMessage(response);
                }
            };
        } else {
            // The page waits for no answer.
            responseCallback = new ResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            };
        }
        String handlerName = stringOf(message, "handlerName");
        WVJBHandler handler = handlerName == null ? messageHandler : messageHandlers.get(handlerName);
        if (handler == null) {
            Logger.d("no bridge handler for %s", handlerName);
            return;
        }
        handler.request(toJava(message.opt("data")), responseCallback);
    }

    /** The text of a message's field; null when it is absent or JSON null. */
    private static String stringOf(JSONObject message, String name) {
        return message.isNull(name) ? null : message.optString(name);
    }

    /** A JSON object becomes a fastjson JSONObject; JSON null becomes null; others stay. */
    private static Object toJava(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return JSON.parseObject(value.toString());
        }
        return value;
    }

    /**
     * What the page calls; messages are handled on the main thread. Public, so the web view can
     * call it from its own package.
     */
    public final class JsInterface {
        @JavascriptInterface
        public void send(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(messageJson);
                }
            });
        }
    }

    /** An answer callback of the bridge's own; it is never written to a Parcel. */
    private abstract static class ResponseCallback implements WVJBResponseCallback {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
