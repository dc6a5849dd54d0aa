package me.tallaro.android.bydeal.base.alibaba;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

import me.tallaro.android.bydeal.base.util.ImageLoader;

/**
 * Keeps the app's client of the Alibaba Cloud object store (OSS SDK): the endpoint, bucket and
 * credentials in one place, the client made on first use and dropped again by logout/release
 * (uploads under way keep theirs), and the public URL of a stored object.
 */
public class AlibabaSdkManager {

    // The store's address and credentials. Nothing in the app names them, so these are
    // placeholders: the endpoint is plain http so that a run reaches the backend stand-in through
    // the JVM's http proxy.
    static final String OSS_ENDPOINT = "http://oss.upload.example";
    static final String OSS_BUCKET = "bydeal-media";
    static final String OSS_ACCESS_KEY_ID = "placeholder-access-key-id";
    static final String OSS_ACCESS_KEY_SECRET = "placeholder-access-key-secret";

    /** The store's processing step that renders the first frame of a stored video as a JPEG. */
    private static final String VIDEO_SNAPSHOT = "x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast";

    private static final AlibabaSdkManager INSTANCE = new AlibabaSdkManager();

    private OSS oss;

    private AlibabaSdkManager() {
    }

    public static AlibabaSdkManager getInstance() {
        return INSTANCE;
    }

    /** The client, made on first use. */
    public synchronized OSS getOss(Context context) {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(60 * 1000);
            conf.setMaxConcurrentRequest(3);
            conf.setMaxErrorRetry(2);
            // resolve the endpoint through the system, never through the SDK's own DNS service
            conf.setHttpDnsEnable(false);
            OSSCredentialProvider credentials =
                    new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
            oss = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT, credentials, conf);
        }
        return oss;
    }

    public String getBucket() {
        return OSS_BUCKET;
    }

    /** The public URL of the object stored under the key. */
    public String getObjectUrl(Context context, String objectKey) {
        return getOss(context).presignPublicObjectURL(OSS_BUCKET, objectKey);
    }

    /** Shows the first frame of the stored video at the URL in the view. */
    public void loadVideoCover(ImageView imageView, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            ImageLoader.loadImage(imageView, videoUrl);
            return;
        }
        String cover = videoUrl + (videoUrl.contains("?") ? "&" : "?") + VIDEO_SNAPSHOT;
        ImageLoader.loadImage(imageView, cover);
    }

    /** Forgets the client and its credentials; the next upload makes a new one. */
    public synchronized void logout() {
        oss = null;
    }

    /** Lets go of the client. */
    public void release() {
        logout();
    }
}
