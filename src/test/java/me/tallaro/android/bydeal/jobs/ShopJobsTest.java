/*
 * Robolectric UI tests that drive the app from a stored login through the 发现 tab into the shop
 * dashboard, goods, categories, discount cards, coupons, favourites and coupon subscriptions. Each
 * test first registers canned JSON replies on a fresh Backend under a service path, then starts
 * the app through startAtDiscover or openCollectedShop. It taps, types and presses enter by view
 * id or visible text, and checks both what the screen or a toast shows and the JSON bodies the app
 * sent. Registering a service again mid-test changes what later calls get, which is how a refused
 * try followed by a successful one is driven. setUp and tearDown give each test its own backend
 * and close what the test opened.
 */
package me.tallaro.android.bydeal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.util.LocationUtils;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;


import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K: the shop, its goods and categories, discount cards, coupons (on a tall screen, so the 发现 menu shows whole). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class ShopJobsTest {
    /**
     * Shared prefix of the store service names; a test appends "Service.method/1.0.0/v1" to form
     * the key its reply is registered under, while requests are read back by the shorter tail
     * alone.
     */
    private static final String EC = "me.tallaro.bydeal.business.store.service.";
    /** The device's place lookup knows these. */
    private static final String PLACES = "["
            + "{\"name\":\"西湖文化广场\",\"address\":\"浙江省杭州市拱墅区中山北路\",\"province\":\"浙江省\",\"city\":\"杭州市\","
            + "\"district\":\"拱墅区\",\"latitude\":30.28,\"longitude\":120.16},"
            + "{\"name\":\"西湖银泰\",\"address\":\"浙江省杭州市上城区延安路\",\"province\":\"浙江省\",\"city\":\"杭州市\","
            + "\"district\":\"上城区\",\"latitude\":30.25,\"longitude\":120.17}]";
    /**
     * Rebuilt before every test, so replies and recorded requests never carry from one test to the
     * next.
     */
    private Backend backend;
    /**
     * Set by startAtDiscover even though the tests hold the host in a local variable of the same
     * name, so tearDown can still close it when a test fails halfway.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Only the backend is built here; the app itself is not started until a test has
        // registered the replies its pages will ask for.
        backend = new Backend();
    }

    @After
    public void tearDown() {
        // the app ends as its process would: its pages let go of what they registered, and a
        // location they asked for and never got is stopped, as the app stops it
        if (host != null) {
            // Null when a test failed before startAtDiscover got as far as starting the app, for
            // example while registering replies.
            host.close();
        }
        // Runs whether or not a host was started, so a location request left open by a page that
        // was never closed is stopped too.
        LocationUtils.stopLocation();
        // Stopped last, after the app has been closed, so nothing the app does while closing is
        // left talking to a stopped backend.
        backend.stop();
    }

    /** A stored user, as the app keeps one after login; then launcher, guide, the 发现 tab. */
    private AppHost startAtDiscover() {
        // Gson fills only the three fields given here; every other field of the user keeps its
        // default.
        UserEntity user = new Gson().fromJson("{\"id\":7,\"phone\":\"13800000007\",\"nickName\":\"小王\"}", UserEntity.class);
        // The manager is initialised with the Robolectric application before anything is saved
        // through it.
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Saving before AppHost.start means the launched app already finds a logged-in user.
        UserManager.getInstance().saveUser(user);
        host = AppHost.start();
        // Waits for the launch to settle, so the guide's skip button exists before it is tapped.
        host.settle();
        host.tap("tv_skip");
        host.tap("发现");
        return host;
    }

    /**
     * Reads the screen once and checks each text against that single read; the whole screen dump
     * is the failure message, so a failing check shows what was actually on screen.
     */
    private static void assertShows(AppHost host, String... texts) {
        String screen = host.screen();
        for (String text : texts) {
            // a toast may have given way to a later one by the time the screen is read
            assertTrue(screen, screen.contains(text) || ShadowToast.showedToast(text));
        }
    }

    /**
     * Builds one product listing; the shop link id is "sp-" plus the id, so goods("p1", ...) gives
     * "sp-p1", which is the value the tests later expect in requests. Only the inner
     * storeProducts.isPutaway follows the flag; the outer one is always true. The award ratio "5"
     * is what shows as 成交价x5% in pickGoodsToResell.
     */
    private static String goods(String id, String name, boolean putaway) {
        return "{\"productId\":\"" + id + "\",\"productName\":\"" + name + "\",\"businessName\":\"老王茶庄\","
                + "\"businessType\":\"MERCHANT\",\"originalPrice\":88.5,\"productCodeAwardRatio\":\"5\","
                + "\"city\":\"杭州\",\"isPutaway\":true,\"businessId\":\"b9\",\"storeProducts\":{\"storeCategoryName\":\"茶叶\","
                + "\"storeAndProductAndCategoryId\":\"sp-" + id + "\",\"isPutaway\":" + putaway + "}}";
    }

    /** K1, K2: the dashboard shows the shop's goods; 小店信息 loads the profile, an empty name is refused, a new one saved. */
    @Test
    public void shopDashboardAndProfile() throws Exception {
        // putNum 2 and outNum 1 are the counts the dashboard must show as 已上架（2） and 待上架（1）,
        // independent of how many goods the result list holds.
        backend.answer(EC + "StoreProductDistributionService.getStoreMainList/1.0.0/v1",
                "{\"storeId\":\"s100\",\"putNum\":2,\"outNum\":1,\"noReadNum\":0,\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", true) + "]}")
                .answer(EC + "StoreService.getStoreInfo/1.0.0/v1", "{\"storeId\":\"s100\",\"storeName\":\"小王茶铺\","
                        + "\"storeLogo\":\"http://img.example/logo.png\",\"storeTel\":\"0571-8888\",\"province\":\"浙江\","
                        + "\"provinceKey\":\"33\",\"city\":\"杭州\",\"cityKey\":\"3301\",\"introduction\":\"好茶\","
                        + "\"shareTitle\":\"来喝茶\",\"shareInfo\":\"明前新茶\"}")
                .answer(EC + "StoreService.setStoreInfo/1.0.0/v1", "{\"result\":\"s100\"}");
        // The app starts only after all three replies are registered, because the dashboard loads
        // its list as soon as it opens.
        AppHost host = startAtDiscover();
        host.tap("我的小店");
        String screen = host.screen();
        // One combined check with the screen dump as its message, covering both tab counts and a
        // product name from the list.
        assertTrue(screen, screen.contains("已上架（2）") && screen.contains("待上架（1）") && screen.contains("西湖龙井"));

        // The profile page fills its fields from the getStoreInfo reply; province and city show
        // joined by a space as "浙江 杭州".
        host.tap("小店信息");
        assertShows(host, "小王茶铺", "浙江 杭州");
        // Clearing the name field is the empty-input case the save must refuse.
        host.type("et_value", "");
        host.tap("保存");
        // The refused save sends no request, because get(0) below is checked to be the later,
        // valid save.
        assertShows(host, "未设置店名");
        host.type("et_value", "小王茶馆");
        host.tap("保存");
        assertShows(host, "信息已保存");
        // Only one setStoreInfo call is expected, carrying the new name.
        JsonObject sent = backend.requests("setStoreInfo/1.0.0/v1").get(0);
        assertEquals("小王茶馆", sent.get("storeName").getAsString());
        // The logo and cityKey were never edited, so these checks prove the save sends back the
        // loaded profile values together with the new name.
        assertEquals("http://img.example/logo.png", sent.get("storeLogo").getAsString());
        assertEquals("3301", sent.get("cityKey").getAsString());
    }

    /** K6, K7: 分类管理 lists the shop's categories; a new category needs a name, then is added; a category shows its goods, two of them are taken off the shelf together. */
    @Test
    public void shopCategories() throws Exception {
        // An empty dashboard, since this test only needs the dashboard as the way into 分类管理.
        backend.answer(EC + "StoreProductDistributionService.getStoreMainList/1.0.0/v1",
                "{\"storeId\":\"s100\",\"putNum\":0,\"outNum\":0,\"result\":[]}")
                .answer(EC + "StoreCategoryService.getStoreCategoryList/1.0.0/v1", "{\"result\":["
                        + "{\"storeCategoryId\":\"c0\",\"storeCategoryName\":\"未分类\",\"storeCategoryProductNum\":\"3\"},"
                        + "{\"storeCategoryId\":\"c1\",\"storeCategoryName\":\"绿茶\",\"storeCategoryProductNum\":\"4\"},"
                        + "{\"storeCategoryId\":\"c2\",\"storeCategoryName\":\"红茶\",\"storeCategoryProductNum\":\"2\"},"
                        + "{\"storeCategoryId\":\"c3\",\"storeCategoryName\":\"明前特级西湖龙井\",\"storeCategoryProductNum\":\"1\"}]}")
                .answer(EC + "StoreCategoryService.addStoreCategory/1.0.0/v1", "{\"result\":true}")
                .answer(EC + "StoreProductService.getStoreProdyctByCategoreId/1.0.0/v1", "{\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", false) + "]}");
        // Category counts arrive as strings in the reply; the name of the fourth category is eight
        // characters long, for the cut-to-six check below.
        AppHost host = startAtDiscover();
        host.tap("我的小店");
        host.tap("分类管理");
        String screen = host.screen();
        // Only the names are checked here; the list's counts are not.
        assertTrue(screen, screen.contains("绿茶") && screen.contains("红茶"));
        // Opens the new-category dialog; confirming it empty must be refused with 请填写分类名称.
        host.tap("fl_create_classify");
        host.tap("确定");
        assertShows(host, "请填写分类名称");
        host.type("et_input", "乌龙茶");
        host.tap("确定");
        assertShows(host, "添加成功");
        // get(0) is the 乌龙茶 request, which shows the empty confirm sent nothing.
        assertEquals("乌龙茶", backend.requests("addStoreCategory/1.0.0/v1").get(0).get("storeCategoryName").getAsString());

        // a name longer than the six characters allowed is offered cut to six for editing
        host.tap("fl_classify_manage");
        // touch presses the iv_edit view inside the row labelled with that category name.
        host.touch("明前特级西湖龙井/iv_edit", 0.5f);
        // The edit field's content in the screen dump reads "[et_input] 明前特级西湖", the first six of
        // the name's eight characters.
        assertShows(host, "编辑分类名称", "[et_input] 明前特级西湖\n");
        // Cancelling and going back leave the categories list unchanged for the next step.
        host.tap("取消");
        host.back();

        // Opening a category loads its goods with that category's id, c1 for 绿茶.
        host.tap("绿茶");
        assertShows(host, "西湖龙井", "安吉白茶");
        assertEquals("c1", backend.requests("getStoreProdyctByCategoreId/1.0.0/v1").get(0).get("storeCategoryId").getAsString());

        // Registered only now, just before the batch action that needs it.
        backend.answer(EC + "StoreProductService.outBatchStoreProduct/1.0.0/v1", "{\"update\":true}");
        host.tap("批量管理");
        // Both goods are selected by their row's iv_select before the batch action.
        host.touch("西湖龙井/iv_select", 0.5f);
        host.touch("安吉白茶/iv_select", 0.5f);
        host.tap("批量下架");
        assertShows(host, "下架成功");
        // The ids are joined with a comma in the order selected: sp-p1 then sp-p2.
        assertEquals("sp-p1,sp-p2", backend.requests("outBatchStoreProduct/1.0.0/v1").get(0)
                .get("storeAndProductAndCategoryIds").getAsString());
    }

    /** K8, K9: 小店优惠卡 lists the collected cards and the ones I resell; a card opens its detail. */
    @Test
    public void myShopDiscountCards() throws Exception {
        // The card is a JSON object written as an escaped string, because the favourites reply
        // carries each item as a JSON string inside extendJson; in Java source each \\\" becomes
        // \" in the reply and " once that string is parsed again.
        String card1 = "{\\\"storeCardId\\\":\\\"k1\\\",\\\"storeName\\\":\\\"小王茶铺\\\",\\\"businessName\\\":\\\"老王茶庄\\\",\\\"cardDistinct\\\":\\\"9.5\\\",\\\"collection\\\":true}";
        // The second card differs only in id k2, shop name and a discount of 8.8.
        String card2 = card1.replace("k1", "k2").replace("小王茶铺", "阿珍花店").replace("9.5", "8.8");
        // Collected cards come from the favourites service, while the 我分销的 tab's cards come from
        // myStoreCard.
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectType\":\"STORECARD\",\"extendJson\":\"" + card1 + "\"},"
                        + "{\"subjectType\":\"STORECARD\",\"extendJson\":\"" + card2 + "\"}]}")
                .answer(EC + "StoreService.myStoreCard/1.0.0/v1", "{\"result\":[{\"storeCardId\":\"k3\","
                        + "\"storeName\":\"小李书屋\",\"businessName\":\"李记\",\"cardDistinct\":\"7\"},"
                        + "{\"storeCardId\":\"k4\",\"storeName\":\"小赵面馆\",\"businessName\":\"赵记\",\"cardDistinct\":\"9\"}]}")
                .answer(EC + "StoreService.storeCardDetail/1.0.0/v1", "{\"storeName\":\"小王茶铺\",\"cardDistinct\":\"9.5\","
                        + "\"cardExp\":\"全场茶叶九五折\",\"businessName\":\"老王茶庄\",\"businessTel\":\"0571-8888\"}");
        AppHost host = startAtDiscover();
        host.tap("小店优惠卡");
        // A cardDistinct of "9.5" shows as 9.5折优惠卡.
        assertShows(host, "小王茶铺", "阿珍花店", "9.5折优惠卡", "8.8折优惠卡");
        host.tap("我分销的");
        assertShows(host, "小李书屋", "小赵面馆");
        // Switches back to the collected tab before opening a card, so the card opened below is
        // k1.
        host.tap("我收藏的");
        host.tap("小王茶铺");
        assertShows(host, "优惠卡详情", "全场茶叶九五折");
        // The detail page is asked for by the tapped card's storeCardId.
        assertEquals("k1", backend.requests("storeCardDetail/1.0.0/v1").get(0).get("storeCardId").getAsString());
        // The favourites list is requested filtered by the STORECARD subject type.
        assertEquals("STORECARD", backend.requests("getFavoritePage/1.0.0/v1").get(0).get("subjectType").getAsString());
    }

    /** K26: 我的卡券 lists unused coupons; one opens its use page with the code, another is deleted. */
    @Test
    public void myCoupons() throws Exception {
        // Shared prefix of the coupon services used in this test.
        String coupons = "me.tallaro.bydeal.activitys.service.CouponActivitysService.";
        // The first coupon is a REDUCTION with minimumPrice 100, shown as 满100元使用; the second is a
        // DISCOUNT with no minimum.
        backend.answer(coupons + "getCouponList/1.0.0/v1", "{\"result\":["
                        + "{\"code\":\"C001\",\"businessName\":\"老王茶庄\",\"couponVal\":20,\"expressionType\":\"REDUCTION\","
                        + "\"minimumPrice\":100,\"endDate\":1893456000000},"
                        + "{\"code\":\"C002\",\"businessName\":\"阿珍花店\",\"couponVal\":8.5,\"expressionType\":\"DISCOUNT\","
                        + "\"endDate\":1893456000000}]}")
                .answer(coupons + "getCouponInfo/1.0.0/v1", "{\"code\":\"C001\",\"businessName\":\"老王茶庄\","
                        + "\"businessAddress\":\"西湖区龙井路1号\",\"endDate\":1893456000000}")
                .answer(coupons + "delCoupon/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("我的卡券");
        assertShows(host, "老王茶庄", "阿珍花店", "满100元使用");
        // tv_use on the first coupon opens its use page, loaded through getCouponInfo, which shows
        // the code as 兑换码：C001.
        host.tap("tv_use");
        assertShows(host, "兑换码：C001", "西湖区龙井路1号");
        host.back();
        // tv_delete acts on the first coupon, so the delete request carries C001.
        host.tap("tv_delete");
        assertShows(host, "删除成功");
        assertEquals("C001", backend.requests("delCoupon/1.0.0/v1").get(0).get("code").getAsString());
        // The first list request is checked to carry values as "0".
        assertEquals("0", backend.requests("getCouponList/1.0.0/v1").get(0).get("values").getAsString());
    }

    /** K3, K5: an item on the shelf gets a recommendation and is taken off; a waiting one is deleted after confirming. */
    @Test
    public void manageShopGoods() throws Exception {
        // Shared prefix for the product services this test calls.
        String product = EC + "StoreProductService.";
        // One item is on the shelf (p1, storeProducts.isPutaway true) and one is waiting (p2,
        // false), matching putNum 1 and outNum 1.
        backend.answer(EC + "StoreProductDistributionService.getStoreMainList/1.0.0/v1",
                "{\"storeId\":\"s100\",\"putNum\":1,\"outNum\":1,\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", false) + "]}")
                .answer(product + "saveRecommendLanguageAndShareTitle/1.0.0/v1", "{\"result\":true}")
                .answer(product + "outBatchStoreProduct/1.0.0/v1", "{\"update\":true,\"one\":false}")
                .answer(product + "delStoreProduct/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("我的小店");
        // 推荐语 is offered on the shelved item, so the recommendation is saved against sp-p1.
        host.tap("推荐语");
        host.type("et_recommend", "今年头采，香气足");
        host.tap("btn_save");
        assertShows(host, "设置推荐语成功");
        JsonObject recommend = backend.requests("saveRecommendLanguageAndShareTitle/1.0.0/v1").get(0);
        assertEquals("sp-p1", recommend.get("storeAndProductAndCategoryId").getAsString());
        assertEquals("今年头采，香气足", recommend.get("recommendLanguage").getAsString());

        // Taking a single item off uses the same batch service with one id and sends isPutaway
        // "false".
        host.tap("下架");
        assertShows(host, "商品下架成功~");
        JsonObject off = backend.requests("outBatchStoreProduct/1.0.0/v1").get(0);
        assertEquals("sp-p1", off.get("storeAndProductAndCategoryIds").getAsString());
        assertEquals("false", off.get("isPutaway").getAsString());

        // 删除 is offered on the waiting item p2; it asks for confirmation before any request is
        // sent.
        host.tap("删除");
        assertShows(host, "您确定要删除该商品吗？");
        host.tap("确定");
        assertShows(host, "删除成功~");
        // The delete sends a single link id under the plural key storeAndProductAndCategoryIds.
        assertEquals("sp-p2", backend.requests("delStoreProduct/1.0.0/v1").get(0).get("storeAndProductAndCategoryIds").getAsString());
    }

    /** K13, K12: 找优惠 lists discounted goods; one opens its detail; adding it to a shop not yet set up asks to complete it, then adds. */
    @Test
    public void discountedGoodsToMyShop() throws Exception {
        // Shared prefix for the distribution services used here.
        String distribution = EC + "StoreProductDistributionService.";
        // replace inserts a storeId s200 at the start of each listing's storeProducts object, so
        // the goods here are listed through a store.
        backend.answer(distribution + "getSelectGoodList/1.0.0/v1", "{\"result\":["
                        + goods("p1", "西湖龙井", true).replace("\"storeProducts\":{", "\"storeProducts\":{\"storeId\":\"s200\",") + ","
                        + goods("p2", "安吉白茶", true).replace("\"storeProducts\":{", "\"storeProducts\":{\"storeId\":\"s200\",") + "]}")
                .answer(distribution + "getSelectOrStoreProductInfo/1.0.0/v1", "{\"productId\":\"p2\",\"productName\":\"安吉白茶\","
                        + "\"originalPrice\":66,\"businessId\":\"b9\",\"businessType\":\"MERCHANT\",\"businessName\":\"老王茶庄\","
                        + "\"isPutaway\":true,"
                        + "\"storeProducts\":{\"storeAndProductAndCategoryId\":\"sp-p2\",\"isPutaway\":true}}")
                .answer(EC + "StoreProductService.addProductToStore/1.0.0/v1",
                        "{\"retType\":0,\"ret\":[\"1001::请先完善小店信息\"]}");
        AppHost host = startAtDiscover();
        host.tap("找优惠");
        assertShows(host, "西湖龙井", "安吉白茶");
        host.tap("安吉白茶");
        // originalPrice 66 shows with two decimals as 66.00.
        assertShows(host, "商品详情", "安吉白茶", "66.00");
        JsonObject detail = backend.requests("getSelectOrStoreProductInfo/1.0.0/v1").get(0);
        // For goods listed through a store, the detail request sends the store id s200 as bOrSId
        // and the store link sp-p2 as sPOrBPId.
        assertEquals("s200", detail.get("bOrSId").getAsString());
        assertEquals("sp-p2", detail.get("sPOrBPId").getAsString());

        // The refusal shows the app's dialog about completing 小店信息 rather than the message text
        // from the server.
        host.tap("tv_distributor");
        assertShows(host, "请先完善“小店信息”才可\n正式启动小店");
        host.tap("知道了");
        // Registering the success reply before the second tap makes that retry succeed.
        backend.answer(EC + "StoreProductService.addProductToStore/1.0.0/v1", "{\"result\":true}");
        host.tap("tv_distributor");
        assertShows(host, "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
        // get(1) is the retry; the refused first try also sent a request.
        JsonObject added = backend.requests("addProductToStore/1.0.0/v1").get(1);
        assertEquals("p2", added.get("productId").getAsString());
        assertEquals("b9", added.get("businessId").getAsString());
    }

    /** K15, K10: 我的收藏's 小店 tab lists collected shops; one opens its front page with its goods, and is collected again. */
    @Test
    public void collectedShopsAndShopFrontPage() throws Exception {
        // Each collected shop is an escaped JSON string carried in extendJson.
        String shop1 = "{\\\"storeId\\\":\\\"s100\\\",\\\"storeName\\\":\\\"小王茶铺\\\",\\\"province\\\":\\\"浙江\\\",\\\"city\\\":\\\"杭州\\\"}";
        // The second shop gets id s101 and city 宁波, which shows joined to the province without a
        // space as 浙江宁波.
        String shop2 = shop1.replace("s100", "s101").replace("小王茶铺", "阿珍花店").replace("杭州", "宁波");
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectType\":\"STORE\",\"extendJson\":\"" + shop1 + "\"},"
                        + "{\"subjectType\":\"STORE\",\"extendJson\":\"" + shop2 + "\"}]}")
                .answer(EC + "StoreProductDistributionService.getCStoreList/1.0.0/v1", "{\"storeInfo\":{\"storeId\":\"s100\","
                        + "\"storeName\":\"小王茶铺\",\"storeTel\":\"0571-8888\",\"introduction\":\"好茶\"},\"resultList\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", true) + "]}")
                .answer("me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("我的收藏");
        host.tap("小店");
        assertShows(host, "小王茶铺", "阿珍花店", "浙江宁波");
        host.tap("小王茶铺");
        // The front page shows the storeInfo fields and the resultList goods from getCStoreList.
        assertShows(host, "小王茶铺", "0571-8888", "西湖龙井", "安吉白茶");
        // The front page is requested with the tapped shop's id.
        assertEquals("s100", backend.requests("getCStoreList/1.0.0/v1").get(0).get("storeId").getAsString());
        // Collecting from the front page sends the STORE subject type and the shop's id as
        // subjectKey.
        host.tap("iv_collect");
        JsonObject collect = backend.requests("FavoriteService.userFavorite/1.0.0/v1").get(0);
        assertEquals("STORE", collect.get("subjectType").getAsString());
        assertEquals("s100", collect.get("subjectKey").getAsString());
    }

    /** K16, K17: 分销选货 lists resellable goods; one is added to my shop, another opened to inspect. */
    @Test
    public void pickGoodsToResell() throws Exception {
        String distribution = EC + "StoreProductDistributionService.";
        // replace moves the second product to business b8, so the add and detail requests below
        // can be told apart by business id.
        backend.answer(distribution + "getSelectGoodList/1.0.0/v1", "{\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", true).replace("b9", "b8") + "]}")
                .answer(distribution + "getSelectOrStoreProductInfo/1.0.0/v1", "{\"productId\":\"p2\",\"productName\":\"安吉白茶\","
                        + "\"originalPrice\":66,\"businessId\":\"b8\",\"businessType\":\"MERCHANT\",\"businessName\":\"白茶合作社\","
                        + "\"productDetails\":\"http://img.example/d1.png,http://img.example/d2.png\","
                        + "\"productCarouselImg\":\"http://img.example/c1.png\",\"isPutaway\":true,"
                        + "\"businessInfo\":{\"province\":\"浙江\",\"city\":\"湖州\",\"productCodeAwardRatio\":\"6\"}}")
                .answer(EC + "StoreProductService.addProductToStore/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("分销选货");
        // The award ratio "5" from the listing shows as 分销奖励：成交价x5%.
        assertShows(host, "西湖龙井", "安吉白茶", "分销奖励：成交价x5%");
        // The first tv_distribution belongs to p1, so the add request carries p1 and its business
        // b9.
        host.tap("tv_distribution");
        assertShows(host, "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
        JsonObject added = backend.requests("addProductToStore/1.0.0/v1").get(0);
        assertEquals("p1", added.get("productId").getAsString());
        assertEquals("b9", added.get("businessId").getAsString());

        host.tap("安吉白茶");
        // The detail page takes its award ratio from businessInfo ("6") rather than from the
        // listing, and joins province and city as 浙江湖州.
        assertShows(host, "白茶合作社", "浙江湖州", "分销奖励：成交价x6%", "66.00");
        JsonObject detail = backend.requests("getSelectOrStoreProductInfo/1.0.0/v1").get(0);
        // Unlike the 找优惠 detail, here sPOrBPId carries the product id and bOrSId the business id.
        assertEquals("p2", detail.get("sPOrBPId").getAsString());
        assertEquals("b8", detail.get("bOrSId").getAsString());
    }

    /** K4: the dashboard's search finds the shop's goods by a keyword. */
    @Test
    public void searchShopGoods() throws Exception {
        // Both goods contain the keyword, and the same reply answers the first load and the search
        // alike.
        backend.answer(EC + "StoreProductDistributionService.getStoreMainList/1.0.0/v1",
                "{\"storeId\":\"s100\",\"putNum\":2,\"outNum\":0,\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p3", "龙井茶饼", true) + "]}");
        AppHost host = startAtDiscover();
        host.tap("我的小店");
        host.tap("et_search");
        host.type("et_search", "龙井");
        // Pressing enter sends the search; typing alone is not relied on here.
        host.enter("et_search");
        assertShows(host, "西湖龙井", "龙井茶饼");
        List<JsonObject> sent = backend.requests("getStoreMainList/1.0.0/v1");
        // The last request is the search, because opening the dashboard already sent one without a
        // keyword.
        assertEquals("龙井", sent.get(sent.size() - 1).get("searchStr").getAsString());
    }

    /** K14: from 找优惠, a search shows the matching goods and, on the 小店 tab, the matching shops. */
    @Test
    public void searchGoodsAndShops() throws Exception {
        // The goods search and the shop search are separate services with their own replies.
        backend.answer(EC + "StoreProductDistributionService.getSelectGoodList/1.0.0/v1", "{\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", true) + "]}")
                .answer(EC + "StoreService.stores/1.0.0/v1", "{\"result\":["
                        + "{\"storeId\":\"s100\",\"storeName\":\"小王茶铺\",\"province\":\"浙江\",\"city\":\"杭州\"},"
                        + "{\"storeId\":\"s101\",\"storeName\":\"茶香小筑\",\"province\":\"福建\",\"city\":\"福州\"}]}");
        AppHost host = startAtDiscover();
        host.tap("找优惠");
        host.tap("tv_search");
        host.type("et_search", "茶");
        host.enter("et_search");
        assertShows(host, "西湖龙井", "安吉白茶");
        List<JsonObject> goodsSearch = backend.requests("getSelectGoodList/1.0.0/v1");
        // The last goods request is the keyword search; the page's first load came before it.
        assertEquals("茶", goodsSearch.get(goodsSearch.size() - 1).get("searchStr").getAsString());
        // Switching to the 小店 tab searches shops with the same keyword.
        host.tap("小店");
        assertShows(host, "小王茶铺", "茶香小筑", "福建福州");
        // The shop search sends the keyword as searchKey, where the goods search used searchStr.
        assertEquals("茶", backend.requests("StoreService.stores/1.0.0/v1").get(0).get("searchKey").getAsString());
    }

    /** K21: 我的收藏's 商品 tab lists collected merchant products; one opens its detail and is taken off the collection. */
    @Test
    public void collectedMerchantProduct() throws Exception {
        // Collected products carry their own prices in the escaped extendJson; the listed name
        // comes from subjectName.
        String item = "{\\\"productId\\\":\\\"g1\\\",\\\"businessName\\\":\\\"老王茶庄\\\",\\\"originalPrice\\\":120,\\\"currentPrice\\\":99}";
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectType\":\"GOODS\",\"subjectName\":\"明前龙井礼盒\",\"extendJson\":\"" + item + "\"},"
                        + "{\"subjectType\":\"GOODS\",\"subjectName\":\"白茶饼\",\"extendJson\":\"" + item.replace("g1", "g2") + "\"}]}")
                .answer("me.tallaro.bydeal.business.product.service.CProductService.productInfo/1.0.0/v1", "{\"productId\":\"g1\","
                        + "\"productName\":\"明前龙井礼盒\",\"businessName\":\"老王茶庄\",\"originalPrice\":120,\"currentPrice\":99,"
                        + "\"isPutaway\":true,\"isCollect\":true,\"productCarouselImg\":\"http://img.example/c1.png\","
                        + "\"productDetails\":\"http://img.example/d1.png\"}")
                .answer("me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("我的收藏");
        host.tap("商品");
        assertShows(host, "明前龙井礼盒", "白茶饼");
        // The detail page loads through productInfo, whose isCollect true makes the button read
        // 已收藏 and whose currentPrice 99 shows as 99.00.
        host.tapSeen("明前龙井礼盒");
        assertShows(host, "明前龙井礼盒", "99.00", "已收藏");
        assertEquals("g1", backend.requests("productInfo/1.0.0/v1").get(0).get("productId").getAsString());
        // Tapping 已收藏 sends a favourite request for this product with the GOODS subject type.
        host.tap("已收藏");
        assertShows(host, "收藏");
        JsonObject collect = backend.requests("FavoriteService.userFavorite/1.0.0/v1").get(0);
        assertEquals("GOODS", collect.get("subjectType").getAsString());
        assertEquals("g1", collect.get("subjectKey").getAsString());
    }

    /**
     * Prefix for the coupon and subscription services used by the tests below.
     */
    private static final String COUPON = "me.tallaro.bydeal.activitys.service.";

    /**
     * Builds one subscribed place; the id feeds secondMaker and the street number, so id 11 gives
     * "tea11" and 文三路11号. The latitude is always 30.27 and the range always 3公里 with code 3000;
     * only the longitude, second title and county vary.
     */
    private static String subscription(long id, String second, String county, String lng) {
        return "{\"id\":" + id + ",\"tagsMaker\":\"food\",\"tagsTitle\":\"美食\",\"secondMaker\":\"tea" + id + "\","
                + "\"secondTitle\":\"" + second + "\",\"province\":\"浙江\",\"city\":\"杭州\",\"county\":\"" + county + "\","
                + "\"address\":\"文三路" + id + "号\",\"lng\":\"" + lng + "\",\"lat\":\"30.27\",\"distanceMarker\":\"d3\","
                + "\"distanceTitle\":\"3公里\",\"distanceCodeValue\":\"3000\"}";
    }

    /**
     * Two coupons: u1 is a REDUCTION with minimum 50, value 10, 300 away and not yet received; u2
     * is a DISCOUNT of 8.8, 20 away and already received.
     */
    private static String coupons(String first, String second) {
        return "{\"total\":2,\"result\":[{\"uuid\":\"u1\",\"businessName\":\"" + first + "\",\"businessAddress\":\"文三路1号\","
                + "\"expandType\":\"PRECISE\",\"expressionType\":\"REDUCTION\",\"minimumPrice\":50,\"couponVal\":10,\"distances\":300},"
                + "{\"uuid\":\"u2\",\"businessName\":\"" + second + "\",\"businessAddress\":\"文二路8号\","
                + "\"expandType\":\"PRECISE\",\"expressionType\":\"DISCOUNT\",\"couponVal\":8.8,\"distances\":20,\"hasReceive\":true}]}";
    }

    /** K24: 精准优惠券's 订阅 shows the coupons around my first subscribed place; a used-up one is refused, another received; another place is picked. */
    @Test
    public void couponsForSubscribedPlaces() throws Exception {
        // Two subscriptions with different longitudes and second markers, so the requests show
        // which place a search was made for.
        backend.answer(COUPON + "SubscribeInfoService.getSubscribeInfoList/1.0.0/v1", "{\"result\":["
                        + subscription(11, "茶馆", "西湖区", "120.13") + "," + subscription(12, "咖啡", "拱墅区", "120.16") + "]}")
                .answer(COUPON + "PreciseCouponService.searchCoupons/1.0.0/v1", coupons("老王茶庄", "阿珍花店"))
                .answer(COUPON + "PreciseCouponService.receiveCoupon/1.0.0/v1", "{\"retType\":0,\"ret\":[\"FAIL_BIZ_EMPTY::优惠券已领完\"]}");
        AppHost host = startAtDiscover();
        host.tap("精准优惠券");
        host.tap("tv_coupon_subscribe");
        // Shows the total as 周边共2张优惠券, 满50元可用 and 距您300m for u1, 8.8 as 88折 for u2, and 已领取 for
        // the coupon already received.
        assertShows(host, "周边共2张优惠券", "老王茶庄", "阿珍花店", "满50元可用", "距您300m", "88折", "已领取");
        JsonObject search = backend.requests("searchCoupons/1.0.0/v1").get(0);
        // The first search uses the first subscription: longitude 120.13 and second marker tea11.
        assertEquals("120.13", search.get("lng").getAsString());
        assertEquals("tea11", search.get("secondMaker").getAsString());
        // btn_get belongs to u1, the only coupon not yet received.
        host.tap("btn_get");
        assertShows(host, "优惠券已领完");
        backend.answer(COUPON + "PreciseCouponService.receiveCoupon/1.0.0/v1", "{\"result\":true}");
        host.tap("btn_get");
        assertShows(host, "领取成功");
        String screen = host.screen();
        // Counts the occurrences of 已领取 by splitting on it: 2 means u1 is now marked as received
        // besides u2.
        assertEquals(screen, 2, screen.split("已领取").length - 1);
        // get(1) is the successful retry; the refused try was get(0).
        assertEquals("u1", backend.requests("receiveCoupon/1.0.0/v1").get(1).get("couponUuid").getAsString());

        // layoutTop opens the list of subscribed places, and picking 咖啡 searches again for
        // subscription 12.
        host.tap("layoutTop");
        host.tap("咖啡");
        List<JsonObject> searches = backend.requests("searchCoupons/1.0.0/v1");
        // The last search carries the second subscription's longitude 120.16 and marker tea12.
        assertEquals("120.16", searches.get(searches.size() - 1).get("lng").getAsString());
        assertEquals("tea12", searches.get(searches.size() - 1).get("secondMaker").getAsString());
    }

    /** K25: 管理订阅 lists my subscriptions; a new one needs an industry, then gets one, a place looked up by name and a range; one is edited, one deleted. */
    @Test
    public void manageCouponSubscriptions() throws Exception {
        // The place lookup answers keyword searches from these two places.
        backend.file("places.json", PLACES);
        backend.answer(COUPON + "SubscribeInfoService.getSubscribeInfoList/1.0.0/v1", "{\"result\":["
                        + subscription(11, "茶馆", "西湖区", "120.13") + "," + subscription(12, "咖啡", "拱墅区", "120.16") + "]}")
                .answer(COUPON + "PreciseCouponService.searchCoupons/1.0.0/v1", coupons("老王茶庄", "阿珍花店"))
                .answer("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryList/1.0.0/v1", "{\"result\":["
                        + "{\"id\":1,\"title\":\"美食\",\"marker\":\"food\",\"childs\":[{\"id\":11,\"title\":\"茶馆\",\"marker\":\"tea\"}]},"
                        + "{\"id\":2,\"title\":\"购物\",\"marker\":\"shop\",\"childs\":[{\"id\":21,\"title\":\"花店\",\"marker\":\"flower\"}]}]}")
                .answer("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1", "{\"result\":["
                        + "{\"id\":1,\"title\":\"5公里\",\"marker\":\"d5\",\"codeValue\":\"5000\"},"
                        + "{\"id\":2,\"title\":\"10公里\",\"marker\":\"d10\",\"codeValue\":\"10000\"}]}")
                .answer(COUPON + "SubscribeInfoService.addSubscribeInfo/1.0.0/v1", "{\"result\":true}")
                .answer(COUPON + "SubscribeInfoService.updateSubscribeInfo/1.0.0/v1", "{\"result\":true}")
                .answer(COUPON + "SubscribeInfoService.delSubscribeInfo/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("精准优惠券");
        host.tap("tv_coupon_subscribe");
        host.tap("layoutTop");
        host.tap("layoutManagerSub");
        // The manage list shows city, county and address joined, so subscription 12 reads
        // 杭州拱墅区文三路12号.
        assertShows(host, "茶馆", "咖啡", "杭州拱墅区文三路12号");

        host.tap("layoutAddSub");
        // Saving a new subscription with nothing picked is refused with 请选择行业, and sends no add
        // request, since get(0) below is the valid save.
        host.tap("保存");
        assertShows(host, "请选择行业");
        // complete accepts the pickers' first options: 美食 - 茶馆 (marker tea), and later 5公里 (code
        // 5000).
        host.tap("comptIndustry");
        host.tap("complete");
        host.tap("comptAddress");
        host.type("et_keyword", "西湖");
        host.enter("et_keyword");
        // The picked place supplies the city 杭州市, the address and the longitude 120.17 that the
        // add request carries.
        host.tap("西湖银泰");
        host.tap("comptRange");
        host.tap("complete");
        assertShows(host, "美食 - 茶馆", "浙江省杭州市上城区延安路", "5公里");
        host.tap("保存");
        assertShows(host, "订阅添加成功");
        JsonObject added = backend.requests("addSubscribeInfo/1.0.0/v1").get(0);
        assertEquals("tea", added.get("secondMaker").getAsString());
        assertEquals("杭州市", added.get("city").getAsString());
        assertEquals("120.17", added.get("lng").getAsString());
        assertEquals("5000", added.get("distanceCodeValue").getAsString());

        // layoutEdit opens the first subscription, id 11, filled with its address and its 3公里
        // range.
        host.tap("layoutEdit");
        assertShows(host, "编辑订阅", "文三路11号", "3公里");
        // Picking the range again gives the first option, 5公里, so the update's range changes from
        // 3000 to 5000.
        host.tap("comptRange");
        host.tap("complete");
        host.tap("保存");
        assertShows(host, "订阅更新成功");
        JsonObject update = backend.requests("updateSubscribeInfo/1.0.0/v1").get(0);
        assertEquals("11", update.get("id").getAsString());
        assertEquals("5000", update.get("distanceCodeValue").getAsString());

        // layoutDel acts on subscription 11 and asks for confirmation, given through
        // tv_bottom_primary.
        host.tap("layoutDel");
        assertShows(host, "确定删除该订阅吗？");
        host.tap("tv_bottom_primary");
        assertShows(host, "订阅删除成功");
        assertEquals("11", backend.requests("delSubscribeInfo/1.0.0/v1").get(0).get("id").getAsString());
    }

    /** K18, K19: 分销选货's search finds goods, merchants and sellers; a merchant opens its resellable goods; one is added to my shop. */
    @Test
    public void searchResellableAndResellAMerchantsGoods() throws Exception {
        // Prefix for the merchant and person search services.
        String business = "me.tallaro.bydeal.business.service.BusinessService.";
        backend.answer(EC + "StoreProductDistributionService.getSelectGoodList/1.0.0/v1", "{\"result\":["
                        + goods("p1", "西湖龙井", true) + "," + goods("p2", "安吉白茶", true) + "]}")
                .answer(business + "findCobberMerchants/1.0.0/v1", "{\"result\":["
                        + "{\"businessId\":\"b9\",\"identity\":\"{\\\"name1\\\":\\\"茶叶\\\"}\",\"businessName\":\"老王茶庄\",\"province\":\"浙江\",\"city\":\"杭州\"},"
                        + "{\"businessId\":\"b8\",\"identity\":\"{\\\"name1\\\":\\\"茶叶\\\"}\",\"businessName\":\"白茶合作社\",\"province\":\"浙江\",\"city\":\"湖州\"}]}")
                .answer(business + "findCobberPersons/1.0.0/v1", "{\"result\":["
                        + "{\"businessId\":\"f1\",\"identity\":\"{\\\"name1\\\":\\\"茶叶\\\"}\",\"businessName\":\"茶艺师小李\"},{\"businessId\":\"f2\",\"identity\":\"{\\\"name1\\\":\\\"茶叶\\\"}\",\"businessName\":\"茶农老张\"}]}")
                .answer("me.tallaro.bydeal.business.product.service.CProductService.getProductListByIdAndType/1.0.0/v1",
                        "{\"result\":[" + goods("p5", "九曲红梅", true) + "," + goods("p6", "径山茶", true) + "]}")
                .answer(EC + "StoreProductService.addProductToStore/1.0.0/v1", "{\"retType\":0,\"ret\":[\"FAIL_BIZ_LIMIT::该商品已在您的小店中\"]}");
        AppHost host = startAtDiscover();
        host.tap("分销选货");
        // Only typing, with no enter, is followed by a search here: get(1) carries the keyword,
        // since get(0) was the page's first load.
        host.tap("et_search");
        host.type("et_search", "茶");
        assertShows(host, "西湖龙井", "安吉白茶");
        assertEquals("茶", backend.requests("getSelectGoodList/1.0.0/v1").get(1).get("searchStr").getAsString());
        // The 商号 tab searches merchants through findCobberMerchants with the same keyword as
        // searchKey.
        host.tap("商号");
        assertShows(host, "老王茶庄", "白茶合作社");
        assertEquals("茶", backend.requests("findCobberMerchants/1.0.0/v1").get(0).get("searchKey").getAsString());
        // The 个人商号 tab searches persons the same way through findCobberPersons.
        host.tap("个人商号");
        assertShows(host, "茶艺师小李", "茶农老张");
        assertEquals("茶", backend.requests("findCobberPersons/1.0.0/v1").get(0).get("searchKey").getAsString());

        host.tap("商号");
        // Opening merchant b8 lists its resellable goods through getProductListByIdAndType with
        // the business id and type MERCHANT.
        host.tapSeen("白茶合作社");
        assertShows(host, "白茶合作社", "九曲红梅", "径山茶");
        JsonObject list = backend.requests("getProductListByIdAndType/1.0.0/v1").get(0);
        assertEquals("b8", list.get("businessId").getAsString());
        assertEquals("MERCHANT", list.get("businessType").getAsString());
        // The first tv_distribution belongs to p5; the server refuses it and its message text is
        // shown.
        host.tap("tv_distribution");
        assertShows(host, "该商品已在您的小店中");
        backend.answer(EC + "StoreProductService.addProductToStore/1.0.0/v1", "{\"result\":true}");
        host.tap("tv_distribution");
        assertShows(host, "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
        // get(1) is the retry for the same product p5.
        assertEquals("p5", backend.requests("addProductToStore/1.0.0/v1").get(1).get("productId").getAsString());
    }

    /** Through 我的收藏's 小店 tab to the front page of 小王茶铺 (s100). */
    private AppHost openCollectedShop() throws Exception {
        // The shop is an escaped JSON string, since it travels inside extendJson.
        String shop = "{\\\"storeId\\\":\\\"s100\\\",\\\"storeName\\\":\\\"小王茶铺\\\"}";
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectType\":\"STORE\",\"extendJson\":\"" + shop + "\"},"
                        + "{\"subjectType\":\"STORE\",\"extendJson\":\"" + shop.replace("s100", "s101").replace("小王茶铺", "阿珍花店") + "\"}]}")
                .answer(EC + "StoreProductDistributionService.getCStoreList/1.0.0/v1", "{\"storeInfo\":{\"storeId\":\"s100\","
                        + "\"storeName\":\"小王茶铺\",\"introduction\":\"好茶\"},\"resultList\":[" + goods("p1", "西湖龙井", true) + "]}");
        // startAtDiscover also stores the host in the field, so tearDown closes it.
        AppHost host = startAtDiscover();
        host.tap("我的收藏");
        host.tap("小店");
        host.tap("小王茶铺");
        return host;
    }

    /** K9: a shop's 优惠卡 lists its cards; one is collected (a failed try shows the server's word), another opened. */
    @Test
    public void anotherShopsDiscountCards() throws Exception {
        // Both cards belong to shop s100; the second comes from business 白茶合作社, which the list
        // shows as 来自商号：白茶合作社.
        backend.answer(EC + "StoreService.storeCard/1.0.0/v1", "{\"result\":["
                        + "{\"storeCardId\":\"k1\",\"storeName\":\"小王茶铺\",\"businessName\":\"老王茶庄\",\"cardDistinct\":\"9.5\"},"
                        + "{\"storeCardId\":\"k2\",\"storeName\":\"小王茶铺\",\"businessName\":\"白茶合作社\",\"cardDistinct\":\"8\"}]}")
                .answer("me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1",
                        "{\"retType\":0,\"ret\":[\"FAIL_BIZ_BUSY::收藏太频繁，请稍后再试\"]}")
                .answer(EC + "StoreService.storeCardDetail/1.0.0/v1", "{\"storeName\":\"小王茶铺\",\"cardDistinct\":\"8\","
                        + "\"cardExp\":\"白茶八折\",\"businessName\":\"白茶合作社\"}");
        AppHost host = openCollectedShop();
        host.tap("tv_shop_preferential_card");
        assertShows(host, "9.5折优惠卡", "8折优惠卡", "来自商号：白茶合作社");
        // The card list is requested with the id of the shop whose front page is open.
        assertEquals("s100", backend.requests("storeCard/1.0.0/v1").get(0).get("storeId").getAsString());
        // tv_look on the first card, k1, collects it.
        host.tap("tv_look");
        assertShows(host, "收藏太频繁，请稍后再试");
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1", "{\"result\":true}");
        // Retrying after the success reply is registered shows 收藏成功 and turns the button into 已收藏.
        host.tap("tv_look");
        assertShows(host, "收藏成功", "已收藏");
        // get(1) is the successful retry; both tries were sent with STORECARD and k1.
        JsonObject collect = backend.requests("FavoriteService.userFavorite/1.0.0/v1").get(1);
        assertEquals("STORECARD", collect.get("subjectType").getAsString());
        assertEquals("k1", collect.get("subjectKey").getAsString());
        // Tapping the second card opens its detail, requested with k2.
        host.tap("8折优惠卡");
        assertShows(host, "白茶八折");
        assertEquals("k2", backend.requests("storeCardDetail/1.0.0/v1").get(0).get("storeCardId").getAsString());
    }

    /** K11: a shop's 分类 lists its categories with their counts; one shows its goods. */
    @Test
    public void aShopsGoodsByCategory() throws Exception {
        // This shop's category list comes from getStoreCategoryListAndAll, not the
        // getStoreCategoryList used on one's own dashboard.
        backend.answer(EC + "StoreCategoryService.getStoreCategoryListAndAll/1.0.0/v1", "{\"result\":["
                        + "{\"storeCategoryId\":\"c1\",\"storeCategoryName\":\"绿茶\",\"storeCategoryProductNum\":\"4\"},"
                        + "{\"storeCategoryId\":\"c2\",\"storeCategoryName\":\"红茶\",\"storeCategoryProductNum\":\"2\"}]}")
                .answer(EC + "StoreProductService.getListByStoreCategoryId/1.0.0/v1", "{\"result\":["
                        + goods("p7", "正山小种", true) + "," + goods("p8", "金骏眉", true) + "]}");
        AppHost host = openCollectedShop();
        host.tap("tv_shop_classify");
        assertShows(host, "绿茶", "红茶");
        // The categories are requested for the shop whose front page is open, s100.
        assertEquals("s100", backend.requests("getStoreCategoryListAndAll/1.0.0/v1").get(0).get("storeId").getAsString());
        host.tap("红茶");
        assertShows(host, "正山小种", "金骏眉");
        // A category's goods are requested with both the shop id and the category id, c2 for 红茶.
        JsonObject sent = backend.requests("getListByStoreCategoryId/1.0.0/v1").get(0);
        assertEquals("s100", sent.get("storeId").getAsString());
        assertEquals("c2", sent.get("storeCategoryId").getAsString());
    }

    /** K20: a collected merchant's 更多商品 lists its catalogue; 商品分类 narrows it to a category; its search finds goods by a word. */
    @Test
    public void aMerchantsProductCatalogue() throws Exception {
        // Prefix for the product and product-category services.
        String goodsApi = "me.tallaro.bydeal.business.product.service.";
        // Both favourites share this extendJson and differ only by subjectKey and subjectName.
        String merchant = "{\\\"businessName\\\":\\\"老王茶庄\\\",\\\"province\\\":\\\"浙江\\\",\\\"city\\\":\\\"杭州\\\"}";
        backend.answer("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1",
                "{\"result\":[{\"subjectType\":\"BUSINESS\",\"subjectKey\":\"b9\",\"subjectName\":\"老王茶庄\",\"extendJson\":\"" + merchant + "\"},"
                        + "{\"subjectType\":\"BUSINESS\",\"subjectKey\":\"b8\",\"subjectName\":\"白茶合作社\",\"extendJson\":\"" + merchant + "\"}]}")
                .answer("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2", "{\"merchant\":{"
                        + "\"businessName\":\"老王茶庄\",\"introduction\":\"百年老店\",\"province\":\"浙江\",\"city\":\"杭州\"},"
                        + "\"products\":[" + goods("g1", "明前龙井礼盒", true) + "]}")
                .answer(goodsApi + "CProductService.searchProductList/1.0.0/v1", "{\"result\":["
                        + goods("g1", "明前龙井礼盒", true) + "," + goods("g2", "狮峰龙井", true) + "," + goods("g3", "白茶饼", true) + "]}")
                .answer(goodsApi + "CProductCateggroyService.getProductCategoryList/1.0.0/v1", "{\"result\":["
                        + "{\"categoryId\":\"m1\",\"categoryName\":\"绿茶\",\"categoryProductNum\":2,\"childCategory\":[]},"
                        + "{\"categoryId\":\"m2\",\"categoryName\":\"白茶\",\"categoryProductNum\":1,\"childCategory\":[]}]}");
        AppHost host = startAtDiscover();
        host.tap("我的收藏");
        host.tap("商号");
        // Opening the merchant loads its detail through getMerchantDetail v2; tv_more_goods then
        // lists the whole catalogue.
        host.tapSeen("老王茶庄");
        host.tap("tv_more_goods");
        assertShows(host, "全部商品", "明前龙井礼盒", "狮峰龙井", "白茶饼");
        // The catalogue is requested for business b9.
        assertEquals("b9", backend.requests("searchProductList/1.0.0/v1").get(0).get("businessId").getAsString());

        host.tap("商品分类");
        // Counts come from categoryProductNum, so 白茶 with 1 shows as 1件商品.
        assertShows(host, "绿茶", "白茶", "1件商品");
        host.tap("白茶");
        // get(1): picking a category sends the catalogue request again, narrowed to its id m2.
        JsonObject inCategory = backend.requests("searchProductList/1.0.0/v1").get(1);
        assertEquals("m2", inCategory.get("categoryId").getAsString());

        host.tap("tv_search");
        // Pressing enter with an empty field sends no request, so the count stays at 2.
        host.enter("et_search");
        assertEquals(2, backend.requests("searchProductList/1.0.0/v1").size());
        host.type("et_search", "龙井");
        host.enter("et_search");
        assertShows(host, "狮峰龙井");
        // get(2): the keyword search keeps the category picked earlier, m2.
        JsonObject search = backend.requests("searchProductList/1.0.0/v1").get(2);
        assertEquals("龙井", search.get("searchStr").getAsString());
        assertEquals("m2", search.get("categoryId").getAsString());
    }

    /** K22: 精准优惠券 has no fix; the user looks up a place by name (an unknown name finds none), picks one, and gets its coupons. */
    @Test
    public void preciseCouponsAroundAPlace() throws Exception {
        // The place lookup answers keyword searches from these two places.
        backend.file("places.json", PLACES);
        backend.answer(COUPON + "PreciseCouponService.searchCoupons/1.0.0/v1", coupons("老王茶庄", "阿珍花店"))
                .answer(COUPON + "PreciseCouponService.receiveCoupon/1.0.0/v1", "{\"result\":true}");
        AppHost host = startAtDiscover();
        host.tap("精准优惠券");
        host.tap("ll_address");
        // A keyword matching neither place gives 没有找到该地址.
        host.type("et_keyword", "不存在的地方");
        host.enter("et_keyword");
        assertShows(host, "没有找到该地址");
        host.type("et_keyword", "西湖");
        host.enter("et_keyword");
        assertShows(host, "西湖文化广场", "西湖银泰");
        // Picking a place makes it the search point: its longitude 120.17 and latitude 30.25 go
        // into the coupon search.
        host.tap("西湖银泰");
        assertShows(host, "西湖银泰", "老王茶庄", "阿珍花店");
        JsonObject search = backend.requests("searchCoupons/1.0.0/v1").get(0);
        assertEquals("120.17", search.get("lng").getAsString());
        assertEquals("30.25", search.get("lat").getAsString());
        // btn_get belongs to u1, the only coupon not yet received.
        host.tap("btn_get");
        assertShows(host, "领取成功");
        assertEquals("u1", backend.requests("receiveCoupon/1.0.0/v1").get(0).get("couponUuid").getAsString());
    }

    /** K23: 附近优惠券 around a place looked up by name; a merchant's own coupon is refused once, then received. */
    @Test
    public void nearbyCoupons() throws Exception {
        // The place lookup is needed again, this time for the nearby coupons page.
        backend.file("places.json", PLACES);
        // replace turns u1 into a USER coupon with limitNum 1; u2 keeps its values.
        backend.answer(COUPON + "CouponActivitysService.searchNearCoupons/1.0.0/v1",
                        coupons("老王茶庄", "阿珍花店").replace("\"expandType\":\"PRECISE\",\"expressionType\":\"REDUCTION\"",
                                "\"expandType\":\"USER\",\"limitNum\":1,\"expressionType\":\"REDUCTION\""))
                .answer(COUPON + "CouponActivitysService.getCouponsByUser/1.0.0/v1",
                        "{\"retType\":0,\"ret\":[\"FAIL_BIZ_NONE::今日已领完\"]}");
        AppHost host = startAtDiscover();
        host.tap("附近优惠券");
        host.tap("ll_address");
        host.type("et_keyword", "西湖");
        host.enter("et_keyword");
        // Picking this place sends its longitude 120.16 and latitude 30.28 to the nearby search.
        host.tap("西湖文化广场");
        assertShows(host, "西湖文化广场", "老王茶庄", "阿珍花店", "距您300m");
        JsonObject search = backend.requests("searchNearCoupons/1.0.0/v1").get(0);
        assertEquals("120.16", search.get("lng").getAsString());
        assertEquals("30.28", search.get("lat").getAsString());
        host.tap("btn_get");
        assertShows(host, "今日已领完");
        // The successful reply carries limitNum 0.
        backend.answer(COUPON + "CouponActivitysService.getCouponsByUser/1.0.0/v1", "{\"limitNum\":0}");
        host.tap("btn_get");
        assertShows(host, "领取成功");
        String screen = host.screen();
        // Two 已领取 marks: u2 from the start and u1 after the retry.
        assertEquals(screen, 2, screen.split("已领取").length - 1);
        // The nearby receive sends the coupon under uuid, where the precise coupon service used
        // couponUuid.
        assertEquals("u1", backend.requests("getCouponsByUser/1.0.0/v1").get(1).get("uuid").getAsString());
    }
}
