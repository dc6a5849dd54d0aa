package me.tallaro.android.bydeal.jobs;

import me.tallaro.android.bydeal.base.biz.user.UserManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;

/** D (home) and E (discover, publish menu, wallet): a stored user goes from the app's start to each job's result. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverJobsTest {
    /**
     * Full service paths whose replies are replaced in more than one test; `INDEX` serves the home
     * feed, `CLASSIFYS` both report reasons and wallet tiers.
     */
    private static final String INDEX = "me.tallaro.bydeal.operation.service.IndexService.getIndexV1/1.0.0/v1";
    private static final String CLASSIFYS = "me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1";
    /**
     * Prefixes only: each use appends a method name and version, such as `"getBydealAd/1.0.0/v1"`,
     * to form the full path.
     */
    private static final String ADS = "me.tallaro.bydeal.operation.service.AdvertisingService.";
    private static final String SIGN = "me.tallaro.bydeal.api.service.SignInService.";
    private static final String NEWS = "me.tallaro.bydeal.operation.service.NewsCenterService.";
    private static final String COMMENTS = "me.tallaro.bydeal.comment.service.CommentToUserService.";
    private static final String REPLAYS = "me.tallaro.bydeal.comment.service.ReplayToUserService.";
    private static final String WALLET = "me.tallaro.zhime.commissions.service.CommissionService.";
    /**
     * A new backend is built in every `setUp` and stopped in `tearDown`, so canned replies and
     * recorded requests never carry over between tests.
     */
    private Backend backend;

    /** JSON written with single quotes. */
    private static String j(String json) {
        // Every single quote becomes a double quote, so `"{'id':7}"` turns into `{"id":7}`; a
        // value here therefore cannot contain an apostrophe.
        return json.replace('\'', '"');
    }

    /**
     * The order matters: the backend and its default feed exist before anything starts, and the
     * preferences are written before `UserManager` re-reads them.
     */
    @Before
    public void setUp() throws Exception {
        // The default feed holds two items; the first title is the text that `start` waits for.
        backend = new Backend().answer(INDEX, j("{'banner':[],'news':[{'newsId':11,'title':'合同电子签名全面生效','name':'法务小编'},"
                + "{'newsId':12,'title':'掌约用户突破十万','name':'运营'}]}"));
        // `commit()` writes synchronously, so the stored user is on disk before `init` reads it on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", j("{'id':7,'userUuid':'u-7','phone':'13800000007','nickName':'小周'}"))
                .commit();
        // the application read the stored user when it started, before this was stored
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Runs after every test, passing or failing.
        backend.stop();
    }

    /**
     * Launches the app and waits for the first feed title that `setUp` registered; tests that
     * replace the `INDEX` reply keep that title first so the wait still ends early.
     */
    private AppHost start() {
        AppHost host = AppHost.start();
        // the feed comes over the network: give it time when the machine is busy
        for (int i = 0; i < 10 && !host.screen().contains("合同电子签名全面生效"); i++) {
            host.settle();
        }
        return host;
    }

    /**
     * Takes only the tail of a service path, such as the end of `INDEX`, and returns the latest
     * JSON body sent to it.
     */
    private JsonObject last(String apiPathEnd) throws Exception {
        List<JsonObject> sent = backend.requests(apiPathEnd);
        // Fails with the path in the message instead of throwing on `get(-1)` when nothing was
        // sent.
        assertFalse("nothing sent to " + apiPathEnd, sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    /** D1: the feed of the chosen city, first page of five; scrolled to its end it loads page 2, pulled down it starts over. */
    @Test
    public void homeFeedOfTheChosenCity() throws Exception {
        // The chosen city must be stored before `start`, because the first feed request already
        // carries its code (checked at 90).
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putString("select_city", j("{'code':'330100','name':'杭州市'}")).commit();
        // Five items fill page one exactly (page size 5, asserted at 89), so the list can ask for
        // a second page; the first title is kept so `start` stops waiting.
        backend.answer(INDEX, j("{'banner':[],'news':[{'newsId':11,'title':'合同电子签名全面生效','name':'法务小编'},"
                + "{'newsId':12,'title':'掌约用户突破十万','name':'运营'},{'newsId':13,'title':'第三条','name':'运营'},"
                + "{'newsId':14,'title':'第四条','name':'运营'},{'newsId':15,'title':'第五条','name':'运营'}]}"));
        AppHost host = start();
        String home = host.screen();
        assertTrue(home, home.contains("合同电子签名全面生效") && home.contains("掌约用户突破十万") && home.contains("杭州"));
        JsonObject sent = last("getIndexV1/1.0.0/v1");
        assertEquals("1", sent.get("pageNum").getAsString());
        assertEquals("5", sent.get("pageSize").getAsString());
        assertEquals("330100", sent.get("cityCode").getAsString());
        // Registered before scrolling: page two holds two items, fewer than five, and the test
        // expects the end-of-data footer after it.
        backend.answer(INDEX, j("{'banner':[],'news':[{'newsId':16,'title':'第二页头条','name':'运营'},"
                + "{'newsId':17,'title':'第二页末条','name':'运营'}]}"));
        // A negative distance flings toward the end of the list; the positive one at 98 goes back
        // to the top.
        host.swipe("rv_base", -3000);
        host.swipe("rv_base", -3000); // on to the end of page 2, which may have come after the first fling stopped
        home = host.screen();
        assertTrue(home, home.contains("第二页末条") && home.contains("没有更多数据了"));
        assertEquals("2", last("getIndexV1/1.0.0/v1").get("pageNum").getAsString());
        // The list must be at its top before the pull-down at 99 can trigger a refresh.
        host.swipe("rv_base", 3000);
        // The backend still answers with the page-two reply, so after the refresh only those
        // titles may show. The first title's absence proves the list was replaced rather than
        // appended, and `pageNum` resets to 1.
        host.swipe("ptr_layout", 400);
        home = host.screen();
        assertTrue(home, home.contains("第二页头条") && !home.contains("合同电子签名全面生效"));
        assertEquals("1", last("getIndexV1/1.0.0/v1").get("pageNum").getAsString());
    }

    /** D2: the three shortcuts under the banner. */
    @Test
    public void homeShortcutsOpenTheirPages() throws Exception {
        // No extra replies are registered; each shortcut is checked by its page title, and
        // `back()` returns to home before the next tap.
        AppHost host = start();
        host.tap("发起有言");
        String screen = host.screen();
        assertTrue(screen, screen.contains("有言"));
        host.back();
        host.tap("发起掌约");
        screen = host.screen();
        assertTrue(screen, screen.contains("掌约"));
        host.back();
        host.tap("评论商号");
        screen = host.screen();
        assertTrue(screen, screen.contains("搜索您要评价的商号名称或电话"));
    }

    /** D3: the day's pop-up ad, counted as seen and as clicked, and the floating ad's list. */
    @Test
    public void popupAndFloatingAds() throws Exception {
        // Two pop-up and two floating entries; only the first pop-up (id 21) is expected to be
        // reported as seen.
        backend.answer(ADS + "getBydealAd/1.0.0/v1", j("{'popupIndex':[{'id':21,'images2X':'http://img.example/a.png'},"
                + "{'id':22,'images2X':'http://img.example/b.png'}],'suspension':[{'id':31,'images2X':'http://img.example/f.png'},"
                + "{'id':32,'title':'浮窗二','images2X':'http://img.example/g.png'}]}"));
        AppHost host = start();
        String screen = host.screen();
        assertTrue(screen, screen.contains("[iv_close]") && screen.contains("[iv_float_button]"));
        // Showing the pop-up alone sends `adView` with `isClick` false; the tap at 134 sends a
        // second `adView` with `isClick` true.
        JsonObject seen = last("adView/1.0.0/v1");
        assertEquals("21", seen.get("id").getAsString());
        assertEquals("false", seen.get("isClick").getAsString());
        host.tap("iv_ad");
        assertEquals("true", last("adView/1.0.0/v1").get("isClick").getAsString());
        // The floating button leads to a page that shows an `[iv_select]` view.
        host.tap("iv_float_button");
        screen = host.screen();
        assertTrue(screen, screen.contains("[iv_select]"));
    }

    /** D4: reporting one news item and hiding another. */
    @Test
    public void reportAndHideNews() throws Exception {
        // The classify reply supplies the report reasons the menu offers; both actions answer
        // `true`, which the app turns into its success toasts.
        backend.answer(CLASSIFYS, j("{'result':[{'id':1,'title':'内容低俗'},{'id':2,'title':'虚假信息'}]}"))
                .answer("me.tallaro.bydeal.operation.service.ComplainService.doComplain/1.0.0/v1", j("{'result':true}"))
                .answer(NEWS + "doInterest/1.0.0/v1", j("{'result':true}"));
        AppHost host = start();
        // Opens the menu of the first feed item (newsId 11); the assertion at 153 sends that id as
        // `commentId` and the tapped reason's title as `remark`.
        host.tap("layoutMore");
        host.tap("虚假信息");
        String screen = host.screen();
        assertTrue(screen, screen.contains("投诉成功~") && !screen.contains("合同电子签名全面生效"));
        JsonObject sent = last("doComplain/1.0.0/v1");
        assertEquals("11", sent.get("commentId").getAsString());
        assertEquals("虚假信息", sent.get("remark").getAsString());
        // Item 11 is already gone, so this menu belongs to item 12, the id `doInterest` receives
        // at 159.
        host.tap("layoutMore");
        host.tap("tv_ignore");
        screen = host.screen();
        assertTrue(screen, screen.contains("操作成功") && !screen.contains("掌约用户突破十万"));
        assertEquals("12", last("doInterest/1.0.0/v1").get("newsId").getAsString());
    }

    /** D5: the city list, filtered by a typed name; the chosen city goes into the title and the ads' request. */
    @Test
    public void chooseACity() throws Exception {
        // The city tree (province, then city, then district) is read from preferences rather than
        // fetched; the list is expected to show both of its cities next to the two hot cities
        // answered below.
        RuntimeEnvironment.getApplication().getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putString("city_info_url_key", j("[{'code':'330000','name':'浙江省','childRen':[{'code':'330100','name':'杭州市',"
                        + "'childRen':[{'code':'330102','name':'上城区'}]},{'code':'330200','name':'宁波市','childRen':"
                        + "[{'code':'330203','name':'海曙区'}]}]}]")).commit();
        backend.answer("me.tallaro.bydeal.operation.service.ChinaAreaService.getHotCityList/1.0.0/v1",
                j("{'result':[{'code':'110100','name':'北京市'},{'code':'310100','name':'上海市'}]}"));
        AppHost host = start();
        host.tap("tv_address");
        String screen = host.screen();
        assertTrue(screen, screen.contains("北京") && screen.contains("上海") && screen.contains("杭州") && screen.contains("宁波"));
        // Typing one character keeps only matching cities, so Ningbo stays and Hangzhou drops out.
        host.type("et_search", "宁");
        screen = host.screen();
        assertTrue(screen, screen.contains("宁波") && !screen.contains("杭州"));
        host.tap("宁波");
        screen = host.screen();
        // The screen text lists each view's text followed by its id in brackets; this checks that
        // the title view `tv_address` now shows the chosen city.
        assertTrue(screen, screen.contains("宁波  [tv_address]"));
        // Choosing a city refetches ads with that city's code, 330200 from the stored tree.
        assertEquals("330200", last("getBydealAd/1.0.0/v1").get("cityCode").getAsString());
    }

    /** D6: sharing the app; WeChat isn't installed on this device. */
    @Test
    public void shareTheApp() throws Exception {
        // The share reply gives the text and link; the request must say `shareType` `"app"` (193).
        backend.answer("me.tallaro.bydeal.share.service.ShareService.sendShare/1.0.0/v1",
                j("{'shareTitle':'掌约','shareExplain':'来用','shareUrl':'http://h5.example/app'}"));
        AppHost host = start();
        host.tap("tv_share");
        String screen = host.screen();
        assertTrue(screen, screen.contains("朋友圈") && screen.contains("QQ空间") && screen.contains("新浪微博"));
        assertEquals("app", last("sendShare/1.0.0/v1").get("shareType").getAsString());
        // Picking the WeChat-friends target must end in the not-installed toast rather than a
        // share.
        host.tap("微信好友");
        screen = host.screen();
        assertTrue(screen, screen.contains("未安装微信，不能分享~"));
    }

    /** D7: a search keeps its keyword in the history and shows the news found. */
    @Test
    public void searchEverything() throws Exception {
        backend.answer(NEWS + "newsList/1.0.0/v1", j("{'result':[{'newsId':41,'title':'合同法新解读','name':'法务'},"
                + "{'newsId':42,'title':'合同模板下载','name':'运营'}]}"));
        AppHost host = start();
        host.tap("tv_search");
        String screen = host.screen();
        // A fresh install has no search history yet.
        assertTrue(screen, screen.contains("暂无搜索历史"));
        host.type("et_search", "合同");
        // Pressing enter in the field submits the search; tapping the news tab at 210 shows the
        // news results.
        host.enter("et_search");
        host.tap("资讯");
        screen = host.screen();
        assertTrue(screen, screen.contains("合同法新解读") && screen.contains("合同模板下载"));
        assertEquals("合同", last("newsList/1.0.0/v1").get("keyword").getAsString());
        // The same keyword also goes to the merchant search, under `searchKey` instead of
        // `keyword`, though no reply is registered for it.
        assertEquals("合同", last("findActMerchants/1.0.0/v1").get("searchKey").getAsString());
        // Leaving and reopening search shows the keyword as a history row in `tv_name`.
        host.back();
        host.tap("tv_search");
        screen = host.screen();
        assertTrue(screen, screen.contains("合同  [tv_name]"));
    }

    /** D8: the daily sign-in. */
    @Test
    public void dailySignIn() throws Exception {
        // `isSignIn` false leaves the sign-in button usable; the sign-in reply of 5 is the number
        // shown in the success toast.
        backend.answer(SIGN + "userSignInHome/1.0.0/v1", j("{'integral':120,'continuousSignInNum':3,'signInNum':9,'isSignIn':false}"))
                .answer(SIGN + "userSignIn/1.0.0/v1", j("{'result':5}"))
                .answer(SIGN + "userSignLog/1.0.0/v1", j("{'result':[{'sourceTitle':'签到','integral':5,'signDate':1765929600000},"
                        + "{'sourceTitle':'签到','integral':5,'signDate':1765843200000}]}"));
        AppHost host = start();
        host.tap("签到");
        String screen = host.screen();
        assertTrue(screen, screen.contains("我的积分：120") && screen.contains("连续签到3天") && screen.contains("累计签到9天"));
        host.tap("iv_sign_in");
        screen = host.screen();
        assertTrue(screen, screen.contains("签到成功,积分+5"));
        // Exactly one sign-in request is expected for one tap, and the log is refetched
        // afterwards.
        assertEquals(1, backend.requests("userSignIn/1.0.0/v1").size());
        assertFalse(backend.requests("userSignLog/1.0.0/v1").isEmpty());
    }

    /** D9: the points history. */
    @Test
    public void pointsHistory() throws Exception {
        // `isSignIn` is true here, since only the history page is under test.
        backend.answer(SIGN + "userSignInHome/1.0.0/v1", j("{'integral':120,'continuousSignInNum':3,'signInNum':9,'isSignIn':true}"))
                .answer("me.tallaro.bydeal.api.integral.service.IntegralLogToUserService.pageIntegralLogBySourceType/1.0.0/v1",
                        j("{'result':[{'sourceTitle':'每日签到','bussDate':'1765929600000','integral':5},"
                                + "{'sourceTitle':'发布有言','bussDate':'1765843200000','integral':10}]}"));
        AppHost host = start();
        host.tap("签到");
        host.tap("明细");
        String screen = host.screen();
        // Each point value is expected with a leading plus sign, so 5 shows as "+5".
        assertTrue(screen, screen.contains("每日签到") && screen.contains("+5") && screen.contains("发布有言") && screen.contains("+10"));
        // This service pages by `pageNo`, unlike the feed's `pageNum`.
        assertEquals("1", last("pageIntegralLogBySourceType/1.0.0/v1").get("pageNo").getAsString());
    }

    /**
     * Shared by D10 and D11: an article with two recommendations and two comments, the first
     * holding one reply whose author and text render as one line.
     */
    private void answerArticle() throws Exception {
        backend.answer(NEWS + "newsDetail/1.0.0/v1", j("{'title':'合同电子签名全面生效','content':'<p>正文</p>','name':'法务小编','upNum':4,"
                + "'recommendNews':[{'newsId':13,'title':'推荐一'},{'newsId':14,'title':'推荐二'}]}"))
                .answer(COMMENTS + "comments/1.0.0/v1", j("{'countTotal':2,'comments':[{'id':'c1','uuid':'cu1','userName':'老王',"
                        + "'content':'说得好','replaceNum':2,'replays':[{'uuid':'r1','fromUserName':'小李','content':'同意'}]},"
                        + "{'id':'c2','uuid':'cu2','userName':'小张','content':'有道理'}]}"));
    }

    /** D10: reading an article, commenting (an empty comment first) and keeping it. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void readAndCommentAnArticle() throws Exception {
        answerArticle();
        backend.answer(COMMENTS + "sendCommentV2/1.0.0/v1", j("{'result':'cu9'}"))
                .answer("me.tallaro.bydeal.usercenter.service.FavoriteService.addOrcancelFavoriteNews/1.0.0/v1", j("{'result':true}"));
        AppHost host = start();
        host.tap("合同电子签名全面生效");
        String screen = host.screen();
        assertTrue(screen, screen.contains("推荐二") && screen.contains("说得好") && screen.contains("小李回复：同意") && screen.contains("有道理"));
        assertEquals("11", last("newsDetail/1.0.0/v1").get("newsId").getAsString());
        // Tapping the placeholder opens the input; submitting it empty at 275 must only show the
        // empty-content message.
        host.tap("写评论...");
        host.tap("tv_submit");
        screen = host.screen();
        assertTrue(screen, screen.contains("评论内容不能为空"));
        // Pressing enter on the empty field must not post either, checked at 279.
        host.enter("et_content");
        assertTrue(backend.requests("sendCommentV2/1.0.0/v1").isEmpty());
        host.type("et_content", "很实用");
        // Registered before submitting: the comment list is expected to be reloaded after posting,
        // so this three-comment reply drives the count shown as 3.
        backend.answer(COMMENTS + "comments/1.0.0/v1", j("{'countTotal':3,'comments':[{'id':'c9','uuid':'cu9','userName':'小周',"
                + "'content':'很实用'},{'id':'c1','uuid':'cu1','userName':'老王','content':'说得好'},"
                + "{'id':'c2','uuid':'cu2','userName':'小张','content':'有道理'}]}"));
        host.tap("tv_submit");
        screen = host.screen();
        // The input bar is gone after a successful post, since `[tv_submit]` no longer appears.
        assertTrue(screen, screen.contains("最新评论（3）") && screen.contains("很实用  [tvContent]") && !screen.contains("[tv_submit]"));
        JsonObject sent = last("sendCommentV2/1.0.0/v1");
        assertEquals("11", sent.get("projectKey").getAsString());
        assertEquals("很实用", sent.get("content").getAsString());
        // Without a location the app still sends `latitude`, as an empty string.
        assertEquals("", sent.get("latitude").getAsString());
        host.tap("ivCollect");
        assertEquals("11", last("addOrcancelFavoriteNews/1.0.0/v1").get("newsId").getAsString());
    }

    /** D11: all replies to a comment, and a reply to it. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void allRepliesOfAComment() throws Exception {
        answerArticle();
        backend.answer(REPLAYS + "commentReplays/1.0.0/v1", j("{'countTotal':2,'commentInfo':{'id':'c1','uuid':'cu1','userName':'老王',"
                + "'content':'说得好'},'comments':[{'uuid':'r1','fromUserName':'小李','content':'同意'},"
                + "{'uuid':'r2','fromUserName':'小赵','content':'附议'}]}"))
                .answer(REPLAYS + "sendReplaceV2/1.0.0/v1", j("{'result':'r9'}"));
        AppHost host = start();
        host.tap("合同电子签名全面生效");
        // Tapping the reply line under the first comment opens that comment's reply detail; the
        // request carries the comment's `uuid` (cu1), not its `id` (c1).
        host.tap("小李回复：同意");
        String screen = host.screen();
        assertTrue(screen, screen.contains("回复详情") && screen.contains("回复：同意") && screen.contains("回复：附议"));
        assertEquals("cu1", last("commentReplays/1.0.0/v1").get("commentUuid").getAsString());
        // Tapping a reply addresses the new reply to that reply's author, which shows in the
        // result line and in `toUserName`.
        host.tap("回复：附议");
        host.type("et_content", "我也附议");
        host.tap("tv_submit");
        screen = host.screen();
        assertTrue(screen, screen.contains("回复小赵：我也附议"));
        JsonObject sent = last("sendReplaceV2/1.0.0/v1");
        assertEquals("cu1", sent.get("commentUuid").getAsString());
        assertEquals("小赵", sent.get("toUserName").getAsString());
        assertEquals("我也附议", sent.get("content").getAsString());
    }

    /** E1: the publish menu. */
    @Test
    public void publishMenu() throws Exception {
        AppHost host = start();
        host.tap("发布");
        String screen = host.screen();
        assertTrue(screen, screen.contains("法务求助") && screen.contains("票据夹") && screen.contains("商号App"));
        host.tap("发起有言");
        screen = host.screen();
        assertTrue(screen, screen.contains("有言"));
        // Opening the publish form fetches templates even without a registered reply.
        assertFalse(backend.requests("treatyTemps/1.0.0/v1").isEmpty());
    }

    /** E1: a guest who picks an entry that needs an account is sent to log in. */
    @Test
    public void publishMenuSendsGuestsToLogin() throws Exception {
        // Clears the user that `setUp` stored, so this run starts as a guest; the login screen
        // must replace the publish menu.
        UserManager.getInstance().clear();
        AppHost host = start();
        host.tap("发布");
        host.tap("法务求助");
        String screen = host.screen();
        assertTrue(screen, screen.contains("微信登录") && screen.contains("忘记密码") && !screen.contains("法务求助"));
    }

    /** E2: discover's banners and menu entries. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void discover() throws Exception {
        backend.answer(ADS + "getAdByMarker/1.0.0/v1", j("{'result':[{'id':3,'title':'发现横幅','images2X':'http://img.example/c.png'},"
                + "{'id':4,'title':'第二横幅','images2X':'http://img.example/d.png'}]}"))
                .answer(SIGN + "userSignInHome/1.0.0/v1", j("{'integral':66,'continuousSignInNum':1,'signInNum':2,'isSignIn':true}"));
        AppHost host = start();
        host.tap("发现");
        String screen = host.screen();
        assertTrue(screen, screen.contains("我的小店") && screen.contains("挖矿领钱") && screen.contains("票据收藏夹"));
        // Searches all recorded ad requests for the banner marker, since the page may send more
        // than one.
        assertTrue(backend.requests("getAdByMarker/1.0.0/v1").toString().contains("adType_findTop"));
        host.tap("积分签到");
        screen = host.screen();
        assertTrue(screen, screen.contains("我的积分：66"));
    }

    /**
     * Balance 88.5 with tiers of 10 and 100, so only the lower tier is affordable and the higher
     * one shows the insufficient-balance text.
     */
    private void answerWallet() throws Exception {
        backend.answer(WALLET + "balanceCommission/1.1.0/v1", j("{'result':88.5}"))
                .answer(CLASSIFYS, j("{'result':[{'id':1,'title':'10元','withdrawCode':10,'marker':'t10'},"
                        + "{'id':2,'title':'100元','withdrawCode':100,'marker':'t100'}]}"));
    }

    /** E3: the balance, a tier above it refused, a withdrawal. */
    @Test
    public void walletWithdrawal() throws Exception {
        answerWallet();
        backend.answer("me.tallaro.zhime.pay.service.impl.WeCharPayBusinessServiceImpl.transfers/1.1.0/v1", j("{'result':true}"));
        AppHost host = start();
        host.tap("我的");
        host.tap("我的钱包");
        String screen = host.screen();
        // The balance is shown with two decimals, so 88.5 becomes "88.50".
        assertTrue(screen, screen.contains("￥88.50") && screen.contains("10元") && screen.contains("余额不足"));
        assertEquals("withdraw", last("getClassifys/1.0.0/v1").get("marker").getAsString());
        // Withdrawing asks for confirmation; the transfer then carries the affordable tier's
        // marker, t10.
        host.tap("提现");
        host.tap("btn_confirm");
        screen = host.screen();
        assertTrue(screen, screen.contains("提现成功"));
        assertEquals("t10", last("transfers/1.1.0/v1").get("mark").getAsString());
    }

    /** E4: the ledger of the month, filtered by type. */
    @Test
    public void walletLedger() throws Exception {
        answerWallet();
        backend.answer(WALLET + "commissionTypes/1.1.0/v1", j("{'result':[{'id':1,'title':'推广佣金','marker':'promote'},"
                + "{'id':2,'title':'提现','marker':'withdraw'}]}"))
                .answer(WALLET + "pageCommissionLedger/1.1.0/v1", j("{'incomeAmount':'30.00','paidAmount':'10.00','commissionLedgers':["
                        + "{'commissionTypeName':'推广佣金','commissionAmount':30,'gmtCreate':1766016000000},"
                        + "{'commissionTypeName':'提现','commissionAmount':-10,'gmtCreate':1765929600000}]}"));
        AppHost host = start();
        host.tap("我的");
        host.tap("我的钱包");
        host.tap("明细");
        String screen = host.screen();
        // Ledger amounts get a sign and two decimals: 30 shows as "+30.00" and -10 as "-10.00".
        assertTrue(screen, screen.contains("收入 ￥30.00") && screen.contains("支出 ￥10.00") && screen.contains("+30.00") && screen.contains("-10.00"));
        JsonObject sent = last("pageCommissionLedger/1.1.0/v1");
        assertEquals("1", sent.get("pageNum").getAsString());
        // The unfiltered first page sends no type at all.
        assertFalse(sent.has("commissionType"));
        host.tap("筛选");
        // Confirming the filter without another choice sends the first type's marker, "promote".
        host.tap("确定");
        assertEquals("promote", last("pageCommissionLedger/1.1.0/v1").get("commissionType").getAsString());
    }
}
