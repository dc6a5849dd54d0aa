/*
 * Robolectric tests that drive the real app from its launch through the message tab, the friend
 * list, group chats and the phone book, then check both the rendered screen and what was sent. A
 * Backend gives canned answers keyed by service path, and data files describe the IM service
 * (users, groups, a waiting message) and the device contacts. setUp stores a logged-in user with
 * an IM account, runs UserManager.init and then imLogin, so every test starts signed in as im7.
 * Tests tap and type through AppHost, read host.screen() as a line-per-text dump, and look up the
 * request bodies the Backend recorded. Some log a second IM kit in as another user to see the
 * result from that side.
 */
package me.tallaro.android.bydeal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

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
import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.MainActivity;
import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;

/** G (instant messaging, phone book) and the way back from the friend list (A4): each job from the app's start to what it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ImJobsTest {
    /**
     * Full service paths that backend.answer is keyed by; backend.requests is later called with
     * only a tail of the path, such as getPersonalInfo/1.0.0/v1.
     */
    private static final String FRIENDS = "me.tallaro.zhime.addressbook.service.AddressBookService.getAddressBook/1.1.0/v1";
    private static final String PERSONAL_INFO = "me.tallaro.bydeal.usercenter.service.UserInfoService.getPersonalInfo/1.0.0/v1";
    private static final String USER_BY_IM_ID = "me.tallaro.zhime.addressbook.service.ImService.getUserInfoByImId/1.1.0/v1";

    /**
     * This path ends in a slash, and the lookup in addFriendsFromPhoneBook keeps that slash in its
     * tail too.
     */
    private static final String ADD_FRIEND_BY_PHONE = "me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessage/1.1.0/v2/";
    private static final String TREATY_TEMPS = "me.tallaro.bydeal.treaty.service.TreatyService.treatyTemps/1.0.0/v1";
    /**
     * Written into im.json as the service's app key and passed again to YWAPI.getIMKitInstance for
     * peer kits, so both sides of a chat use the same key.
     */
    private static final String APP_KEY = "YOUR_OPENIM_APP_KEY";
    /**
     * Callback for peer logins: success and progress are ignored, but any IM error becomes an
     * AssertionError, so a failed peer login fails the test at once.
     */
    private static final IWxCallback NO_CALLBACK = new IWxCallback() {
        @Override
        public void onSuccess(Object... result) {
        }

        @Override
        public void onError(int code, String info) {
            throw new AssertionError(info);
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    /** The device's phone book. */
    private static final String CONTACTS = "[{\"name\":\"张三\",\"number\":\"138 0000 0001\"},"
            + "{\"name\":\"钱八\",\"number\":\"+86 138-0000-0010\"},{\"name\":\"赵六\",\"number\":\"13800000009\"}]";
    /**
     * A new Backend is made in every setUp and stopped in every tearDown, so answers set by one
     * test never carry over to the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Two friends. The first one's phone, 13800000001, is the first contact's number "138 0000
        // 0001" without spaces, which is why the phone book marks that contact as added while the
        // other two show 添加.
        backend.answer(FRIENDS, "{\"friends\":["
                + "{\"linkmanUserId\":5,\"linkmanUserPhone\":\"13800000001\",\"linkmanUserImId\":\"im5\",\"nick\":\"张三\",\"name\":\"张三\"},"
                + "{\"linkmanUserId\":6,\"linkmanUserPhone\":\"13800000002\",\"linkmanUserImId\":\"im6\",\"nick\":\"李四\",\"name\":\"李四\"}]}");
        // The preferences must be written before UserManager.init below, because init reads the
        // stored user from them.
        BydealApplication app = (BydealApplication) RuntimeEnvironment.getApplication();
        // A user who has run the app before and is logged in, with an IM account, stored the way
        // UserManager stores them after login.
        app.getSharedPreferences("bydeal", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first", false)
                .putString("user_info", "{\"id\":7,\"userUuid\":\"u7\",\"nickName\":\"王五\",\"phone\":\"13900000000\"}")
                .putString("imUserId", "im7").putString("imPwd", "pw7")
                .commit();
        // The IM service the app talks to, with its users, groups and a message from 张三.
        backend.file("im.json", "{\"appKey\":\"" + APP_KEY + "\",\"profiles\":[{\"id\":\"im5\",\"nick\":\"张三\"},"
                + "{\"id\":\"im6\",\"nick\":\"李四\"},{\"id\":\"im7\",\"nick\":\"王五\"},{\"id\":\"im8\",\"nick\":\"孙七\"}],"
                + "\"groups\":[" + group("合作交流群", "CHATTING_TRIBE", "im7", "im5") + ","
                + group("律师答疑群", "CHATTING_TRIBE", "im6", "im7", "im5", "im8") + ","
                + group("项目讨论组", "CHATTING_GROUP", "im7", "im5") + "," + group("别人的群", "CHATTING_TRIBE", "im5", "im6") + "],"
                + "\"messages\":[{\"from\":\"im5\",\"to\":\"im7\",\"text\":\"合同看过了吗？\"}]}");
        // What the application does at start for a stored user (it started before this was stored).
        UserManager.getInstance().init(app);
        // Logs in with the imUserId and imPwd stored above; chatOneToOne confirms it by finding
        // im7 as the author on the peer's side.
        app.imLogin();
    }

    @After
    public void tearDown() {
        // Stops the Backend created in setUp; tearDown runs after every test.
        backend.stop();
    }

    /**
     * Builds one group entry for im.json. The name field holds its own escaped JSON object,
     * {"n":name}, and the host is given apart from the members. For example, group("X",
     * "CHATTING_TRIBE", "im7", "im5") yields name "{\"n\":\"X\"}", host im7 and members ["im5"].
     * The counts the screens show include the host: one host plus one member gives (2).
     */
    private static String group(String name, String type, String host, String... members) {
        return "{\"name\":\"{\\\"n\\\":\\\"" + name + "\\\"}\",\"type\":\"" + type + "\",\"host\":\"" + host
                + "\",\"members\":[\"" + String.join("\",\"", members) + "\"]}";
    }

    /**
     * Shared start for most tests: it launches, lets start-up work settle over two rounds, and
     * insists on MainActivity before tapping. On the 消息 tab, cm_title_back opens the friend list
     * (通讯录); tapping it there again goes back.
     */
    private AppHost openFriendList() {
        AppHost host = AppHost.start();
        host.settle();
        host.settle();
        // The screen dump is the failure message, so a wrong activity shows what was on screen.
        assertEquals(host.screen(), MainActivity.class, host.activity().getClass());
        host.tap("消息");
        host.tap("cm_title_back");
        return host;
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

    /**
     * A4: back from a page that a tab opened returns to the page the user came from, at every depth:
     * 消息 → 通讯录 → title-bar back; 消息 → 通讯录 → 我的商家群 → device back → title-bar back.
     */
    @Test
    public void backReturnsToThePageItCameFrom() {
        AppHost host = openFriendList();
        assertTrue(host.screen(), host.screen().contains("通讯录"));
        host.tap("cm_title_back");
        String screen = host.screen();
        // The surrounding newlines match 有言 only as a whole screen line, so the text appearing
        // inside a longer line does not count.
        assertTrue(screen, screen.contains("\n有言\n") && !screen.contains("通讯录"));
        assertFalse(tabChildren(host), tabChildren(host).contains("LinkManFragment"));

        // Second depth: friend list, then my groups, then device back. That must land on the
        // friend list, not the messages page, and one more title-bar back must reach the messages
        // page with neither page fragment left.
        host.tap("cm_title_back");
        host.tap("tv_mine_tribe");
        assertTrue(host.screen(), host.screen().contains("合作交流群"));
        host.back();
        screen = host.screen();
        assertTrue(screen, screen.contains("通讯录") && screen.contains("我的商家群") && !screen.contains("\n有言\n"));
        host.tap("cm_title_back");
        screen = host.screen();
        assertTrue(screen, screen.contains("\n有言\n") && !screen.contains("通讯录"));
        assertFalse(tabChildren(host), tabChildren(host).contains("LinkManFragment") || tabChildren(host).contains("IMGroupListFrag"));
    }

    /** G9: my group chats of one kind from the friend list, the groups I am in, from the IM service. */
    @Test
    public void myGroupChats() throws Exception {
        AppHost host = openFriendList();
        host.tap("tv_mine_tribe");
        String screen = host.screen();
        // im7 is host or member of both CHATTING_TRIBE groups listed. 项目讨论组 is excluded although
        // im7 hosts it, because its type is CHATTING_GROUP. 别人的群 is excluded because im7 is not in
        // it.
        assertTrue(screen, screen.contains("我的商家群") && screen.contains("合作交流群") && screen.contains("律师答疑群")
                && !screen.contains("项目讨论组") && !screen.contains("别人的群"));
        host.tap("合作交流群");
        screen = host.screen();
        // The (2) counts the host im7 plus the one member im5.
        assertTrue(screen, screen.contains("YWChattingActivity") && screen.contains("合作交流群(2)"));
    }

    /** G11: a friend's home page opens the one-to-one chat with the messages so far; a written message is sent and shown. */
    @Test
    public void chatOneToOne() throws Exception {
        // Answered before the friend list opens, because tapping the friend requests this page.
        backend.answer(PERSONAL_INFO, "{\"userId\":5,\"imId\":\"im5\",\"nickName\":\"张三\",\"friend\":true,\"fans\":3,\"attention\":4}");
        AppHost host = openFriendList();
        // A separate kit logged in as im5 lets the test read the conversation from the receiving
        // side.
        YWIMKit peer = YWAPI.getIMKitInstance("im5", APP_KEY);
        peer.getIMCore().login("im5", "pw5", NO_CALLBACK);
        host.tap("张三");
        // userId 5 comes from linkmanUserId of the tapped friend list entry.
        assertEquals(5, backend.requests("getPersonalInfo/1.0.0/v1").get(0).get("userId").getAsLong());
        host.tap("ll_send_message");
        String screen = host.screen();
        assertTrue(screen, screen.contains("YWChattingActivity") && screen.contains("张三") && screen.contains("合同看过了吗？"));
        host.type("chat_inputtext", "看过了，明天签");
        host.tap("发送");
        screen = host.screen();
        // The typed reply appears on the line right after the message im5 had already sent, so the
        // chat shows earlier messages and appends the new one.
        assertTrue(screen, screen.contains("合同看过了吗？\n看过了，明天签"));
        // it reached 张三's side of the conversation
        List<YWMessage> received = peer.getConversationService().getP2PConversation("im7").getMessages();
        assertEquals("看过了，明天签", received.get(received.size() - 1).getMessageBody().getContent());
        assertEquals("im7", received.get(received.size() - 1).getAuthorUserId());
    }

    /** G6: the add-friend page's phone book marks friends added; a friend request goes to another contact's number. */
    @Test
    public void addFriendsFromPhoneBook() throws Exception {
        backend.file("contacts.json", CONTACTS);
        // The first answer is a business failure. The test expects the text after "::" as a toast,
        // and the 好友验证 page stays open. The answer is then replaced, so the next send succeeds.
        backend.answer(ADD_FRIEND_BY_PHONE, "{\"retType\":0,\"ret\":[\"FAIL_BIZ_REPEAT::请勿重复发送好友请求\"]}");
        AppHost host = openFriendList();
        host.tap("cm_title_right_icon");
        host.tap("tv_phone_contact");
        String screen = host.screen();
        // Contact numbers are shown regrouped as 3-4-4 digits whatever their stored form. For
        // example, "+86 138-0000-0010" shows as 138 0000 0010, and "13800000009" as 138 0000 0009.
        assertTrue(screen, screen.contains("张三\n138 0000 0001\n已添加") && screen.contains("钱八\n138 0000 0010\n添加")
                && screen.contains("赵六\n138 0000 0009\n添加"));
        host.tap("添加");
        host.tap("发送");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 请勿重复发送好友请求") && screen.contains("好友验证"));
        backend.answer(ADD_FRIEND_BY_PHONE, "{\"result\":true}");
        host.type("edt_content", "我是王五，通讯录里的朋友");
        host.tap("发送");
        screen = host.screen();
        assertTrue(screen, screen.contains("(toast) 好友请求已发送") && !screen.contains("好友验证"));
        // Index 1 is the second, successful send. The number went out as 13800000010, with the
        // +86, spaces and dashes removed, and it belongs to the same contact as the refused first
        // try.
        assertEquals("13800000010", backend.requests("saveNewPalMessage/1.1.0/v2/").get(1).get("phone").getAsString());
        assertEquals("我是王五，通讯录里的朋友", backend.requests("saveNewPalMessage/1.1.0/v2/").get(1).get("remark").getAsString());
    }

    /** G13: a deal's agent form takes the name and number of a contact picked from the phone book; a missing relationship is refused. */
    @Test
    public void pickPhoneContactForForm() throws Exception {
        backend.file("contacts.json", CONTACTS);
        // Only the first template has isNeedAgent true; its title is the one tapped, so its form
        // offers the agent section (layoutAgent).
        backend.answer(TREATY_TEMPS, "{\"result\":[{\"categoryName\":\"借贷\",\"categoryKey\":\"loan\",\"temps\":["
                + "{\"id\":\"t1\",\"tempKey\":\"IOU\",\"tempName\":\"借条\",\"tempTitle\":\"朋友借钱写借条\",\"categoryKey\":\"loan\",\"isNeedAgent\":true},"
                + "{\"id\":\"t2\",\"tempKey\":\"REPAY\",\"tempName\":\"还款承诺\",\"tempTitle\":\"约定还款日期\",\"categoryKey\":\"loan\"}]}]}");
        AppHost host = AppHost.start();
        host.settle();
        host.tap("发布");
        host.tap("发起有言");
        host.tap("朋友借钱写借条");
        host.tap("layoutAgent");
        host.tap("tvContact");
        String screen = host.screen();
        assertTrue(screen, screen.contains("钱八\n138 0000 0010") && screen.contains("张三\n138 0000 0001")
                && screen.contains("赵六\n138 0000 0009"));
        host.type("etSearch", "赵");
        screen = host.screen();
        // Typing one character filters the picker to the contacts whose name contains it.
        assertTrue(screen, screen.contains("赵六") && !screen.contains("钱八") && !screen.contains("张三"));
        host.tap("选择");
        screen = host.screen();
        assertTrue(screen, screen.contains("[tvName] 赵六") && screen.contains("[tvPhone] 138 0000 0009"));
        host.tap("确定");
        // Picking a contact fills name and phone, but confirming without a relationship (tvRole)
        // is refused with a toast.
        assertTrue(host.screen().contains("(toast) 请输入身份"));
        host.type("tvRole", "朋友");
        host.tap("确定");
        screen = host.screen();
        assertTrue(screen, screen.contains("赵六(朋友)") && screen.contains("[etReceiverPhone] 138 0000 0009"));
    }

    /** G10: a group chat's title icon opens the group's info with its members; all members; leaving the group. */
    @Test
    public void groupInfoMembersAndLeave() throws Exception {
        // The same id is checked in the 群号 header and used for getMembersFromServer at the end.
        long tribeId = 10002; // the second group of the service's content
        AppHost host = openFriendList();
        host.tap("tv_mine_tribe");
        host.tap("律师答疑群");
        host.tap("img_right_icon");
        String screen = host.screen();
        assertTrue(screen, screen.contains("== ExtraActivity") && screen.contains("律师答疑群\n群号：" + tribeId)
                && screen.contains("共4人\n李四\n王五\n张三\n孙七") && screen.contains("退出群聊"));
        host.tap("view_group");
        host.type("et_search", "孙");
        screen = host.screen();
        assertTrue(screen, screen.contains("群成员(4)") && screen.contains("孙七") && !screen.contains("张三"));
        // a member's home page, found by the member's IM id
        backend.answer(USER_BY_IM_ID, "{\"id\":8,\"userUuid\":\"u8\",\"nickName\":\"孙七\"}");
        backend.answer(PERSONAL_INFO, "{\"userId\":8,\"imId\":\"im8\",\"nickName\":\"孙七\",\"province\":\"浙江\",\"city\":\"杭州\",\"fans\":12,\"attention\":5}");
        host.tap("孙七");
        screen = host.screen();
        assertTrue(screen, screen.contains("== ExtraActivity") && screen.contains("孙七\n浙江 杭州")
                && screen.contains("5\n关注\n12\n粉丝") && screen.contains("加好友"));
        // The member is looked up by IM id first. That answer's id 8 is then the userId sent to
        // getPersonalInfo.
        assertEquals("im8", backend.requests("getUserInfoByImId/1.1.0/v1").get(0).get("imId").getAsString());
        assertEquals(8, backend.requests("getPersonalInfo/1.0.0/v1").get(0).get("userId").getAsLong());
        // Two backs: from the member's home page to the member list, then to the group info page
        // that offers 退出群聊.
        host.back();
        host.back();
        host.tap("退出群聊");
        host.tap("确定");
        screen = host.screen();
        // After leaving, the app returns to my groups, where the left group is gone and the other
        // tribe remains.
        assertTrue(screen, screen.contains("(toast) 你已成功退出群聊") && screen.contains("我的商家群")
                && screen.contains("合作交流群") && !screen.contains("律师答疑群"));
        // the group's host sees three members left
        YWIMKit owner = YWAPI.getIMKitInstance("im6", APP_KEY);
        owner.getIMCore().login("im6", "pw6", NO_CALLBACK);
        // A one-slot array so the anonymous callback can hand its result out. The assertion below
        // relies on the callback having run before getMembersFromServer returns.
        final List<?>[] members = new List<?>[1];
        owner.getTribeService().getMembersFromServer(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                members[0] = (List<?>) result[0];
            }

            @Override
            public void onError(int code, String info) {
                throw new AssertionError(info);
            }

            @Override
            public void onProgress(int progress) {
            }
        }, tribeId);
        // Four before leaving, minus im7, leaves three members.
        assertEquals(3, members[0].size());
    }
}
