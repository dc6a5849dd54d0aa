/*
 * Drives the app end to end under Robolectric from its launch, through the shell, the web page
 * with its JS bridge, sharing and the account screens, checking both what the screen shows and
 * what the app sent. Each test registers canned replies on a fresh Backend keyed by service path,
 * starts the app with AppHost, acts through taps, typing and bridge messages, then asserts on
 * host.screen() text and on the recorded request bodies. The UserManager singleton, the "bydeal"
 * preferences and the sharesdk system properties live beyond one test, so setUp and tearDown reset
 * them.
 */
package me.tallaro.android.bydeal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.tencent.smtt.sdk.WebView;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;
import me.tallaro.android.bydeal.MainActivity;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.webview.WVJBWebViewClient;

/** The shell (A5–A7), the browser, its JS bridge and sharing (B1–B4) and the account (C1, C4–C10), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartShellAccountJobsTest {
    /**
     * Prefix for the user-center service keys; a test appends "Class.method/version/v1" to name
     * the exact call a reply answers.
     */
    private static final String USER = "me.tallaro.bydeal.usercenter.service.";
    /**
     * Prefix for the UCUserInfoService keys, joined the same way as USER.
     */
    private static final String UC = "me.tallaro.uc.center.service.UCUserInfoService.";
    /**
     * Replaced in every setUp and stopped in tearDown, so canned replies and recorded requests
     * never carry from one test to the next.
     */
    private Backend backend;

    /**
     * Runs before each test, so each test starts with no canned replies and no logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // A user logged in by an earlier test stays in the app's singleton, which outlives the test.
        UserManager.getInstance().clear();
    }

    /**
     * Stopping the backend and clearing the three properties undoes both setUp and wechatAccount,
     * whichever tests ran.
     */
    @After
    public void tearDown() {
        backend.stop();
        // These properties are only set by wechatAccount; clearing them stops a WeChat identity
        // from reaching a later guest test.
        System.clearProperty("sharesdk.account.uid");
        System.clearProperty("sharesdk.account.name");
        System.clearProperty("sharesdk.account.gender");
    }

    /** A guest opens the publish menu and taps an entry that needs an account: the login screen. */
    private AppHost guestAtLogin() {
        // Without the is_first preference written, the start needs the tv_skip tap before the tabs
        // can be used.
        AppHost host = AppHost.start();
        host.settle();
        host.tap("tv_skip");
        host.tap("发布");
        host.tap("录音");
        // The assert takes the screen dump as its message, so a failure shows what was on screen
        // instead.
        assertTrue(host.screen(), host.screen().contains("微信登录"));
        return host;
    }

    /**
     * The uid and name set here are what later requests carry: isBinding gets uid wx-openid-77 and
     * registeredThirdV2 gets nickName 小周.
     */
    private void wechatAccount() {
        System.setProperty("sharesdk.account.uid", "wx-openid-77");
        System.setProperty("sharesdk.account.name", "小周");
        System.setProperty("sharesdk.account.gender", "m");
    }

    /** C1: WeChat sign-in of a bound account logs in and the mine tab shows the user. */
    @Test
    public void wechatLoginOfABoundAccount() throws Exception {
        wechatAccount();
        // All three replies are registered before the app starts, since the sign-in fires them in
        // sequence on a single tap.
        backend.answer(USER + "UserLoginOutService.isBinding/1.0.0/v1",
                "{\"id\":501,\"phone\":\"13912345678\",\"nickName\":\"周老板\",\"fullName\":\"周立\"}")
                .answer("me.tallaro.zhime.addressbook.service.ImService.registerImUser/1.1.0/v1",
                        "{\"userid\":\"im501\",\"password\":\"pw\"}")
                .answer(USER + "UserInfoService.getMineInfo/1.0.0/v1", "{\"userAttestation\":{\"approveAble\":\"auditPass\"}}");
        AppHost host = guestAtLogin();
        host.tap("微信登录");
        // get(0) is the first isBinding body; the uid and platformType asserted next show the
        // WeChat identity reached the server.
        JsonObject sent = backend.requests("isBinding").get(0);
        assertEquals("wx-openid-77", sent.get("uid").getAsString());
        assertEquals("wechat", sent.get("platformType").getAsString());
        // Exactly one IM registration is expected; a second call on the same login would fail
        // this.
        assertEquals(1, backend.requests("registerImUser").size());
        assertTrue(host.screen(), host.screen().contains("票据夹"));
        // Going back from the screen shown after login returns to the tabs, where the mine tab can
        // be opened.
        host.back();
        host.tap("我的");
        assertTrue(host.screen(), host.screen().contains("周老板"));
        // Checks the singleton as well as the screen, so the nickname from the isBinding reply is
        // stored and not only drawn.
        assertEquals("周老板", UserManager.getInstance().getNickName());
    }

    /** C7, C4, C5: a new WeChat account binds a phone, sets a password, enters a code, completes the profile. */
    @Test
    public void wechatLoginOfANewAccountBindsAPhone() throws Exception {
        wechatAccount();
        // This isBinding reply is an error list rather than a user, and with it the app opens the
        // bind-phone screen asserted below.
        backend.answer(USER + "UserLoginOutService.isBinding/1.0.0/v1", "{\"retType\":0,\"ret\":[\"5000::未绑定手机\"]}")
                .answer(UC + "isOpenVerifiedPhone/1.1.0/v1", "{\"result\":false}")
                .answer(USER + "UserInfoService.registeredThirdV2/1.0.0/v1",
                        "{\"id\":502,\"phone\":\"13912345678\",\"nickName\":\"小周\",\"evpi\":true}")
                .answer(UC + "saveInvitationCode/1.1.0/v1", "{\"result\":false}")
                .answer("me.tallaro.bydeal.operation.client.TextFilteringService.isContaintSensitiveWord/1.0.0/v1",
                        "{\"result\":false}")
                .answer(USER + "UserInfoService.modifyUserInfo/1.0.0/v1", "{\"result\":true}");
        AppHost host = guestAtLogin();
        host.tap("微信登录");
        assertTrue(host.screen(), host.screen().contains("绑定手机号"));
        host.type("edt_phone", "13912345678");
        // The phone step is followed by the password step on the same edt_pwd and btn_next ids.
        host.tap("btn_next");
        host.type("edt_pwd", "abcdefg");
        host.tap("btn_next");
        // The first password is refused with this toast and nothing is sent, so a second one is
        // typed on the same screen.
        assertTrue(host.screen().contains("(toast) 密码至少6位"));
        host.type("edt_pwd", "abc12345");
        host.tap("btn_next");
        // The registration body joins the bound phone, the accepted password and the WeChat uid
        // and name set by wechatAccount.
        JsonObject sent = backend.requests("registeredThirdV2").get(0);
        assertEquals("13912345678", sent.get("phone").getAsString());
        assertEquals("abc12345", sent.get("password").getAsString());
        assertEquals("wx-openid-77", sent.get("uid").getAsString());
        assertEquals("小周", sent.get("nickName").getAsString());

        // keys types digit by digit into the code field, and with four digits entered the
        // invitation code goes to saveInvitationCode.
        host.keys("input_code", "2580");
        // saveInvitationCode was answered with result false, which brings up this error text.
        assertTrue(host.screen(), host.screen().contains("邀请码错误，请重新输入"));
        assertEquals("2580", backend.requests("saveInvitationCode").get(0).get("invitationCode").getAsString());
        host.tap("好的");
        // The invitation step is skipped after the error so the flow reaches the profile form.
        host.tap("跳过");
        host.type("et_nickname", "周小舟");
        host.tap("view_sex");
        host.tap("女");
        // The area picker is confirmed without choosing; the province then sent is 北京市, as
        // asserted below.
        host.tap("view_area");
        host.tap("complete");
        host.tap("btn_finish");
        String screen = host.screen();
        // Both texts must show: the success message and the home content behind it.
        assertTrue(screen, screen.contains("注册成功~") && screen.contains("发起掌约"));
        // The new nickname goes through the sensitive-word check before the profile is saved.
        assertEquals("周小舟", backend.requests("isContaintSensitiveWord").get(0).get("txt").getAsString());
        JsonObject profile = backend.requests("modifyUserInfo").get(0);
        assertEquals("周小舟", profile.get("nickName").getAsString());
        // Tapping 女 in the sex picker is sent as the value "female".
        assertEquals("female", profile.get("sex").getAsString());
        assertEquals("北京市", profile.get("province").getAsString());
    }

    /** C6: forgot password: the phone, the SMS code, a new password. */
    @Test
    public void resetAForgottenPassword() throws Exception {
        // Every step of the reset is answered with result true, so the only refusal in the flow is
        // the app's own password check.
        backend.answer(USER + "UserInfoService.checkPhone/1.0.0/v1", "{\"result\":true}")
                .answer(USER + "SmsCodeService.sendLimit/1.0.0/v1", "{\"result\":true}")
                .answer(USER + "SmsCodeService.check/1.0.0/v1", "{\"result\":true}")
                .answer(USER + "UserInfoService.forget/1.0.0/v1", "{\"result\":true}");
        AppHost host = guestAtLogin();
        // The reset starts from the login screen's forget link, so guestAtLogin is reused as the
        // entry point.
        host.tap("tv_forget");
        host.type("edt_phone", "13700001111");
        host.tap("btn_next");
        // The phone typed as 13700001111 is shown grouped 3-4-4 as 137 0000 1111.
        assertTrue(host.screen(), host.screen().contains("验证码已发送至 137 0000 1111"));
        host.keys("verificationCodeInput", "5678");
        host.type("edt_pwd", "123456");
        host.tap("btn_next");
        // 123456 is refused with the same toast as in the WeChat flow, so the form stays open for
        // the next try.
        assertTrue(host.screen().contains("(toast) 密码至少6位"));
        host.type("edt_pwd", "newpass99");
        host.tap("btn_next");
        String screen = host.screen();
        // After the reset the app returns to the login screen, where 微信登录 is shown again.
        assertTrue(screen, screen.contains("重置密码成功~") && screen.contains("微信登录"));
        assertEquals("13700001111", backend.requests("sendLimit").get(0).get("phone").getAsString());
        assertEquals("5678", backend.requests("SmsCodeService.check").get(0).get("smsCode").getAsString());
        JsonObject sent = backend.requests("UserInfoService.forget").get(0);
        assertEquals("13700001111", sent.get("phone").getAsString());
        assertEquals("newpass99", sent.get("newPassword").getAsString());
        // The same code travels as smsCode in the check request but as smCode in the forget
        // request.
        assertEquals("5678", sent.get("smCode").getAsString());
    }

    /** C8: an account bound elsewhere is verified again by SMS. */
    @Test
    public void reVerifyABoundAccount() throws Exception {
        wechatAccount();
        // Here the isBinding error carries a phone number, and the verify screen then shows that
        // number.
        backend.answer(USER + "UserLoginOutService.isBinding/1.0.0/v1", "{\"retType\":0,\"ret\":[\"6000::13912345678\"]}")
                .answer(USER + "SmsCodeService.sendLimit/1.0.0/v1", "{\"result\":true}")
                .answer(USER + "UserLoginOutService.bindingLogin/1.0.0/v1",
                        "{\"id\":504,\"phone\":\"13912345678\",\"nickName\":\"周老板\"}");
        AppHost host = guestAtLogin();
        host.tap("微信登录");
        assertTrue(host.screen(), host.screen().contains("验证手机号") && host.screen().contains("13912345678"));
        // Tapping tv_code sends the SMS request for the phone taken from the isBinding reply, not
        // for a typed one.
        host.tap("tv_code");
        assertEquals("13912345678", backend.requests("sendLimit").get(0).get("phone").getAsString());
        host.type("edt_code", "8642");
        host.tap("btn_next");
        // bindingLogin pairs the WeChat uid with the typed code 8642.
        JsonObject sent = backend.requests("bindingLogin").get(0);
        assertEquals("wx-openid-77", sent.get("uid").getAsString());
        assertEquals("8642", sent.get("smCode").getAsString());
        assertTrue(host.screen(), host.screen().contains("发起掌约"));
        // The stored user comes from the bindingLogin reply, id 504 and nickname 周老板.
        assertTrue(UserManager.getInstance().getUser().getNickName().equals("周老板"));
    }

    /** C10: the session has expired: the user is cleared and the login screen comes. */
    @Test
    public void anExpiredSessionAsksToLogInAgain() throws Exception {
        // A stored user_info starts the app as that user; is_first false lets it go to the tabs
        // without the tv_skip tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":503,\"phone\":\"13600002222\",\"nickName\":\"老王\"}").commit();
        // getMineInfo answers with the session-expired error, which the app shows as 登录已过期 before
        // asking for login.
        backend.answer(USER + "UserInfoService.getMineInfo/1.0.0/v1",
                "{\"retType\":0,\"ret\":[\"FAIL_SYS_SESSION_EXPIRED::登录已过期\"]}");
        AppHost host = AppHost.start();
        host.settle();
        host.tap("我的");
        String screen = host.screen();
        assertTrue(screen, screen.contains("登录已过期") && screen.contains("微信登录"));
        // The expired session also clears the singleton, so the app treats the user as a guest
        // again.
        assertTrue(UserManager.getInstance().isGuest());
        // One getMineInfo request only: the error does not cause a retry.
        assertEquals(1, backend.requests("getMineInfo").size());
    }

    /** C9: the user agreement opens in the browser page. */
    @Test
    public void readTheAgreement() throws Exception {
        AppHost host = guestAtLogin();
        host.tap("tv_register_protocol");
        // Both agreement links open in the same forum_context WebView, whose URL is read directly.
        WebView page = (WebView) host.activity().findViewById(R.id.forum_context);
        assertEquals("http://h5.daily.web.example/#/Agreement", page.getUrl());
        // back returns to the login screen so the privacy link can be tapped.
        host.back();
        host.tap("tv_privacy_protocol");
        page = (WebView) host.activity().findViewById(R.id.forum_context);
        assertEquals("http://h5.daily.web.example/#/PrivacyPolicy", page.getUrl());
    }

    /** A7: the mine tab checks for a new version: the installed one is the newest, then a newer one is downloaded. */
    @Test
    public void checkForANewVersionAndUpdate() throws Exception {
        String version = "me.tallaro.bydeal.operation.service.MobileApplyService.androidAppVersion/1.0.0/v1";
        // The first reply names 1.0.0, and the app reports it is already on the newest version.
        backend.answer(version, "{\"appVersion\":\"1.0.0\",\"url\":\"http://dl.web.example/bydeal-1.0.0.apk\"}");
        AppHost host = AppHost.start();
        host.settle();
        host.tap("tv_skip");
        host.tap("我的");
        host.tap("tv_update");
        String screen = host.screen();
        assertTrue(screen, screen.contains("当前已是最新版本"));
        host.tap("tv_bottom_primary");
        // Registering the same key again changes the reply for the second check; its description
        // is a JSON string holding an array of entries whose names are listed on screen.
        backend.answer(version, "{\"appVersion\":\"2.1.0\",\"url\":\"http://dl.web.example/bydeal-2.1.0.apk\","
                + "\"description\":\"[{\\\"name\\\":\\\"签约更快\\\"},{\\\"name\\\":\\\"修复已知问题\\\"}]\"}");
        host.tap("tv_update");
        screen = host.screen();
        assertTrue(screen, screen.contains("2.1.0") && screen.contains("签约更快"));
        host.tap("tv_update_now");
        // Two version requests, one per tv_update tap; the update tap itself adds none.
        assertEquals(2, backend.requests("androidAppVersion").size());
        DownloadManager downloads = (DownloadManager) host.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // the download completes: the installer gets the file through the app's file provider
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.activity().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(host.activity().getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        host.settle();
        // host.other() is the intent leaving the app; a content URI shows the file is passed
        // through a provider, not as a file path.
        assertEquals(Intent.ACTION_VIEW, host.other().getAction());
        assertEquals("content", host.other().getData().getScheme());
    }

    /** B3: the home page's share: the app's share text from the server, the platforms, WeChat without its client. */
    @Test
    public void shareTheAppToAPlatform() throws Exception {
        // The share text comes from this reply; the test then checks the request asked for
        // shareType "app".
        backend.answer("me.tallaro.bydeal.share.service.ShareService.sendShare/1.0.0/v1",
                "{\"shareTitle\":\"有言：签约与评价\",\"shareExplain\":\"来有言谈合作\","
                        + "\"shareUrl\":\"http://h5.daily.web.example/#/share/app\",\"sharePic\":\"http://img.web.example/a.png\"}");
        AppHost host = AppHost.start();
        host.settle();
        host.tap("tv_skip");
        host.tap("tv_share");
        String screen = host.screen();
        // All three platform names must appear in the share panel before any is picked.
        assertTrue(screen, screen.contains("微信好友") && screen.contains("QQ空间") && screen.contains("新浪微博"));
        assertEquals("app", backend.requests("sendShare").get(0).get("shareType").getAsString());
        host.tap("微信好友");
        screen = host.screen();
        // Without the WeChat client the app shows a toast and goes no further.
        assertTrue(screen, screen.contains("未安装微信，不能分享~"));
        // The failed share leaves MainActivity in front.
        assertEquals(MainActivity.class, host.activity().getClass());
    }

    /** A6, B1: the splash ad is a web page: it opens in the browser page, whose share button offers the platforms. */
    @Test
    public void theSplashAdOpensItsPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false).commit();
        // The splash ad list has two entries; only the first, id 31 with target URL, is expected
        // to open, as the URL asserted below shows.
        backend.answer("me.tallaro.bydeal.operation.service.AdvertisingService.getBydealAd/1.0.0/v1",
                "{\"coopen\":[{\"id\":31,\"target\":\"URL\",\"url\":\"http://h5.daily.web.example/#/activity/spring\","
                        + "\"title\":\"春季签约节\",\"descriptions\":\"签约送好礼\",\"images2X\":\"http://img.web.example/s.png\"},"
                        + "{\"id\":32,\"target\":\"APP_COUPON\",\"title\":\"领券\"}]}");
        AppHost host = AppHost.start();
        host.tap("iv_adv");
        WebView page = (WebView) host.activity().findViewById(R.id.forum_context);
        assertEquals("http://h5.daily.web.example/#/activity/spring", page.getUrl());
        // Index 1 is read because the click is expected as the second adView request, with id "31"
        // and isClick "true".
        JsonObject click = backend.requests("adView").get(1);
        assertEquals("31", click.get("id").getAsString());
        assertEquals("true", click.get("isClick").getAsString());
        host.tap("分享");
        String screen = host.screen();
        // The dump names the dialog class, so the share button is checked to open
        // SharePlatformDialog with 朋友圈 among its platforms.
        assertTrue(screen, screen.contains("SharePlatformDialog") && screen.contains("朋友圈"));
    }

    /** B2: a web page asks the app over the JS bridge: its title bar, the city, a cookie (refused: not a page of the app's gateway), a copy, a share (its outcome told to the page), the wallet. */
    @Test
    public void thePageAsksTheAppOverTheBridge() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":505,\"phone\":\"13500005555\",\"nickName\":\"老钱\"}").commit();
        // init runs after the commit so the singleton, cleared in setUp, can see the stored
        // user_info; the wallet request later needs a logged-in user.
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
        backend.answer("me.tallaro.bydeal.operation.service.AdvertisingService.getBydealAd/1.0.0/v1",
                "{\"coopen\":[{\"id\":41,\"target\":\"URL\",\"url\":\"http://h5.daily.web.example/#/activity/commission\","
                        + "\"title\":\"佣金翻倍\"},{\"id\":42,\"target\":\"URL\",\"url\":\"http://h5.daily.web.example/#/x\"}]}")
                .answer("me.tallaro.zhime.commissions.service.CommissionService.balanceCommission/1.1.0/v1", "{\"result\":88.5}");
        AppHost host = AppHost.start();
        host.tap("iv_adv");
        // The bridge is used only after the page is marked loaded, and the interface is then
        // fetched from the WebView by its registered name.
        host.pageLoaded();
        WVJBWebViewClient.JsInterface page = (WVJBWebViewClient.JsInterface) host.javascript(WVJBWebViewClient.JS_INTERFACE);
        // Each send is a bridge message as the page would post it: handlerName picks the handler,
        // data carries its arguments.
        page.send("{\"handlerName\":\"navigationBarStyle\",\"data\":{\"navigationBarVisible\":true,"
                + "\"navigationBarTitle\":\"佣金翻倍活动\",\"menuName\":\"活动规则\"}}");
        host.settle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("佣金翻倍活动") && screen.contains("活动规则"));
        page.send("{\"handlerName\":\"getUserCity\",\"data\":{},\"callbackId\":\"js_cb_1\"}");
        host.settle();
        String answer = host.lastScript();
        // The reply script carries the page's callbackId js_cb_1 together with a cityCode.
        assertTrue(answer, answer.contains("js_cb_1") && answer.contains("cityCode"));
        page.send("{\"handlerName\":\"getCookie\",\"data\":{},\"callbackId\":\"js_cb_2\"}");
        host.settle();
        // The cookie request gets no reply: the last script is still the city answer.
        assertEquals(answer, host.lastScript());
        page.send("{\"handlerName\":\"clipboard\",\"data\":{\"text\":\"YY-2026-88\"}}");
        host.settle();
        assertTrue(host.screen().contains("(toast) 复制成功"));
        ClipboardManager clip = (ClipboardManager) host.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must reach the system clipboard, not only the toast.
        assertEquals("YY-2026-88", clip.getText().toString());
        page.send("{\"handlerName\":\"doShare\",\"data\":{\"title\":\"佣金翻倍\",\"content\":\"邀好友得佣金\","
                + "\"url\":\"http://h5.daily.web.example/#/activity/commission\",\"special\":\"invite\"}}");
        host.settle();
        host.tap("新浪微博");
        answer = host.lastScript();
        // The share outcome is told to the page through shareSuccessHandler; here it is an error,
        // and it still carries the page's special value "invite".
        assertTrue(answer, answer.contains("shareSuccessHandler") && answer.contains("error") && answer.contains("invite"));
        page.send("{\"handlerName\":\"myWallet\",\"data\":{}}");
        host.settle();
        screen = host.screen();
        // The balance 88.5 from the reply is shown with two decimals, ￥88.50.
        assertTrue(screen, screen.contains("￥88.50"));
        // One balanceCommission request for one myWallet message.
        assertEquals(1, backend.requests("balanceCommission").size());
    }


    /** A5: a page shares with a poster: without a link no poster is offered; with one, 生成海报 opens the routed screen with the link's poster. */
    @Test
    public void aPageSharesItsPoster() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false).commit();
        backend.answer("me.tallaro.bydeal.operation.service.AdvertisingService.getBydealAd/1.0.0/v1",
                "{\"coopen\":[{\"id\":51,\"target\":\"URL\",\"url\":\"http://h5.daily.web.example/#/activity/invite\","
                        + "\"title\":\"邀请有礼\"},{\"id\":52,\"target\":\"URL\",\"url\":\"http://h5.daily.web.example/#/y\"}]}");
        AppHost host = AppHost.start();
        host.tap("iv_adv");
        host.pageLoaded();
        WVJBWebViewClient.JsInterface page = (WVJBWebViewClient.JsInterface) host.javascript(WVJBWebViewClient.JS_INTERFACE);
        // The first share asks for a poster but gives no link, so the panel is expected without
        // 生成海报.
        page.send("{\"handlerName\":\"doShare\",\"data\":{\"title\":\"邀请有礼\",\"needShowPoster\":true,\"shareType\":\"invite\"}}");
        host.settle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("朋友圈") && !screen.contains("生成海报"));
        // The panel is closed before the second doShare so the next dump shows only the new panel.
        host.tap("tv_cancel");
        page.send("{\"handlerName\":\"doShare\",\"data\":{\"title\":\"邀请有礼\",\"needShowPoster\":true,\"shareType\":\"invite\","
                + "\"link\":\"http://h5.daily.web.example/#/invite?code=YY88\"}}");
        host.settle();
        host.tap("生成海报");
        screen = host.screen();
        // The poster opens a separate ExtraActivity, whose dump begins with its name.
        assertTrue(screen, screen.startsWith("== ExtraActivity") && screen.contains("海报"));
        // A non-null drawable shows the poster image was set from the link.
        assertTrue(((android.widget.ImageView) host.activity().findViewById(R.id.iv_poster)).getDrawable() != null);
        // The ad click is again the second adView request, for ad 51.
        assertEquals("51", backend.requests("adView").get(1).get("id").getAsString());
    }

    /** B4: two recorded voice clips; one is shared: the choice of WeChat or QQ, then it closes (the app only logs the platform's answer). */
    @Test
    public void shareAVoiceClipToWechatOrQQ() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":506,\"phone\":\"13500006666\",\"nickName\":\"小郑\"}").commit();
        // A logged-in user is needed to reach 我的录音 from the mine tab.
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppHost host = AppHost.start();
        host.settle();
        host.tap("我的");
        host.tap("我的录音");
        // Records twice, so the list ends up with two rows.
        for (int clip = 0; clip < 2; clip++) {
            // The label before the slash picks the button by its current text, 开始 to start and 完成
            // to stop.
            host.touch("开始/iv_status", 0.5f);
            // Settles up to ten times until the timer shows 00:00:02 to 00:00:09 above the stop
            // button; after ten tries the stop touch is made anyway.
            for (int i = 0; i < 10 && !Pattern.compile("(?m)^00:00:0[2-9]\n\\[iv_status\\]\n完成$").matcher(host.screen()).find(); i++) {
                host.settle(); // stop is offered after a second of sound: two are shown
            }
            host.touch("完成/iv_status", 0.5f);
        }
        String list = host.screen();
        // split with limit -1 keeps a trailing empty part, so length minus one counts the markers:
        // "a[iv_status]b[iv_status]" splits into three parts, giving two.
        assertEquals(list, 2 + 1, list.split("\\[iv_status\\]", -1).length - 1); // two rows' play buttons and the record button
        // Tapping a row's content brings up the tv_share button used next.
        host.tap("layout_content");
        host.tap("tv_share");
        String screen = host.screen();
        assertTrue(screen, screen.contains("微信") && screen.contains("QQ") && screen.contains("取消"));
        host.tap("QQ");
        screen = host.screen();
        // After QQ is picked the chooser closes; the list stays, with its share button and title.
        assertTrue(screen, !screen.contains("QQ") && screen.contains("分享") && screen.contains("我的录音"));
    }
}
