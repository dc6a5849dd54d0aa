/*
 * Runs a first launch from start to finish. The backend answers the index call with two news items
 * before the app starts. The splash settles onto the guide, skip leads to the main screen whose
 * home feed shows both titles, and each tab is then opened by its label.
 */
package me.tallaro.android.bydeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1–A4: the app starts, the splash counts down to the guide, skip leads to the home feed, the tabs open. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Registered before AppHost.start so the home feed's first request already finds its
        // answer; the data holds an empty banner list and two news entries.
        backend = new Backend().answer("me.tallaro.bydeal.operation.service.IndexService.getIndexV1/1.0.0/v1",
                "{\"banner\":[],\"news\":[{\"newsId\":11,\"title\":\"合同电子签名全面生效\",\"name\":\"法务小编\"},"
                        + "{\"newsId\":12,\"title\":\"掌约用户突破十万\",\"name\":\"运营\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheTabs() throws Exception {
        AppHost host = AppHost.start();
        assertTrue(host.screen(), host.screen().contains("跳过("));
        // Lets the splash countdown run out, which is expected to open the guide.
        host.settle();
        assertEquals(GuideActivity.class, host.activity().getClass());

        host.tap("tv_skip");
        assertEquals(MainActivity.class, host.activity().getClass());
        String home = host.screen();
        assertTrue(home, home.contains("合同电子签名全面生效") && home.contains("掌约用户突破十万"));
        // The first index request asks for page 1.
        assertEquals("1", backend.requests("getIndexV1/1.0.0/v1").get(0).get("pageNum").getAsString());

        host.tap("发现");
        assertTrue(host.screen().contains("我的小店"));
        host.tap("消息");
        assertTrue(host.screen().contains("言圈"));
        host.tap("我的");
        assertTrue(host.screen().contains("我的钱包"));
    }
}
