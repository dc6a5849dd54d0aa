/*
 * Drives the app end to end under Robolectric through its rating, merchant-page and legal-help
 * screens, and checks both what each screen shows and what each request carried. Each test stubs
 * every service method its flow will call on a fresh Backend with canned JSON, then reaches the
 * main screen through toMain and walks the UI by view ids or visible texts. Afterwards it reads
 * the recorded request bodies back as Gson objects. Tests that act as a signed-in user call logIn
 * first, and the merchant and lawyer forms also use answerVerifiedUser. Photos are real PNG files
 * made by photo and handed back to the app through result intents.
 */
package me.tallaro.android.bydeal.jobs;

import org.robolectric.RuntimeEnvironment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;

/** M, N, O: ratings, merchants and legal help, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RatingMerchantLawJobsTest {
    /**
     * A new Backend for each test, made in setUp and stopped in tearDown, so stubbed answers and
     * recorded requests from one test are not seen by the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test body throws, so the backend is stopped
        // after failing tests as well.
        backend.stop();
    }

    /**
     * Starts a new app instance, lets pending work run, then taps the view with id tv_skip. Each
     * test starts its own navigation from the screen that follows, so tests share no app state
     * through this helper.
     */
    private AppHost toMain() {
        AppHost host = AppHost.start();
        host.settle();
        host.tap("tv_skip");
        return host;
    }

    /**
     * Stores a signed-in user as JSON under the key user_info in the bydeal preferences. Its id 7
     * matches the claimUserId values in manageMyVerifiedMerchant, and its phone is the one
     * certifyAPersonalMerchant expects in the sent request without ever typing it.
     */
    private static void logIn() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // commit returns only after the write has been made, so the stored user is in place before
        // UserManager.init reads the preferences below.
        app.getSharedPreferences("bydeal", android.content.Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u7\",\"phone\":\"13800000007\",\"nickName\":\"小周\"}")
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** M1: 发现 → 评论商号 shows the hot industries as tabs and the first one's best-rated merchants. */
    @Test
    public void hotRatedMerchants() throws Exception {
        // The two tabs come from this list in its order. The first tab's marker, food, is what the
        // merchant query must carry, as the last assertion checks.
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        // starAvg values are supplied, but only the two names are asserted on screen.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"starAvg\":4.5},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"starAvg\":3.0}],\"totalElements\":2}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        String screen = host.screen();
        // The page title is checked as 评价商号 even though the entry tapped was 评论商号; both strings
        // are matched exactly as they stand.
        assertTrue(screen, screen.contains("评价商号") && screen.contains("餐饮美食") && screen.contains("装修建材"));
        assertTrue(screen, screen.contains("老街面馆") && screen.contains("江南小厨"));
        // requests is called with the method path without its service prefix, and each body comes
        // back as a JsonObject. get(0) is the first recorded call, the one made for the first tab.
        assertEquals("food", backend.requests("findMerchantsBySomething/1.0.0/v1").get(0).get("identityKey").getAsString());
    }

    /** O1, O2: 发现 → 法务帮助 shows consultations and lawyers; 即时咨询 sends a question (area first). */
    @Test
    public void askALegalQuestion() throws Exception {
        logIn();
        // hotConsult supplies the two questions and lawyerRecommend the two lawyers that the home
        // page must list. adeptCaseTypeNames is itself a JSON array held in a string, so its
        // quotes are escaped at two depths.
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.homePage/1.0.0/v1",
                "{\"hotCaseTypes\":[{\"caseTypeName\":\"劳动纠纷\",\"caseType\":\"labor\"},{\"caseTypeName\":\"婚姻家庭\",\"caseType\":\"family\"}],"
                        + "\"hotConsult\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\"},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\"}],"
                        + "\"lawyerRecommend\":[{\"uuid\":\"l1\",\"realName\":\"王律师\",\"adeptCaseTypeNames\":\"[{\\\"title\\\":\\\"劳动纠纷\\\"}]\",\"lawyerOffice\":\"明理律所\"},"
                        + "{\"uuid\":\"l2\",\"realName\":\"李律师\",\"adeptCaseTypeNames\":\"[{\\\"title\\\":\\\"婚姻家庭\\\"}]\",\"lawyerOffice\":\"正言律所\"}]}");
        // The case-type choices. The picker is closed with complete and never scrolled, and the
        // sent caseType shows that the first entry, labor, is the one taken.
        backend.answer("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1",
                "{\"result\":[{\"title\":\"劳动纠纷\",\"marker\":\"labor\"},{\"title\":\"婚姻家庭\",\"marker\":\"family\"}]}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultService.issueConsult/1.0.0/v1", "{\"result\":true}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("法务帮助");
        String home = host.screen();
        assertTrue(home, home.contains("租房押金不退怎么办") && home.contains("离职补偿如何计算"));
        assertTrue(home, home.contains("王律师") && home.contains("李律师") && home.contains("婚姻家庭"));

        host.tap("即时咨询");
        // Submitting the empty form first shows that the area is checked before anything else: the
        // only toast asserted is the one asking for an area.
        host.tap("提交");
        assertTrue(ShadowToast.showedToast("请选择地区"));
        // Area and type pickers are each opened by their row and closed with complete, with no
        // scrolling. The values that come out, case type labor and city code 110100, are fixed by
        // the assertions at the end.
        host.tap("ll_area");
        host.tap("complete");
        host.tap("ll_type");
        host.tap("complete");
        // tv_content receives the question text, which must reach the request unchanged.
        host.type("tv_content", "公司拖欠三个月工资，怎么维权？");
        host.tap("提交");
        String done = host.screen();
        // After a successful submit the 提交成功 toast was shown, and the screen again contains 即时咨询.
        assertTrue(done, ShadowToast.showedToast("提交成功") && done.contains("即时咨询"));
        // The body of the first issueConsult call holds the typed text plus the caseType and
        // cityCode chosen by the two pickers.
        com.google.gson.JsonObject sent = backend.requests("issueConsult/1.0.0/v1").get(0);
        assertEquals("公司拖欠三个月工资，怎么维权？", sent.get("contents").getAsString());
        assertEquals("labor", sent.get("caseType").getAsString());
        assertEquals("110100", sent.get("cityCode").getAsString());
    }

    /** M2, N1: 首页 → 评论商号 searches merchants and persons by keyword; a merchant opens its page. */
    @Test
    public void findAMerchantAndOpenItsPage() throws Exception {
        // identity is a JSON object encoded inside a string value, which is why its inner quotes
        // are escaped twice. The two rows are in different cities and share the keyword.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"b1\",\"city\":\"杭州市\"},"
                        + "{\"businessName\":\"老街面馆二店\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"b2\",\"city\":\"宁波市\"}],\"totalElements\":2}");
        // Persons reuse the merchant row shape: businessName, an identity string and a businessId.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"面馆张师傅\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"p1\"},"
                        + "{\"businessName\":\"面馆李阿姨\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"p2\"}],\"totalElements\":2}");
        // The detail call is version v2 and is looked up under that path. On the page,
        // recommendNum 12 must read 12人推荐 and commentNum 3 must read 留言板(3).
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"tel\":\"0571-88886666\","
                        + "\"recommendNum\":12,\"businessStatus\":\"status_enabled\"},\"isCollection\":false,\"commentNum\":3}");
        AppHost host = toMain();
        // Here the search is reached from the home view view_evaluation rather than through 发现.
        host.tap("view_evaluation");
        host.type("et_search", "公司");
        // Typing 公司 records no merchant search at all. Because of that, the first recorded request
        // is the one for 面馆, which the searchKey check below reads with get(0).
        assertTrue(backend.requests("findActMerchants/1.0.0/v1").isEmpty());
        host.type("et_search", "面馆");
        String found = host.screen();
        assertTrue(found, found.contains("老街面馆") && found.contains("老街面馆二店"));
        assertEquals("面馆", backend.requests("findActMerchants/1.0.0/v1").get(0).get("searchKey").getAsString());
        // 个人商号 switches to the persons tab, filled from findActPersons; 商号 switches back before a
        // merchant row is tapped.
        host.tap("个人商号");
        String persons = host.screen();
        assertTrue(persons, persons.contains("面馆张师傅") && persons.contains("面馆李阿姨"));
        host.tap("商号");
        host.tap("老街面馆");
        String page = host.screen();
        assertTrue(page, page.contains("老街面馆") && page.contains("12人推荐") && page.contains("留言板(3)"));
        // The tapped row's businessId, b1, is what the detail request carries.
        assertEquals("b1", backend.requests("getMerchantDetail/1.0.0/v2").get(0).get("businessId").getAsString());
    }

    /** M7: a hot-rated merchant's page → 留言 sends a message of at least 15 characters. */
    @Test
    public void leaveAMessageForAMerchant() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\"},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\"}],\"totalElements\":2}");
        // The detail answer is for b2, the row tapped below, and holds only a bare merchant
        // object.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"recommendNum\":5}}");
        backend.answer("me.tallaro.bydeal.comment.service.LeaveWordToUserService.sendLeaveWord/1.0.0/v1",
                "{\"result\":\"w1\"}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        host.tap("江南小厨");
        host.tap("留言");
        // Three characters fall below the 15-character minimum, so the toast is shown. The
        // 22-character text typed next is accepted.
        host.type("et_content", "菜不错");
        host.tap("提交");
        assertTrue(ShadowToast.showedToast("内容不能少于15个字"));
        host.type("et_content", "周末去吃过两次，糖醋排骨很地道，服务也热情。");
        host.tap("提交");
        String done = host.screen();
        // After sending, the 发表成功 toast was shown and the screen again shows the merchant's name.
        assertTrue(done, ShadowToast.showedToast("发表成功") && done.contains("江南小厨"));
        com.google.gson.JsonObject sent = backend.requests("sendLeaveWord/1.0.0/v1").get(0);
        // toProjectKey is the businessId of the merchant whose page the message was written on,
        // here b2.
        assertEquals("b2", sent.get("toProjectKey").getAsString());
        assertEquals("周末去吃过两次，糖醋排骨很地道，服务也热情。", sent.get("content").getAsString());
    }

    /** O5: 法务帮助 → 帮我选律师 lists lawyers; one opens the lawyer's page. */
    @Test
    public void findALawyer() throws Exception {
        logIn();
        // Two lawyers with different provinces and practiceLife values; only their names are
        // checked on the list.
        backend.answer("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerInfoService.searchCommunal/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"l1\",\"userUuid\":\"u1\",\"realName\":\"王律师\",\"practiceProvince\":\"浙江省\","
                        + "\"practiceCity\":\"杭州市\",\"lawyerOffice\":\"明理律所\",\"practiceLife\":8},"
                        + "{\"uuid\":\"l2\",\"userUuid\":\"u2\",\"realName\":\"李律师\",\"practiceProvince\":\"北京市\","
                        + "\"practiceCity\":\"北京市\",\"lawyerOffice\":\"正言律所\",\"practiceLife\":3}]}");
        // The detail answer is for l2, the second row. practiceNum must appear after the label
        // 执业证号：, and introduce must appear as the page text.
        backend.answer("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerInfoService.lawyerDetails/1.0.0/v1",
                "{\"uuid\":\"l2\",\"realName\":\"李律师\",\"adeptCaseTypeNames\":\"[{\\\"title\\\":\\\"劳动纠纷\\\"},{\\\"title\\\":\\\"合同纠纷\\\"}]\",\"practiceProvince\":\"北京市\",\"practiceCity\":\"北京市\","
                        + "\"practiceNum\":\"11101201810001\",\"practiceLife\":3,\"introduce\":\"专注劳动争议与合同纠纷\"}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("法务帮助");
        host.tap("帮我选律师");
        String list = host.screen();
        assertTrue(list, list.contains("王律师") && list.contains("李律师"));
        host.tap("李律师");
        String page = host.screen();
        assertTrue(page, page.contains("执业证号：11101201810001") && page.contains("专注劳动争议与合同纠纷"));
        // lawyerUuid l2 confirms that the detail request is made with the tapped row's uuid.
        assertEquals("l2", backend.requests("lawyerDetails/1.0.0/v1").get(0).get("lawyerUuid").getAsString());
    }

    /** O4, O3: 法务帮助 → 咨询记录 lists my consultations; one opens with the lawyers' replies. */
    @Test
    public void myConsultationsAndTheirReplies() throws Exception {
        logIn();
        // Two records with replyNum 2 and 0; only c1 is opened, and only its replies are stubbed
        // below.
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultPage/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\",\"replyNum\":2},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\",\"replyNum\":0}]}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultDetails/1.0.0/v1",
                "{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\",\"replyNum\":2}");
        // Each reply nests its lawyer in lawyerDTO, whose adeptCaseTypeNames is given as an empty
        // JSON array string.
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.consultReplyDetails/1.0.0/v1",
                "{\"result\":[{\"lawyerUuid\":\"l1\",\"replyContents\":\"可先发书面催告函，再向法院起诉。\","
                        + "\"lawyerDTO\":{\"uuid\":\"l1\",\"realName\":\"王律师\",\"adeptCaseTypeNames\":\"[]\"}},"
                        + "{\"lawyerUuid\":\"l2\",\"replyContents\":\"保留租赁合同和转账记录作为证据。\","
                        + "\"lawyerDTO\":{\"uuid\":\"l2\",\"realName\":\"李律师\",\"adeptCaseTypeNames\":\"[]\"}}]}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("法务帮助");
        host.tap("咨询记录");
        String list = host.screen();
        assertTrue(list, list.contains("租房押金不退怎么办") && list.contains("离职补偿如何计算"));
        host.tap("租房押金不退怎么办");
        String detail = host.screen();
        // The detail screen must show a reply text and the second replying lawyer's name, so both
        // entries of the reply list are in view.
        assertTrue(detail, detail.contains("可先发书面催告函，再向法院起诉。") && detail.contains("李律师"));
        // The consultation detail is requested with consultUuid c1, the tapped record.
        assertEquals("c1", backend.requests("meConsultDetails/1.0.0/v1").get(0).get("consultUuid").getAsString());
    }

    /** M6: a merchant's page lists its ratings; one opens with its text and its comments. */
    @Test
    public void readARating() throws Exception {
        logIn();
        // The same hot industries and merchant list as the other rating tests, so b1 can be opened
        // from 评论商号.
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\"},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"recommendNum\":5}}");
        // getBeEstimatePage fills the merchant page's rating list, and both selfDescription texts
        // must appear on it.
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getBeEstimatePage/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"e1\",\"goalName\":\"阿明\",\"starNum\":5,\"selfDescription\":\"牛肉面汤头浓郁，分量很足\","
                        + "\"evaluateType\":\"RATINGESTIMATE\"},"
                        + "{\"uuid\":\"e2\",\"goalName\":\"小雨\",\"starNum\":3,\"selfDescription\":\"排队太久，味道一般\","
                        + "\"evaluateType\":\"RATINGESTIMATE\"}],\"totalElements\":2}");
        // toProjectInfo is a JSON string whose own identity field is a further string, so its
        // quotes are escaped at two depths. commentNum 2 matches the two comments answered next.
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getEstimate/1.0.0/v1",
                "{\"estimateInfo\":{\"uuid\":\"e2\",\"toProjectName\":\"老街面馆\",\"toProjectType\":\"BUSINESS\","
                        + "\"toProjectInfo\":\"{\\\"province\\\":\\\"浙江省\\\",\\\"city\\\":\\\"杭州市\\\",\\\"identity\\\":\\\"{}\\\"}\","
                        + "\"goalName\":\"小雨\",\"starNum\":3,\"selfDescription\":\"排队太久，味道一般\","
                        + "\"evaluateType\":\"RATINGESTIMATE\",\"commentNum\":2}}");
        // countTotal 2 with two comments; the detail screen must show both comment texts beside
        // the rating text.
        backend.answer("me.tallaro.bydeal.comment.service.CommentToUserService.comments/1.0.0/v1",
                "{\"countTotal\":2,\"comments\":[{\"uuid\":\"m1\",\"userName\":\"阿明\",\"content\":\"周末人少一些\"},"
                        + "{\"uuid\":\"m2\",\"userName\":\"老王\",\"content\":\"同感，要早点去\"}]}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        host.tap("老街面馆");
        String page = host.screen();
        assertTrue(page, page.contains("牛肉面汤头浓郁，分量很足") && page.contains("排队太久，味道一般"));
        host.tap("排队太久，味道一般");
        String detail = host.screen();
        assertTrue(detail, detail.contains("排队太久，味道一般") && detail.contains("周末人少一些")
                && detail.contains("同感，要早点去"));
        // The rating detail is fetched with the tapped rating's uuid, e2.
        assertEquals("e2", backend.requests("getEstimate/1.0.0/v1").get(0).get("uuid").getAsString());
    }

    /** O7: a certified lawyer opens 律师入驻, sees all consultations and replies to one. */
    @Test
    public void lawyerRepliesToAConsultation() throws Exception {
        logIn();
        // Unlike answerVerifiedUser, lawyerAttestation here is auditPass and has a uuid. With it,
        // 律师入驻 opens the list of all consultations instead of the registration form that
        // becomeACertifiedLawyer reaches through the same button.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserInfoService.getMineInfo/1.0.0/v1",
                "{\"userAttestation\":{\"realName\":\"周明\",\"approveAble\":\"auditPass\"},"
                        + "\"lawyerAttestation\":{\"uuid\":\"l7\",\"realName\":\"周明\",\"approveAble\":\"auditPass\"}}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerSearchCommunal/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\"},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\"}]}");
        // The consultation opened is c2, answered with meIsReply false.
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerConsultDetails/1.0.0/v1",
                "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\",\"meIsReply\":false}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultReplyService.replyConsult/1.0.0/v1", "{\"result\":true}");
        // An empty reply list, so the detail page has no replies to show before or after the new
        // one is sent.
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.consultReplyDetails/1.0.0/v1", "{\"result\":[]}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("法务帮助");
        host.tap("律师入驻");
        String all = host.screen();
        assertTrue(all, all.contains("租房押金不退怎么办") && all.contains("离职补偿如何计算"));
        host.tap("离职补偿如何计算");
        host.tap("我来回答");
        host.tap("发送");
        // Sending with no text is refused with the 回复内容不能为空 toast.
        assertTrue(ShadowToast.showedToast("回复内容不能为空"));
        host.type("tv_content", "按工作年限每满一年支付一个月工资。");
        host.tap("发送");
        String done = host.screen();
        // After the reply, the screen still contains 我来回答 and the 回复成功 toast was shown.
        assertTrue(done, done.contains("我来回答") && ShadowToast.showedToast("回复成功"));
        com.google.gson.JsonObject sent = backend.requests("replyConsult/1.0.0/v1").get(0);
        // The request field is named cousultUuid and is read exactly as it stands.
        assertEquals("c2", sent.get("cousultUuid").getAsString());
        assertEquals("按工作年限每满一年支付一个月工资。", sent.get("replyContents").getAsString());
    }

    /**
     * Written so that, once pasted inside a JSON string in an answer, the Java text \" becomes an
     * escaped quote in JSON. The identity field then decodes to an object string holding key1,
     * name1, key2 and name2, with key2 noodle.
     */
    private static final String NOODLE_IDENTITY =
            "{\\\"key1\\\":\\\"food\\\",\\\"name1\\\":\\\"餐饮美食\\\",\\\"key2\\\":\\\"noodle\\\",\\\"name2\\\":\\\"面馆\\\"}";

    /** The rating form's dimensions for an industry. */
    private void answerDimensions() throws Exception {
        // Two rating dimensions, 口味 and 服务, in that order. The rating form gives each a star bar,
        // addressed below as 口味/starBar and 服务/starBar, and evaluateDetail lists them in the same
        // order.
        backend.answer("me.tallaro.bydeal.operation.service.EvaluateService.getPalmarEvaluate/1.0.0/v1",
                "{\"result\":[{\"title\":\"口味\"},{\"title\":\"服务\"}]}");
    }

    /** M3: 评论商号's search finds no such company: 创建并评价 makes it (name first) and rates it. */
    @Test
    public void createACompanyAndRateIt() throws Exception {
        logIn();
        // Both results contain the typed keyword, but neither equals it exactly. The list is still
        // shown, and btn_create then starts a new company.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"城南老面馆\",\"businessId\":\"b1\",\"identity\":\"" + NOODLE_IDENTITY + "\"},"
                        + "{\"businessName\":\"城南面馆分店\",\"businessId\":\"b2\",\"identity\":\"" + NOODLE_IDENTITY + "\"}],\"totalElements\":2}");
        // Two top industries: 餐饮美食 has the children 面馆 and 火锅, and 装修建材 has none. The picker steps
        // below rely on that difference.
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryList/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\",\"childs\":[{\"title\":\"面馆\",\"marker\":\"noodle\"},"
                        + "{\"title\":\"火锅\",\"marker\":\"hotpot\"}]},{\"title\":\"装修建材\",\"marker\":\"deco\",\"childs\":[]}]}");
        answerDimensions();
        backend.answer("me.tallaro.bydeal.rating.service.RatingService.userRatingEvaluate/1.0.0/v2", "{\"result\":\"b9\"}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"城南面馆\",\"businessId\":\"b9\",\"recommendNum\":1,\"identity\":\"" + NOODLE_IDENTITY + "\"}}");
        AppHost host = toMain();
        host.tap("view_evaluation");
        host.type("et_search", "城南面馆");
        assertTrue(host.screen().contains("城南面馆分店"));
        host.tap("btn_create");
        host.tap("提交");
        // An empty company form is refused first, with the company-name toast.
        assertTrue(ShadowToast.showedToast("请输入公司名称"));
        // Fields inside compound rows are addressed as row id, slash, inner id; here et_value
        // inside item_company_name.
        host.type("item_company_name/et_value", "城南面馆");
        host.type("item_brand/et_value", "城南");
        host.tap("item_industry");
        host.tap("complete");
        host.tap("item_industry");
        // On the second opening of the industry picker, the swipe of -2000 on id_province moves
        // the first column to its last entry, 装修建材, which has no children.
        host.swipe("id_province", -2000);
        host.tap("complete");
        String industry = host.screen();
        // With a childless industry chosen, the row must show 装修建材 alone and not a leftover child
        // joined as 装修建材 - 面馆.
        assertTrue(industry, industry.contains("装修建材") && !industry.contains("装修建材 - 面馆"));
        // A third pick, completed without scrolling. The later childIdentityKey noodle shows that
        // it ends on the child 面馆.
        host.tap("item_industry");
        host.tap("complete");
        host.tap("item_area");
        host.tap("complete");
        host.type("item_address/et_value", "解放路12号");
        host.tap("提交");
        String form = host.screen();
        // After the company form is accepted, the rating form opens for the new name, with the
        // dimensions from answerDimensions.
        assertTrue(form, form.contains("发表评价") && form.contains("城南面馆") && form.contains("口味"));
        // touch takes a view path and a fraction along the bar. This test checks no scores, only
        // the sent name, info and text.
        host.touch("starBar_all", 0.9f);
        host.touch("口味/starBar", 0.7f);
        host.touch("服务/starBar", 0.7f);
        host.type("et_evaluate", "面条筋道，汤头鲜美，价格也实惠，值得一去。");
        host.tap("提交");
        String page = host.screen();
        assertTrue(page, page.contains("城南面馆") && page.contains("1人推荐"));
        com.google.gson.JsonObject sent = backend.requests("userRatingEvaluate/1.0.0/v2").get(0);
        assertEquals("城南面馆", sent.get("toProjectName").getAsString());
        // isNewToProjectId true marks the rated company as one created in this flow, not picked
        // from the search results.
        assertTrue(sent.get("isNewToProjectId").getAsBoolean());
        // toProjectInfo is sent as a string holding JSON, so it is parsed a second time to read
        // address, brand and childIdentityKey.
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(sent.get("toProjectInfo").getAsString()).getAsJsonObject();
        assertEquals("解放路12号", info.get("address").getAsString());
        assertEquals("城南", info.get("brand").getAsString());
        assertEquals("noodle", info.get("childIdentityKey").getAsString());
        assertEquals("面条筋道，汤头鲜美，价格也实惠，值得一去。", sent.get("evaluateValue").getAsString());
        // The merchant page then opens with b9, the value userRatingEvaluate answered.
        assertEquals("b9", backend.requests("getMerchantDetail/1.0.0/v2").get(0).get("businessId").getAsString());
    }

    /** M4: under 个人商号, 创建并评价 makes a person (a valid phone number first) and rates them. */
    @Test
    public void createAPersonAndRateThem() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"张建军\",\"businessId\":\"p1\",\"identity\":\"{}\"},"
                        + "{\"businessName\":\"张建华\",\"businessId\":\"p2\",\"identity\":\"{}\"}],\"totalElements\":2}");
        // Person identities come from getIndustryIdentityList rather than getIndustryList; 装修 has
        // the children 水电工 and 木工.
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryIdentityList/1.0.0/v1",
                "{\"result\":[{\"title\":\"装修\",\"marker\":\"deco\",\"childs\":[{\"title\":\"水电工\",\"marker\":\"electric\"},"
                        + "{\"title\":\"木工\",\"marker\":\"wood\"}]},{\"title\":\"家政\",\"marker\":\"home\",\"childs\":[]}]}");
        answerDimensions();
        backend.answer("me.tallaro.bydeal.rating.service.RatingService.userRatingEvaluate/1.0.0/v2", "{\"result\":\"p9\"}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getPersonsDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"张建国\",\"businessId\":\"p9\",\"recommendNum\":1,\"province\":\"北京市\",\"city\":\"北京市\"}}");
        AppHost host = toMain();
        host.tap("view_evaluation");
        host.type("et_search", "张建国");
        host.tap("个人商号");
        assertTrue(host.screen().contains("张建华"));
        host.tapSeen("btn_create");
        host.type("item_real_name/et_value", "张建国");
        host.tap("item_gender");
        host.tap("男");
        host.type("item_phone/et_value", "1380013");
        host.tap("提交");
        // A 7-digit number is refused with 手机号码格式不正确. The 11-digit number typed next is accepted,
        // and the form goes on to the rating step.
        assertTrue(ShadowToast.showedToast("手机号码格式不正确"));
        host.type("item_phone/et_value", "13800138000");
        host.tap("item_area");
        host.tap("complete");
        host.tap("item_identity");
        // The identity picker is closed without scrolling, and the form text and childIdentityKey
        // electric show that 水电工 is the value taken.
        host.tap("complete");
        host.tap("提交");
        String form = host.screen();
        // The person's rating form must include the 是否推荐Ta prompt along with the chosen identity.
        assertTrue(form, form.contains("张建国") && form.contains("水电工") && form.contains("是否推荐Ta"));
        host.touch("starBar_all", 0.5f);
        host.touch("口味/starBar", 0.5f);
        host.touch("服务/starBar", 0.9f);
        // One tap on switch_recommend makes isRecommend true in the sent body.
        host.tap("switch_recommend");
        host.type("et_evaluate", "水电改造做得细致，走线规整，收费公道。");
        host.tap("提交");
        String page = host.screen();
        assertTrue(page, page.contains("张建国") && page.contains("1人推荐"));
        com.google.gson.JsonObject sent = backend.requests("userRatingEvaluate/1.0.0/v2").get(0);
        // toProjectType PERSON tells this rating apart from the company one in
        // createACompanyAndRateIt.
        assertEquals("PERSON", sent.get("toProjectType").getAsString());
        assertTrue(sent.get("isRecommend").getAsBoolean());
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(sent.get("toProjectInfo").getAsString()).getAsJsonObject();
        assertEquals("13800138000", info.get("phone").getAsString());
        assertEquals("male", info.get("sex").getAsString());
        assertEquals("electric", info.get("childIdentityKey").getAsString());
        // The person page is loaded through getPersonsDetail/1.0.0/v2 with p9, the id that
        // userRatingEvaluate answered.
        assertEquals("p9", backend.requests("getPersonsDetail/1.0.0/v2").get(0).get("businessId").getAsString());
    }

    /** M5: a merchant's page → 评价: overall stars first; then stars per dimension, text and two photos, uploaded. */
    @Test
    public void rateAMerchantWithPhotos() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\"},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\"}],\"totalElements\":2}");
        // This detail adds province, city and the identity string to the merchant, beside
        // recommendNum 5, which the page must show again after the rating.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"recommendNum\":5,"
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"identity\":\"" + NOODLE_IDENTITY + "\"}}");
        answerDimensions();
        backend.answer("me.tallaro.bydeal.rating.service.RatingService.userRatingEvaluate/1.0.0/v2", "{\"result\":\"b2\"}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        host.tap("江南小厨");
        host.tap("评价");
        host.type("et_evaluate", "糖醋排骨酸甜适中，环境干净，上菜也快。");
        host.tap("提交");
        // Text alone is refused. The toast, which names the merchant, asks for a score until the
        // overall stars are set.
        assertTrue(ShadowToast.showedToast("您还没有为江南小厨打分"));
        // With these touches the sent body must hold evaluateTotalScore 5, score 5.0 for 口味
        // touched at 0.9, and 2.0 for 服务 touched at 0.3.
        host.touch("starBar_all", 0.9f);
        host.touch("口味/starBar", 0.9f);
        host.touch("服务/starBar", 0.3f);
        // iv_add opens the photo choice, and 本地相册 starts the gallery pick whose result
        // returnFromOther delivers below.
        host.tap("iv_add");
        host.tap("本地相册");
        // Two files come back through ClipData, as a multiple pick returns them. newRawUri with an
        // empty label holds the first URI, and addItem appends the second.
        android.content.ClipData photos = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(photo("dish1.png")));
        photos.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(photo("dish2.png"))));
        android.content.Intent picked = new android.content.Intent();
        picked.setClipData(photos);
        host.returnFromOther(picked);
        host.tap("提交");
        // Submitting starts the uploads. The loop settles up to five times and stops as soon as a
        // userRatingEvaluate request is recorded, so a chain of uploads gets several rounds but
        // the test cannot loop without end.
        for (int i = 0; i < 5 && backend.requests("userRatingEvaluate").isEmpty(); i++) {
            host.settle(); // the two uploads
        }
        String page = host.screen();
        // After submitting, the 提交成功 toast was shown and the merchant page is back, showing 5人推荐
        // from recommendNum 5.
        assertTrue(page, ShadowToast.showedToast("提交成功") && page.contains("江南小厨") && page.contains("5人推荐"));
        com.google.gson.JsonObject sent = backend.requests("userRatingEvaluate/1.0.0/v2").get(0);
        assertEquals("b2", sent.get("toProjectKey").getAsString());
        assertEquals(5f, sent.get("evaluateTotalScore").getAsFloat(), 0f);
        // evaluateDetail is a JSON array held in a string, with one title and score per dimension
        // in the order answerDimensions gave them.
        assertEquals("[{\"title\":\"口味\",\"score\":5.0},{\"title\":\"服务\",\"score\":2.0}]", sent.get("evaluateDetail").getAsString());
        assertEquals("糖醋排骨酸甜适中，环境干净，上菜也快。", sent.get("evaluateValue").getAsString());
        // evaluateFile is likewise a JSON array string. Each entry's url names one uploaded photo,
        // and there must be exactly two.
        com.google.gson.JsonArray files = com.google.gson.JsonParser.parseString(sent.get("evaluateFile").getAsString()).getAsJsonArray();
        assertEquals(2, files.size());
        for (com.google.gson.JsonElement file : files) {
            String url = file.getAsJsonObject().get("url").getAsString();
            assertTrue(url, new java.io.File(backend.data, "hosts/" + url.substring("http://".length())).isFile());
        }
    }

    /** N2: a merchant's page shows its news, coupons and album; its team members are called and saved, its coupons listed. */
    @Test
    public void merchantExtras() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\"},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\"}],\"totalElements\":2}");
        // Besides the merchant, the detail carries dynamic, isBrandStory, caseList, photos and
        // coupons. The page must show the dynamic text, 共2张 matching photosCount 2, and 品牌故事.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"recommendNum\":5,\"businessStatus\":\"status_enabled\","
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"identity\":\"" + NOODLE_IDENTITY + "\"},"
                        + "\"isBrandStory\":true,\"dynamic\":\"新店开业，全场八折\","
                        + "\"caseList\":[{\"caseId\":\"k1\",\"title\":\"公司年会包场\"},{\"caseId\":\"k2\",\"title\":\"婚宴承办\"}],"
                        + "\"photos\":{\"photosCount\":2,\"photos\":[\"http://img.example/p1.png\",\"http://img.example/p2.png\"]},"
                        + "\"coupons\":[{\"id\":1,\"title\":\"满100减20\"},{\"id\":2,\"title\":\"满50减5\"}]}");
        // Two team members, each with a category, phone number and amId. The first one's phone is
        // what the call and contact intents must carry.
        backend.answer("me.tallaro.bydeal.business.team.service.CTeamMembersService.membersPage/1.0.0/v1",
                "{\"result\":[{\"membersId\":\"t1\",\"membersName\":\"陈主厨\",\"categoryName\":\"厨师\",\"phone\":\"13900000001\",\"amId\":\"am1\"},"
                        + "{\"membersId\":\"t2\",\"membersName\":\"刘经理\",\"categoryName\":\"店长\",\"phone\":\"13900000002\",\"amId\":\"am2\"}],\"totalElements\":2}");
        // q1 has 40 of its 100 coupons left and limitNum 2, while q2 has none left. The list texts
        // for both are checked after tv_more_coupon.
        backend.answer("me.tallaro.bydeal.activitys.service.CouponActivitysService.getBusinessCoupons/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"q1\",\"title\":\"满100减20\",\"couponVal\":20,\"minimumPrice\":100,\"expressionType\":\"REDUCTION\","
                        + "\"type\":\"OFFLINE\",\"couponNumber\":100,\"remainingNum\":40,\"limitNum\":2},"
                        + "{\"uuid\":\"q2\",\"title\":\"满50减5\",\"couponVal\":5,\"minimumPrice\":50,\"expressionType\":\"REDUCTION\","
                        + "\"type\":\"ONLINE\",\"couponNumber\":100,\"remainingNum\":0,\"limitNum\":1}]}");
        // An empty rating page, so the merchant page loads with no ratings listed.
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getBeEstimatePage/1.0.0/v1",
                "{\"result\":[],\"totalElements\":0}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        host.tap("江南小厨");
        String page = host.screen();
        assertTrue(page, page.contains("新店开业，全场八折") && page.contains("共2张") && page.contains("品牌故事"));
        host.tap("服务团队");
        String team = host.screen();
        assertTrue(team, team.contains("陈主厨") && team.contains("刘经理") && team.contains("店长"));
        host.tap("tv_enable");
        // tv_enable on the first member sends out an intent whose data is tel: followed by that
        // member's phone. host.other() is read here as that intent.
        assertEquals("tel:13900000001", host.other().getDataString());
        host.tap("tv_edit");
        // tv_edit sends the same phone in the ContactsContract.Intents.Insert.PHONE extra, the
        // extra used to add a contact.
        assertEquals("13900000001", host.other().getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
        // The team list is requested with goalId b2, the merchant whose page it was opened from.
        assertEquals("b2", backend.requests("membersPage/1.0.0/v1").get(0).get("goalId").getAsString());
        // back returns from the team list to the merchant page, where tv_more_coupon opens the
        // coupon list.
        host.back();
        host.tap("tv_more_coupon");
        String coupons = host.screen();
        // For q1, minimumPrice 100 and type OFFLINE read 满100元可用 | 线下使用, and limitNum 2 reads
        // 还可领2张. For q2, type ONLINE reads 线上使用.
        assertTrue(coupons, coupons.contains("满100元可用 | 线下使用") && coupons.contains("还可领2张")
                && coupons.contains("满50元可用 | 线上使用"));
        assertEquals("b2", backend.requests("getBusinessCoupons/1.0.0/v1").get(0).get("businessId").getAsString());
    }

    /** The user's identity is verified (getMineInfo), as the merchant and lawyer forms require. */
    private void answerVerifiedUser() throws Exception {
        // userAttestation is auditPass with a realName, and lawyerAttestation is unAudit. With
        // these, 律师入驻 opens the registration form, and the forms that are never given a name take
        // it from here.
        backend.answer("me.tallaro.bydeal.usercenter.service.UserInfoService.getMineInfo/1.0.0/v1",
                "{\"userAttestation\":{\"realName\":\"周明\",\"approveAble\":\"auditPass\"},"
                        + "\"lawyerAttestation\":{\"approveAble\":\"unAudit\"}}");
    }

    /** The user picks one photo through the app's single-picture dialog. */
    private static void pickPhoto(AppHost host, String tapFirst, String name) throws Exception {
        // tapFirst opens the picture dialog, and tv_pick_photo starts a single pick. It is
        // answered with an intent whose data is the file URI of a freshly written PNG.
        host.tap(tapFirst);
        host.tap("tv_pick_photo");
        host.returnFromOther(new android.content.Intent().setData(android.net.Uri.fromFile(photo(name))));
    }

    /** N3: 我的 → 商号认证 → 立即创建 → search: a company to claim opens prefilled; with licence and ID photos it is sent and listed as under review. */
    @Test
    public void claimACompany() throws Exception {
        logIn();
        answerVerifiedUser();
        // The own-merchant list starts empty. It is answered again with the new entry just before
        // the final submit.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMyMerchants/1.0.0/v1",
                "{\"result\":[],\"totalElements\":0}");
        // b1 is status_toClaim and opens the claim form. b3 is status_enabled and is refused with
        // 该商号已认证.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"businessStatus\":\"status_toClaim\",\"identity\":\"" + NOODLE_IDENTITY + "\"},"
                        + "{\"businessName\":\"老街茶馆\",\"businessId\":\"b3\",\"businessStatus\":\"status_enabled\",\"identity\":\"{}\"}],\"totalElements\":2}");
        // getMerchantAudit prefills the claim form. The address and the area joined with " - " as
        // 浙江省 - 杭州市 - 上城区 must appear on it.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantAudit/1.0.0/v1",
                "{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"brand\":\"老街\",\"tel\":\"0571-88886666\",\"claimUserId\":0,"
                        + "\"province\":\"浙江省\",\"provinceKey\":\"330000\",\"city\":\"杭州市\",\"cityKey\":\"330100\",\"county\":\"上城区\",\"countyKey\":\"330102\","
                        + "\"address\":\"河坊街8号\",\"identity\":\"" + NOODLE_IDENTITY + "\"}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.auditMerchant/1.0.0/v2", "{\"result\":true}");
        AppHost host = toMain();
        host.tap("我的");
        host.tap("商号认证");
        host.tap("btn_create");
        host.type("et_search", "老街");
        host.tap("老街茶馆");
        assertTrue(ShadowToast.showedToast("该商号已认证"));
        host.tap("老街面馆");
        String form = host.screen();
        assertTrue(form, form.contains("河坊街8号") && form.contains("浙江省 - 杭州市 - 上城区"));
        host.type("item_social/et_value", "91330102MA2AXXXX1");
        host.tap("提交");
        // Without a licence photo the submit is refused with 请上传营业执照, even though the credit code
        // was filled.
        assertTrue(ShadowToast.showedToast("请上传营业执照"));
        // Three photo picks follow: licence, ID card front and ID card back. Each is uploaded on
        // submit.
        pickPhoto(host, "iv_upload", "licence.png");
        host.type("item_owner/et_value", "周明");
        host.keys("item_owner_idcard/et_value", "330102199001011234");
        pickPhoto(host, "view_front", "front.png");
        pickPhoto(host, "view_behind", "back.png");
        // Answered just before the final submit, so the list shown afterwards holds b1 as
        // status_auditTo. The earlier empty answer served the first visit to the list.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMyMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"businessStatus\":\"status_auditTo\",\"identity\":\"" + NOODLE_IDENTITY + "\"}],\"totalElements\":1}");
        host.tap("提交");
        // Same bounded wait as in rateAMerchantWithPhotos, here until auditMerchant is recorded
        // after the three uploads.
        for (int i = 0; i < 5 && backend.requests("auditMerchant").isEmpty(); i++) {
            host.settle(); // the three uploads
        }
        String after = host.screen();
        assertTrue(after, ShadowToast.showedToast("提交成功，请耐心等待结果") && after.contains("商号列表") && after.contains("老街面馆"));
        host.tap("老街面馆");
        String result = host.screen();
        // Opening the status_auditTo merchant shows the under-review text.
        assertTrue(result, result.contains("审核中，请耐心等待！"));
        com.google.gson.JsonObject sent = backend.requests("auditMerchant/1.0.0/v2").get(0);
        assertEquals("b1", sent.get("businessId").getAsString());
        assertEquals("91330102MA2AXXXX1", sent.get("creditCode").getAsString());
        assertEquals("330102199001011234", sent.get("corporateIdCard").getAsString());
        // Each of the three photo fields must hold a URL whose file exists in the backend's store,
        // mapped as in rateAMerchantWithPhotos.
        for (String photo : new String[]{"licence", "corporateIdCarFace", "corporateBack"}) {
            String url = sent.get(photo).getAsString();
            assertTrue(url, new java.io.File(backend.data, "hosts/" + url.substring("http://".length())).isFile());
        }
    }

    /** N4: 我的 → 个人商户认证 → 立即创建 → search → 创建商号: a new personal merchant (gender first) with a photo is sent. */
    @Test
    public void certifyAPersonalMerchant() throws Exception {
        logIn();
        answerVerifiedUser();
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMyPersons/1.0.0/v1",
                "{\"result\":[],\"totalElements\":0}");
        // p1 is status_auditTo and is refused with 该商号认证审核中; p2 is never tapped.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"周明远\",\"businessId\":\"p1\",\"businessStatus\":\"status_auditTo\",\"identity\":\"{}\"},"
                        + "{\"businessName\":\"周明亮\",\"businessId\":\"p2\",\"businessStatus\":\"status_enabled\",\"identity\":\"{}\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryIdentityList/1.0.0/v1",
                "{\"result\":[{\"title\":\"装修\",\"marker\":\"deco\",\"childs\":[{\"title\":\"水电工\",\"marker\":\"electric\"},"
                        + "{\"title\":\"木工\",\"marker\":\"wood\"}]},{\"title\":\"家政\",\"marker\":\"home\",\"childs\":[]}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.auditPerson/1.0.0/v1", "{\"result\":true}");
        AppHost host = toMain();
        host.tap("我的");
        host.tap("个人商户认证");
        host.tap("btn_create");
        host.type("et_search", "周明");
        host.tap("周明远");
        assertTrue(ShadowToast.showedToast("该商号认证审核中"));
        // After the refusal, btn_create on the search screen opens a blank form for a new personal
        // merchant.
        host.tap("btn_create");
        host.type("item_name/et_value", "周明");
        host.tap("提交");
        // A name alone is refused with 请选择性别, before area, identity or photo are checked.
        assertTrue(ShadowToast.showedToast("请选择性别"));
        host.tap("item_gender");
        host.tap("男");
        host.tap("item_area");
        host.tap("complete");
        host.tap("item_identity");
        host.tap("complete");
        // Only one upload here, the licence, so the wait below is for a single file.
        pickPhoto(host, "iv_upload_img", "licence.png");
        host.type("et_introduce", "十年水电改造经验");
        host.tap("提交");
        for (int i = 0; i < 5 && backend.requests("auditPerson").isEmpty(); i++) {
            host.settle(); // the upload
        }
        String after = host.screen();
        // After success the 提交成功，请耐心等待结果 toast was shown, and the screen again offers 立即创建.
        assertTrue(after, ShadowToast.showedToast("提交成功，请耐心等待结果") && after.contains("立即创建"));
        com.google.gson.JsonObject sent = backend.requests("auditPerson/1.0.0/v1").get(0);
        // isNewBusiness true because the form was opened with btn_create rather than from a search
        // result.
        assertTrue(sent.get("isNewBusiness").getAsBoolean());
        assertEquals("周明", sent.get("businessName").getAsString());
        assertEquals("male", sent.get("sex").getAsString());
        // The phone is never typed in this test; it equals the phone stored by logIn.
        assertEquals("13800000007", sent.get("phone").getAsString());
        assertEquals("十年水电改造经验", sent.get("introduction").getAsString());
        String url = sent.get("licence").getAsString();
        assertTrue(url, new java.io.File(backend.data, "hosts/" + url.substring("http://".length())).isFile());
    }

    /** O6: 法务帮助 → 律师入驻: photo, certificate and a full practice number open step two; the filled form is uploaded and sent. */
    @Test
    public void becomeACertifiedLawyer() throws Exception {
        logIn();
        answerVerifiedUser();
        backend.answer("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1",
                "{\"result\":[{\"title\":\"劳动纠纷\",\"marker\":\"labor\"},{\"title\":\"婚姻家庭\",\"marker\":\"family\"},"
                        + "{\"title\":\"合同纠纷\",\"marker\":\"contract\"}]}");
        // Only the registration call is stubbed besides the case types and the attestation; the
        // two photos go through the upload path.
        backend.answer("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerService.registeredLawyer/1.0.0/v1", "{\"result\":true}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("法务帮助");
        host.tap("律师入驻");
        pickPhoto(host, "item_head", "head.png");
        pickPhoto(host, "iv_upload", "certificate.png");
        host.type("item_number/et_value", "1110120181000");
        // Thirteen digits leave btn_next disabled. The 17-digit number typed next enables it, and
        // tapping it opens step two.
        assertFalse(host.activity().findViewById(me.tallaro.android.bydeal.R.id.btn_next).isEnabled());
        host.type("item_number/et_value", "11101201810001234");
        host.tap("btn_next");
        host.tap("item_area");
        host.tap("complete");
        host.type("item_office/et_value", "明理律师事务所");
        host.type("et_address", "延安路100号");
        host.type("item_phone/et_value", "13800000007");
        host.tap("item_domain");
        // Tapping 劳动纠纷 and 合同纠纷 and then btn_finish gives adeptCaseTypes labor,contract: their
        // markers from getClassifys, joined by a comma.
        host.tap("劳动纠纷");
        host.tap("合同纠纷");
        host.tap("btn_finish");
        host.tap("btn_commit");
        // Same bounded wait, here until registeredLawyer is recorded after the head image and
        // certificate uploads.
        for (int i = 0; i < 5 && backend.requests("registeredLawyer").isEmpty(); i++) {
            host.settle(); // the two uploads
        }
        String after = host.screen();
        assertTrue(after, after.contains("审核中，请耐心等待！"));
        com.google.gson.JsonObject sent = backend.requests("registeredLawyer/1.0.0/v1").get(0);
        // realName is never typed; it equals the name answerVerifiedUser gave in userAttestation.
        assertEquals("周明", sent.get("realName").getAsString());
        assertEquals("11101201810001234", sent.get("practiceNum").getAsString());
        assertEquals("明理律师事务所", sent.get("lawyerOffice").getAsString());
        assertEquals("labor,contract", sent.get("adeptCaseTypes").getAsString());
        for (String photo : new String[]{"headImage", "practiceCertificate"}) {
            String url = sent.get(photo).getAsString();
            assertTrue(url, new java.io.File(backend.data, "hosts/" + url.substring("http://".length())).isFile());
        }
    }

    /** N5: 我的 → 商号认证 lists my merchants; my verified one opens its ratings and its page, whose introduction is edited. */
    @Test
    public void manageMyVerifiedMerchant() throws Exception {
        logIn();
        answerVerifiedUser();
        // Both merchants carry claimUserId 7, the id stored by logIn. b1 is enabled and b3 is
        // under review.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMyMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"businessStatus\":\"status_enabled\",\"claimUserId\":7,\"identity\":\"" + NOODLE_IDENTITY + "\"},"
                        + "{\"businessName\":\"老街茶馆\",\"businessId\":\"b3\",\"businessStatus\":\"status_auditTo\",\"claimUserId\":7,\"identity\":\"{}\"}],\"totalElements\":2}");
        // myMerchantDetail fills the own-merchant page: brand must read 品牌：老街 and status_enabled
        // must read 已认证.
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.myMerchantDetail/1.0.0/v1",
                "{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"brand\":\"老街\",\"businessStatus\":\"status_enabled\",\"claimUserId\":7,"
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"address\":\"河坊街8号\",\"identity\":\"" + NOODLE_IDENTITY + "\","
                        + "\"introduction\":\"三十年老店\",\"recommendNum\":12,\"collectionNum\":3,\"lookNum\":88}");
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getBeEstimatePage/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"e1\",\"goalName\":\"阿明\",\"starNum\":5,\"selfDescription\":\"牛肉面汤头浓郁，分量很足\",\"evaluateType\":\"RATINGESTIMATE\"},"
                        + "{\"uuid\":\"e2\",\"goalName\":\"小雨\",\"starNum\":3,\"selfDescription\":\"排队太久，味道一般\",\"evaluateType\":\"RATINGESTIMATE\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.editIntroduction/1.0.0/v1", "{\"result\":true}");
        AppHost host = toMain();
        host.tap("我的");
        host.tap("商号认证");
        String mine = host.screen();
        assertTrue(mine, mine.contains("老街面馆") && mine.contains("老街茶馆"));
        host.tap("老街面馆");
        String ratings = host.screen();
        // Tapping the enabled merchant opens 评价管理, listing the ratings answered by
        // getBeEstimatePage.
        assertTrue(ratings, ratings.contains("评价管理") && ratings.contains("牛肉面汤头浓郁，分量很足") && ratings.contains("排队太久，味道一般"));
        host.tap("ctv_profile");
        String page = host.screen();
        assertTrue(page, page.contains("我的商号") && page.contains("品牌：老街") && page.contains("已认证"));
        host.tap("view_edit");
        host.type("et_introduce", "三十年老店，手工拉面");
        host.tap("保存");
        // Saving the edited introduction shows 更新信息成功, and the request carries the new text with
        // b1.
        assertTrue(ShadowToast.showedToast("更新信息成功"));
        com.google.gson.JsonObject sent = backend.requests("editIntroduction/1.0.0/v1").get(0);
        assertEquals("b1", sent.get("businessId").getAsString());
        assertEquals("三十年老店，手工拉面", sent.get("introduction").getAsString());
        // The own-merchant page is loaded with businessId b1, the tapped row.
        assertEquals("b1", backend.requests("myMerchantDetail/1.0.0/v1").get(0).get("businessId").getAsString());
    }

    /** N6: a web page (发现 → 挖矿领钱) asks the app over the JS bridge to pick a merchant; a full one is refused, another is claimed as partner. */
    @Test
    public void claimAsPartnerFromAWebPage() throws Exception {
        logIn();
        // getUrl gives the address of the web page that 挖矿领钱 loads.
        backend.answer("me.tallaro.bydeal.operation.client.InterfacesService.getUrl/1.0.0/v1",
                "{\"result\":\"http://h5.daily.web.example/#/activity/mining\"}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"businessStatus\":\"status_enabled\",\"identity\":\"" + NOODLE_IDENTITY + "\"},"
                        + "{\"businessName\":\"老街茶馆\",\"businessId\":\"b3\",\"businessStatus\":\"status_enabled\",\"identity\":\"{}\"}],\"totalElements\":2}");
        // The first partner answer is false, which the app shows as the claim limit reached. It is
        // answered again with true before the second merchant is tapped.
        backend.answer("me.tallaro.bydeal.business.service.BusinessPartnerService.updatePartnerEntryByUserId/1.0.0/v1", "{\"result\":false}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("挖矿领钱");
        host.pageLoaded();
        // After the page loads, the object registered under WVJBWebViewClient.JS_INTERFACE is
        // fetched and used as the page script would use it, so a bridge message can be sent from
        // the test.
        me.tallaro.android.bydeal.webview.WVJBWebViewClient.JsInterface page = (me.tallaro.android.bydeal.webview.WVJBWebViewClient.JsInterface)
                host.javascript(me.tallaro.android.bydeal.webview.WVJBWebViewClient.JS_INTERFACE);
        // A message naming the handler createAndCommentBusiness with empty data opens the merchant
        // search.
        page.send("{\"handlerName\":\"createAndCommentBusiness\",\"data\":{}}");
        host.settle();
        host.type("et_search", "老街");
        host.tap("老街面馆");
        String full = host.screen();
        assertTrue(full, full.contains("该商家被认领次数已达上限"));
        host.tap("知道了");
        backend.answer("me.tallaro.bydeal.business.service.BusinessPartnerService.updatePartnerEntryByUserId/1.0.0/v1", "{\"result\":true}");
        host.tap("老街茶馆");
        String after = host.screen();
        // After the claim, the 认领成功 toast was shown, the search screen is gone, and the screen
        // shows cm_title_close.
        assertTrue(after, ShadowToast.showedToast("认领成功") && !after.contains("搜索商号") && after.contains("cm_title_close"));
        assertEquals("b1", backend.requests("updatePartnerEntryByUserId/1.0.0/v1").get(0).get("businessId").getAsString());
        // Two partner requests were recorded in order: first b1, refused, then b3, accepted.
        assertEquals("b3", backend.requests("updatePartnerEntryByUserId/1.0.0/v1").get(1).get("businessId").getAsString());
    }

    /**
     * Writes a 40 by 30 PNG filled with one colour into the cache folder under the given name and
     * returns the file, overwriting any earlier file of that name. Tests hand its URI to the app
     * as a picked photo.
     */
    private static java.io.File photo(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(200, 120, 30));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG compression is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
