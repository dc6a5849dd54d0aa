/*
 * Builds the Retrofit setup that every API interface shares, points it at one of three gateway
 * environments, and passes every call through two OkHttp interceptors. One process-wide instance
 * holds the context from init, the current base URLs and a lazily built Retrofit. switchEnv throws
 * that Retrofit away, so the next API getter rebuilds it. On each request the application
 * interceptor first refuses to proceed when offline. The network interceptor then flattens form
 * fields into JSON, DES-encrypts them into a single data field, adds cookie and version headers
 * and forwards the call. On the way back it saves Set-Cookie values, unzips if needed,
 * DES-decrypts the body and hands Retrofit plain text for Gson conversion.
 */
package me.tallaro.android.bydeal.base.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpCookie;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import me.tallaro.android.bydeal.base.network.exception.NoNetworkException;
import me.tallaro.android.bydeal.base.network.service.BASE64;
import me.tallaro.android.bydeal.base.network.service.BizRepoAPI;
import me.tallaro.android.bydeal.base.network.service.CircleRepoAPI;
import me.tallaro.android.bydeal.base.network.service.CommentAPI;
import me.tallaro.android.bydeal.base.network.service.DESUtil;
import me.tallaro.android.bydeal.base.network.service.DealAPI;
import me.tallaro.android.bydeal.base.network.service.EcAPI;
import me.tallaro.android.bydeal.base.network.service.GoodsAPI;
import me.tallaro.android.bydeal.base.network.service.IndexAPI;
import me.tallaro.android.bydeal.base.network.service.LawAPI;
import me.tallaro.android.bydeal.base.network.service.MerchantAPI;
import me.tallaro.android.bydeal.base.network.service.MessageAPI;
import me.tallaro.android.bydeal.base.network.service.PalmAboutAPI;
import me.tallaro.android.bydeal.base.network.service.ProfileAPI;
import me.tallaro.android.bydeal.base.network.service.ReceiptAPI;
import me.tallaro.android.bydeal.base.network.service.WalletAPI;
import me.tallaro.android.bydeal.base.util.SpUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {


    /**
     * Created on the first getInstance call. init must run before any request, since both
     * interceptors read appCtx.
     */
    private static ApiService instance;

    /**
     * Stores the context used for connectivity checks, shared preferences and package info, and
     * returns this so the call can be chained after getInstance.
     */
    public ApiService init(Context ctx) {
        appCtx = ctx;
        return this;
    }

    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    private static final String BASE_URL_TEST = "http://dubbo.test.gateway.example/gw/androidApp/";
    private static final String BASE_URL_DEV = "http://dubbo.daily.gateway.example/gw/androidApp/";
    private static final String BASE_URL_ONLINE = "http://dubbo.online.gateway.example/gw/androidApp/";


    private static final String BASE_H5_URL_TEST = "http://h5.test.web.example/#/";
    private static final String BASE_H5_URL_DEV = "http://h5.daily.web.example/#/";
    private static final String BASE_H5_URL_ONLINE = "http://h5.online.web.example/#/";


    private static final String BASE_H5_ACTIVITY_URL_TEST = "http://h5.test.activity.example/#/";
    private static final String BASE_H5_ACTIVITY_URL_DEV = "http://h5.daily.activity.example/#/";
    private static final String BASE_H5_ACTIVITY_URL_ONLINE = "http://h5.online.activity.example/#/";


    /**
     * These default to the daily environment until switchEnv picks another, and the three URLs
     * always change together.
     */
    private String baseUrl = BASE_URL_DEV;
    private String baseH5Url = BASE_H5_URL_DEV;
    private String baseActivityH5Url = BASE_H5_ACTIVITY_URL_DEV;
    private Retrofit retrofit;
    private Context appCtx;

    private ApiService() {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseH5Url() {
        return baseH5Url;
    }

    public String getBaseActivityH5Url() {
        return baseActivityH5Url;
    }

    public void switchEnv(Env env) {
        switch (env) {
            case DEV:
                baseUrl = BASE_URL_DEV;
                baseH5Url = BASE_H5_URL_DEV;
                baseActivityH5Url = BASE_H5_ACTIVITY_URL_DEV;
                break;
            case ONLINE:
                baseUrl = BASE_URL_ONLINE;
                baseH5Url = BASE_H5_URL_ONLINE;
                baseActivityH5Url = BASE_H5_ACTIVITY_URL_ONLINE;
                break;
            case TEST:
                baseUrl = BASE_URL_TEST;
                baseH5Url = BASE_H5_URL_TEST;
                baseActivityH5Url = BASE_H5_ACTIVITY_URL_TEST;
                break;
        }
        // Dropping the cached Retrofit makes getRetrofit rebuild it with the new baseUrl. API
        // objects obtained earlier keep pointing at the old one.
        retrofit = null;

    }

    @NonNull
    private Retrofit getRetrofit() {
        // Built once per environment. Its OkHttpClient comes from getClient, so a new client is
        // also made only when this cache is empty.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getClient())
                    .build();
        }
        return retrofit;
    }

    /**
     * Each getter asks Retrofit for a new proxy of the interface, and all of them share the cached
     * Retrofit and its client.
     */
    public BizRepoAPI getBizRepoAPI() {
        return getRetrofit().create(BizRepoAPI.class);
    }

    public DealAPI getDealAPI() {
        return getRetrofit().create(DealAPI.class);
    }

    public EcAPI getEcAPI() {
        return getRetrofit().create(EcAPI.class);
    }

    public PalmAboutAPI getPlamAboutAPI() {
        return getRetrofit().create(PalmAboutAPI.class);
    }

    public LawAPI getLawAPI() {
        return getRetrofit().create(LawAPI.class);
    }

    public ReceiptAPI getReceiptAPI() {
        return getRetrofit().create(ReceiptAPI.class);
    }

    public WalletAPI getWalletAPI() {
        return getRetrofit().create(WalletAPI.class);
    }

    public CircleRepoAPI getCircleRepoAPI() {
        return getRetrofit().create(CircleRepoAPI.class);
    }

    /**
     * Returns a new client on every call, with 30-second connect, read and write timeouts and
     * automatic retry after connection failures.
     */
    public OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // The application interceptor runs once per call before any connection is made, so an
        // offline device fails with NoNetworkException and never reaches the network.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                if (!new LiveNetworkMonitor(appCtx).isConnected()) {
                    throw new NoNetworkException("网速不给力，请检查你的网络设置");
                }
                return chain.proceed(chain.request());
            }
        });

        // The network interceptor runs for each network attempt, including retries, so every
        // attempt is encrypted and gets cookie and version headers.
        builder.addNetworkInterceptor(new NetworkInterceptor());
        return builder.build();
    }

    public ProfileAPI getProfileAPI() {
        return getRetrofit().create(ProfileAPI.class);
    }

    public MessageAPI getMessageAPI() {
        return getRetrofit().create(MessageAPI.class);
    }

    public MerchantAPI getMerchantAPI() {
        return getRetrofit().create(MerchantAPI.class);
    }

    public CommentAPI getCommentAPI() {
        return getRetrofit().create(CommentAPI.class);
    }

    public IndexAPI getIndexAPI() {
        return getRetrofit().create(IndexAPI.class);
    }

    public GoodsAPI getGoodsAPI() {
        return getRetrofit().create(GoodsAPI.class);
    }

    /**
     * Wraps the wire exchange. On the way out it replaces the form body with an encrypted payload,
     * and on the way in it decrypts the response body, using the same DES key derived from
     * getKeyNative for both.
     */
    private class NetworkInterceptor implements Interceptor {
        public static final String TAG = "NetworkInterceptor.java";

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody oldBody = request.body();
            Map<String, String> paramsMap = new HashMap<String, String>();
            // Only form bodies contribute parameters, and any other body type leaves the map
            // empty. Values are URL-decoded so the JSON carries the original text: for example
            // a=1%202 becomes {"a":"1 2"}.
            if (oldBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) oldBody).size(); i++) {
                    String value = URLDecoder.decode(((FormBody) oldBody).encodedValue(i), "UTF-8");
                    // A name that appears more than once keeps only its last value, because the
                    // map is keyed by name.
                    paramsMap.put(((FormBody) oldBody).name(i), value);
                }
            }
            // The builder copies the URL and headers. The body set here is replaced by the
            // encrypted form body further down.
            Request.Builder newRequest = request.newBuilder();
            newRequest.post(oldBody);

            Gson gson = new Gson();
            // A map serializes to at least {}, even when empty, so the emptiness check below
            // passes for every request.
            String paramStr = gson.toJson(paramsMap);
            String data = paramStr;
            //加密
            String keyStr = null;
            try {
                // The key text is the MD5 result over getKeyNative with an empty first argument.
                // If that throws, keyStr stays null and no keySpec is built.
                keyStr = DESUtil.MD5.md5("", getKeyNative());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(paramStr)) {
                try {
                    DESKeySpec keySpec = null;
                    if (keyStr != null) {
                        // DESKeySpec uses the first 8 bytes of the key text, and shorter text
                        // throws InvalidKeyException, which lands in the catch below.
                        keySpec = new DESKeySpec(keyStr.getBytes());
                    }
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                    SecretKey key = keyFactory.generateSecret(keySpec);
                    // A bare "DES" transformation takes the provider's default mode and padding,
                    // so JSON of any length can be encrypted.
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    byte[] byteFina = cipher.doFinal(paramStr.getBytes("UTF-8"));
                    // The ciphertext is Base64-encoded and then URL-encoded, because addEncoded
                    // below inserts the value without encoding it again.
                    data = URLEncoder.encode(BASE64.encode(byteFina), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any encryption failure the plain JSON is sent as the data field, without
                    // URL encoding.
                    data = paramStr;
                }
            }

            // The whole request becomes one form field, data=<payload>.
            FormBody body = new FormBody.Builder()
                    .addEncoded("data", data)
                    .build();

            newRequest.method(request.method(), body);
            // Content-Length is taken from the rebuilt body, not the original one.
            newRequest.header("Content-Length", String.valueOf(body.contentLength()));
            String header = request.header("Content-Type");
            if (TextUtils.isEmpty(header)) {
                header = "";
            }
            // Appends a charset to whatever Content-Type the request carried. With no
            // Content-Type, the header becomes just ;charset=UTF-8.
            newRequest.header("Content-Type", header + ";charset=UTF-8");

            CookieManager cookieManager = CookieManager.getInstance();
            String urlkey = request.url().toString();
            String[] urlkeys = urlkey.split("gw");
            if (urlkeys.length > 0)
                urlkey = urlkeys[0];

            String cookie = (String) SpUtils.getValue(appCtx, "cookie", "");
            // Copies the saved cookie into the WebView cookie store when it differs, so both
            // stores hold the same session value.
            if (!TextUtils.isEmpty(cookie) && !cookie.equals(cookieManager.getCookie(urlkey))) {
                CookieManager.getInstance().setCookie(urlkey, cookie);
            }
            // Turns cookie acceptance on if it was off, and clears expired cookies at that moment.
            if (!cookieManager.acceptCookie()) {
                cookieManager.setAcceptCookie(true);
                cookieManager.removeExpiredCookie();
            }
            // The cookie string saved by storeCookies goes out unchanged on every request.
            if (cookie != null)
                newRequest.header("Cookie", cookie);

            try {
                String packageName = appCtx.getPackageName();
                // Sends the installed versionCode. If the package info cannot be found, the
                // exception is rethrown unchecked and the call is aborted.
                String versionCode = String.valueOf(appCtx.getPackageManager().getPackageInfo(packageName, 0).versionCode);
                newRequest.addHeader("version", versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }

            newRequest.addHeader("versionname", "android");
            Response response = chain.proceed(newRequest.build());

            Headers headers = response.headers();
            // Set-Cookie headers are stored under the same URL key before the body is read.
            storeCookies(appCtx, urlkey, headers.toMultimap());

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body. Later reads work on clones, so the original source stays
                // unread in case the raw response is returned.
                source.request(Long.MAX_VALUE);
                String bodyString = null;
                // Unpacks only when the response carries Content-Encoding gzip. That header is
                // then dropped from the rebuilt response, whose new body is plain text.
                if ("gzip".equals(response.headers().get("Content-Encoding"))) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    GZIPInputStream is = new GZIPInputStream(source.buffer().clone().inputStream());
                    byte[] buf = new byte[256];
                    int len;
                    while ((len = is.read(buf)) >= 0) {
                        baos.write(buf, 0, len);
                    }
                    bodyString = baos.toString("UTF-8");
                    Headers.Builder newBuilder = response.headers().newBuilder();
                    newBuilder.removeAll("Content-Encoding");
                    headers = newBuilder.build();
                } else {
                    Buffer buffer = source.buffer();
                    // The charset comes from the Content-Type parameter, falling back to the
                    // platform default.
                    Charset charset = Charset.defaultCharset();
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    if (charset != null)
                        bodyString = buffer.clone().readString(charset);
                }

                // An empty body cannot be decrypted, so the untouched response is returned.
                if (TextUtils.isEmpty(bodyString)) {
                    Logger.d("request_url: " + request.url().toString() + "返回的数据为空，无法解密，跳过");
                    return response;
                }
                // Drops the first and last characters, such as the quotes around a JSON string, so
                // "abcd" (6 characters) becomes abcd before Base64 decoding.
                byte[] encryptedData = BASE64.decode(bodyString.substring(1, bodyString.length() - 1));
                try {
                    DESKeySpec keySpec = null;
                    if (keyStr != null) {
                        keySpec = new DESKeySpec(keyStr.getBytes());
                    }
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                    SecretKey key = keyFactory.generateSecret(keySpec);
                    // Decryption uses ECB with no padding, so the ciphertext must be a multiple of
                    // 8 bytes; otherwise doFinal throws IllegalBlockSizeException, which is caught
                    // below.
                    Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] decryptedData = cipher.doFinal(encryptedData);
                    bodyString = new String(decryptedData, "UTF-8");

                    Response.Builder newResponseBuilder = response.newBuilder();
                    // The new body carries the decrypted text with the original media type. The
                    // headers variable already lacks Content-Encoding when the body was gzipped.
                    ResponseBody newBody = ResponseBody.create(responseBody.contentType(), bodyString);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("request_url", request.url().toString());
                    jsonObject.addProperty("params_data", paramStr);
                    jsonObject.addProperty("result_data", bodyString);

                    // Logs the URL, the request JSON and the decrypted result together as one JSON
                    // object.
                    Logger.json(jsonObject.toString());
                    return newResponseBuilder.body(newBody).headers(headers).build();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("request_url", request.url().toString());
                jsonObject.addProperty("params_data", paramStr);
                jsonObject.addProperty("result_data", bodyString);

                Logger.json(jsonObject.toString());
                return response;
            }
            return response;
        }
    }

    /**
     * Logs the full response body as JSON without changing it. It reads a clone of the buffered
     * body, so the caller can still consume the original.
     */
    private class LogInterceptor implements Interceptor {
        final static String TAG = "LogInterceptor.java";

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            String result = null;
            Response response = chain.proceed(chain.request());
            //打印日志
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = Charset.defaultCharset();
                MediaType contentType = responseBody.contentType();
                if (contentType != null)
                    charset = contentType.charset(charset);
                if (charset != null) {
                    result = buffer.clone().readString(charset);
                    Logger.json(result);
                }
            }
            return response;
        }
    }

    //保存响应头中 Set-Cookie 的内容
    private static void storeCookies(Context ctx, String url, Map<String, List<String>> headers) {
        // A null url or headers map is ignored. Each cookie parsed from Set-Cookie or Set-Cookie2
        // overwrites the single cookie preference, so only the last one is kept; the url is only
        // checked, never stored.
        if (url == null || headers == null) {
            return;
        }
        try {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final String key = entry.getKey();
                if (key != null && (key.equalsIgnoreCase("Set-cookie") || key.equalsIgnoreCase("Set-cookie2"))) {
                    List<String> headerValues = entry.getValue();
                    for (String headerValue : headerValues) {
                        try {
                            // A value that HttpCookie cannot parse is logged and skipped, and the
                            // remaining values are still processed.
                            List<HttpCookie> cookies = HttpCookie.parse(headerValue);
                            for (HttpCookie cookie : cookies) {
                                Log.i("Retrofit Network", "store cookie:" + cookie.toString());
                                // For ordinary cookies, HttpCookie.toString gives name=value text,
                                // which the request path sends back as the Cookie header.
                                SpUtils.putValue(ctx, "cookie", cookie.toString());
                            }
                        } catch (Exception e) {
                            Log.e("Retrofit Network", "store cookies error", e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the key text that is fed to MD5 both for encrypting requests and for decrypting
     * responses.
     */
    private String getKeyNative() {
        return "YOUR_DES_KEY";
    }
}
