/*
 * End-to-end Robolectric tests that start the app as an already-stored user and drive it by taps,
 * typing and drawing, through receipt folders, signing and rating palms, and publishing palms to a
 * person or a business. Each test first tells the Backend fake what to answer for named service
 * calls, then walks the screens through AppHost, and finally checks both the screen text and the
 * JSON bodies the Backend recorded. The opened AppHost is kept in a field so that tearDown closes
 * it before the Backend stops, even when an assertion fails partway through.
 */
package me.tallaro.android.bydeal.jobs;

import static org.junit.Assert.assertEquals;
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
import me.tallaro.android.bydeal.base.biz.user.UserManager;

/** I2, I3, I4, I6 (signing), I9 (palms) and J2 (receipt folders): a stored user from the app's start to each job's result. */
@RunWith(RobolectricTestRunner.class)
public class PalmJobsTest {
    /**
     * Prefix of the bill service; each key given to answer is this prefix plus a method name and
     * "/1.0.0/v1".
     */
    private static final String BILL = "me.tallaro.bydeal.bill.service.BillService.";
    /**
     * A fresh instance per test, so answers and recorded requests never carry over from one test
     * to the next.
     */
    private Backend backend;
    /** The app started by the test, closed after it as its process would end. */
    private AppHost app;

    @Before
    public void setUp() throws Exception {
        // The answers are registered later by each test, before startAtMain, so they exist before
        // the first screen loads.
        backend = new Backend();
        // a returning user, stored as the app stores one after login; the application reads it at start
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u-7\",\"phone\":\"13800000007\",\"nickName\":\"小周\"}")
                .commit();
        // This must run after the preferences commit. commit writes synchronously, so init reads
        // the stored user with id 7; the palm tests use that id to decide whether the user is
        // party A or party B.
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // app is still null when a test fails before startAtMain, and then there is nothing to
        // close.
        if (app != null) {
            app.close();
        }
        backend.stop();
    }

    /**
     * Stores the host in the field before settle, so tearDown can close it even if settling or a
     * later step fails.
     */
    private AppHost startAtMain() {
        AppHost host = AppHost.start();
        app = host;
        host.settle();
        return host;
    }

    /**
     * J2: after a receipt is edited (the folders page reloads), a folder is renamed (an empty name is refused)
     * and an empty one deleted; the folders page shows each folder once.
     */
    @Test
    public void renameAndDeleteFolder() throws Exception {
        // Three folders, of which only c1 holds a bill. c2 has a billNum of 0, which is what
        // allows it to be deleted later; c3 is checked to appear exactly once after the reload.
        backend.answer(BILL + "getCategorys/1.0.0/v1", "{\"result\":[{\"categoryId\":\"c1\",\"categoryName\":\"租房合同\",\"billNum\":1},"
                + "{\"categoryId\":\"c2\",\"categoryName\":\"装修发票\",\"billNum\":0},{\"categoryId\":\"c3\",\"categoryName\":\"车辆保险\",\"billNum\":0}]}")
                .answer(BILL + "getBills/1.0.0/v1", "{\"result\":[{\"billId\":\"b1\",\"title\":\"三月房租收据\",\"categoryId\":\"c1\",\"files\":[]}],\"totalElements\":1}")
                .answer(BILL + "getBillDetail/1.0.0/v1", "{\"billId\":\"b1\",\"title\":\"三月房租收据\",\"categoryId\":\"c1\",\"categoryName\":\"租房合同\","
                        + "\"files\":[{\"url\":\"http://img.example/b1.png\",\"name\":\"b1.png\",\"type\":\"pic\"}]}")
                .answer(BILL + "editBill/1.0.0/v1", "{\"result\":true}")
                .answer(BILL + "editCategory/1.0.0/v1", "{\"result\":true}")
                .answer(BILL + "delCategory/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("我的");
        host.tap("票据夹");
        host.tap("租房合同");
        host.tap("三月房租收据");
        host.tap("更多");
        host.tap("编辑");
        host.type("tv_title", "三月房租");
        host.tap("保存");
        // Back from the edited receipt onto the folder page, whose 编辑 button opens the rename form
        // for 租房合同.
        host.back();
        host.tap("编辑");
        // An empty name must be refused before any request goes out, so the first editCategory
        // body checked later carries the second name.
        host.type("et_name", "");
        host.tap("保存");
        assertTrue(host.screen().contains("请输入分类名称"));
        host.type("et_name", "房租2026");
        host.tap("保存");
        host.back();
        host.tap("装修发票");
        host.tap("编辑");
        host.tap("btn_delete");
        assertTrue(host.screen().contains("确定删除该分类？"));
        // Confirms the deletion dialog through its bottom primary button.
        host.tap("tv_bottom_primary");
        String folders = host.screen();
        // indexOf equals lastIndexOf when the name occurs once, and also when it is absent,
        // because both calls then return -1. The check therefore rules out a duplicated row rather
        // than proving the row is present.
        assertTrue(folders, folders.contains("分类已删除") && folders.contains("房租2026") && !folders.contains("装修发票")
                && folders.indexOf("车辆保险") == folders.lastIndexOf("车辆保险"));
        // requests is queried with only the method part of the key that answer was given; get(0)
        // is the first recorded call.
        assertEquals("房租2026", backend.requests("editCategory/1.0.0/v1").get(0).get("categoryName").getAsString());
        assertEquals("c2", backend.requests("delCategory/1.0.0/v1").get(0).get("categoryId").getAsString());
    }

    /**
     * Prefix of the palm service, joined with the method names in the same way as BILL.
     */
    private static final String PALMAR = "me.tallaro.bydeal.palmar.service.PalmarService.";

    /** Opens 我的掌约 from the palm templates page (发布 → 发起掌约), with the given palms listed. */
    private AppHost startAtMyPalms(String palmars) throws Exception {
        // The attestation answer auditPass precedes each route into 发起掌约. The template list is
        // empty here, because these tests only pass through that page to the title-bar link.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.getUserAttestation/1.0.0/v1", "{\"approveAble\":\"auditPass\"}")
                .answer(PALMAR + "palmarTemps/1.0.0/v1", "{\"result\":[]}")
                .answer(PALMAR + "palmars/1.0.0/v1", palmars);
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起掌约");
        host.tap("cm_title_right_text");
        return host;
    }

    /** I6 (signing): party B signs a waiting palm by hand; signing before drawing is refused. */
    @Test
    public void signAPalm() throws Exception {
        // plantBUserId 7 equals the stored user's id, so the user signs as party B of a palm whose
        // B sign type is still WAIT.
        backend.answer(PALMAR + "palmarDetail/1.0.0/v1", "{\"palmarEntry\":{\"palmarId\":\"m5\",\"title\":\"周末大扫除\",\"plantAName\":\"张阿姨\","
                + "\"plantAUserId\":9,\"plantBName\":\"小周\",\"plantBUserId\":7,\"plantBSignType\":\"WAIT\",\"tempKey\":\"CLEAN\"},\"clocks\":[]}")
                .answer(PALMAR + "palmarBSign/1.0.0/v1", "{\"result\":true}");
        // A second waiting palm, m6, is listed so that the reloaded 我的掌约 page can be recognised by
        // its title after signing.
        AppHost host = startAtMyPalms("{\"result\":[{\"palmarId\":\"m5\",\"title\":\"周末大扫除\",\"plantAName\":\"张阿姨\",\"plantBName\":\"小周\",\"plantBSignType\":\"WAIT\"},"
                + "{\"palmarId\":\"m6\",\"title\":\"月底搬家\",\"plantAName\":\"快运公司\",\"plantBName\":\"小周\",\"plantBSignType\":\"WAIT\"}]}");
        host.tap("周末大扫除");
        host.tap("签合同");
        // Signing before any signature exists only shows a prompt. The palmar list count taken
        // next is the baseline for proving a reload later.
        assertTrue(host.screen().contains("请先签名"));
        int loads = backend.requests("palmars/1.0.0/v1").size();
        host.tap("手写签名");
        host.draw("gsv_signature");
        host.tap("保存");
        // The signature upload is asynchronous, so the test polls until the detail title is back
        // on screen.
        String signed = waitFor(host, "掌约详情");
        assertTrue(signed, signed.contains("小周"));
        host.tap("签合同");
        String after = host.screen();
        assertTrue(after, after.contains("签订成功") && after.contains("我的掌约") && after.contains("月底搬家"));
        JsonObject sign = backend.requests("palmarBSign/1.0.0/v1").get(0);
        assertEquals("m5", sign.get("palmarId").getAsString());
        // The sign request carries the uploaded image URL, which shows that the upload finished
        // before palmarBSign was sent.
        assertTrue(sign.get("signUrl").getAsString().contains("oss.upload.example/image/"));
        // More palmar list calls than before signing means the list reloaded after the sign
        // succeeded.
        assertTrue(backend.requests("palmars/1.0.0/v1").size() > loads);
    }

    /** I9: party A rates a finished palm: stars by touch for the whole and each part; a short comment is refused. */
    @Test
    public void rateAFinishedPalm() throws Exception {
        // Here plantAUserId is 7, so the user is party A. isOverTime true and isPlantAEvaluate
        // false are the states of a finished palm that party A has not rated yet.
        backend.answer(PALMAR + "palmarDetail/1.0.0/v1", "{\"palmarEntry\":{\"palmarId\":\"m7\",\"title\":\"每周保洁\",\"plantAName\":\"小周\","
                + "\"plantAUserId\":7,\"plantBName\":\"张阿姨\",\"plantBUserId\":9,\"plantBSignType\":\"ACCEPT\",\"isOverTime\":true,"
                + "\"isPlantAEvaluate\":false,\"dictionaryKey\":\"housekeeping\",\"tempTags\":\"家政服务\",\"createTime\":1765000000000},\"clocks\":[]}")
                .answer("me.tallaro.bydeal.operation.service.EvaluateService.getPalmarEvaluate/1.0.0/v1",
                        "{\"result\":[{\"title\":\"服务态度\",\"score\":0},{\"title\":\"干净程度\",\"score\":0}]}")
                .answer(PALMAR + "plantAEvaluate/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMyPalms("{\"result\":[{\"palmarId\":\"m7\",\"title\":\"每周保洁\",\"plantAName\":\"小周\",\"plantBName\":\"张阿姨\",\"plantBSignType\":\"ACCEPT\"},"
                + "{\"palmarId\":\"m8\",\"title\":\"月底搬家\",\"plantAName\":\"小周\",\"plantBName\":\"快运公司\",\"plantBSignType\":\"ACCEPT\"}]}");
        host.tap("每周保洁");
        host.tap("更多");
        host.tap("评价");
        String form = host.screen();
        assertTrue(form, form.contains("每周保洁") && form.contains("服务态度") && form.contains("干净程度"));
        // The industry sent to getPalmarEvaluate is the palm's dictionaryKey.
        assertEquals("housekeeping", backend.requests("getPalmarEvaluate/1.0.0/v1").get(0).get("industry").getAsString());
        // Touch positions are fractions along each bar: 0.9 on the overall bar and on 服务态度, and
        // 0.5 on 干净程度. Later the test expects 5.0 for 0.9 and 3.0 for 0.5.
        host.touch("starBar", 0.9f);
        host.touch("服务态度/starBar", 0.9f);
        host.touch("干净程度/starBar", 0.5f);
        // Two characters stay below the 15-character minimum that the next prompt names.
        host.type("et_evaluate", "很好");
        host.tap("提交");
        assertTrue(host.screen().contains("评论至少15个字"));
        host.type("et_evaluate", "阿姨准时到，厨房和卫生间都打扫得很干净");
        host.tap("提交");
        String after = host.screen();
        assertTrue(after, after.contains("评价成功") && after.contains("掌约详情"));
        host.tap("更多");
        String menu = host.screen();
        // The newlines on both sides match only a line that is exactly 评价, so longer texts such as
        // 评价成功 can't satisfy it. The entry must be gone once the rating is stored.
        assertTrue(menu, menu.contains("分享") && !menu.contains("\n评价\n"));
        JsonObject rating = backend.requests("plantAEvaluate/1.0.0/v1").get(0);
        // The key is read exactly as the request spells it.
        assertEquals("m7", rating.get("palarmId").getAsString());
        assertEquals("5.0", rating.get("evaluateTotalScore").getAsString());
        assertEquals("阿姨准时到，厨房和卫生间都打扫得很干净", rating.get("evaluateValue").getAsString());
        // The per-part scores travel as one string, so each title and score is checked by
        // substring.
        String parts = rating.get("evaluateDetail").getAsString();
        assertTrue(parts, parts.contains("服务态度") && parts.contains("5.0") && parts.contains("干净程度") && parts.contains("3.0"));
    }

    /** A palm template with two fields (one required) whose party B may be a person or a business. */
    private static final String TEMPS = "{\"result\":[{\"categoryName\":\"服务\",\"categoryKey\":\"svc\",\"temps\":["
            + "{\"tempId\":\"p1\",\"tempKey\":\"CLEAN\",\"tempName\":\"家政服务\",\"tempTitle\":\"上门保洁约定\",\"tempTags\":\"家政\","
            + "\"titleName\":\"服务名称\",\"dictionaryKey\":\"housekeeping\",\"plantBReviceType\":\"PERSON,BUSINESS\",\"categoryKey\":\"svc\","
            + "\"tempDemo\":[{\"key\":\"area\",\"name\":\"服务面积\",\"desc\":\"请输入面积\",\"required\":true,\"size\":20,\"uiType\":0},"
            + "{\"key\":\"note\",\"name\":\"备注\",\"required\":false,\"size\":50,\"uiType\":0}]},"
            + "{\"tempId\":\"p2\",\"tempKey\":\"MOVE\",\"tempName\":\"搬家服务\",\"tempTitle\":\"搬家费用约定\",\"categoryKey\":\"svc\"}]}]}";

    /** 发布 → 发起掌约 → the cleaning template: the first page filled (a missing required field is named). */
    private AppHost fillPalmPageOne(String title, File photo) throws Exception {
        // realName and phone of the attested user. The business test later reuses the same phone
        // and expects it to be refused as the agent's.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.getUserAttestation/1.0.0/v1",
                "{\"approveAble\":\"auditPass\",\"realName\":\"周明\",\"phone\":\"13800000007\"}")
                .answer(PALMAR + "palmarTemps/1.0.0/v1", TEMPS);
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起掌约");
        host.tap("家政服务");
        host.type("etTitle", title);
        // Each date picker is closed with complete on its preset value; publishAPalmToAPerson
        // later asserts that the resulting endTime lies in the future.
        host.tap("layoutStartTime");
        host.tap("complete");
        host.tap("layoutEndTime");
        host.tap("complete");
        // With a null photo, no attachment is added and no files upload is expected.
        if (photo != null) {
            host.tap("layoutAttach");
            host.tap("iv_add");
            // The Intent returned to the app carries the photo's file URI as the result of the
            // screen opened by iv_add.
            host.returnFromOther(new Intent().setData(Uri.fromFile(photo)));
            host.tap("保存");
        }
        // The list is swiped before btnNext is tapped.
        host.swipe("recyclerView", -1500);
        host.tap("btnNext");
        // Only the required area is named. The optional note is never filled, and the form still
        // goes through once the area has content.
        assertTrue(host.screen().contains("请填写服务面积"));
        host.tap("服务面积");
        host.type("etContent", "三室两厅，120平米");
        host.tap("提交");
        // The helper returns on the second page, where party B is chosen.
        host.tap("btnNext");
        return host;
    }

    /**
     * I2, I3: a palm is published: the first page (title, days, a field, a photo), party B a person found by
     * search (an empty search is refused), the preview signed by hand, the photo and signature uploaded, sent.
     */
    @Test
    public void publishAPalmToAPerson() throws Exception {
        // The first hit carries a full address and an identity given as an embedded JSON string.
        // The second has neither, so both fields being optional in a search result is exercised.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1", "{\"result\":["
                + "{\"businessId\":\"f1\",\"businessName\":\"张阿姨\",\"phone\":\"13900000011\",\"sex\":\"female\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\","
                + "\"identity\":\"{\\\"name1\\\":\\\"家政\\\",\\\"name2\\\":\\\"保洁员\\\"}\"},"
                + "{\"businessId\":\"f2\",\"businessName\":\"张师傅\",\"phone\":\"13900000012\",\"sex\":\"male\"}],\"totalElements\":2}")
                .answer(PALMAR + "sendPalmar/1.0.0/v1", "{\"result\":\"m9\"}");
        // Writes a real 40 by 30 PNG in a single colour into the cache directory, so the
        // attachment has a readable file to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kitchen.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost host = fillPalmPageOne("周末大扫除", photo);
        host.tapIcon("pickerB", "+");
        host.tap("tvUser");
        // Pressing enter on an empty field shows the prompt instead of searching, so the first
        // findActPersons request recorded is the one with 张.
        host.enter("etSearch");
        assertTrue(host.screen().contains("请输入姓名或手机号搜索"));
        host.type("etSearch", "张");
        host.enter("etSearch");
        String found = host.screen();
        assertTrue(found, found.contains("张阿姨") && found.contains("张师傅"));
        assertEquals("张", backend.requests("findActPersons/1.0.0/v1").get(0).get("searchKey").getAsString());
        host.tap("张阿姨");
        String person = host.screen();
        // The detail joins name1 and name2 from identity, and province, city and county, each with
        // " - "; sex female is shown as 女.
        assertTrue(person, person.contains("女") && person.contains("家政 - 保洁员") && person.contains("浙江省 - 杭州市 - 西湖区"));
        host.tap("保存");
        host.tap("btnNext");
        String preview = host.screen();
        assertTrue(preview, preview.contains("掌约预览") && preview.contains("三室两厅，120平米") && preview.contains("张阿姨"));
        host.tap("发送");
        assertTrue(host.screen().contains("请先签名"));
        host.tap("手写签名");
        host.draw("gsv_signature");
        host.tap("保存");
        // 日期： appears once the signed preview is back. waitFor returns every screen it polled,
        // joined together, so 掌约预览 may come from any of them.
        assertTrue(waitFor(host, "日期：").contains("掌约预览"));
        host.tap("发送");
        String sent = waitFor(host, "掌约发送成功");
        assertTrue(sent, sent.contains("上门保洁约定"));

        JsonObject palm = backend.requests("sendPalmar/1.0.0/v1").get(0);
        assertEquals("CLEAN", palm.get("tempKey").getAsString());
        assertEquals("周末大扫除", palm.get("title").getAsString());
        assertTrue(palm.get("tempValue").getAsString().contains("三室两厅，120平米"));
        // endTime is sent as a string of epoch milliseconds, which is why it is parsed before the
        // comparison.
        assertTrue(Long.parseLong(palm.get("endTime").getAsString()) > System.currentTimeMillis());
        assertEquals("PERSON", palm.get("plantBType").getAsString());
        assertEquals("张阿姨", palm.get("plantBName").getAsString());
        assertEquals("13900000011", palm.get("plantBPhone").getAsString());
        assertEquals("f1", palm.get("plantBBussinessId").getAsString());
        assertTrue(palm.get("plantBInfo").getAsString().contains("西湖区"));
        // files holds the uploaded photo URL and plantASignUrl the uploaded signature, both under
        // the same upload host.
        assertTrue(palm.get("files").getAsString().contains("oss.upload.example/image/"));
        assertTrue(palm.get("plantASignUrl").getAsString().contains("oss.upload.example/image/"));
    }

    /**
     * I3 by hand: nobody fits the search, so party B is typed in (下一步) with sex, job and area picked
     * from their dialogs; a wrong phone is refused; the palm is sent with what was typed.
     */
    @Test
    public void publishAPalmToAPersonTypedIn() throws Exception {
        // An empty search result leads to the 下一步 path for typing party B in by hand. The industry
        // list supplies the job picker, whose default choice ends up as 家政 - 保洁员.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1", "{\"result\":[],\"totalElements\":0}")
                .answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryIdentityList/1.0.0/v1",
                        "{\"result\":[{\"title\":\"家政\",\"marker\":\"home\",\"childs\":[{\"title\":\"保洁员\",\"marker\":\"cleaner\"},"
                        + "{\"title\":\"保姆\",\"marker\":\"nanny\"}]},{\"title\":\"装修\",\"marker\":\"deco\",\"childs\":[]}]}")
                .answer(PALMAR + "sendPalmar/1.0.0/v1", "{\"result\":\"m11\"}");
        AppHost host = fillPalmPageOne("厨房保洁", null);
        host.tapIcon("pickerB", "+");
        host.tap("tvUser");
        host.type("etSearch", "王小红");
        host.enter("etSearch");
        assertTrue(host.screen().contains("没有搜到结果"));
        host.tap("下一步");
        host.type("etName", "王小红");
        host.tap("tvSex");
        host.tap("女");
        // Seven digits is too short for a phone, so the first 保存 is refused, and the later full
        // number is what gets sent.
        host.type("etPhone", "1390000");
        host.tap("tvJob");
        host.tap("complete");
        host.tap("tvArea");
        // The area picker is also closed on its default, which the form later shows as 北京市 - 北京市 -
        // 东城区.
        host.tap("complete");
        host.tap("保存");
        assertTrue(host.screen().contains("请输入正确的手机号"));
        host.type("etPhone", "13900000031");
        String form = host.screen();
        assertTrue(form, form.contains("女") && form.contains("家政 - 保洁员") && form.contains("北京市 - 北京市 - 东城区"));
        host.tap("保存");
        String partyB = host.screen();
        // The screen text has one line per view, so this requires 小红 on the line right after the
        // 乙方 label.
        assertTrue(partyB, partyB.contains("乙方\n小红") && partyB.contains("btnNext"));
        host.tap("btnNext");
        // No signature is kept yet, so 默认签名 opens the drawing pad just as 手写签名 does.
        host.tap("默认签名");
        host.draw("gsv_signature");
        host.tap("保存");
        waitFor(host, "日期：");
        host.tap("发送");
        assertTrue(waitFor(host, "掌约发送成功").contains("上门保洁约定"));

        JsonObject palm = backend.requests("sendPalmar/1.0.0/v1").get(0);
        assertEquals("PERSON", palm.get("plantBType").getAsString());
        assertEquals("王小红", palm.get("plantBName").getAsString());
        assertEquals("13900000031", palm.get("plantBPhone").getAsString());
        String info = palm.get("plantBInfo").getAsString();
        // plantBInfo carries the sex as stored, female, rather than the 女 shown on screen,
        // together with the job and area that were picked.
        assertTrue(info, info.contains("female") && info.contains("保洁员") && info.contains("东城区") && info.contains("110101"));
    }

    /**
     * I4: party B a business found by search, with its agent (the user's own phone is refused as the agent's);
     * the palm is signed with 默认签名 (none kept, so the pad opens) and sent.
     */
    @Test
    public void publishAPalmToABusiness() throws Exception {
        // A business result has no sex or phone of a person, only tel and address. The second
        // result's identity has only name1.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1", "{\"result\":["
                + "{\"businessId\":\"b21\",\"businessName\":\"洁净家政有限公司\",\"brand\":\"洁净\",\"tel\":\"057188880000\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"county\":\"滨江区\",\"address\":\"江南大道1号\",\"identity\":\"{\\\"name1\\\":\\\"生活服务\\\",\\\"name2\\\":\\\"家政\\\"}\"},"
                + "{\"businessId\":\"b22\",\"businessName\":\"洁美保洁公司\",\"tel\":\"057188881111\",\"identity\":\"{\\\"name1\\\":\\\"生活服务\\\"}\"}],\"totalElements\":2}")
                .answer(PALMAR + "sendPalmar/1.0.0/v1", "{\"result\":\"m10\"}");
        AppHost host = fillPalmPageOne("全屋深度保洁", null);
        host.tapIcon("pickerB", "+");
        host.tap("tvBusiness");
        host.type("etSearch", "洁");
        host.enter("etSearch");
        String found = host.screen();
        assertTrue(found, found.contains("洁净家政有限公司") && found.contains("洁美保洁公司"));
        assertEquals("洁", backend.requests("findActMerchants/1.0.0/v1").get(0).get("searchKey").getAsString());
        host.tap("洁净家政有限公司");
        String business = host.screen();
        assertTrue(business, business.contains("生活服务 - 家政") && business.contains("江南大道1号"));
        host.type("etAgent", "李经理");
        // This is the attested user's own phone, which must be refused for the agent.
        host.type("etMobile", "13800000007");
        host.tap("保存");
        assertTrue(host.screen().contains("乙方商家经办人手机号不能为自己"));
        host.type("etMobile", "13900000021");
        host.tap("保存");
        host.tap("btnNext");
        String preview = host.screen();
        assertTrue(preview, preview.contains("全屋深度保洁") && preview.contains("李经理"));
        host.tap("默认签名");
        host.draw("gsv_signature");
        host.tap("保存");
        assertTrue(waitFor(host, "日期：").contains("掌约预览"));
        host.tap("发送");
        assertTrue(waitFor(host, "掌约发送成功").contains("上门保洁约定"));

        JsonObject palm = backend.requests("sendPalmar/1.0.0/v1").get(0);
        assertEquals("全屋深度保洁", palm.get("title").getAsString());
        assertEquals("BUSINESS", palm.get("plantBType").getAsString());
        assertEquals("b21", palm.get("plantBBussinessId").getAsString());
        assertEquals("李经理", palm.get("agentName").getAsString());
        // plantBPhone carries the agent's mobile, not the business tel.
        assertEquals("13900000021", palm.get("plantBPhone").getAsString());
        assertTrue(palm.get("plantBInfo").getAsString().contains("江南大道1号"));
        assertTrue(palm.get("plantASignUrl").getAsString().contains("oss.upload.example/image/"));
    }

    /** Lets the app run (uploads take real time) until the screen shows the text. */
    private static String waitFor(AppHost host, String text) {
        // Screens are accumulated rather than replaced, so text that showed only briefly, such as
        // a toast, is still found.
        StringBuilder seen = new StringBuilder();
        // At most 15 settle rounds. If the text never shows, the whole accumulated text is
        // returned, and the caller's assertion prints it on failure.
        for (int i = 0; i < 15 && seen.indexOf(text) < 0; i++) {
            host.settle();
            seen.append(host.screen());
        }
        return seen.toString();
    }
}
