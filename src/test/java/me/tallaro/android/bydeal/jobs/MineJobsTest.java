/*
 * Robolectric tests that start the app as a stored, logged-in user, open the 我的 tab, and follow
 * each job to its screen result and the request it sent. setUp answers getMineInfo, writes the
 * user into preferences and runs UserManager.init, so the tab shows that user without logging in.
 * A test may answer the same path again before starting to change what the app sees, for example
 * the verification state. Helpers stand in for outside actions: returnFromOther hands back a
 * picked photo, and draw strokes the signature pad. Each test checks screen text and the bodies
 * recorded by backend.requests.
 */
package me.tallaro.android.bydeal.jobs;

import me.tallaro.android.bydeal.base.biz.user.UserManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;
import me.tallaro.android.bydeal.R;

/** L (mine): a stored user goes from the app's start through 我的 to each job's result. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Prefix of the user service paths; each test appends method/version/v1 to it.
     */
    private static final String USER = "me.tallaro.bydeal.usercenter.service.UserInfoService.";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // answer returns the Backend, so several answers chain. A user verification of auditTo is
        // expected to show as 审核中, and a lawyer verification of unAudit as 未认证.
        backend = new Backend().answer(USER + "getMineInfo/1.0.0/v1",
                "{\"userAttestation\":{\"userId\":7,\"realName\":\"周明\",\"approveAble\":\"auditTo\"},"
                        + "\"lawyerAttestation\":{\"approveAble\":\"unAudit\"}}");
        // The user is stored before UserManager.init reads it; the uuid u-7 is what
        // homePageShowsThePerson later expects in its request.
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u-7\",\"phone\":\"13800000007\",\"nickName\":\"小周\"}")
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops the Backend created in setUp, after every test.
        backend.stop();
    }

    /**
     * A single settle before tapping the tab; the IM tests settle twice because they also log in
     * to IM.
     */
    private AppHost startAtMine() {
        AppHost host = AppHost.start();
        host.settle();
        host.tap("我的");
        return host;
    }

    /** L1: 我的 shows the stored user's name and the verification states that getMineInfo gives. */
    @Test
    public void mineDashboardShowsTheUserAndStates() throws Exception {
        AppHost host = startAtMine();
        String mine = host.screen();
        assertTrue(mine, mine.contains("小周") && mine.contains("审核中") && mine.contains("未认证"));
        // Opening 我的 once must cause exactly one getMineInfo request.
        assertEquals(1, backend.requests("getMineInfo/1.0.0/v1").size());
    }

    /** L3: 编辑资料 → 昵称 → a new nickname is saved and shown; an empty one is refused. */
    @Test
    public void nicknameIsChanged() throws Exception {
        backend.answer(USER + "modifyNickName/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("tv_edit");
        host.tap("item_nick");
        // The empty name is refused on the client. The first recorded request already carries the
        // new name, which shows the empty one was never sent.
        host.type("et_nickname", "");
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("请输入昵称"));
        host.type("et_nickname", "周老板");
        host.tap("cm_title_right_text");
        String edit = host.screen();
        assertTrue(edit, edit.contains("周老板"));
        assertEquals("周老板", backend.requests("modifyNickName/1.0.0/v1").get(0).get("nickName").getAsString());
    }

    /** L4: 设置 → 账号与安全 → 修改密码: a short password is refused, a good one is sent. */
    @Test
    public void passwordIsChanged() throws Exception {
        backend.answer(USER + "modifyUserPasswd/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("设置");
        host.tap("账号与安全");
        host.tap("修改密码");
        host.type("item_old/et_value", "old123abc");
        host.type("item_new1/et_value", "a1");
        host.type("item_new2/et_value", "a1");
        host.tap("保存");
        // "a1" breaks the 6 to 18 character digits-plus-letters rule, and because request 0 later
        // holds new456xyz, the short password never reached the server.
        assertTrue(host.screen().contains("请输入6至18位数字+字母组合密码"));
        host.type("item_new1/et_value", "new456xyz");
        host.type("item_new2/et_value", "new456xyz");
        host.tap("保存");
        String after = host.screen();
        assertTrue(after, after.contains("密码重置成功") && after.contains("微信"));
        assertEquals("old123abc", backend.requests("modifyUserPasswd/1.0.0/v1").get(0).get("oldPassword").getAsString());
        assertEquals("new456xyz", backend.requests("modifyUserPasswd/1.0.0/v1").get(0).get("newPassword").getAsString());
    }

    /** L5: 账号与安全 shows QQ bound and WeChat not; QQ is unbound after the confirm dialog. */
    @Test
    public void qqIsUnbound() throws Exception {
        String third = "me.tallaro.bydeal.usercenter.service.ThirdPartyInfoService.";
        // QQ is bound and WeChat is not; the unbind request must carry the QQ entry's uid, qq-71.
        backend.answer(third + "includeUnbingThirdPartys/1.0.0/v1",
                "{\"result\":[{\"platformType\":\"QQ\",\"uid\":\"qq-71\",\"binding\":true},"
                        + "{\"platformType\":\"Wechat\",\"uid\":\"wx-72\",\"binding\":false}]}")
                .answer(third + "unbindThirdParty/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("设置");
        host.tap("账号与安全");
        host.tap("item_qq");
        assertTrue(host.screen().contains("确定解除与QQ账号的绑定吗？"));
        host.tap("tv_bottom_primary");
        String after = host.screen();
        // With QQ unbound and WeChat never bound, no row may still offer 解除绑定.
        assertTrue(after, !after.contains("解除绑定"));
        assertEquals("qq-71", backend.requests("unbindThirdParty/1.0.0/v1").get(0).get("uid").getAsString());
    }

    /** L6: 设置 → 退出登录 → confirm: the server is told, the tabs come back with no user. */
    @Test
    public void logoutReturnsToTheTabs() throws Exception {
        AppHost host = startAtMine();
        host.tap("设置");
        host.tap("tv_exit");
        assertTrue(host.screen().contains("确定退出当前账号？"));
        host.tap("退出");
        String after = host.screen();
        // logout is not answered here; the test only requires that exactly one logout request was
        // made.
        assertEquals(1, backend.requests("logout/1.0.0/v1").size());
        assertTrue(after, after.contains("tv_tab_mine") && !after.contains("退出登录"));
        // The stored user is overwritten with an empty string rather than removed, so a null
        // default is not returned.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE)
                .getString("user_info", null));
    }

    /** L7: 设置 → 意见反馈 lists the kinds; one is picked, the text and phone are sent. */
    @Test
    public void feedbackIsSent() throws Exception {
        backend.answer("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1",
                "{\"result\":[{\"id\":1,\"title\":\"功能建议\",\"marker\":\"fb_func\"},"
                        + "{\"id\":2,\"title\":\"页面卡顿\",\"marker\":\"fb_slow\"}]}")
                .answer("me.tallaro.bydeal.operation.service.SuggestionBoxService.saveSuggestion/1.0.0/v1",
                        "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("设置");
        host.tap("意见反馈");
        String kinds = host.screen();
        assertTrue(kinds, kinds.contains("功能建议") && kinds.contains("页面卡顿"));
        host.tap("页面卡顿");
        assertTrue(host.screen().contains("页面卡顿"));
        // Picking a kind alone leaves the commit button disabled; it is tapped only after content
        // and phone are typed.
        assertFalse(host.activity().findViewById(R.id.btn_commit).isEnabled());
        host.type("et_content", "消息页打开很慢");
        host.type("et_phone", "13800000007");
        host.tap("btn_commit");
        assertTrue(host.screen().contains("感谢您的反馈"));
        // The kind is sent as its marker (fb_slow), not its title or id.
        assertEquals("fb_slow", backend.requests("saveSuggestion/1.0.0/v1").get(0).get("type").getAsString());
        assertEquals("消息页打开很慢", backend.requests("saveSuggestion/1.0.0/v1").get(0).get("content").getAsString());
    }

    /** L8: 设置 → 关于我们 shows the version; 检查更新 with no newer one says so. */
    @Test
    public void aboutUsChecksTheVersion() throws Exception {
        backend.answer("me.tallaro.bydeal.operation.service.MobileApplyService.androidAppVersion/1.0.0/v1",
                "{\"appVersion\":\"1.0.0\",\"url\":\"http://dl.example/bydeal.apk\",\"description\":\"修复问题\"}");
        AppHost host = startAtMine();
        host.tap("设置");
        host.tap("关于我们");
        // The installed version shows as version1.0. A server version of 1.0.0 is therefore not
        // newer, so 当前已是最新版本 is shown.
        assertTrue(host.screen().contains("version1.0"));
        host.tap("item_update");
        assertTrue(host.screen().contains("当前已是最新版本"));
        assertEquals(1, backend.requests("androidAppVersion/1.0.0/v1").size());
        // versions with fewer parts than the installed one are read without a crash
        host.tap("tv_bottom_primary");
        backend.answer("me.tallaro.bydeal.operation.service.MobileApplyService.androidAppVersion/1.0.0/v1",
                "{\"appVersion\":\"2\",\"url\":\"http://dl.example/bydeal.apk\"}");
        host.tap("item_update");
        // "2" has only one part, against the installed version's parts. The check is that the page
        // is still showing after it is compared.
        assertTrue(host.screen().contains("version1.0"));
        host.tap("tv_bottom_primary");
        backend.answer("me.tallaro.bydeal.operation.service.MobileApplyService.androidAppVersion/1.0.0/v1",
                "{\"appVersion\":\"1.1\",\"url\":\"http://dl.example/bydeal.apk\"}");
        host.tap("item_update");
        // "1.1" differs from the installed version in its second part, and its number appears on
        // screen.
        assertTrue(host.screen().contains("1.1"));
    }

    /** L12: 我的收藏 lists the favourite merchants; one is removed after the confirm dialog. */
    @Test
    public void favouriteMerchantIsRemoved() throws Exception {
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectName\":\"老周茶行\",\"subjectKey\":\"m-1\",\"subjectType\":\"MERCHANT\"},"
                        + "{\"subjectName\":\"明记五金\",\"subjectKey\":\"m-2\",\"subjectType\":\"MERCHANT\"}]}")
                .answer("me.tallaro.bydeal.usercenter.service.FavoriteService.favoriteMerchant/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("我的收藏");
        String list = host.screen();
        assertTrue(list, list.contains("老周茶行") && list.contains("明记五金"));
        // The favourites list is requested with subjectType MERCHANT.
        assertEquals("MERCHANT", backend.requests("getFavoritePage/1.0.0/v1").get(0).get("subjectType").getAsString());
        host.tap("menuText");
        host.tap("tv_bottom_primary");
        String after = host.screen();
        assertTrue(after, !after.contains("老周茶行") && after.contains("明记五金"));
        // Removing the first entry sends its subjectKey, m-1, as merchantId, and only the other
        // entry stays listed.
        assertEquals("m-1", backend.requests("favoriteMerchant/1.0.0/v1").get(0).get("merchantId").getAsString());
    }

    /** L14: 我的主页 shows the user's page from getPersonalInfo. */
    @Test
    public void homePageShowsThePerson() throws Exception {
        backend.answer(USER + "getPersonalInfo/1.0.0/v1",
                "{\"userId\":7,\"nickName\":\"小周\",\"province\":\"浙江\",\"city\":\"杭州\",\"attention\":12,\"fans\":34}");
        AppHost host = startAtMine();
        host.tap("我的主页");
        String page = host.screen();
        assertTrue(page, page.contains("浙江 杭州") && page.contains("34"));
        // The home page is requested by the stored user's uuid, u-7.
        assertEquals("u-7", backend.requests("getPersonalInfo/1.0.0/v1").get(0).get("userUuid").getAsString());
    }

    /** L13: 评价管理 lists the palms waiting for a rating and, on its tab, the merchant ratings given. */
    @Test
    public void evaluationCentreListsBoth() throws Exception {
        backend.answer("me.tallaro.bydeal.palmar.service.PalmarService.palmars/1.0.0/v1",
                "{\"result\":[{\"palmarId\":\"p-1\",\"title\":\"门面转租协议\",\"tempTags\":\"租赁\"},"
                        + "{\"palmarId\":\"p-2\",\"title\":\"设计外包合同\",\"tempTags\":\"服务\"}],\"totalElements\":2}")
                .answer("me.tallaro.bydeal.estimate.service.EstimateService.getUserEstimate/1.0.0/v1",
                        "{\"result\":[{\"uuid\":\"e-1\",\"evaluateType\":\"RATINGESTIMATE\",\"toProjectName\":\"老周茶行\"},"
                                + "{\"uuid\":\"e-2\",\"evaluateType\":\"RATINGESTIMATE\",\"toProjectName\":\"明记五金\"}]}");
        AppHost host = startAtMine();
        host.tap("评价管理");
        String waiting = host.screen();
        assertTrue(waiting, waiting.contains("门面转租协议") && waiting.contains("设计外包合同") && waiting.contains("去评价"));
        // The waiting-for-rating list is asked for with tab "8"; the test pins that value as a
        // string.
        assertEquals("8", backend.requests("palmars/1.0.0/v1").get(0).get("tab").getAsString());
        host.tap("商号评价");
        String rated = host.screen();
        assertTrue(rated, rated.contains("老周茶行") && rated.contains("明记五金"));
    }

    /** L2: 实名认证 (not yet verified) → name, ID number and both ID photos → uploaded and sent. */
    @Test
    public void realNameIsSubmitted() throws Exception {
        // unAudit here replaces the setUp answer, so 实名认证 opens the empty form instead of a status
        // page.
        backend.answer(USER + "getMineInfo/1.0.0/v1",
                "{\"userAttestation\":{\"userId\":7,\"approveAble\":\"unAudit\"},\"lawyerAttestation\":{\"approveAble\":\"unAudit\"}}")
                .answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.saveOrUpadteUserAttestation/1.0.0/v1",
                        "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("实名认证");
        host.type("et_name", "周明");
        host.type("inputIdentity", "330102199001011234");
        // Name and ID number alone leave submit disabled; both photos are still required.
        assertFalse(host.activity().findViewById(R.id.submit).isEnabled());
        host.tap("view_front");
        host.tap("tv_pick_photo");
        // Stands in for the gallery returning the picked file's Uri to the waiting screen.
        host.returnFromOther(new Intent().setData(Uri.fromFile(photo("front.png"))));
        host.tap("view_behind");
        host.tap("tv_pick_photo");
        host.returnFromOther(new Intent().setData(Uri.fromFile(photo("back.png"))));
        host.tap("submit");
        // Settles at most five rounds until the save request shows up; the bound keeps a stuck
        // upload from looping forever.
        for (int i = 0; i < 5 && backend.requests("saveOrUpadteUserAttestation").isEmpty(); i++) {
            host.settle(); // the two uploads
        }
        host.settle();
        String after = host.screen();
        assertTrue(after, after.contains("tv_my_home_page"));
        JsonObject sent = backend.requests("saveOrUpadteUserAttestation/1.0.0/v1").get(0);
        assertEquals("周明", sent.get("realName").getAsString());
        assertEquals("330102199001011234", sent.get("idCardNumber").getAsString());
        // The picture fields must be web URLs from the uploads, not the local file paths that were
        // picked.
        assertTrue(sent.toString(), sent.get("idCardPicFront").getAsString().startsWith("http"));
        assertTrue(sent.toString(), sent.get("idCardPicBack").getAsString().startsWith("http"));
    }

    /** L2: a rejected verification is sent again from its result page, which keeps the ID number masked. */
    @Test
    public void rejectedRealNameIsSentAgain() throws Exception {
        backend.answer(USER + "getMineInfo/1.0.0/v1", "{\"userAttestation\":{\"userId\":7,\"approveAble\":\"auditReject\","
                + "\"remark\":\"照片模糊\",\"realName\":\"周明\",\"idCardNumber\":\"330102199001011234\","
                + "\"idCardPicFront\":\"http://img.example/f.png\",\"idCardPicBack\":\"http://img.example/b.png\"},"
                + "\"lawyerAttestation\":{\"approveAble\":\"unAudit\"}}")
                .answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.saveOrUpadteUserAttestation/1.0.0/v1",
                        "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("实名认证");
        String rejected = host.screen();
        // The 18-digit ID number is masked as its first digit, 16 stars and its last digit, which
        // keeps the same length.
        assertTrue(rejected, rejected.contains("照片模糊") && rejected.contains("3****************4"));
        host.tap("btn_sumbit");
        host.tap("submit");
        host.settle();
        String after = host.screen();
        // Even after sending again, the result page still shows the mask and never the full
        // number.
        assertTrue(after, after.contains("3****************4") && !after.contains("330102199001011234"));
        // The resend reuses the earlier front picture URL instead of uploading a new one.
        assertEquals("http://img.example/f.png",
                backend.requests("saveOrUpadteUserAttestation/1.0.0/v1").get(0).get("idCardPicFront").getAsString());
    }

    /** L9: 商务合作: without a name it asks for one; the filled form with area and kind is sent. */
    @Test
    public void cooperationIsSent() throws Exception {
        backend.answer("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1",
                "{\"result\":[{\"id\":1,\"title\":\"广告投放\",\"name\":\"广告投放\",\"marker\":\"coop_ad\"},"
                        + "{\"id\":2,\"title\":\"渠道合作\",\"name\":\"渠道合作\",\"marker\":\"coop_channel\"}]}")
                .answer("me.tallaro.bydeal.operation.service.CooperationService.saveCooperation/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMine();
        host.tap("商务合作");
        host.tap("cm_title_right_text");
        // The empty form is refused on the first field checked, the name.
        assertTrue(host.screen().contains("请输入姓名"));
        host.type("item_name/et_value", "周明");
        host.type("item_phone/et_value", "13800000007");
        host.tap("item_area");
        // Confirming each picker without moving it takes its first entry. The area becomes 北京市 北京市
        // 东城区 and the kind becomes 广告投放.
        host.tap("complete");
        host.tap("item_type");
        host.tap("complete");
        host.type("et_content", "想在首页投放茶叶广告");
        String form = host.screen();
        assertTrue(form, form.contains("北京市 北京市 东城区") && form.contains("广告投放"));
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("提交成功"));
        JsonObject sent = backend.requests("saveCooperation/1.0.0/v1").get(0);
        assertEquals("周明", sent.get("name").getAsString());
        // The kind is sent as its marker, and the area as the county code of that default pick.
        assertEquals("coop_ad", sent.get("marker").getAsString());
        assertEquals("110101", sent.get("countyCode").getAsString());
    }

    /** L11: 我的录音: a clip is recorded, listed for this user, and renamed (an empty name is refused). */
    @Test
    public void voiceClipIsRecordedAndRenamed() throws Exception {
        AppHost host = startAtMine();
        host.tap("我的录音");
        host.tap("iv_status");
        // 完成 appears once recording starts; the stop control stays disabled at first.
        assertTrue(host.screen().contains("完成"));
        for (int i = 0; i < 5 && !host.activity().findViewById(R.id.iv_status).isEnabled(); i++) {
            host.settle(); // stop is offered after a second of sound
        }
        host.tap("iv_status");
        // After stopping, the list is no longer the empty-state text, so the clip was saved for
        // this user.
        assertFalse(host.screen().contains("暂时还没有录音~"));
        host.tap("layout_content");
        host.tap("tv_edit");
        host.type("et_input", "");
        host.tap("tv_bottom_primary");
        // An empty name is refused with a prompt, and the dialog stays open for the next try.
        assertTrue(host.screen().contains("请输入名称"));
        host.type("et_input", "开场白");
        host.tap("tv_bottom_primary");
        String list = host.screen();
        assertTrue(list, list.contains("开场白") && !list.contains("输入录音名称"));
    }

    /** L10: 签名设置 → add: an empty pad is refused; a drawn signature is uploaded and shown. */
    @Test
    public void signatureIsDrawnAndKept() throws Exception {
        AppHost host = startAtMine();
        host.tap("签名设置");
        assertTrue(host.screen().contains("暂时还没有签名~"));
        host.tap("btn_add");
        host.tap("保存");
        // Saving an untouched pad is refused before any upload.
        assertTrue(host.screen().contains("签名不可为空"));
        host.draw("gsv_signature");
        host.tap("保存");
        // Settles up to five rounds while still on SignatureActivity; leaving it means the upload
        // finished.
        for (int i = 0; i < 5 && host.activity().getClass().getSimpleName().equals("SignatureActivity"); i++) {
            host.settle(); // the upload
        }
        String after = host.screen();
        assertTrue(after, after.contains("我的签名") && after.contains("删除") && !after.contains("暂时还没有签名~"));
        // A file for the upload host under the Backend's data folder is taken as proof that the
        // upload reached it.
        assertTrue(new File(backend.data, "hosts/oss.upload.example").exists());
    }

    /** A small picture in the device's storage, as a gallery would hand it over. */
    private static File photo(String name) throws Exception {
        // Writes a 40×30 one-colour PNG into the cache dir. The quality of 100 has no effect for
        // PNG, which is lossless, and try-with-resources closes the stream before the file is
        // handed over.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
