package me.tallaro.android.bydeal.jobs;

import org.robolectric.RuntimeEnvironment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import static org.junit.Assert.assertEquals;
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
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private AppHost toMain() {
        AppHost host = AppHost.start();
        host.settle();
        host.tap("tv_skip");
        return host;
    }

    private static void logIn() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("bydeal", android.content.Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u7\",\"phone\":\"13800000007\",\"nickName\":\"小周\"}")
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** M1: 发现 → 评论商号 shows the hot industries as tabs and the first one's best-rated merchants. */
    @Test
    public void hotRatedMerchants() throws Exception {
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"starAvg\":4.5},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"starAvg\":3.0}],\"totalElements\":2}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        String screen = host.screen();
        assertTrue(screen, screen.contains("评价商号") && screen.contains("餐饮美食") && screen.contains("装修建材"));
        assertTrue(screen, screen.contains("老街面馆") && screen.contains("江南小厨"));
        assertEquals("food", backend.requests("findMerchantsBySomething/1.0.0/v1").get(0).get("identityKey").getAsString());
    }

    /** O1, O2: 发现 → 法务帮助 shows consultations and lawyers; 即时咨询 sends a question (area first). */
    @Test
    public void askALegalQuestion() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.homePage/1.0.0/v1",
                "{\"hotCaseTypes\":[{\"caseTypeName\":\"劳动纠纷\",\"caseType\":\"labor\"},{\"caseTypeName\":\"婚姻家庭\",\"caseType\":\"family\"}],"
                        + "\"hotConsult\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\"},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\"}],"
                        + "\"lawyerRecommend\":[{\"uuid\":\"l1\",\"realName\":\"王律师\",\"adeptCaseTypeNames\":\"[{\\\"title\\\":\\\"劳动纠纷\\\"}]\",\"lawyerOffice\":\"明理律所\"},"
                        + "{\"uuid\":\"l2\",\"realName\":\"李律师\",\"adeptCaseTypeNames\":\"[{\\\"title\\\":\\\"婚姻家庭\\\"}]\",\"lawyerOffice\":\"正言律所\"}]}");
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
        host.tap("提交");
        assertTrue(ShadowToast.showedToast("请选择地区"));
        host.tap("ll_area");
        host.tap("complete");
        host.tap("ll_type");
        host.tap("complete");
        host.type("tv_content", "公司拖欠三个月工资，怎么维权？");
        host.tap("提交");
        String done = host.screen();
        assertTrue(done, ShadowToast.showedToast("提交成功") && done.contains("即时咨询"));
        com.google.gson.JsonObject sent = backend.requests("issueConsult/1.0.0/v1").get(0);
        assertEquals("公司拖欠三个月工资，怎么维权？", sent.get("contents").getAsString());
        assertEquals("labor", sent.get("caseType").getAsString());
        assertEquals("110100", sent.get("cityCode").getAsString());
    }

    /** M2, N1: 首页 → 评论商号 searches merchants and persons by keyword; a merchant opens its page. */
    @Test
    public void findAMerchantAndOpenItsPage() throws Exception {
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"b1\",\"city\":\"杭州市\"},"
                        + "{\"businessName\":\"老街面馆二店\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"b2\",\"city\":\"宁波市\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"面馆张师傅\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"p1\"},"
                        + "{\"businessName\":\"面馆李阿姨\",\"identity\":\"{\\\"name1\\\":\\\"餐饮\\\"}\",\"businessId\":\"p2\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"tel\":\"0571-88886666\","
                        + "\"recommendNum\":12,\"businessStatus\":\"status_enabled\"},\"isCollection\":false,\"commentNum\":3}");
        AppHost host = toMain();
        host.tap("view_evaluation");
        host.type("et_search", "公司");
        assertTrue(backend.requests("findActMerchants/1.0.0/v1").isEmpty());
        host.type("et_search", "面馆");
        String found = host.screen();
        assertTrue(found, found.contains("老街面馆") && found.contains("老街面馆二店"));
        assertEquals("面馆", backend.requests("findActMerchants/1.0.0/v1").get(0).get("searchKey").getAsString());
        host.tap("个人商号");
        String persons = host.screen();
        assertTrue(persons, persons.contains("面馆张师傅") && persons.contains("面馆李阿姨"));
        host.tap("商号");
        host.tap("老街面馆");
        String page = host.screen();
        assertTrue(page, page.contains("老街面馆") && page.contains("12人推荐") && page.contains("留言板(3)"));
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
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"江南小厨\",\"businessId\":\"b2\",\"recommendNum\":5}}");
        backend.answer("me.tallaro.bydeal.comment.service.LeaveWordToUserService.sendLeaveWord/1.0.0/v1",
                "{\"result\":\"w1\"}");
        AppHost host = toMain();
        host.tap("发现");
        host.tap("评论商号");
        host.tap("江南小厨");
        host.tap("留言");
        host.type("et_content", "菜不错");
        host.tap("提交");
        assertTrue(ShadowToast.showedToast("内容不能少于15个字"));
        host.type("et_content", "周末去吃过两次，糖醋排骨很地道，服务也热情。");
        host.tap("提交");
        String done = host.screen();
        assertTrue(done, ShadowToast.showedToast("发表成功") && done.contains("江南小厨"));
        com.google.gson.JsonObject sent = backend.requests("sendLeaveWord/1.0.0/v1").get(0);
        assertEquals("b2", sent.get("toProjectKey").getAsString());
        assertEquals("周末去吃过两次，糖醋排骨很地道，服务也热情。", sent.get("content").getAsString());
    }

    /** O5: 法务帮助 → 帮我选律师 lists lawyers; one opens the lawyer's page. */
    @Test
    public void findALawyer() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerInfoService.searchCommunal/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"l1\",\"userUuid\":\"u1\",\"realName\":\"王律师\",\"practiceProvince\":\"浙江省\","
                        + "\"practiceCity\":\"杭州市\",\"lawyerOffice\":\"明理律所\",\"practiceLife\":8},"
                        + "{\"uuid\":\"l2\",\"userUuid\":\"u2\",\"realName\":\"李律师\",\"practiceProvince\":\"北京市\","
                        + "\"practiceCity\":\"北京市\",\"lawyerOffice\":\"正言律所\",\"practiceLife\":3}]}");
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
        assertEquals("l2", backend.requests("lawyerDetails/1.0.0/v1").get(0).get("lawyerUuid").getAsString());
    }

    /** O4, O3: 法务帮助 → 咨询记录 lists my consultations; one opens with the lawyers' replies. */
    @Test
    public void myConsultationsAndTheirReplies() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultPage/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\",\"replyNum\":2},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\",\"replyNum\":0}]}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultDetails/1.0.0/v1",
                "{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\",\"replyNum\":2}");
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
        assertTrue(detail, detail.contains("可先发书面催告函，再向法院起诉。") && detail.contains("李律师"));
        assertEquals("c1", backend.requests("meConsultDetails/1.0.0/v1").get(0).get("consultUuid").getAsString());
    }

    /** M6: a merchant's page lists its ratings; one opens with its text and its comments. */
    @Test
    public void readARating() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1",
                "{\"result\":[{\"title\":\"餐饮美食\",\"marker\":\"food\"},{\"title\":\"装修建材\",\"marker\":\"deco\"}]}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1",
                "{\"result\":[{\"businessName\":\"老街面馆\",\"businessId\":\"b1\"},"
                        + "{\"businessName\":\"江南小厨\",\"businessId\":\"b2\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2",
                "{\"merchant\":{\"businessName\":\"老街面馆\",\"businessId\":\"b1\",\"recommendNum\":5}}");
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getBeEstimatePage/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"e1\",\"goalName\":\"阿明\",\"starNum\":5,\"selfDescription\":\"牛肉面汤头浓郁，分量很足\","
                        + "\"evaluateType\":\"RATINGESTIMATE\"},"
                        + "{\"uuid\":\"e2\",\"goalName\":\"小雨\",\"starNum\":3,\"selfDescription\":\"排队太久，味道一般\","
                        + "\"evaluateType\":\"RATINGESTIMATE\"}],\"totalElements\":2}");
        backend.answer("me.tallaro.bydeal.estimate.service.EstimateService.getEstimate/1.0.0/v1",
                "{\"estimateInfo\":{\"uuid\":\"e2\",\"toProjectName\":\"老街面馆\",\"toProjectType\":\"BUSINESS\","
                        + "\"toProjectInfo\":\"{\\\"province\\\":\\\"浙江省\\\",\\\"city\\\":\\\"杭州市\\\",\\\"identity\\\":\\\"{}\\\"}\","
                        + "\"goalName\":\"小雨\",\"starNum\":3,\"selfDescription\":\"排队太久，味道一般\","
                        + "\"evaluateType\":\"RATINGESTIMATE\",\"commentNum\":2}}");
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
        assertEquals("e2", backend.requests("getEstimate/1.0.0/v1").get(0).get("uuid").getAsString());
    }

    /** O7: a certified lawyer opens 律师入驻, sees all consultations and replies to one. */
    @Test
    public void lawyerRepliesToAConsultation() throws Exception {
        logIn();
        backend.answer("me.tallaro.bydeal.usercenter.service.UserInfoService.getMineInfo/1.0.0/v1",
                "{\"userAttestation\":{\"realName\":\"周明\",\"approveAble\":\"auditPass\"},"
                        + "\"lawyerAttestation\":{\"uuid\":\"l7\",\"realName\":\"周明\",\"approveAble\":\"auditPass\"}}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerSearchCommunal/1.0.0/v1",
                "{\"result\":[{\"uuid\":\"c1\",\"contents\":\"租房押金不退怎么办\",\"caseTypeName\":\"合同纠纷\"},"
                        + "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\"}]}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerConsultDetails/1.0.0/v1",
                "{\"uuid\":\"c2\",\"contents\":\"离职补偿如何计算\",\"caseTypeName\":\"劳动纠纷\",\"meIsReply\":false}");
        backend.answer("me.tallaro.bydeal.legalcounsel.service.ConsultReplyService.replyConsult/1.0.0/v1", "{\"result\":true}");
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
        assertTrue(ShadowToast.showedToast("回复内容不能为空"));
        host.type("tv_content", "按工作年限每满一年支付一个月工资。");
        host.tap("发送");
        String done = host.screen();
        assertTrue(done, done.contains("我来回答") && ShadowToast.showedToast("回复成功"));
        com.google.gson.JsonObject sent = backend.requests("replyConsult/1.0.0/v1").get(0);
        assertEquals("c2", sent.get("cousultUuid").getAsString());
        assertEquals("按工作年限每满一年支付一个月工资。", sent.get("replyContents").getAsString());
    }
}
