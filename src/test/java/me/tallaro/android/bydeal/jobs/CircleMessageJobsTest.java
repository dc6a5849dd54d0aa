/*
 * Drives the circle and messaging screens of the real app through AppHost: tapping by label or
 * view id, typing, and reading back the screen text, toasts included. Backend answers each API
 * path from files written before or during a test, and a later answer call overwrites the file,
 * which several tests use to change what the next request gets. Every test starts a logged-in
 * returning user through startAtMain, then checks both what the screen shows and the fields the
 * app sent, read back with backend.requests. tearDown closes the app before stopping the backend.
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
import android.text.Html;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alibaba.mobileim.InMemoryIMServer;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;
import me.tallaro.android.bydeal.MainActivity;

/** F (circles) and G (messages, friends): each job from the app's start to what it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleMessageJobsTest {
    /**
     * Full API paths, used as the file names Backend answers under; requests(...) is queried with
     * just their tail, which it matches with contains.
     */
    private static final String NEWPOINTS = "me.tallaro.bydeal.newpoint.service.NewpointService.personNewpoints/1.0.0/v1";
    private static final String TOPICS = "me.tallaro.bydeal.circle.service.CircleService.getTopics/1.0.0/v1";
    private static final String FRIENDS = "me.tallaro.zhime.addressbook.service.AddressBookService.getAddressBook/1.1.0/v1";

    private static final String SEARCH_NEW_FRIEND = "me.tallaro.zhime.addressbook.service.NewFriendService.searchNewFriend/1.1.0/v1";
    private static final String PERSONAL_INFO = "me.tallaro.bydeal.usercenter.service.UserInfoService.getPersonalInfo/1.0.0/v1";

    private static final String NEW_FRIENDS = "me.tallaro.zhime.addressbook.service.NewFriendService.getNewFriend/1.1.0/v2";
    /**
     * This path ends with a slash, and the lookup in handleFriendRequests uses the same trailing
     * slash.
     */
    private static final String DISPOSE_REQUEST = "me.tallaro.zhime.addressbook.service.NewPalMessageService.disposePersonPal/1.1.0/v1/";

    private static final String BLACKS = "me.tallaro.zhime.addressbook.service.BlacklistService.getBlackList/1.1.0/v1";
    private static final String REMOVE_BLACK = "me.tallaro.zhime.addressbook.service.BlacklistService.blackUserDeleteByUser/1.1.0/v1";

    private static final String CIRCLE_DETAIL = "me.tallaro.bydeal.circle.service.CircleService.getCircleDetail/1.0.0/v1";
    private static final String JOIN_CIRCLE = "me.tallaro.bydeal.circle.service.CircleService.joinCircle/1.0.0/v1";
    private static final String SIGN_CIRCLE = "me.tallaro.bydeal.circle.service.CircleService.signCircle/1.0.0/v1";

    private static final String TOPIC_DETAIL = "me.tallaro.bydeal.circle.service.CircleService.getTopicDetail/1.0.0/v1";
    private static final String COMMENTS = "me.tallaro.bydeal.comment.service.CommentToUserService.comments/1.0.0/v1";
    private static final String SEND_COMMENT = "me.tallaro.bydeal.comment.service.CommentToUserService.sendCommentV2/1.0.0/v1";

    private static final String CIRCLES = "me.tallaro.bydeal.circle.service.CircleService.getCircles/1.0.0/v1";

    private static final String MY_COMMENT_NEWPOINTS = "me.tallaro.bydeal.newpoint.service.NewpointCommentService.myCommentNewpoints/1.0.0/v1";

    private static final String CLASSIFYS = "me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1";
    private static final String COMPLAIN = "me.tallaro.bydeal.operation.service.ComplainService.doComplainV2/1.0.0/v1";

    private static final String OUT_CIRCLE = "me.tallaro.bydeal.circle.service.CircleService.outCircle/1.0.0/v1";

    private static final String ADD_FRIEND_BY_USER_ID = "me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessageByUserId/1.1.0/v1";

    private static final String FOLLOW_TOTAL = "me.tallaro.bydeal.api.attention.service.FansAttentionService.getTotal/1.0.0/v1";
    private static final String FANS = "me.tallaro.bydeal.api.attention.service.FansAttentionService.getFans/1.0.0/v1";

    private static final String NO_INTEREST = "me.tallaro.bydeal.circle.service.CircleService.noInterestTopic/1.0.0/v1";

    private static final String FAMOUS = "me.tallaro.bydeal.circle.service.CircleService.famous/1.0.0/v1";
    private static final String TAKE_ATTENTION = "me.tallaro.bydeal.api.attention.service.FansAttentionService.takeAttention/1.0.0/v1";

    private static final String FAVOR = "me.tallaro.bydeal.comment.service.FavorAndDownToUserService.favor/1.0.0/v1";
    private static final String DEL_COMMENT = "me.tallaro.bydeal.comment.service.CommentToUserService.delComment/1.0.0/v1";
    private static final String USER_FAVORITE = "me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1";
    private static final String SEND_SHARE = "me.tallaro.bydeal.share.service.ShareService.sendShare/1.0.0/v1";
    private static final String DEL_TOPIC = "me.tallaro.bydeal.circle.service.CircleService.delTopic/1.0.0/v1";

    private static final String USER_TOPICS = "me.tallaro.bydeal.circle.service.CircleService.getUserTopics/1.0.0/v1";
    private static final String USER_REPLIES = "me.tallaro.bydeal.newpoint.service.NewpointCommentService.userReplaceNewpoints/1.0.0/v1";

    private static final String ADD_TOPIC = "me.tallaro.bydeal.circle.service.CircleService.addTopic/1.0.0/v1";

    /**
     * Made fresh in each setUp, so each test starts with an empty data folder and an empty request
     * log.
     */
    private Backend backend;
    /** The app started by the test, closed after it as its process would end. */
    private AppHost app;

    @Before
    public void setUp() throws Exception {
        // Created before the app starts, so the proxy and data-folder properties are set by the
        // time the app makes its first request.
        backend = new Backend();
        // A user who has run the app before and is logged in, stored the way UserManager stores one.
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u7\",\"nickName\":\"王五\",\"phone\":\"13900000000\"}")
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stays null when a test fails before startAtMain, and then there is nothing to close.
        if (app != null) {
            app.close();
        }
        // Stopped last; stop also clears the proxy and data-folder properties for the next test.
        backend.stop();
    }

    /**
     * With is_first stored as false, the app is expected to go from the splash to MainActivity
     * after two settles; the assertion's message is the screen text, to show where it stopped
     * otherwise.
     */
    private AppHost startAtMain() {
        AppHost host = AppHost.start();
        // Stored before settling so tearDown still closes the app when the assertion below fails.
        app = host;
        host.settle();
        host.settle();
        assertEquals(host.screen(), MainActivity.class, host.activity().getClass());
        return host;
    }

    /** G1: the messages tab lists the notifications of each category; a failing category shows why. */
    @Test
    public void notificationsByCategory() throws Exception {
        // Two notifications; each goalValue is itself a JSON string holding a title and a content,
        // hence the doubled escaping.
        backend.answer(NEWPOINTS, "{\"result\":["
                + "{\"id\":\"1\",\"createTime\":1700000000000,\"goalType\":\"url\",\"goalId\":\"http://h5.example/a\","
                + "\"goalValue\":\"{\\\"title\\\":\\\"签约提醒\\\",\\\"content\\\":\\\"合同已签署\\\"}\"},"
                + "{\"id\":\"2\",\"createTime\":1700000100000,\"goalType\":\"treaty\",\"goalId\":\"12\","
                + "\"goalValue\":\"{\\\"title\\\":\\\"新合作\\\",\\\"content\\\":\\\"有人邀请你合作\\\"}\"}],"
                + "\"totalElements\":2}");
        AppHost host = startAtMain();
        host.tap("消息");
        String screen = host.screen();
        assertTrue(screen, screen.contains("签约提醒") && screen.contains("合同已签署") && screen.contains("有人邀请你合作"));
        // The messages tab's first category asks with newpointType treaty.
        assertEquals("treaty", backend.requests("personNewpoints/1.0.0/v1").get(0).get("newpointType").getAsString());

        // A whole envelope with retType 0 replaces the answer, so the system category's request
        // fails and the message after "::" shows as a toast.
        backend.answer(NEWPOINTS, "{\"retType\":0,\"ret\":[\"FAIL_BIZ_NO_MESSAGE::暂无权限查看\"]}");
        host.tap("系统");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 暂无权限查看"));
        // get(1): the request log keeps every call of the test in order, and the system tab's call
        // is the second.
        assertEquals("sys", backend.requests("personNewpoints/1.0.0/v1").get(1).get("newpointType").getAsString());
    }

    /**
     * Two friends in the address-book data; friendList expects their index letters Z and L on
     * screen.
     */
    private void answerFriends() throws Exception {
        backend.answer(FRIENDS, "{\"friends\":["
                + "{\"linkmanUserId\":5,\"linkmanUserPhone\":\"13800000001\",\"nick\":\"张三\",\"name\":\"张三\",\"jobName\":\"经理\",\"companyName\":\"甲公司\"},"
                + "{\"linkmanUserId\":6,\"linkmanUserPhone\":\"13800000002\",\"nick\":\"李四\",\"name\":\"李四\",\"jobName\":\"律师\",\"companyName\":\"乙律所\"}]}");
    }

    /**
     * On the messages tab, the title bar's cm_title_back button opens the friend list.
     */
    private AppHost openFriendList() {
        AppHost host = startAtMain();
        host.tap("消息");
        host.tap("cm_title_back");
        return host;
    }

    /** G3: the messages tab's title bar leads to the friend list, with the letter index. */
    @Test
    public void friendList() throws Exception {
        answerFriends();
        AppHost host = startAtMain();
        host.tap("消息");
        host.tap("cm_title_back");
        String screen = host.screen();
        assertTrue(screen, screen.contains("通讯录") && screen.contains("张三") && screen.contains("李四"));
        assertTrue(screen, screen.contains("Z") && screen.contains("L"));
        // At least one, not exactly one, so an extra load of the address book does not fail the
        // test.
        assertTrue(backend.requests("getAddressBook/1.1.0/v1").size() >= 1);
    }

    /**
     * Feed answer with two circle tiles and two topics in a page's content list.
     */
    private void answerTopics() throws Exception {
        backend.answer(TOPICS, "{\"circles\":[{\"circleId\":\"31\",\"circleName\":\"创业圈\"},"
                + "{\"circleId\":\"32\",\"circleName\":\"法务圈\"}],"
                + "\"topics\":{\"content\":[{\"topicId\":\"301\",\"title\":\"合伙协议怎么写\",\"name\":\"老周\",\"circleName\":\"创业圈\"},"
                + "{\"topicId\":\"302\",\"title\":\"租房押金纠纷\",\"name\":\"小林\",\"circleName\":\"法务圈\"}]}}");
    }

    /**
     * Detail of circle 31 with the join and sign-in flags chosen by the caller, so a test can swap
     * answers between taps; its topics include 303, which the feed does not list.
     */
    private static String circleDetail(boolean join, boolean hasSign) {
        return "{\"join\":" + join + ",\"hasSign\":" + hasSign + ",\"circle\":{\"circleId\":\"31\",\"circleName\":\"创业圈\","
                + "\"descContent\":\"创业者交流经验\",\"tops\":[{\"title\":\"圈规：禁止广告\"}]},"
                + "\"topics\":{\"content\":[{\"topicId\":\"301\",\"title\":\"合伙协议怎么写\",\"name\":\"老周\"},"
                + "{\"topicId\":\"303\",\"title\":\"第一笔融资\",\"name\":\"阿杰\"}]}}";
    }

    /** F1: the discover tab's circle entry shows the circle tiles and the topic feed. */
    @Test
    public void circleFeed() throws Exception {
        answerTopics();
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        String screen = host.screen();
        assertTrue(screen, screen.contains("创业圈") && screen.contains("法务圈")
                && screen.contains("合伙协议怎么写") && screen.contains("租房押金纠纷"));
        // The feed asks for page 1 first; getAsString reads pageNo whether it was sent as a number
        // or a string.
        assertEquals("1", backend.requests("getTopics/1.0.0/v1").get(0).get("pageNo").getAsString());
    }

    /** G4: searching the friend list by name; an empty search is refused. */
    @Test
    public void searchFriends() throws Exception {
        answerFriends();
        AppHost host = openFriendList();
        host.tap("tv_search");
        // Pressing enter on an empty box is expected to give only the toast.
        host.enter("etSearch");
        String screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 请输入搜索内容"));
        host.type("etSearch", "张");
        host.enter("etSearch");
        screen = host.screen();
        // Only the friend whose name holds the typed character is left; no search API is answered
        // here.
        assertTrue(screen, screen.contains("张三") && !screen.contains("李四"));
    }

    /** G5, G7: adding a friend by phone number finds the person; from their home page a friend request goes out. */
    @Test
    public void addFriendByPhone() throws Exception {
        answerFriends();
        // Search result and home-page data for user 9, found by the phone number typed below.
        backend.answer(SEARCH_NEW_FRIEND, "{\"id\":9,\"nick\":\"赵六\",\"phone\":\"13800000009\",\"hasPeople\":true}");
        backend.answer(PERSONAL_INFO, "{\"userId\":9,\"nickName\":\"赵六\",\"province\":\"浙江\",\"city\":\"杭州\",\"fans\":3,\"attention\":4}");
        AppHost host = openFriendList();
        host.tap("cm_title_right_icon");
        host.tap("tv_search_phone");
        host.type("etSearch", "13800000009");
        host.enter("etSearch");
        String screen = host.screen();
        // Province and city are expected joined by one space.
        assertTrue(screen, screen.contains("赵六") && screen.contains("浙江 杭州"));
        assertEquals("13800000009", backend.requests("searchNewFriend/1.1.0/v1").get(0).get("phone").getAsString());
        // The home page is loaded by the found user's id, 9, not by the phone number.
        assertEquals(9, backend.requests("getPersonalInfo/1.0.0/v1").get(0).get("userId").getAsLong());

        // Answered only now, right before the tap that leads to sending the request.
        backend.answer(ADD_FRIEND_BY_USER_ID, "{\"result\":true,\"imId\":\"im9\"}");
        host.tap("ll_add_friend");
        assertTrue(host.screen(), host.screen().contains("好友验证"));
        host.type("edt_content", "我是王五，想和你合作");
        host.tap("发送");
        screen = host.screen();
        // The verification page closes after sending, so its title is gone from the screen.
        assertTrue(screen, screen.contains("(toast) 好友请求已发送") && !screen.contains("好友验证"));
        assertEquals(9, backend.requests("saveNewPalMessageByUserId/1.1.0/v1").get(0).get("friendUserId").getAsLong());
        assertEquals("我是王五，想和你合作", backend.requests("saveNewPalMessageByUserId/1.1.0/v1").get(0).get("remark").getAsString());
    }

    /** G8: the new-friend page lists requests both ways; accepting one marks it added. */
    @Test
    public void handleFriendRequests() throws Exception {
        answerFriends();
        // Request 41 comes to the user from user 8 and is the one accepted below; request 42 has
        // fromUserId 7, the logged-in user's id, and is expected to show as waiting for the other
        // side.
        backend.answer(NEW_FRIENDS, "{\"result\":["
                + "{\"id\":41,\"userId\":8,\"fromUserId\":8,\"fromNick\":\"孙七\",\"explainText\":\"我是孙七，合作过\",\"status\":1},"
                + "{\"id\":42,\"userId\":10,\"fromUserId\":7,\"toNick\":\"周八\",\"status\":1}]}");
        backend.answer(DISPOSE_REQUEST, "{\"result\":true}");
        AppHost host = openFriendList();
        host.tap("tv_new_friend");
        String screen = host.screen();
        assertTrue(screen, screen.contains("孙七") && screen.contains("我是孙七，合作过")
                && screen.contains("周八") && screen.contains("待对方接受"));
        host.tap("接受");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 已添加对方为好友") && screen.contains("已添加"));
        // perId carries the request's id, 41, not the sender's user id; type is true for the
        // accept.
        assertEquals("41", backend.requests("disposePersonPal/1.1.0/v1/").get(0).get("perId").getAsString());
        assertTrue(backend.requests("disposePersonPal/1.1.0/v1/").get(0).get("type").getAsBoolean());
    }

    /** G12: the black list from the settings; removing one person after confirming. */
    @Test
    public void blackList() throws Exception {
        // Two blocked users, 21 and 22, each with its own index letter and IM id.
        backend.answer(BLACKS, "{\"result\":["
                + "{\"id\":1,\"blackUserId\":21,\"userName\":\"吴九\",\"firstLetter\":\"W\",\"linkmanImId\":\"im21\"},"
                + "{\"id\":2,\"blackUserId\":22,\"userName\":\"郑十\",\"firstLetter\":\"Z\",\"linkmanImId\":\"im22\"}]}");
        backend.answer(REMOVE_BLACK, "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("我的");
        host.tap("tv_setting");
        host.tap("item_black");
        String screen = host.screen();
        assertTrue(screen, screen.contains("通讯录黑名单") && screen.contains("吴九") && screen.contains("郑十"));
        // The removal asks for confirmation first; the request below shows user 21, the first row,
        // is the one removed.
        host.tap("移出");
        host.tap("确定");
        screen = host.screen();
        // After success the removed row leaves the list at once while the other row stays.
        assertTrue(screen, screen.contains("(toast) 移出黑名单成功~") && !screen.contains("吴九") && screen.contains("郑十"));
        assertEquals(21, backend.requests("blackUserDeleteByUser/1.1.0/v1").get(0).get("blackUserId").getAsLong());
    }

    /** F6: a circle's home page from its tile; joining it, then the daily sign-in. */
    @Test
    public void circleHomeJoinAndSign() throws Exception {
        answerTopics();
        // Not joined and not signed, so the circle's home shows the join button.
        backend.answer(CIRCLE_DETAIL, circleDetail(false, false));
        backend.answer(JOIN_CIRCLE, "{\"result\":false}");
        backend.answer(SIGN_CIRCLE, "{\"circleId\":\"31\",\"contributeValue\":5}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        // circle1 opens circle 31, the first tile in the feed answer.
        host.tap("circle1");
        String screen = host.screen();
        assertTrue(screen, screen.contains("创业者交流经验") && screen.contains("圈规：禁止广告")
                && screen.contains("第一笔融资") && screen.contains("+ 进圈"));
        assertEquals("31", backend.requests("getCircleDetail/1.0.0/v1").get(0).get("circleId").getAsString());

        // Replaced before tapping join, so a detail request after joining reports the circle as
        // joined and the sign-in button tapped next is there.
        backend.answer(CIRCLE_DETAIL, circleDetail(true, false));
        host.tap("+ 进圈");
        assertEquals("31", backend.requests("joinCircle/1.0.0/v1").get(0).get("circleId").getAsString());
        // Signed as well, so the page is expected to show the signed label after the tap.
        backend.answer(CIRCLE_DETAIL, circleDetail(true, true));
        host.tap("签到");
        screen = host.screen();
        // The toast puts the sign answer's contribute value, 5, on a second line.
        assertTrue(screen, screen.contains("(toast) 签到成功\n贡献值+5") && screen.contains("已签到"));
        assertEquals("31", backend.requests("signCircle/1.0.0/v1").get(0).get("circleId").getAsString());
    }

    /**
     * Builds a comment-list answer: countTotal is the number of texts and comment i gets id c plus
     * i and user name 网友 plus i, so two texts give ids c0 and c1.
     */
    private static String comments(String... texts) {
        StringBuilder out = new StringBuilder("{\"countTotal\":" + texts.length + ",\"comments\":[");
        for (int i = 0; i < texts.length; i++) {
            // Texts go into the JSON without escaping, so they must hold no quotes or backslashes.
            out.append(i > 0 ? "," : "").append("{\"id\":\"c").append(i).append("\",\"userName\":\"网友")
                    .append(i).append("\",\"content\":\"").append(texts[i]).append("\",\"gmtCreate\":1700000000000}");
        }
        return out.append("]}").toString();
    }

    /** F9, F10: a topic from the feed with its comments; an empty comment is refused, a written one is sent. */
    @Test
    public void readAndCommentOnTopic() throws Exception {
        answerTopics();
        backend.answer(TOPIC_DETAIL, "{\"topic\":{\"topicId\":\"301\",\"title\":\"合伙协议怎么写\",\"name\":\"老周\","
                + "\"circleId\":\"31\",\"circleName\":\"创业圈\",\"commentNum\":2}}");
        // Two comments, listed in the order given.
        backend.answer(COMMENTS, comments("先约定股权比例", "找律师看一下"));
        backend.answer(SEND_COMMENT, "{\"result\":\"c9\"}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("合伙协议怎么写");
        String screen = host.screen();
        // The topic's source line is expected as 话题来自, two tabs, then the circle name.
        assertTrue(screen, screen.contains("话题来自\t\t创业圈") && screen.contains("先约定股权比例") && screen.contains("找律师看一下"));
        assertEquals("301", backend.requests("getTopicDetail/1.0.0/v1").get(0).get("topicId").getAsString());

        host.tap("写评论...");
        // An empty comment is refused with a toast; the first logged sendCommentV2 request below
        // is the written one, so the empty one sent nothing.
        host.tap("tv_submit");
        assertTrue(host.screen().contains("(toast) 评论内容不能为空"));
        // Replaced before sending, so the list loaded after sending holds the new comment first.
        backend.answer(COMMENTS, comments("同意楼上", "先约定股权比例", "找律师看一下"));
        host.type("et_content", "同意楼上");
        host.tap("tv_submit");
        screen = host.screen();
        assertTrue(screen, screen.contains("同意楼上"));
        assertEquals("同意楼上", backend.requests("sendCommentV2/1.0.0/v1").get(0).get("content").getAsString());
        // The topic's id goes out as projectKey.
        assertEquals("301", backend.requests("sendCommentV2/1.0.0/v1").get(0).get("projectKey").getAsString());
    }

    /** F4: all circles by category from the feed's "more" tile; a circle opens its home page. */
    @Test
    public void allCirclesByCategory() throws Exception {
        answerTopics();
        backend.answer(CIRCLES, "{\"categorys\":[{\"categoryId\":\"k1\",\"categoryName\":\"商业\"},"
                + "{\"categoryId\":\"k2\",\"categoryName\":\"法律\"}],"
                + "\"circles\":[{\"circleId\":\"31\",\"circleName\":\"创业圈\",\"categoryId\":\"k1\",\"descContent\":\"创业者交流经验\"},"
                + "{\"circleId\":\"33\",\"circleName\":\"合同圈\",\"categoryId\":\"k2\",\"descContent\":\"合同条款答疑\"}]}");
        // The same detail shape, switched to circle 33 by replacing the name and the quoted id.
        backend.answer(CIRCLE_DETAIL, circleDetail(false, false).replace("创业圈", "合同圈").replace("\"31\"", "\"33\""));
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("circleMore");
        String screen = host.screen();
        assertTrue(screen, screen.contains("商业") && screen.contains("法律") && screen.contains("创业圈") && screen.contains("合同圈"));
        host.tap("合同圈");
        screen = host.screen();
        assertTrue(screen, screen.contains("合同圈") && screen.contains("+ 进圈"));
        // get(0): nothing opened a detail earlier in this test, so the first detail request is the
        // one for circle 33.
        assertEquals("33", backend.requests("getCircleDetail/1.0.0/v1").get(0).get("circleId").getAsString());

        // a user who follows a circle has the category 我的 first; categories without circles are left out
        backend.answer(CIRCLES, "{\"categorys\":[{\"categoryId\":\"k1\",\"categoryName\":\"商业\"},"
                + "{\"categoryId\":\"k2\",\"categoryName\":\"法律\"},{\"categoryId\":\"k3\",\"categoryName\":\"生活\"},"
                + "{\"categoryId\":\"k4\",\"categoryName\":\"科技\"}],"
                + "\"circles\":[{\"circleId\":\"31\",\"circleName\":\"创业圈\",\"categoryId\":\"k1\"},"
                + "{\"circleId\":\"33\",\"circleName\":\"合同圈\",\"categoryId\":\"k2\"}],"
                + "\"attention\":[{\"circleId\":\"31\",\"circleName\":\"创业圈\",\"categoryId\":\"k1\"}]}");
        // Two backs go from the circle's home through the all-circles page to the feed, so tapping
        // circleMore loads the list again with the new answer.
        host.back();
        host.back();
        host.tap("circleMore");
        screen = host.screen();
        // 我的 is matched with newlines around it so texts that merely contain it, such as 我的圈子, do
        // not count; categories 生活 and 科技 have no circles and must not show.
        assertTrue(screen, screen.contains("\n我的\n") && screen.contains("我的圈子") && screen.contains("商业") && screen.contains("法律")
                && !screen.contains("生活") && !screen.contains("科技"));
    }

    /** G2: a circle notification about replies opens the replies to my topic. */
    @Test
    public void repliesToMyTopic() throws Exception {
        // A reply notification about topic 301 of type comment.
        backend.answer(NEWPOINTS, "{\"result\":[{\"id\":\"5\",\"createTime\":1700000000000,\"goalType\":\"comment\",\"goalId\":\"301\","
                + "\"goalValue\":\"{\\\"title\\\":\\\"你的话题有新回复\\\",\\\"content\\\":\\\"合伙协议怎么写\\\"}\"}]}");
        backend.answer(MY_COMMENT_NEWPOINTS, "{\"result\":["
                + "{\"id\":\"r1\",\"fromName\":\"老周\",\"comment\":\"写清退出机制\",\"commentType\":\"comment\",\"originComment\":\"合伙协议怎么写\",\"createTime\":1700000000000},"
                + "{\"id\":\"r2\",\"fromName\":\"小林\",\"comment\":\"约定分红方式\",\"commentType\":\"comment\",\"originComment\":\"合伙协议怎么写\",\"createTime\":1700000100000}]}");
        AppHost host = startAtMain();
        host.tap("消息");
        host.tap("言圈");
        host.tap("你的话题有新回复");
        String screen = host.screen();
        assertTrue(screen, screen.contains("写清退出机制") && screen.contains("约定分红方式") && screen.contains("老周"));
        // The notification's goalId, 301, and goalType, comment, go out as newpointGrolId and
        // newpointGrolType.
        assertEquals("301", backend.requests("myCommentNewpoints/1.0.0/v1").get(0).get("newpointGrolId").getAsString());
        assertEquals("comment", backend.requests("myCommentNewpoints/1.0.0/v1").get(0).get("newpointGrolType").getAsString());
    }

    /** F13: reporting a topic from its menu with a reason; a too short reason is refused. */
    @Test
    public void reportTopic() throws Exception {
        answerTopics();
        backend.answer(TOPIC_DETAIL, "{\"topic\":{\"topicId\":\"302\",\"title\":\"租房押金纠纷\",\"name\":\"小林\","
                + "\"circleId\":\"32\",\"circleName\":\"法务圈\",\"goalId\":\"12\",\"goalType\":\"USER\"}}");
        // Report reasons; the marker, not the title, is what goes out as reportType.
        backend.answer(CLASSIFYS, "{\"result\":[{\"id\":1,\"title\":\"广告营销\",\"marker\":\"ad\"},"
                + "{\"id\":2,\"title\":\"不实信息\",\"marker\":\"fake\"}]}");
        backend.answer(COMPLAIN, "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("租房押金纠纷");
        host.tap("imgRightIcon");
        host.tap("举报");
        host.tap("不实信息");
        // keys appends to the field; these 7 characters fall short of the 20 the reason needs.
        host.keys("et_content", "押金金额写错了");
        host.tap("btn_commit");
        assertTrue(host.screen().contains("(toast) 请用20-200字填写举报理由"));
        // Appends 22 more characters for 29 in all, inside the 20 to 200 range, so the next commit
        // succeeds.
        host.keys("et_content", "，实际合同约定的是两个月房租而不是三个月房租");
        host.tap("btn_commit");
        assertTrue(host.screen().contains("(toast) 投诉成功"));
        // A topic report sends type topic and the topic's id as commentId.
        assertEquals("topic", backend.requests("doComplainV2/1.0.0/v1").get(0).get("type").getAsString());
        assertEquals("302", backend.requests("doComplainV2/1.0.0/v1").get(0).get("commentId").getAsString());
        assertEquals("fake", backend.requests("doComplainV2/1.0.0/v1").get(0).get("reportType").getAsString());
        // The remark is both key calls' text joined, showing the second call added to the first.
        assertEquals("押金金额写错了，实际合同约定的是两个月房租而不是三个月房租",
                backend.requests("doComplainV2/1.0.0/v1").get(0).get("remark").getAsString());
    }

    /** F7: a joined circle's info page (members, topics), leaving the circle, then its rules page. */
    @Test
    public void circleInfoAndLeave() throws Exception {
        answerTopics();
        // Inserts member and topic counts and a rules page address before descContent in the
        // joined, signed detail.
        backend.answer(CIRCLE_DETAIL, circleDetail(true, true).replace("\"descContent\"",
                "\"memberNum\":128,\"topicNum\":46,\"rules\":\"http://h5.daily.web.example/rule/31\",\"descContent\""));
        backend.answer(OUT_CIRCLE, "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("circle1");
        host.settle();
        host.tap("rl_head");
        String screen = host.screen();
        assertTrue(screen, screen.contains("创业者交流经验") && screen.contains("128") && screen.contains("46")
                && screen.contains("创业圈圈规") && screen.contains("退出圈子"));
        host.tap("退出圈子");
        screen = host.screen();
        // After leaving, the info page offers joining again.
        assertTrue(screen, screen.contains("(toast) 已退出圈子") && screen.contains("加入圈子"));
        assertEquals("31", backend.requests("outCircle/1.0.0/v1").get(0).get("circleId").getAsString());
        host.tap("创业圈圈规");
        // The rules entry opens the address given in the detail answer as a web page.
        assertEquals("http://h5.daily.web.example/rule/31", host.pageUrl());
    }

    /** F2: from a feed row's menu, a topic is quick-reported with a reason, another hidden as of no interest. */
    @Test
    public void hideOrQuickReportTopic() throws Exception {
        answerTopics();
        backend.answer(CLASSIFYS, "{\"result\":[{\"id\":1,\"title\":\"广告营销\",\"marker\":\"ad\"},"
                + "{\"id\":2,\"title\":\"不实信息\",\"marker\":\"fake\"}]}");
        backend.answer(COMPLAIN, "{\"result\":true}");
        backend.answer(NO_INTEREST, "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        // iv_delete on the first feed row, topic 301, opens its quick menu; picking a reason
        // reports it at once.
        host.tap("iv_delete");
        host.tap("广告营销");
        String screen = host.screen();
        // The reported topic leaves the feed right away while the other stays.
        assertTrue(screen, screen.contains("(toast) 投诉成功~") && !screen.contains("合伙协议怎么写") && screen.contains("租房押金纠纷"));
        assertEquals("topic", backend.requests("doComplainV2/1.0.0/v1").get(0).get("type").getAsString());
        assertEquals("301", backend.requests("doComplainV2/1.0.0/v1").get(0).get("commentId").getAsString());
        assertEquals("ad", backend.requests("doComplainV2/1.0.0/v1").get(0).get("reportType").getAsString());

        // Topic 302 is now the first row, so this menu is for it.
        host.tap("iv_delete");
        host.tap("不感兴趣");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 操作成功") && !screen.contains("租房押金纠纷"));
        assertEquals("302", backend.requests("noInterestTopic/1.0.0/v1").get(0).get("topicId").getAsString());
    }

    /** F3: searching topics from the feed's search bar; an empty search sends nothing. */
    @Test
    public void searchTopics() throws Exception {
        answerTopics();
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("tv_search");
        host.enter("et_search");
        // The empty search sent nothing: the feed's own first call is still the only getTopics
        // request.
        assertEquals(1, backend.requests("getTopics/1.0.0/v1").size());
        // This answer has no circles list, only the topics of the search.
        backend.answer(TOPICS, "{\"topics\":{\"content\":[{\"topicId\":\"311\",\"title\":\"股权激励方案\",\"name\":\"老周\",\"circleName\":\"创业圈\"},"
                + "{\"topicId\":\"312\",\"title\":\"股权代持风险\",\"name\":\"小林\",\"circleName\":\"法务圈\"}]}}");
        host.type("et_search", "股权");
        host.enter("et_search");
        String screen = host.screen();
        assertTrue(screen, screen.contains("股权激励方案") && screen.contains("股权代持风险"));
        // get(1): the search is the second getTopics call and carries the typed text as searchKey.
        assertEquals("股权", backend.requests("getTopics/1.0.0/v1").get(1).get("searchKey").getAsString());
    }

    /** F8: a circle's leaderboard with my own rank; following one of its people (not myself). */
    @Test
    public void leaderboardAndFollow() throws Exception {
        answerTopics();
        backend.answer(CIRCLE_DETAIL, circleDetail(true, true));
        // The user's rank and score plus three people; the third is the logged-in user, goalId 7,
        // with no isAttention field.
        backend.answer(FAMOUS, "{\"myRank\":5,\"myScore\":88,\"famous\":["
                + "{\"goalType\":\"USER\",\"goalId\":\"5\",\"goalName\":\"张三\",\"score\":320,\"isAttention\":true},"
                + "{\"goalType\":\"USER\",\"goalId\":\"8\",\"goalName\":\"孙七\",\"score\":210,\"isAttention\":false},"
                + "{\"goalType\":\"USER\",\"goalId\":\"7\",\"goalName\":\"王五\",\"score\":88}]}");
        backend.answer(TAKE_ATTENTION, "{\"result\":true}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("circle1");
        host.tap("圈子达人");
        String screen = host.screen();
        assertTrue(screen, screen.contains("达人榜") && screen.contains("张三") && screen.contains("320")
                && screen.contains("孙七") && screen.contains("210") && screen.contains("已关注"));
        // Splitting with limit -1 gives one part more than there are matches, so 2 parts means
        // exactly one follow button: the followed person shows 已关注 and the user's own row offers
        // none.
        assertTrue(screen, screen.split("\\+ 关注", -1).length == 2);
        assertEquals("31", backend.requests("famous/1.0.0/v1").get(0).get("circleId").getAsString());
        // The only follow button belongs to user 8, as the request below shows.
        host.tap("+ 关注");
        screen = host.screen();
        // After following, no follow button is left.
        assertTrue(screen, screen.contains("(toast) 关注成功") && !screen.contains("+ 关注"));
        assertEquals("8", backend.requests("takeAttention/1.0.0/v1").get(0).get("goalId").getAsString());
        assertEquals("USER", backend.requests("takeAttention/1.0.0/v1").get(0).get("goalType").getAsString());
    }

    /**
     * F11, F12: on another's topic, following the author, keeping it as a favourite, liking a comment,
     * deleting my own comment (only mine offers it) and sharing it to a platform.
     */
    @Test
    public void topicActions() throws Exception {
        answerTopics();
        // A topic by user 12, neither followed nor kept as a favourite yet.
        backend.answer(TOPIC_DETAIL, "{\"isAttention\":false,\"isCollection\":false,\"topic\":{\"topicId\":\"302\",\"title\":\"租房押金纠纷\","
                + "\"name\":\"小林\",\"circleId\":\"32\",\"circleName\":\"法务圈\",\"goalId\":\"12\",\"goalType\":\"USER\",\"commentNum\":2}}");
        // Comment c2 has goalId 7, the logged-in user, so it alone is expected to offer delete; c1
        // has 3 likes.
        backend.answer(COMMENTS, "{\"countTotal\":2,\"comments\":["
                + "{\"id\":\"c1\",\"uuid\":\"u-c1\",\"goalId\":\"5\",\"goalType\":\"USER\",\"userName\":\"张三\",\"content\":\"押金应当退还\",\"upNum\":3},"
                + "{\"id\":\"c2\",\"uuid\":\"u-c2\",\"goalId\":\"7\",\"goalType\":\"USER\",\"userName\":\"王五\",\"content\":\"我也遇到过\",\"upNum\":0}]}");
        backend.answer(TAKE_ATTENTION, "{\"result\":true}");
        backend.answer(USER_FAVORITE, "{\"result\":true}");
        backend.answer(FAVOR, "{\"result\":true}");
        backend.answer(DEL_COMMENT, "{\"result\":true}");
        backend.answer(SEND_SHARE, "{\"shareTitle\":\"租房押金纠纷\",\"shareUrl\":\"http://h5.daily.web.example/#/topic/302\"}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("租房押金纠纷");
        String screen = host.screen();
        assertTrue(screen, screen.contains("押金应当退还") && screen.contains("我也遇到过") && screen.contains("关注"));
        // Splitting with -1 and subtracting one counts the occurrences of tv_delete in the screen
        // text, expected once, for the user's own comment.
        assertEquals(1, screen.split("tv_delete", -1).length - 1);

        host.tap("btn_attention");
        assertTrue(host.screen().contains("已关注"));
        // Following the author sends the topic's goalId and goalType.
        assertEquals("12", backend.requests("takeAttention/1.0.0/v1").get(0).get("goalId").getAsString());
        assertEquals("USER", backend.requests("takeAttention/1.0.0/v1").get(0).get("goalType").getAsString());

        host.tap("ivCollect");
        // Keeping a circle topic sends subjectType CIRCLE and the topic id as subjectKey.
        assertEquals("CIRCLE", backend.requests("userFavorite/1.0.0/v1").get(0).get("subjectType").getAsString());
        assertEquals("302", backend.requests("userFavorite/1.0.0/v1").get(0).get("subjectKey").getAsString());

        // Taps the first comment's like count, 3, which should read 4 afterwards.
        host.tap("3");
        assertTrue(host.screen(), host.screen().contains("4"));
        // The comment's uuid, not its id, is the like key; the delete below also sends the uuid.
        assertEquals("u-c1", backend.requests("favor/1.0.0/v1").get(0).get("goalFavorKey").getAsString());
        assertEquals("COMMENT", backend.requests("favor/1.0.0/v1").get(0).get("goalFavorType").getAsString());

        host.tap("tv_delete");
        assertTrue(host.screen().contains("确定删除这条评论吗？"));
        // tv_bottom_primary confirms the dialog; deleteMyTopic uses tv_bottom_assist to cancel.
        host.tap("tv_bottom_primary");
        screen = host.screen();
        // Only the deleted comment leaves the list; the other stays.
        assertTrue(screen, !screen.contains("我也遇到过") && screen.contains("押金应当退还"));
        assertEquals("u-c2", backend.requests("delComment/1.0.0/v1").get(0).get("commentUuid").getAsString());

        host.tap("imgRightIcon");
        host.tap("分享");
        screen = host.screen();
        // The share sheet is expected to list its platforms after the share request.
        assertTrue(screen, screen.contains("微信好友") && screen.contains("QQ空间"));
        // Sharing a topic sends shareType topic and the topic id as goalId.
        assertEquals("topic", backend.requests("sendShare/1.0.0/v1").get(0).get("shareType").getAsString());
        assertEquals("302", backend.requests("sendShare/1.0.0/v1").get(0).get("goalId").getAsString());
    }

    /** F12: deleting my own topic from its menu, after once cancelling; it leaves the feed. */
    @Test
    public void deleteMyTopic() throws Exception {
        answerTopics();
        // The author's goalId is 7, the logged-in user, so the menu is expected to offer delete
        // and no report.
        backend.answer(TOPIC_DETAIL, "{\"topic\":{\"topicId\":\"301\",\"title\":\"合伙协议怎么写\",\"name\":\"王五\","
                + "\"circleId\":\"31\",\"circleName\":\"创业圈\",\"goalId\":\"7\",\"goalType\":\"USER\"}}");
        backend.answer(COMMENTS, comments("先约定股权比例", "找律师看一下"));
        backend.answer(DEL_TOPIC, "{\"topicId\":\"301\"}");
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("合伙协议怎么写");
        host.tap("imgRightIcon");
        assertTrue(host.screen(), host.screen().contains("删除") && !host.screen().contains("举报"));
        host.tap("删除");
        assertTrue(host.screen().contains("确定删除该话题吗？"));
        host.tap("tv_bottom_assist");
        // Cancelling the dialog sent no delTopic request.
        assertEquals(0, backend.requests("delTopic/1.0.0/v1").size());
        host.tap("imgRightIcon");
        host.tap("删除");
        host.tap("tv_bottom_primary");
        String screen = host.screen();
        // Back on the feed, the deleted topic is gone while the other stays.
        assertTrue(screen, screen.contains("(toast) 删除成功") && screen.contains("租房押金纠纷") && !screen.contains("合伙协议怎么写"));
        assertEquals("301", backend.requests("delTopic/1.0.0/v1").get(0).get("topicId").getAsString());
    }

    /** F15: my home page lists my topics and the topics I replied to; a topic opens from there. */
    @Test
    public void myTopicsAndReplies() throws Exception {
        // Home-page data of the logged-in user, 7.
        backend.answer(PERSONAL_INFO, "{\"userId\":7,\"nickName\":\"王五\",\"province\":\"浙江\",\"city\":\"杭州\",\"fans\":2,\"attention\":4}");
        backend.answer(USER_TOPICS, "{\"result\":[{\"topicId\":\"301\",\"title\":\"合伙协议怎么写\",\"name\":\"王五\"},"
                + "{\"topicId\":\"305\",\"title\":\"注册公司流程\",\"name\":\"王五\"}]}");
        // Each reply keeps its topic in extJson, a JSON string with topicId, title and tag, and
        // the tag is the circle name expected on screen.
        backend.answer(USER_REPLIES, "{\"result\":["
                + "{\"id\":\"r1\",\"extJson\":\"{\\\"topicId\\\":\\\"302\\\",\\\"title\\\":\\\"租房押金纠纷\\\",\\\"tag\\\":\\\"法务圈\\\"}\"},"
                + "{\"id\":\"r2\",\"extJson\":\"{\\\"topicId\\\":\\\"303\\\",\\\"title\\\":\\\"第一笔融资\\\",\\\"tag\\\":\\\"创业圈\\\"}\"}]}");
        backend.answer(TOPIC_DETAIL, "{\"topic\":{\"topicId\":\"305\",\"title\":\"注册公司流程\",\"name\":\"王五\","
                + "\"circleId\":\"31\",\"circleName\":\"创业圈\",\"goalId\":\"7\",\"goalType\":\"USER\"}}");
        AppHost host = startAtMain();
        host.tap("我的");
        host.tap("tv_my_home_page");
        host.tapSeen("话题");
        String screen = host.screen();
        assertTrue(screen, screen.contains("合伙协议怎么写") && screen.contains("注册公司流程"));
        // Both lists are asked for with the logged-in user's id, 7.
        assertEquals(7, backend.requests("getUserTopics/1.0.0/v1").get(0).get("userId").getAsLong());
        host.tapSeen("回复");
        screen = host.screen();
        assertTrue(screen, screen.contains("租房押金纠纷") && screen.contains("法务圈") && screen.contains("第一笔融资"));
        assertEquals(7, backend.requests("userReplaceNewpoints/1.0.0/v1").get(0).get("userId").getAsLong());
        host.tapSeen("话题");
        host.tapSeen("注册公司流程");
        // get(0): no topic detail was loaded earlier in this test, so the first request is the one
        // for 305.
        assertEquals("305", backend.requests("getTopicDetail/1.0.0/v1").get(0).get("topicId").getAsString());
    }

    /**
     * F5: publishing a topic into a circle: a title with too short a text is refused, the draft is
     * kept on leaving and comes back, then anonymous, a picture from the album (uploaded) and sent.
     */
    @Test
    public void publishTopic() throws Exception {
        answerTopics();
        backend.answer(CIRCLES, "{\"categorys\":[{\"categoryId\":\"k1\",\"categoryName\":\"商业\"}],"
                + "\"circles\":[{\"circleId\":\"31\",\"circleName\":\"创业圈\",\"categoryId\":\"k1\"},"
                + "{\"circleId\":\"34\",\"circleName\":\"投资圈\",\"categoryId\":\"k1\"}]}");
        // The publish answer carries the new topic's id and a contribute value of 3 for the toast.
        backend.answer(ADD_TOPIC, "{\"topicId\":\"309\",\"contributeValue\":3}");
        // A 40 by 30 green PNG in the run's data folder, handed back below as the album pick.
        File photo = new File(backend.data, "pitch.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost host = startAtMain();
        host.tap("发现");
        host.tap("言圈发帖");
        host.tap("iv_write_bbs");
        // Picking circle 34 from the circle list opens the editor for that circle.
        host.tap("投资圈");
        assertTrue(host.screen(), host.screen().contains("发布至投资圈"));
        host.type("edt_title", "天使轮怎么谈");
        host.keys("rich_editor", "估值");
        host.tap("发布");
        // Two characters of body fall short of ten, so publishing is refused.
        assertTrue(host.screen().contains("(toast) 请输入内容，不少于10个字"));
        // keys appends, making the body 12 characters, enough to publish later.
        host.keys("rich_editor", "和对赌条款各有什么坑");
        // Leaving the editor asks whether to keep the draft; saving keeps it, and picking the same
        // circle again brings title and body back.
        host.back();
        host.tap("保存");
        host.tap("投资圈");
        String screen = host.screen();
        assertTrue(screen, screen.contains("天使轮怎么谈") && screen.contains("估值和对赌条款各有什么坑"));

        // Turning anonymous on here is what makes isAnonymous true in the request below.
        host.tap("fl_anonymous");
        assertTrue(host.screen().contains("(toast) 已开启匿名发布，其他人看不到你的身份"));
        host.tap("fl_img");
        host.tap("本地相册");
        // Hands the album result back as the file's URI, as the picker would on return.
        host.returnFromOther(new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        host.tap("发布");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 发布成功\n贡献值+3") && !screen.contains("发布至投资圈"));
        // The first addTopic request is the final publish; the refused attempt earlier sent
        // nothing, or get(0) would hold its shorter body.
        JsonObject sent = backend.requests("addTopic/1.0.0/v1").get(0);
        assertEquals("34", sent.get("circleId").getAsString());
        assertEquals("天使轮怎么谈", sent.get("title").getAsString());
        String content = sent.get("content").getAsString();
        // The body goes out as HTML: its text must hold the draft and an img tag pointing at the
        // upload host, showing the picture was uploaded before publishing.
        assertTrue(content, Html.fromHtml(content).toString().contains("估值和对赌条款各有什么坑")
                && content.contains("<img src=\"http://oss.upload.example/"));
        assertTrue(sent.get("isAnonymous").getAsBoolean());
    }

    /** F14: a new-fans notification opens my following and fans, on the fans page. */
    @Test
    public void followingAndFans() throws Exception {
        // A fans notification whose goalId, 7, is the logged-in user.
        backend.answer(NEWPOINTS, "{\"result\":[{\"id\":\"6\",\"createTime\":1700000000000,\"goalType\":\"fans\",\"goalId\":\"7\","
                + "\"goalValue\":\"{\\\"title\\\":\\\"你有新粉丝\\\",\\\"content\\\":\\\"两位用户关注了你\\\"}\"}]}");
        backend.answer(FOLLOW_TOTAL, "{\"fans\":2,\"attention\":4}");
        backend.answer(FANS, "{\"result\":[{\"goalId\":\"5\",\"goalType\":\"USER\",\"goalNickName\":\"张三\",\"isAttention\":true},"
                + "{\"goalId\":\"8\",\"goalType\":\"USER\",\"goalNickName\":\"孙七\",\"isAttention\":false}]}");
        AppHost host = startAtMain();
        host.tap("消息");
        host.tap("你有新粉丝");
        String screen = host.screen();
        // The counts come from getTotal, attention 4 and fans 2, and the list from getFans.
        assertTrue(screen, screen.contains("关注 4") && screen.contains("粉丝 2") && screen.contains("张三") && screen.contains("孙七"));
        // The fans list is asked for with the notification's goalId, 7.
        assertEquals("7", backend.requests("getFans/1.0.0/v1").get(0).get("userId").getAsString());
    }

}
