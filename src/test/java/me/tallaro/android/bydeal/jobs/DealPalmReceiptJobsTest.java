/*
 * Robolectric tests that drive the app end to end through AppHost: taps on visible text or view
 * ids, typing into fields, and results handed back from other screens. A Backend object returns
 * canned JSON for each service path and records every request body. Each test first registers its
 * answers, then starts at the main screen, walks a flow and checks two things: the text the screen
 * shows and the fields the app sent. setUp stores a logged-in user whose id and phone are reused
 * by the canned replies, so the same user is party B in deal and palm details. The waitFor and
 * touchDay helpers cover uploads that take real time and taps on days drawn in the calendar.
 */
package me.tallaro.android.bydeal.jobs;

import me.tallaro.android.bydeal.base.biz.user.UserManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** H (deals), I (palms), J (receipts): a stored user goes from the app's start to each job's result. */
@RunWith(RobolectricTestRunner.class)
public class DealPalmReceiptJobsTest {
    /**
     * Prefix of the bill service paths; each answer key and request lookup adds "method/1.0.0/v1"
     * to it.
     */
    private static final String BILL = "me.tallaro.bydeal.bill.service.BillService.";
    /**
     * A fresh Backend is made for each test in setUp and stopped in tearDown, so answers and
     * recorded requests never carry over between tests.
     */
    private Backend backend;

    /**
     * Runs before each test, so every flow starts with the same stored user and a Backend that has
     * no answers registered yet.
     */
    @Before
    public void setUp() throws Exception {
        // Created before the user is stored and before any screen opens, so it exists when the app
        // makes its first request.
        backend = new Backend();
        // a returning user, stored as the app stores one after login
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u-7\",\"phone\":\"13800000007\",\"nickName\":\"小周\"}")
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Stops the per-test Backend after each test, whether that test passed or failed.
     */
    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Starting the app alone is not enough: the settle call lets pending work finish so the first
     * screen is ready before any tap.
     */
    private AppHost startAtMain() {
        AppHost host = AppHost.start();
        host.settle();
        return host;
    }

    /**
     * Two folders shared by the receipt tests: c1 holds two bills and c2 holds none, which gives
     * the list one full entry and one empty entry.
     */
    private static final String FOLDERS = "{\"result\":[{\"categoryId\":\"c1\",\"categoryName\":\"租房合同\",\"billNum\":2},"
            + "{\"categoryId\":\"c2\",\"categoryName\":\"装修发票\",\"billNum\":0}]}";

