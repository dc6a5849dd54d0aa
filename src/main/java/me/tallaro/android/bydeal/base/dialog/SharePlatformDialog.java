/*
 * Full-screen share picker run as an activity. Static launchers put the share source into the
 * Intent and set the static listener: share fields, poster and copy links, an image path, or a
 * server share type. init reads whichever source is present and builds a ShareContent into param.
 * It then shows the horizontal platform list, or shares at once when a platformName extra is
 * given. A share runs shareSilently, then formatShareData (text tweaks, installed-client checks,
 * share type inference), then shareDataToShareParams (bitmap to file), then Platform.share. The
 * three PlatformActionListener callbacks forward to the static listener, clear it and close the
 * activity.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.ShareItem;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.sharesdk.content.ShareContent;

public class SharePlatformDialog extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Static so a launcher can hand it over before the activity exists. Every launcher overwrites
     * it, so a second launch before the first share ends replaces the first caller's listener.
     * Nulled after any result is forwarded.
     */
    private static PlatformActionListener listener;
    private BaseQuickAdapter<ShareItem, BaseViewHolder> shareAdapter;
    /**
     * copyUrl and posterUrl are read only from the "extra" bundle, and only the eight-argument
     * share(...) puts them there, so only that launcher can add the copy and poster items.
     */
    private String copyUrl;
    private String posterUrl;
    private String shareType;

    @Override
    protected int getLayoutRes() {
        return R.layout.common_frag_share_platform_dialog;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both views route to onClick, which finishes the activity.
        findViewById(R.id.rl_all).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        shareAdapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share) {
            @Override
            protected void convert(BaseViewHolder helper, ShareItem item) {
                int width = ScreenUtils.getScreenWidth(helper.itemView.getContext());
                // Each cell takes a fifth of the screen width, e.g. 1080 px gives 216 px, so five
                // items fill a row. When the poster and copy items are present, the seven items
                // scroll horizontally.
                helper.itemView.getLayoutParams().width = width / 5;
                helper.setText(R.id.tv_share, item.getTitle());
                helper.setImageResource(R.id.iv_logo, item.getIcon());
            }
        };
        recyclerView.setAdapter(shareAdapter);

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareItem item = shareAdapter.getData().get(position);
                // Two pseudo platform names are handled locally. Every other name is a ShareSDK
                // platform name set in initShareData and is shared through shareSilently.
                if ("generate_poster".equals(item.getPlatformName())) {
                    // Opens the poster screen through ARouter with posterUrl passed as "uuid".
                    // Nothing is sent to a platform on this path.
                    ARouter.getInstance().build("/extra/ExtraActivity")
                            .withString("type", "poster")
                            .withString("uuid", posterUrl)
                            .navigation();
                    finish();
                } else if ("copy_url".equals(item.getPlatformName())) {
                    //noinspection deprecation
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies copyUrl, which can differ from the url placed in the share content.
                    cmb.setText(copyUrl);
                    ToastUtils.showToast(SharePlatformDialog.this, "复制成功");
                    finish();
                } else {
                    Platform platform = ShareSDK.getPlatform(SharePlatformDialog.this, item.getPlatformName());
                    // shareSilently registers this activity as the platform's action listener, so
                    // the result still goes through this instance's callbacks after finish() is
                    // requested.
                    shareSilently(platform);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        final View shareContentView = findViewById(R.id.share_content);
        // Hidden until share params exist. Each input path below decides when to show it, so the
        // server path keeps it hidden until the response arrives.
        shareContentView.setVisibility(View.GONE);

        // Three input paths, checked in this order: an "extra" bundle from share or quickShare, a
        // "bitmap" path from doShareImage, else a server lookup keyed by shareType from
        // doShareWithType.
        final Bundle bundle = getIntent().getBundleExtra("extra");
        if (bundle != null) {
            copyUrl = bundle.getString("copyUrl");
            posterUrl = bundle.getString("posterUrl");
            initShareParam(shareContentView,
                    bundle.getString("title"),
                    bundle.getString("explain"),
                    bundle.getString("url"),
                    bundle.getString("icon"));
        } else {
            String extra = getIntent().getStringExtra("bitmap");
            if (extra != null) {
                ShareContent param = new ShareContent();
                // Image-only content: param carries just the local path, so formatShareData later
                // infers the share type from that file.
                param.setImagePath(extra);
                setShareParam(param);
                shareContentView.setVisibility(View.VISIBLE);
            } else {
                shareType = getIntent().getStringExtra("shareType");
                String goalId = getIntent().getStringExtra("goalId");
                String artType = getIntent().getStringExtra("articleType");
                // Asynchronous: the list becomes visible only in the success callback, through
                // initShareParam. On error the message is toasted and the activity closes.
                requestShareDataWithType(shareType, goalId, artType, new ShareDataCallback() {
                    @Override
                    public void shareDataCallback(ShareDataEntity bean) {
                        initShareParam(shareContentView,
                                bean.getShareTitle(),
                                bean.getShareExplain(),
                                bean.getShareUrl(),
                                bean.getSharePic());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToast(SharePlatformDialog.this, throwable.getMessage());
                        finish();
                    }
                });
            }
        }
        // Runs before any server response, which is enough because the item list depends only on
        // posterUrl and copyUrl. At this point both are already set or still null.
        initShareData();
    }

    private void initShareData() {
        // Optional poster and copy items come first, then always the five ShareSDK platforms. With
        // both urls empty the row has five items; with both set it has seven. The second ShareItem
        // argument is the name onItemClick dispatches on.
        List<ShareItem> data = new ArrayList<>();
        if (!TextUtils.isEmpty(posterUrl)) {
            data.add(new ShareItem("生成海报", "generate_poster", R.mipmap.ic_share_poster));
        }
        if (!TextUtils.isEmpty(copyUrl)) {
            data.add(new ShareItem("复制链接", "copy_url", R.mipmap.ic_share_copy));
        }
        data.add(new ShareItem("朋友圈", WechatMoments.NAME, R.mipmap.ic_share_weifriend));
        data.add(new ShareItem("微信好友", Wechat.NAME, R.mipmap.ic_share_weichat));
        data.add(new ShareItem("QQ好友", QQ.NAME, R.mipmap.ic_share_qq));
        data.add(new ShareItem("QQ空间", QZone.NAME, R.mipmap.ic_share_qzone));
        data.add(new ShareItem("新浪微博", SinaWeibo.NAME, R.mipmap.ic_share_sina_weibo));
        shareAdapter.setNewData(data);
    }

    /**
     * The one url fills the title link, page url and site url, the explain text becomes the body,
     * and iconUrl becomes the image url.
     */
    private void initShareParam(View view, String title, String explain, String url, String iconUrl) {
        ShareContent param = new ShareContent();
        param.setTitle(title);
        param.setTitleUrl(url);
        param.setUrl(url);
        param.setSiteUrl(url);
        param.setText(explain);
        param.setImageUrl(iconUrl);
        setShareParam(param);
        // Without platformName the user picks from the list. With one of the five known names the
        // share starts at once and the activity closes. Any other name leaves platform null, so
        // neither share nor finish runs here.
        String platformName = getIntent().getStringExtra("platformName");
        if (TextUtils.isEmpty(platformName)) {
            view.setVisibility(View.VISIBLE);
        } else {
            Platform platform = null;
            if (WechatMoments.NAME.equals(platformName)) {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            } else if (Wechat.NAME.equals(platformName)) {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            } else if (SinaWeibo.NAME.equals(platformName)) {
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            } else if (QQ.NAME.equals(platformName)) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else if (QZone.NAME.equals(platformName)) {
                platform = ShareSDK.getPlatform(QZone.NAME);
            }
            if (platform != null) {
                shareSilently(platform);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_all || id == R.id.tv_cancel) {
            finish();
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (listener != null) {
            listener.onComplete(platform, i, hashMap);
        }
        listener = null;
        finish();
        Logger.d("share onComplete");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (listener != null) {
            listener.onError(platform, i, throwable);
        }
        listener = null;
        finish();
        Logger.e("share onError" + platform.getName(), new Object[0]);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Logs before relaying, unlike the other two callbacks; otherwise the same relay, clear
        // and finish order.
        Logger.i("share onCancel" + platform.getName());
        if (listener != null) {
            listener.onCancel(platform, i);
        }
        listener = null;
        finish();
    }


    /**
     * Tags are passed as the shareType extra and then as the type argument of the share-url
     * request, e.g. NEWS_SHARE sends "news".
     */
    public static enum ShareType {
        TREATY_SHARE("treaty"), PALMAR_SHARE("palmar"),
        LAWYER_SHARE("lawyer"), CASE_SHARE("case"),
        MERCHANT_SHARE("merchant"), PERSON_SHARE("person"),
        NEWS_SHARE("news"), USER_SHARE("user"),
        TOPIC("topic"), STORE_GOODS_SHARE("storeGoods"),
        STORE_SHARE("store"), STORE_STORE_CARD("storeCard"),
        APP_SHARE("app");

        String shareTag;

        ShareType(String str) {
            shareTag = str;
        }

        public String getShareTag() {
            return shareTag;
        }
    }

    /**
     * Carries the server result for requestShareDataWithType. The success method gets the entity;
     * onError gets an Exception wrapping the server message.
     */
    public interface ShareDataCallback {
        void shareDataCallback(ShareDataEntity bean);

        void onError(Throwable throwable);
    }


    /**
     * Shows the loading view, fetches share data for the type, target id and article type, and
     * hands the response to callback. The subscription is registered with addSubscription in
     * onSubscribe, and _onComplete dismisses the loading view.
     */
    public void requestShareDataWithType(String type, String goalId, String articleType, final ShareDataCallback callback) {
        showLoading();
        RepoProvider.getInstance().getBizRepo().getShareUrl(type, goalId, articleType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The untyped result is cast to ShareDataEntity before it reaches the
                        // callback.
                        handleShareData((ShareDataEntity) o);
                    }

                    protected void handleShareData(ShareDataEntity bean) {
                        callback.shareDataCallback(bean);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Only the message is kept. The error code is dropped, and the callback
                        // sees a plain Exception.
                        callback.onError(new Exception(message));
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    // share param
    private ShareContent param = null;

    /**
     * 设置分享内容
     */
    public void setShareParam(ShareContent param) {
        // formatShareData and shareDataToShareParams both call param.toMap(), so param has to be
        // set before any share starts.
        this.param = param;
    }

    // 格式化分享内容
    final boolean formatShareData(Platform platform) {
        // Returns false, after queuing a toast, when the target app is missing. shareSilently then
        // closes the activity without sharing.
        HashMap<String, Object> data = param.toMap();
        String name = platform.getName();
        // For these three platforms the link is appended to the body: text "Deal" with titleUrl
        // "u" becomes "Deal", a line break, then "u". When text equals the url, the second check
        // puts back the original text so the link is not repeated.
        if ("SinaWeibo".equals(name) || "ShortMessage".equals(name)
                || "Email".equals(name)) {
            String text = (String) data.get("text");
            String url = (String) data.get("titleUrl");
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
                data.put("text", text + "\n" + url);
            }
            if (!TextUtils.isEmpty(text) && text.equals(url)) {
                data.put("text", text);
            }
        }

        // 检测平台是否安装
        String[] checks = new String[]{"Alipay", "AlipayMoments"};
        // Each block below checks one platform family and rejects the share when isClientValid is
        // false. Platform names not listed pass without a client check.
        boolean check = false;
        for (String p : checks) {
            if (p.equals(name)) {
                check = true;
                break;
            }
        }
        if (check) {
            if (!platform.isClientValid()) {
                toast("ssdk_alipay_client_inavailable");
                return false;
            }
        }
        if ("KakaoTalk".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_kakaotalk_client_inavailable");
                return false;
            }
        }
        if ("KakaoStory".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_kakaostory_client_inavailable");
                return false;
            }
        }
        if ("Line".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_line_client_inavailable");
                return false;
            }
        }
        if ("WhatsApp".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_whatsapp_client_inavailable");
                return false;
            }
        }
        if ("Pinterest".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_pinterest_client_inavailable");
                return false;
            }
        }
        if ("Instagram".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_instagram_client_inavailable");
                return false;
            }
        }
        if ("QZone".equals(name)) {
            if (!platform.isClientValid()) {
                // toast first tries the text as a string resource name. A literal message like
                // this one falls back to being shown as-is, while the "ssdk_" keys resolve to
                // resources when present.
                toast("未安装QQ，不能分享~");
                return false;
            }
        }
        boolean isLaiwang = "Laiwang".equals(name);
        boolean isLaiwangMoments = "LaiwangMoments".equals(name);
        if (isLaiwang || isLaiwangMoments) {
            if (!platform.isClientValid()) {
                toast("ssdk_laiwang_client_inavailable");
                return false;
            }
        }

        check = false;
        if ("YixinMoments".equals(name)) {
            check = true;
        } else if ("Yixin".equals(name)) {
            check = true;
        }
        if (check) {
            if (!platform.isClientValid()) {
                toast("ssdk_yixin_client_inavailable");
                return false;
            }
        }

        // check is reused: from here on it is true only for the three WeChat names. Past the
        // WeChat client check, it gates the music and gif emoji types below.
        check = false;
        if ("WechatFavorite".equals(name)) {
            check = true;
        } else if ("Wechat".equals(name)) {
            check = true;
        } else if ("WechatMoments".equals(name)) {
            check = true;
        }
        if (check) {
            if (!platform.isClientValid()) {
                toast("未安装微信，不能分享~");
                return false;
            }
        }
        if ("FacebookMessenger".equals(name)) {
            if (!platform.isClientValid()) {
                toast("ssdk_facebookmessenger_client_inavailable");
                return false;
            }
        }

        // Infers shareType only when the content has none. Order: an existing image file at
        // imagePath, else a live viewToShare bitmap, else imageUrl. Music and emoji apply only to
        // WeChat names. Example: initShareParam content with a .png imageUrl and a url, shared to
        // QQ, becomes SHARE_WEBPAGE; with no imageUrl and no image file it becomes SHARE_TEXT.
        if (!data.containsKey("shareType")) { // 根据内容推断分享类型
            String imagePath = String.valueOf(data.get("imagePath"));
            if (imagePath == null || !new File(imagePath).exists()) {
                Bitmap viewToShare = (Bitmap) ResHelper
                        .forceCast(data.get("viewToShare"));
                if (viewToShare != null && !viewToShare.isRecycled()) {
                    if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString())) {
                        if (data.containsKey("musicUrl")
                                && !TextUtils.isEmpty(data.get("musicUrl").toString())
                                && check) { // 音乐
                            data.put("shareType", Platform.SHARE_MUSIC);
                        } else {
                            data.put("shareType", Platform.SHARE_WEBPAGE);
                        }
                    } else {
                        data.put("shareType", Platform.SHARE_IMAGE);
                    }
                } else {
                    // No usable bitmap. An empty imageUrl means text only; a .gif url to WeChat
                    // becomes an emoji; otherwise a url gives a webpage or music, and no url gives
                    // an image.
                    Object imageUrl = data.get("imageUrl");
                    if (imageUrl == null || TextUtils.isEmpty(String.valueOf(imageUrl))) {
                        data.put("shareType", Platform.SHARE_TEXT);
                    } else if (String.valueOf(imageUrl).endsWith(".gif") && check) {                    // 微信平台的gif图支持
                        data.put("shareType", Platform.SHARE_EMOJI);
                    } else if (data.containsKey("url")
                            && !TextUtils.isEmpty(data.get("url").toString())) {
                        if (data.containsKey("musicUrl")
                                && !TextUtils.isEmpty(data.get("musicUrl").toString())
                                && check) { // 音乐
                            data.put("shareType", Platform.SHARE_MUSIC);
                        } else {
                            data.put("shareType", Platform.SHARE_WEBPAGE);
                        }
                    } else {
                        data.put("shareType", Platform.SHARE_IMAGE);
                    }
                }
            } else {
                // An existing file path: a .gif sent to WeChat becomes an emoji, and a non-empty
                // url makes it a webpage, or music with musicUrl on WeChat. Otherwise it is a
                // plain image, e.g. a doShareImage path with no url gives SHARE_IMAGE.
                if (imagePath.endsWith(".gif") && check) {
                    // 微信平台的gif图支持
                    data.put("shareType", Platform.SHARE_EMOJI);
                } else if (data.containsKey("url")
                        && !TextUtils.isEmpty(data.get("url").toString())) {
                    if (data.containsKey("musicUrl")
                            && !TextUtils.isEmpty(data.get("musicUrl").toString())
                            && check) { // 音乐
                        data.put("shareType", Platform.SHARE_MUSIC);
                    } else {
                        data.put("shareType", Platform.SHARE_WEBPAGE);
                    }
                } else {
                    data.put("shareType", Platform.SHARE_IMAGE);
                }
            }
        }
        return true;
    }

    private void toast(final String text) {
        // Posts to the UI thread through UIHandler, so callers on any thread can use it. A
        // positive resource id for the text shows that string resource; otherwise the text itself
        // is shown.
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(SharePlatformDialog.this, text);
                if (resId > 0) {
                    ToastUtils.showToast(SharePlatformDialog.this, resId);
                } else {
                    ToastUtils.showToast(SharePlatformDialog.this, text);
                }
                return false;
            }
        });
    }

    //share data to params
    final Platform.ShareParams shareDataToShareParams(Platform platform) {
        // Builds the final ShareParams. A null return means the failure was already toasted, and
        // shareSilently then skips the share.
        HashMap<String, Object> data = param.toMap();
        if (platform == null || data == null) {
            toast("ssdk_oks_share_failed");
            return null;
        }
        try {
            String imagePath = (String) ResHelper.forceCast(data.get("imagePath"));
            Bitmap bitmap = (Bitmap) ResHelper.forceCast(data.get("viewToShare"));
            // Applies only when there is no imagePath but there is a live bitmap. The bitmap is
            // written as a quality-100 JPEG into the "screenshot" cache folder, named by the
            // current milliseconds, and its absolute path replaces imagePath.
            if (TextUtils.isEmpty(imagePath) && bitmap != null && !bitmap.isRecycled()) {
                String cache = ResHelper.getCachePath(platform.getContext(), "screenshot");
                File file = new File(cache, System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closes the stream even when compress or flush throws. The outer catch then
                    // toasts the failure and returns null.
                    fos.close();
                }
                data.put("imagePath", file.getAbsolutePath());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            toast("ssdk_oks_share_failed");
            return null;
        }
        return new Platform.ShareParams(data);
    }


    /**
     * 直接分享，不出平台页，不出编辑页
     */
    final void shareSilently(Platform platform) {
        // formatShareData fails only for a missing client app, and then the activity closes. A
        // null ShareParams just skips the share.
        if (formatShareData(platform)) {
            Platform.ShareParams sp = shareDataToShareParams(platform);
            if (sp != null) {
                // Registers this activity so the platform result reaches onComplete, onError or
                // onCancel, and through them the static listener.
                platform.setPlatformActionListener(this);
                platform.share(sp);
            }
        } else {
            finish();
        }
    }

    public static void doShareWithType(Context context, ShareType type, PlatformActionListener listener) {
        // Shortest overload: goalId and articleType both end up null, so the server lookup gets
        // only the type tag.
        doShareWithType(context, type, null, listener);
    }

    /**
     * 分享起点
     */
    public static void doShareWithType(Context context, String shareType, String goalId, String articleType, PlatformActionListener lis, String platform) {
        // Main launcher for the server-data path. Empty goalId, articleType and platform are left
        // out of the Intent, so init reads them back as null. A null shareType is left out, while
        // an empty one is kept.
        Intent intent = new Intent(context, SharePlatformDialog.class);
        if (shareType != null) {
            intent.putExtra("shareType", shareType);
        }
        if (!TextUtils.isEmpty(goalId)) {
            intent.putExtra("goalId", goalId);
        }
        if (!TextUtils.isEmpty(articleType)) {
            intent.putExtra("articleType", articleType);
        }
        if (!TextUtils.isEmpty(platform)) {
            intent.putExtra("platformName", platform);
        }
        // NEW_TASK allows starting from a non-Activity context. The other launchers set SINGLE_TOP
        // instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before startActivity so shares started during init can already report to it.
        listener = lis;
        context.startActivity(intent);
    }

    public static void doShareWithType(Context context, String shareType, String goalId, String articleType, PlatformActionListener lis) {
        doShareWithType(context, shareType, goalId, articleType, lis, null);
    }

    public static void doShareWithType(Context context, ShareType type, String goalId, String articleType, PlatformActionListener listener) {
        doShareWithType(context, type.getShareTag(), goalId, articleType, listener);
    }

    public static void doShareWithType(Context context, ShareType type, String goalId, PlatformActionListener listener) {
        doShareWithType(context, type, goalId, null, listener);
    }

    public static void doQuickWeichatShareWithType(Context context, ShareType type, String goalId, PlatformActionListener listener) {
        // Skips the picker: platformName Wechat makes initShareParam share to WeChat friends as
        // soon as the server data arrives.
        doShareWithType(context, type.getShareTag(), goalId, null, listener, Wechat.NAME);
    }

    public static void doQuickWeiFriendShareWithType(Context context, ShareType type, String goalId, PlatformActionListener listener) {
        // Same as the WeChat quick share, but it targets WeChat Moments.
        doShareWithType(context, type.getShareTag(), goalId, null, listener, WechatMoments.NAME);
    }

    public static void doShareImage(Context context, String bitmapPath, PlatformActionListener lis) {
        Intent intent = new Intent(context, SharePlatformDialog.class);
        // Passes an image path instead of share fields. init puts it in param as imagePath, and
        // formatShareData types the share from that file.
        intent.putExtra("bitmap", bitmapPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        listener = lis;
        context.startActivity(intent);
    }

    public static void share(Context context, String title, String explain, String url, String iconUrl, PlatformActionListener lis) {
        Intent intent = new Intent(context, SharePlatformDialog.class);
        // Text-and-link share without posterUrl or copyUrl, so the list shows only the five
        // platforms.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("explain", explain);
        bundle.putString("icon", iconUrl);
        bundle.putString("url", url);
        intent.putExtra("extra", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        listener = lis;
        context.startActivity(intent);
    }

    public static void share(Context context, String posterUrl, String copyUrl, String title, String explain, String url, String iconUrl, PlatformActionListener lis) {
        Intent intent = new Intent(context, SharePlatformDialog.class);
        // The only launcher that sets posterUrl and copyUrl, adding the poster and copy items when
        // they are non-empty.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("explain", explain);
        bundle.putString("icon", iconUrl);
        bundle.putString("url", url);
        bundle.putString("posterUrl", posterUrl);
        bundle.putString("copyUrl", copyUrl);
        intent.putExtra("extra", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        listener = lis;
        context.startActivity(intent);
    }

    public static void quickShare(Context context, String title, String explain, String url, String iconUrl, PlatformActionListener lis, String platform) {
        Intent intent = new Intent(context, SharePlatformDialog.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("explain", explain);
        bundle.putString("icon", iconUrl);
        bundle.putString("url", url);
        intent.putExtra("extra", bundle);
        // Like the six-argument share, plus an optional platformName that makes init share to that
        // platform at once instead of showing the list.
        if (!TextUtils.isEmpty(platform)) {
            intent.putExtra("platformName", platform);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        listener = lis;
        context.startActivity(intent);
    }
}
