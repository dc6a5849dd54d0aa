package me.tallaro.android.bydeal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.tallaro.android.bydeal.AppHost;
import me.tallaro.android.bydeal.Backend;
import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.MainActivity;
import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;

/** A4: back from a page that a tab opened returns to the page the user came from, at every depth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NavigationJobsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        BydealApplication application = (BydealApplication) RuntimeEnvironment.getApplication();
        // A user who has run the app before and is logged in, with an IM account, stored the way UserManager stores them.
        application.getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u7\",\"nickName\":\"王五\",\"phone\":\"13900000000\"}")
                .putString("imUserId", "im7").putString("imPwd", "pw7")
                .commit();
        UserManager.getInstance().init(application);
        application.imLogin();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The fragments the main tabs hold: the tabs and the pages they opened. */
    private static String tabChildren(AppHost host) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : ((FragmentActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    out.append(child.getClass().getSimpleName()).append(child.isHidden() ? "(hidden) " : " ");
                }
            }
        }
        return out.toString();
    }

    /** 消息 → 通讯录 → title-bar back; 消息 → 通讯录 → 我的商家群 → device back → title-bar back. */
    @Test
    public void backReturnsToThePageItCameFrom() {
        AppHost host = AppHost.start();
        host.settle();
        assertEquals(host.screen(), MainActivity.class, host.activity().getClass());
        host.tap("消息");
        host.tap("cm_title_back");
        assertTrue(host.screen(), host.screen().contains("通讯录"));
        host.tap("cm_title_back");
        String screen = host.screen();
        assertTrue(screen, screen.contains("\n有言\n") && !screen.contains("通讯录"));
        assertFalse(tabChildren(host), tabChildren(host).contains("LinkManFragment"));

        host.tap("cm_title_back");
        host.tap("tv_mine_tribe");
        assertTrue(host.screen(), host.screen().contains("暂无商家群"));
        host.back();
        screen = host.screen();
        assertTrue(screen, screen.contains("通讯录") && screen.contains("我的商家群") && !screen.contains("\n有言\n"));
        host.tap("cm_title_back");
        screen = host.screen();
        assertTrue(screen, screen.contains("\n有言\n") && !screen.contains("通讯录"));
        assertFalse(tabChildren(host), tabChildren(host).contains("LinkManFragment") || tabChildren(host).contains("IMGroupListFrag"));
    }
}