    /**
     * J1, J2, J3, J5: 我的 → 票据夹 lists the folders; a new one is added; a folder's receipts open; one is
     * viewed, edited and deleted; the folder is renamed (an empty name is refused) and deleted.
     */
    @Test
    public void receiptFoldersAndReceipts() throws Exception {
        // All bill endpoints the flow reaches are answered up front. getBills answers c1's two
        // receipts whatever folder is asked for, so the test checks the categoryId that was sent
        // instead.
        backend.answer(BILL + "getCategorys/1.0.0/v1", FOLDERS)
                .answer(BILL + "addCategory/1.0.0/v1", "{\"categoryId\":\"c3\",\"categoryName\":\"车辆保险\",\"billNum\":0}")
                .answer(BILL + "getBills/1.0.0/v1", "{\"result\":[{\"billId\":\"b1\",\"title\":\"三月房租收据\",\"categoryId\":\"c1\",\"files\":[]},"
                        + "{\"billId\":\"b2\",\"title\":\"押金收据\",\"categoryId\":\"c1\",\"files\":[]}],\"totalElements\":2}")
                .answer(BILL + "getBillDetail/1.0.0/v1", "{\"billId\":\"b2\",\"title\":\"押金收据\",\"name\":\"王房东\",\"tel\":\"13900000001\","
                        + "\"content\":\"押一付三\",\"categoryId\":\"c1\",\"categoryName\":\"租房合同\","
                        + "\"files\":[{\"url\":\"http://img.example/b2.png\",\"name\":\"b2.png\",\"type\":\"pic\"}]}")
                .answer(BILL + "editBill/1.0.0/v1", "{\"result\":true}")
                .answer(BILL + "delBill/1.0.0/v1", "{\"result\":true}")
                .answer(BILL + "editCategory/1.0.0/v1", "{\"result\":true}")
                .answer(BILL + "delCategory/1.0.0/v1", "{\"result\":true}");
        // The flow below runs in one order, folders, new folder, receipts, receipt edit and
        // delete, folder rename and delete, because each step starts from the screen the previous
        // step left.
        AppHost host = startAtMain();
        host.tap("我的");
        host.tap("票据夹");
        String folders = host.screen();
        assertTrue(folders, folders.contains("租房合同") && folders.contains("装修发票"));

        // The new folder's name is sent as categoryName, and the canned reply with id c3 is what
        // makes the new folder appear in the list.
        host.tap("新建分类");
        host.type("input_content", "车辆保险");
        host.tap("tv_bottom_primary");
        assertTrue(host.screen().contains("车辆保险"));
        assertEquals("车辆保险", backend.requests("addCategory/1.0.0/v1").get(0).get("categoryName").getAsString());

        // Opening c1 must send its categoryId; getBills is checked on its first recorded request.
        host.tap("租房合同");
        String bills = host.screen();
        assertTrue(bills, bills.contains("三月房租收据") && bills.contains("押金收据"));
        assertEquals("c1", backend.requests("getBills/1.0.0/v1").get(0).get("categoryId").getAsString());
        host.tap("押金收据");
        String detail = host.screen();
        assertTrue(detail, detail.contains("王房东") && detail.contains("押一付三"));
        assertEquals("b2", backend.requests("getBillDetail/1.0.0/v1").get(0).get("billId").getAsString());
        // The edit starts from the detail screen's more menu, so the detail from getBillDetail
        // must already be loaded.
        host.tap("更多");
        host.tap("编辑");
        host.type("tv_title", "押金收据（已退）");
        host.tap("保存");
        String edited = host.screen();
        assertTrue(edited, edited.contains("票据已修改") && edited.contains("押金收据（已退）"));
        JsonObject edit = backend.requests("editBill/1.0.0/v1").get(0);
        assertEquals("b2", edit.get("billId").getAsString());
        assertEquals("押金收据（已退）", edit.get("title").getAsString());
        // The edit request still carries the file URL from the detail reply, so files already
        // attached stay on the receipt when only the title changes.
        assertTrue(edit.get("fileJson").getAsString().contains("http://img.example/b2.png"));
        host.tap("更多");
        host.tap("删除");
        host.tap("tv_bottom_primary");
        String afterDelete = host.screen();
        // The edited title contains the old title as a substring, so the negative check rules out
        // both the old title and the edited one.
        assertTrue(afterDelete, afterDelete.contains("已删除") && afterDelete.contains("三月房租收据")
                && !afterDelete.contains("押金收据"));
        assertEquals("b2", backend.requests("delBill/1.0.0/v1").get(0).get("billId").getAsString());

        // Renaming is tried with an empty name first. Because get(0) on editCategory holds the
        // later name, the refused save must not have sent any request.
        host.tap("编辑");
        host.type("et_name", "");
        host.tap("保存");
        assertTrue(host.screen().contains("请输入分类名称"));
        host.type("et_name", "租房合同2026");
        host.tap("保存");
        assertTrue(host.screen().contains("租房合同2026"));
        assertEquals("租房合同2026", backend.requests("editCategory/1.0.0/v1").get(0).get("categoryName").getAsString());

        // The delete button sits inside the edit screen, and tv_bottom_primary confirms the dialog
        // that follows. Afterwards the list is back, showing only the remaining folder.
        host.tap("编辑");
        host.tap("btn_delete");
        host.tap("tv_bottom_primary");
        String left = host.screen();
        assertTrue(left, left.contains("分类已删除") && left.contains("我的票据") && left.contains("装修发票"));
        assertEquals("c1", backend.requests("delCategory/1.0.0/v1").get(0).get("categoryId").getAsString());
    }

    /** J4: a receipt is filed from the folders page: title, folder picked, a photo from the picker, uploaded. */
    @Test
    public void fileAReceipt() throws Exception {
        // Only the folder list and addBill are answered, since filing a receipt reaches no other
        // bill endpoint.
        backend.answer(BILL + "getCategorys/1.0.0/v1", FOLDERS)
                .answer(BILL + "addBill/1.0.0/v1", "{\"billId\":\"b9\",\"title\":\"空调发票\",\"categoryId\":\"c2\",\"files\":[]}");
        // A 40 by 30 PNG filled with one colour is written into the backend's data directory,
        // giving the picker result a real image file to upload.
        File photo = new File(backend.data, "invoice.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Receipts are filed from the folders page through the title bar's right icon.
        AppHost host = startAtMain();
        host.tap("我的");
        host.tap("票据夹");
        host.tap("cm_title_right_icon");
        host.type("tv_title", "空调发票");
        host.type("tv_remark", "客厅空调");
        // Upload is pressed before any folder is picked, to check that the app refuses with a
        // prompt and sends nothing.
        host.tap("上传");
        assertTrue(host.screen().contains("请选择票据分类"));
        host.tap("item_folder");
        host.tap("装修发票");
        host.tap("iv_add");
        host.tap("本地相册");
        // Stands in for the gallery's answer: the intent carries the file URI, as a picker result
        // does.
        host.returnFromOther(new Intent().setData(Uri.fromFile(photo)));
        host.tap("上传");
        // Polls because the photo upload takes real time; the returned text joins every screen
        // seen while polling.
        String shown = waitFor(host, "票据已上传");
        assertTrue(shown, shown.contains("我的票据") && shown.contains("装修发票"));
        JsonObject sent = backend.requests("addBill/1.0.0/v1").get(0);
        assertEquals("空调发票", sent.get("title").getAsString());
        assertEquals("客厅空调", sent.get("content").getAsString());
        assertEquals("c2", sent.get("categoryId").getAsString());
        // fileJson is a JSON array held inside a string, so it is parsed twice. The URL is the
        // uploaded copy's address, not the local file path.
        JsonObject file = JsonParser.parseString(sent.get("fileJson").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(file.toString(), file.get("url").getAsString().contains("oss.upload.example"));
    }

    /**
     * Prefix of the deal (treaty) service paths.
     */
    private static final String TREATY = "me.tallaro.bydeal.treaty.service.TreatyService.";

    /** H1, H5, H6: 发布 → 发起有言 lists the templates; 我的 lists the user's deals; one opens for review. */
    @Test
    public void dealTemplatesAndMyDeals() throws Exception {
        // Templates and the user's deal list are answered together. Deal 31 waits for party B and
        // deal 32 is accepted, so the list must show the waiting label next to 31.
        backend.answer(TREATY + "treatyTemps/1.0.0/v1", "{\"result\":[{\"categoryName\":\"借贷\",\"categoryKey\":\"loan\",\"temps\":["
                + "{\"id\":\"t1\",\"tempKey\":\"IOU\",\"tempName\":\"借条\",\"tempTitle\":\"朋友借钱写借条\",\"categoryKey\":\"loan\"},"
                + "{\"id\":\"t2\",\"tempKey\":\"REPAY\",\"tempName\":\"还款承诺\",\"tempTitle\":\"约定还款日期\",\"categoryKey\":\"loan\"}]}]}")
                .answer(TREATY + "treatys/1.0.0/v1", "{\"result\":[{\"id\":31,\"treatyTitle\":\"借款五千元\",\"plantAName\":\"小周\",\"plantBName\":\"老李\",\"plantBSignType\":\"WAIT\",\"tempTags\":\"借条\"},"
                        + "{\"id\":32,\"treatyTitle\":\"装修尾款\",\"plantAName\":\"小周\",\"plantBName\":\"王师傅\",\"plantBSignType\":\"ACCEPT\",\"tempTags\":\"还款承诺\"}]}");
        // In this detail reviceUserId matches the stored user's id 7, so the app treats that user
        // as party B and offers reject and sign.
        backend.answer(TREATY + "treatyDetail/1.0.0/v1", "{\"totalClockNum\":0,\"clocks\":[],\"treaty\":{\"id\":31,\"treatyTitle\":\"借款五千元\","
                + "\"treatyContent\":\"三个月内还清\",\"plantAName\":\"老李\",\"plantAUserId\":9,\"plantBName\":\"小周\",\"reviceUserId\":7,"
                + "\"plantBSignType\":\"WAIT\",\"tempKey\":\"IOU\",\"tempName\":\"借条\"}}")
                .answer(TREATY + "treatyReface/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        String temps = host.screen();
        assertTrue(temps, temps.contains("朋友借钱写借条") && temps.contains("约定还款日期"));
        // On the template page the title bar's right text opens the user's own deals; the first
        // list request must carry tab "1".
        host.tap("cm_title_right_text");
        String mine = host.screen();
        assertTrue(mine, mine.contains("借款五千元") && mine.contains("待签订") && mine.contains("装修尾款"));
        assertEquals("1", backend.requests("treatys/1.0.0/v1").get(0).get("tab").getAsString());
        host.tap("借款五千元");
        String detail = host.screen();
        assertTrue(detail, detail.contains("约定详情") && detail.contains("三个月内还清") && detail.contains("拒签"));
        assertEquals("31", backend.requests("treatyDetail/1.0.0/v1").get(0).get("treatyId").getAsString());
        // Signing is tried before any signature exists, and the app must refuse with a prompt.
        host.tap("签合同");
        assertTrue(host.screen().contains("请先签名"));
        // The list request count is taken before rejecting, so the later greater-than check proves
        // the rejection reloaded the list.
        int loads = backend.requests("treatys/1.0.0/v1").size();
        host.tap("tv_reject");
        host.tap("tv_bottom_primary");
        String after = host.screen();
        assertTrue(after, after.contains("已拒签") && after.contains("待我签批"));
        assertEquals("31", backend.requests("treatyReface/1.0.0/v1").get(0).get("treatyId").getAsString());
        assertTrue(backend.requests("treatys/1.0.0/v1").size() > loads);
    }

    /**
     * Prefix of the palm (palmar) service paths.
     */
    private static final String PALMAR = "me.tallaro.bydeal.palmar.service.PalmarService.";

    /** I1, I5, I6: 发布 → 发起掌约 lists the templates, a user without real name is asked for it; 我的 lists the palms. */
    @Test
    public void palmTemplatesAndMyPalms() throws Exception {
        // An attestation state of unAudit makes opening a template raise the real-name prompt.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.getUserAttestation/1.0.0/v1", "{\"approveAble\":\"unAudit\"}")
                .answer(PALMAR + "palmarTemps/1.0.0/v1", "{\"result\":[{\"categoryName\":\"服务\",\"categoryKey\":\"svc\",\"temps\":["
                        + "{\"tempId\":\"p1\",\"tempKey\":\"CLEAN\",\"tempName\":\"家政服务\",\"tempTitle\":\"上门保洁约定\",\"categoryKey\":\"svc\"},"
                        + "{\"tempId\":\"p2\",\"tempKey\":\"MOVE\",\"tempName\":\"搬家服务\",\"tempTitle\":\"搬家费用约定\",\"categoryKey\":\"svc\"}]}]}")
                .answer(PALMAR + "palmars/1.0.0/v1", "{\"result\":[{\"palmarId\":\"m1\",\"title\":\"周末大扫除\",\"plantAName\":\"张阿姨\",\"plantBName\":\"小周\",\"plantBSignType\":\"WAIT\"},"
                        + "{\"palmarId\":\"m2\",\"title\":\"月底搬家\",\"plantAName\":\"小周\",\"plantBName\":\"快运公司\",\"plantBSignType\":\"ACCEPT\"}]}");
        // plantBUserId equals the stored user's id 7, so this detail shows the signing and reject
        // controls to that user.
        backend.answer(PALMAR + "palmarDetail/1.0.0/v1", "{\"palmarEntry\":{\"palmarId\":\"m1\",\"title\":\"周末大扫除\",\"plantAName\":\"张阿姨\","
                + "\"plantAUserId\":9,\"plantBName\":\"小周\",\"plantBUserId\":7,\"plantBSignType\":\"WAIT\",\"tempKey\":\"CLEAN\"},\"clocks\":[]}")
                .answer(PALMAR + "palmarBReface/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起掌约");
        String temps = host.screen();
        assertTrue(temps, temps.contains("上门保洁约定") && temps.contains("搬家费用约定"));
        host.tap("家政服务");
        assertTrue(host.screen().contains("您还未实名认证"));
        // The prompt is closed through its assist button. The test then opens the user's palms
        // from the template page's title bar.
        host.tap("tv_bottom_assist");
        host.tap("cm_title_right_text");
        String mine = host.screen();
        assertTrue(mine, mine.contains("周末大扫除") && mine.contains("待签订") && mine.contains("月底搬家"));
        assertEquals("1", backend.requests("palmars/1.0.0/v1").get(0).get("tab").getAsString());
        host.tap("周末大扫除");
        String detail = host.screen();
        assertTrue(detail, detail.contains("掌约详情") && detail.contains("张阿姨") && detail.contains("手写签名"));
        assertEquals("m1", backend.requests("palmarDetail/1.0.0/v1").get(0).get("palmarId").getAsString());
        // The count is taken before rejecting, for the same reload check as in the deal test.
        int loads = backend.requests("palmars/1.0.0/v1").size();
        host.tap("拒签");
        host.tap("tv_bottom_primary");
        String after = host.screen();
        assertTrue(after, after.contains("已拒签") && after.contains("我的掌约"));
        assertEquals("m1", backend.requests("palmarBReface/1.0.0/v1").get(0).get("palmarId").getAsString());
        assertTrue(backend.requests("palmars/1.0.0/v1").size() > loads);
    }

    /** H9: the party B of a signed deal opens its logs, and writes the missing one (an empty one is refused). */
    @Test
    public void dealLogs() throws Exception {
        // The deal is accepted and needs clocking. Of its two logs only the second has no content,
        // and that is the one the test fills in.
        backend.answer(TREATY + "treatyTemps/1.0.0/v1", "{\"result\":[]}")
                .answer(TREATY + "treatys/1.0.0/v1", "{\"result\":[{\"id\":32,\"treatyTitle\":\"每日跑步\",\"plantAName\":\"老李\",\"plantBName\":\"小周\",\"plantBSignType\":\"ACCEPT\"}]}")
                .answer(TREATY + "treatyDetail/1.0.0/v1", "{\"clocks\":[],\"treaty\":{\"id\":32,\"treatyTitle\":\"每日跑步\",\"treatyContent\":\"每天五公里\","
                        + "\"plantAName\":\"老李\",\"plantAUserId\":9,\"plantBName\":\"小周\",\"reviceUserId\":7,\"plantBSignType\":\"ACCEPT\",\"isNeedClock\":true}}")
                .answer(TREATY + "treatyLogs/1.0.0/v1", "{\"result\":[{\"id\":\"501\",\"clockTime\":\"2026-12-16\",\"hasLog\":true,\"logContent\":\"跑了五公里\"},"
                        + "{\"id\":\"502\",\"clockTime\":\"2026-12-17\",\"hasLog\":false}]}")
                .answer(TREATY + "sendLog/1.0.0/v1", "{\"result\":1}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        host.tap("cm_title_right_text");
        host.tap("每日跑步");
        // tvRightTextLog on the detail opens the deal's log list, which must be requested with
        // treatyId 32.
        host.tap("tvRightTextLog");
        String logs = host.screen();
        assertTrue(logs, logs.contains("打卡日志") && logs.contains("跑了五公里") && logs.contains("未提交日志"));
        assertEquals("32", backend.requests("treatyLogs/1.0.0/v1").get(0).get("treatyId").getAsString());
        // Tapping the entry without content opens the editor. Its title-bar action is first
        // pressed with nothing typed, to check that an empty log is refused.
        host.tap("未提交日志");
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("请输入日志内容"));
        host.type("edt_content", "跑了六公里，配速六分");
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("打卡日志"));
        JsonObject sent = backend.requests("sendLog/1.0.0/v1").get(0);
        // Deal log entries here carry only "id", and that value is what goes out as clockId.
        assertEquals("502", sent.get("clockId").getAsString());
        assertEquals("跑了六公里，配速六分", sent.get("logContent").getAsString());
        // Two log list requests: one when the list opens and one after the log is sent, when the
        // list is shown again.
        assertEquals(2, backend.requests("treatyLogs/1.0.0/v1").size());
    }

    /** I7, I8: party B of a running palm opens its menu, reads the logs and writes the missing one. */
    @Test
    public void palmMenuAndLogs() throws Exception {
        // With auditPass no real-name prompt appears, so the template page leads straight on to
        // the user's palms.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserAttestationService.getUserAttestation/1.0.0/v1", "{\"approveAble\":\"auditPass\"}")
                .answer(PALMAR + "palmarTemps/1.0.0/v1", "{\"result\":[]}")
                .answer(PALMAR + "palmars/1.0.0/v1", "{\"result\":[{\"palmarId\":\"m3\",\"title\":\"每周健身\",\"plantAName\":\"教练\",\"plantBName\":\"小周\",\"plantBSignType\":\"ACCEPT\"}]}")
                .answer(PALMAR + "palmarDetail/1.0.0/v1", "{\"palmarEntry\":{\"palmarId\":\"m3\",\"title\":\"每周健身\",\"plantAName\":\"教练\",\"plantAUserId\":9,"
                        + "\"plantBName\":\"小周\",\"plantBUserId\":7,\"plantBSignType\":\"ACCEPT\",\"isNeedClock\":true,\"hasClock\":true},\"clocks\":[]}")
                .answer(PALMAR + "treatyLogs/1.0.0/v1", "{\"result\":[{\"clockId\":\"c71\",\"id\":\"71\",\"clockTime\":\"2026-12-15\",\"hasLog\":true,\"logContent\":\"练了背\"},"
                        + "{\"clockId\":\"c72\",\"id\":\"72\",\"clockTime\":\"2026-12-17\",\"hasLog\":false}]}")
                .answer(PALMAR + "sendLog/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起掌约");
        host.tap("cm_title_right_text");
        host.tap("每周健身");
        // On a running palm's detail the title bar's right text opens a menu and does not lead to
        // a list.
        host.tap("cm_title_right_text");
        String menu = host.screen();
        assertTrue(menu, menu.contains("查看日志") && menu.contains("分享"));
        host.tap("查看日志");
        String logs = host.screen();
        assertTrue(logs, logs.contains("打卡日志") && logs.contains("练了背") && logs.contains("未提交日志"));
        // The key carries the service name because treatyLogs and sendLog are also deal service
        // paths; the request must name the palm by palmarId.
        assertEquals("m3", backend.requests("PalmarService.treatyLogs/1.0.0/v1").get(0).get("palmarId").getAsString());
        host.tap("未提交日志");
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("请输入日志内容"));
        host.type("edt_content", "练了腿，深蹲五组");
        host.tap("cm_title_right_text");
        assertTrue(host.screen().contains("打卡日志"));
        JsonObject sent = backend.requests("PalmarService.sendLog/1.0.0/v1").get(0);
        // The palm's log is sent under the entry's clockId, c72, and not under its id, 72.
        assertEquals("c72", sent.get("clockId").getAsString());
        assertEquals("练了腿，深蹲五组", sent.get("logContent").getAsString());
    }

    /**
     * Loan template t1 asks for an agent, a witness and clocking. partyADemo and firstCustomDemo
     * are JSON arrays escaped inside strings: one required text field for party A, and one
     * required radio whose comma-separated value gives its two choices.
     */
    private static final String LOAN_TEMP = "{\"result\":[{\"categoryName\":\"借贷\",\"categoryKey\":\"loan\",\"temps\":["
            + "{\"id\":\"t1\",\"tempKey\":\"IOU\",\"tempName\":\"借条\",\"tempTitle\":\"朋友借钱写借条\",\"categoryKey\":\"loan\",\"tempTags\":\"借贷\","
            + "\"isNeedAgent\":true,\"isNeedWitness\":true,\"isNeedClock\":true,\"witnessBannerName\":\"见证人\","
            + "\"partyADemo\":\"[{\\\"key\\\":\\\"idNo\\\",\\\"name\\\":\\\"身份证号\\\",\\\"type\\\":\\\"text\\\",\\\"required\\\":true}]\","
            + "\"firstCustomDemo\":\"[{\\\"key\\\":\\\"repay\\\",\\\"name\\\":\\\"还款方式\\\",\\\"type\\\":\\\"radio\\\",\\\"value\\\":\\\"一次还清,分期\\\",\\\"required\\\":true}]\"},"
            + "{\"id\":\"t2\",\"tempKey\":\"REPAY\",\"tempName\":\"还款承诺\",\"tempTitle\":\"约定还款日期\",\"categoryKey\":\"loan\"}]}]}";

    /**
     * H2, H3, H4: 发布 → 发起有言 → a template: the parties and their fields, an agent and a witness
     * (oneself is refused), the deal's text, end day, clocking, a photo and a voice clip; the preview
     * asks for a signature first; a hand-drawn one is uploaded, the files too, and the deal is sent.
     */
    @Test
    public void publishADeal() throws Exception {
        // sendTreaty is the only endpoint called after the templates; the files and the signature
        // go to the upload host, not to these service paths.
        backend.answer(TREATY + "treatyTemps/1.0.0/v1", LOAN_TEMP)
                .answer(TREATY + "sendTreaty/1.0.0/v1", "{\"result\":41}");
        // A colour-filled PNG, written as in fileAReceipt, becomes the deal's photo attachment.
        File photo = new File(backend.data, "iou.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        // The template is opened by its title text. imgClose then dismisses what covers the form
        // before any field is typed.
        host.tap("朋友借钱写借条");
        host.tap("imgClose");
        // A one-character party A name is typed on purpose, so that tvNext is refused with the
        // two-character minimum message.
        host.type("etCreateName", "周");
        host.type("etTempTextInput", "110101199001011234");
        host.type("etReceiverName", "李大壮");
        host.tap("tvNext");
        assertTrue(host.screen().contains("发起方名称至少2个字"));
        host.type("etCreateName", "周明");
        host.tap("代理人");
        host.type("tvRole", "哥哥");
        host.type("tvName", "李大力");
        host.type("tvPhone", "13900000002");
        // After confirming, the agent shows as name followed by the relationship in brackets,
        // which the next check reads.
        host.tap("确定");
        assertTrue(host.screen().contains("李大力(哥哥)"));
        // The witness dialog is opened by the plus icon. The first phone typed equals the stored
        // user's phone, so the app must refuse the user as their own witness.
        host.tapIcon("+");
        host.type("tvRole", "同事");
        host.type("tvName", "王见证");
        host.type("tvPhone", "13800000007");
        host.tap("确定");
        assertTrue(host.screen().contains("见证人不能为自己"));
        host.type("tvPhone", "13700000003");
        host.tap("确定");
        // Picks the second option of the required radio field from firstCustomDemo; the preview
        // and firstCustomValue must both show it.
        host.tap("tvTempRadio");
        host.tap("分期");
        host.tap("tvNext");

        // The second page holds the deal's text. Here the end day is accepted as the picker offers
        // it, and weekly clocking is switched on.
        host.type("etTitle", "借款五千元");
        host.type("etDesc", "三个月内还清，每月还一千七");
        host.tap("tvEndTime");
        host.tap("complete");
        host.tap("cbCheckIn");
        host.tap("tvFrequency");
        host.tap("每周");
        host.tap("tvAttach");
        // The attach button's result is handed back with the PNG's URI, as if chosen in a picker.
        host.returnFromOther(new Intent().setData(Uri.fromFile(photo)));
        host.tap("layoutVoice");
        // The first tap starts recording. Stop stays disabled until enough sound is taken, so the
        // loop settles up to five times while it is disabled, then the second tap stops.
        host.tap("iv_status");
        for (int i = 0; i < 5 && !host.activity().findViewById(R.id.iv_status).isEnabled(); i++) {
            host.settle(); // stop is offered after a second of sound
        }
        host.tap("iv_status");
        // The clip is chosen and saved; the screen must then list the photo's file name among the
        // attachments.
        host.tap("cb_choose");
        host.tap("保存");
        assertTrue(host.screen().contains("iou.png"));
        host.tap("tvNext");
        String preview = host.screen();
        assertTrue(preview, preview.contains("约定预览") && preview.contains("借款五千元")
                && preview.contains("110101199001011234") && preview.contains("分期") && preview.contains("每周"));
        // Sending from the preview without a signature is refused, and the hand-drawn pad is used
        // instead.
        host.tap("发送");
        assertTrue(host.screen().contains("请先签名"));
        host.tap("手写签名");
        host.draw("gsv_signature");
        host.tap("保存");
        // After the drawn signature uploads, the signed block shows a date label; the joined
        // screens must also contain party A's name.
        assertTrue(waitFor(host, "日期：").contains("周明"));
        host.tap("发送");
        String sent = waitFor(host, "约定发送成功");
        assertTrue(sent, sent.contains("约定发送成功") && sent.contains("朋友借钱写借条"));

        JsonObject deal = backend.requests("sendTreaty/1.0.0/v1").get(0);
        assertEquals("IOU", deal.get("tempKey").getAsString());
        assertEquals("周明", deal.get("plantAName").getAsString());
        assertEquals("李大壮", deal.get("plantBName").getAsString());
        // The phone typed for the agent is the one the request carries as plantBPhone.
        assertEquals("13900000002", deal.get("plantBPhone").getAsString());
        assertTrue(deal.get("partyAValue").getAsString().contains("110101199001011234"));
        assertEquals("李大力", deal.get("angentName").getAsString());
        assertEquals("哥哥", deal.get("angentRelationship").getAsString());
        // witnesses is a JSON array inside a string. Its first entry must be the second witness
        // try, since the first one was refused.
        JsonObject witness = JsonParser.parseString(deal.get("witnesses").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("王见证", witness.get("name").getAsString());
        assertEquals("13700000003", witness.get("phone").getAsString());
        assertTrue(deal.get("firstCustomValue").getAsString().contains("分期"));
        assertEquals("借款五千元", deal.get("treatyTitle").getAsString());
        assertEquals("三个月内还清，每月还一千七", deal.get("treatyContent").getAsString());
        assertEquals("true", deal.get("isNeedClock").getAsString());
        assertEquals("每周", deal.get("clockRate").getAsString());
        // endTime is sent in milliseconds, and the date taken from the picker must lie after the
        // time the test runs.
        assertTrue(Long.parseLong(deal.get("endTime").getAsString()) > System.currentTimeMillis());
        // Photo and signature URLs must lie under the upload host's image path, the voice clip
        // under its audio path.
        assertTrue(deal.get("files").getAsString().contains("oss.upload.example/image/"));
        assertTrue(deal.get("voices").getAsString().contains("oss.upload.example/audio/"));
        assertTrue(deal.get("plantASignUrl").getAsString().contains("oss.upload.example/image/"));
    }

    /**
     * H6 (signing), H4: party B opens a deal waiting for its signature, takes 默认签名 without one kept,
     * so the pad opens (an empty pad is refused); the drawn one is uploaded, and the deal is signed.
     */
    @Test
    public void signADeal() throws Exception {
        // Both deals wait for party B's signature. After signing 33, the list still shows 34, so
        // the reloaded list must contain it.
        backend.answer(TREATY + "treatyTemps/1.0.0/v1", "{\"result\":[]}")
                .answer(TREATY + "treatys/1.0.0/v1", "{\"result\":[{\"id\":33,\"treatyTitle\":\"借款五千元\",\"plantAName\":\"老李\",\"plantBName\":\"小周\",\"plantBSignType\":\"WAIT\"},"
                        + "{\"id\":34,\"treatyTitle\":\"装修尾款\",\"plantAName\":\"王师傅\",\"plantBName\":\"小周\",\"plantBSignType\":\"WAIT\"}]}")
                .answer(TREATY + "treatyDetail/1.0.0/v1", "{\"clocks\":[],\"treaty\":{\"id\":33,\"treatyTitle\":\"借款五千元\",\"treatyContent\":\"三个月内还清\","
                        + "\"plantAName\":\"老李\",\"plantAUserId\":9,\"plantBName\":\"小周\",\"reviceUserId\":7,\"plantBSignType\":\"WAIT\"}}")
                .answer(TREATY + "treatySign/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        host.tap("cm_title_right_text");
        host.tap("借款五千元");
        // Counted before signing, so the later check proves that signing reloaded the list.
        int loads = backend.requests("treatys/1.0.0/v1").size();
        // With no kept signature, 默认签名 opens the drawing pad. Saving the empty pad is refused
        // before anything is drawn.
        host.tap("默认签名");
        host.tap("保存");
        assertTrue(host.screen().contains("签名不可为空"));
        host.draw("gsv_signature");
        host.tap("保存");
        String signed = waitFor(host, "日期：");
        assertTrue(signed, signed.contains("约定详情") && signed.contains("小周"));
        // Signing sends the treatyId with the uploaded drawing's URL as signUrl, then returns to
        // the list.
        host.tap("签合同");
        String after = host.screen();
        assertTrue(after, after.contains("签订成功") && after.contains("待我签批") && after.contains("装修尾款"));
        JsonObject sign = backend.requests("treatySign/1.0.0/v1").get(0);
        assertEquals("33", sign.get("treatyId").getAsString());
        assertTrue(sign.get("signUrl").getAsString().contains("oss.upload.example/image/"));
        assertTrue(backend.requests("treatys/1.0.0/v1").size() > loads);
    }

    /** A deal signed by both that party B clocks in on: started three days ago, clocked in yesterday. */
    private void answerRunningDeal() throws Exception {
        // One day is 86,400,000 ms. The start and party B's signing time lie three days back and
        // the end thirty days ahead, so the deal is running today.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        // The clock record's date uses the same yyyy-MM-dd form with the default locale, so the
        // calendar marks yesterday as done.
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(now - day));
        // Registers the answers for the deal lists and for a running deal's detail; callers add
        // the endpoints their own flow needs.
        backend.answer(TREATY + "treatyTemps/1.0.0/v1", "{\"result\":[]}")
                .answer(TREATY + "treatys/1.0.0/v1", "{\"result\":[{\"id\":35,\"treatyTitle\":\"每日跑步\",\"plantAName\":\"老李\",\"plantBName\":\"小周\",\"plantBSignType\":\"ACCEPT\"},"
                        + "{\"id\":36,\"treatyTitle\":\"每周读书\",\"plantAName\":\"老李\",\"plantBName\":\"小周\",\"plantBSignType\":\"ACCEPT\"}]}")
                .answer(TREATY + "treatyDetail/1.0.0/v1", "{\"totalClockNum\":1,\"weekClockNum\":1,\"monthClockNum\":1,\"clocks\":[{\"clockTime\":\"" + yesterday + "\"}],"
                        + "\"treaty\":{\"id\":35,\"treatyTitle\":\"每日跑步\",\"treatyContent\":\"每天五公里\",\"plantAName\":\"老李\",\"plantAUserId\":9,"
                        + "\"plantBName\":\"小周\",\"reviceUserId\":7,\"plantBSignType\":\"ACCEPT\",\"isNeedClock\":true,"
                        + "\"startTime\":" + (now - 3 * day) + ",\"endTime\":" + (now + 30 * day) + ",\"plantBSignTime\":" + (now - 3 * day) + "}}");
    }

    /** H7: a signed deal is shared: the share text comes from the server; WeChat is not installed here. */
    @Test
    public void shareASignedDeal() throws Exception {
        // Registers the running deal's answers, then the share endpoint.
        answerRunningDeal();
        backend.answer("me.tallaro.bydeal.share.service.ShareService.sendShare/1.0.0/v1",
                "{\"shareTitle\":\"约定\",\"shareUrl\":\"http://h5.example/treaty/35\",\"shareExplain\":\"快来围观我的约定\",\"sharePic\":\"http://img.example/t.png\"}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        host.tap("cm_title_right_text");
        host.tap("每日跑步");
        host.tap("分享");
        String dialog = host.screen();
        // The share dialog's class name must appear in the screen text, along with its platform
        // labels.
        assertTrue(dialog, dialog.contains("SharePlatformDialog") && dialog.contains("微信好友") && dialog.contains("QQ空间"));
        // Opening the share sends the kind "treaty" and the deal's id as goalId.
        JsonObject asked = backend.requests("sendShare/1.0.0/v1").get(0);
        assertEquals("treaty", asked.get("shareType").getAsString());
        assertEquals("35", asked.get("goalId").getAsString());
        host.tap("微信好友");
        String after = host.screen();
        // Choosing the first platform shows a message that the app is not installed and leaves the
        // deal detail on screen.
        assertTrue(after, after.contains("未安装微信，不能分享~") && after.contains("约定详情"));
    }

    /**
     * H8: party B clocks in on a running deal by touching today in the month view; touching
     * yesterday, already clocked in, sends nothing.
     */
    @Test
    public void clockInOnADeal() throws Exception {
        // Registers the running deal, then sendClock, whose reply is the new clock's id.
        answerRunningDeal();
        backend.answer(TREATY + "sendClock/1.0.0/v1", "{\"result\":601}");
        AppHost host = startAtMain();
        host.tap("发布");
        host.tap("发起有言");
        host.tap("cm_title_right_text");
        host.tap("每日跑步");
        String detail = host.screen();
        assertTrue(detail, detail.contains("每天五公里") && detail.contains("累计打卡"));
        // Today and yesterday are taken from the device clock, the same clock answerRunningDeal
        // used for its times.
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar yesterday = (java.util.Calendar) today.clone();
        yesterday.add(java.util.Calendar.DATE, -1);
        // The month view shows the current month, so yesterday is touched only when it falls in
        // it. On the first of a month it belongs to the previous month and is skipped.
        if (yesterday.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH)) {
            touchDay(host, yesterday);
            assertEquals(0, backend.requests("sendClock/1.0.0/v1").size());
        }
        touchDay(host, today);
        String after = host.screen();
        assertTrue(after, after.contains("今日已完成，加油！") && after.contains("添加日志"));
        // Calendar months count from zero, so the month sent is checked against MONTH plus one.
        JsonObject clock = backend.requests("sendClock/1.0.0/v1").get(0);
        assertEquals("35", clock.get("treatyId").getAsString());
        assertEquals(String.valueOf(today.get(java.util.Calendar.YEAR)), clock.get("year").getAsString());
        assertEquals(String.valueOf(today.get(java.util.Calendar.MONTH) + 1), clock.get("month").getAsString());
        assertEquals(String.valueOf(today.get(java.util.Calendar.DATE)), clock.get("day").getAsString());
        // Two detail requests: one when the deal opens and one after clocking in, which redraws
        // the progress.
        assertEquals(2, backend.requests("treatyDetail/1.0.0/v1").size());
    }

    /** Touches a day of the shown month where the month view draws it (weeks from Sunday, under the weekday names). */
    private static void touchDay(AppHost host, java.util.Calendar day) {
        // Child 1 of the month view is taken as the day grid, placed below the weekday names; its
        // top and height place the rows.
        android.view.ViewGroup picker = host.activity().findViewById(R.id.month_view);
        android.view.View grid = picker.getChildAt(1);
        java.util.Calendar first = (java.util.Calendar) day.clone();
        first.set(java.util.Calendar.DATE, 1);
        // cell counts days from the grid's first slot, with Sunday as column 0. A month starting
        // on Wednesday has offset 3, so day 10 gives cell 3 + 10 - 1 = 12: row 1, column 5.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY + day.get(java.util.Calendar.DATE) - 1;
        // Rows needed, rounded up: offset plus days in the month, over seven. For offset 3 and 31
        // days that is (3 + 31 + 6) / 7 = 5.
        int rows = (first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
                + first.getActualMaximum(java.util.Calendar.DATE) + 6) / 7;
        // The x fraction is the centre of the column across the picker's width: column 5 gives 5.5
        // / 7, about 0.79.
        float x = (cell % 7 + 0.5f) / 7f;
        // y is the row's centre below the grid's top, as a fraction of the picker's height: row 1
        // of 5 sits 1.5 fifths of the grid's height below its top.
        float y = (grid.getTop() + (cell / 7 + 0.5f) * grid.getHeight() / rows) / picker.getHeight();
        host.touch("month_view", x, y);
    }

    /** Lets the app run (uploads take real time) until the screen shows the text. */
    private static String waitFor(AppHost host, String text) {
        // Every screen seen is kept, so text that shows only briefly, such as a toast, still
        // counts.
        StringBuilder seen = new StringBuilder();
        // seen starts empty, so at least one settle always runs. After 15 rounds the text
        // collected so far is returned, and the caller's check then fails.
        for (int i = 0; i < 15 && seen.indexOf(text) < 0; i++) {
            host.settle();
            seen.append(host.screen());
        }
        return seen.toString();
    }
}
