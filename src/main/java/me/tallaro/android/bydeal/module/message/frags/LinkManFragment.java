/*
 * Shows the user's friends as a list sorted by first letter, with a letter index bar and a header
 * view that leads to search, new friends, groups and tribes. init builds the adapter and then the
 * header, installs pull-to-refresh, starts a background copy of device contacts into Realm and
 * registers for EventBus events. The automatic refresh runs getData, which maps the server's
 * friend records into LinkContactsEntity rows, sorts them, sets them on the adapter and rebuilds
 * the index maps used by the letter bar. Each time the screen becomes visible, a non-guest user's
 * unread friend count is fetched for the header. The Realm instance opened for the contact sync
 * stays open until onDestroy.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.contact.ContactReader;
import me.tallaro.android.bydeal.base.entity.UnreadEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkManEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.view.LetterIndexView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.event.IdNamePair;
import me.tallaro.android.bydeal.module.message.view.LinkContactCompt;
import me.tallaro.android.bydeal.module.message.view.LinkManHeaderView;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.fragment_link)
public class LinkManFragment extends BaseFragment implements LinkManHeaderView.Callback {
    /**
     * Its data list is also handed to the add-friend and search screens, cast to ArrayList.
     */
    public BaseQuickAdapter<LinkContactsEntity, BaseViewHolder> mAdapter;
    @BindView(R.id.rv_link_man)
    RecyclerView rvLinkMan;
    @BindView(R.id.listIndex)
    LetterIndexView rvIndex;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Starting badge count for the header; it comes from the arguments and is applied again on a
     * new-friend click.
     */
    private int newFriendCount;
    private LinkManHeaderView headerView;

    private EmptyViewCompt emptyView;
    /**
     * Maps a row's index in the adapter data, header not counted, to its index letter so a letter
     * tap can find the first row with that letter.
     */
    private HashMap<Integer, String> mLetterData = new HashMap<>();
    /**
     * Distinct index letters; a HashSet has no order, so setIndex sorts a copy before showing it.
     */
    private Set<String> mIndex = new HashSet<>();
    /**
     * Opened in syncContactInBackground and closed in onDestroy; the UI-thread step of the sync
     * checks isClosed before using it.
     */
    private Realm realm;

    public static LinkManFragment newInstance(int newFriendCount) {

        Bundle args = new Bundle();
        // The key must match the one read in init.
        args.putInt("newFriendCount", newFriendCount);
        LinkManFragment fragment = new LinkManFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments, or no value under the key, the count stays 0.
        if (args != null)
            newFriendCount = args.getInt("newFriendCount", 0);

        setCmTitleRightIcon(R.mipmap.ic_message_add);

        // The adapter must exist before initHeaderView attaches the header to it and before
        // initPtrl's automatic refresh lets getData fill it.
        initAdapter();
        initHeaderView();
        initPtrl();
        // The Realm instance is opened inside this call even when the contacts permission is
        // missing, so onDestroy always has an instance to close.
        syncContactInBackground();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSubscribe(IdNamePair pair) {
        if (pair != null) {
            // Removes the first row whose id equals the event's id; the break means at most one
            // row goes, and no row is removed if none matches.
            List<LinkContactsEntity> datas = mAdapter.getData();
            for (LinkContactsEntity data : datas) {
                if (data.getId() == pair.getId()) {
                    mAdapter.remove(datas.indexOf(data));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Registration happens in init and is removed here, so each new view registers again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Guests get no unread request, and the header keeps whatever count it already shows.
        if (!UserManager.getInstance().isGuest()) {
            getUnreadNum();
        }
    }

    private void getUnreadNum() {
        RepoProvider.getInstance().getMessageRepo().personNewpointUnReadNum()
                .subscribe(new RxSubscribe<UnreadEntity>() {
                    @Override
                    protected void _onNext(UnreadEntity unreadEntity) {
                        handleUnread(unreadEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleUnread(UnreadEntity unreadEntity) {
                        // The response can arrive asynchronously, so the header is checked before
                        // the address-book count is written to it.
                        if (headerView != null)
                            headerView.setFriendUnread(unreadEntity.getAddressbookNum());
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // A failed request shows a toast and leaves the header's count as it was.
                        ToastUtils.showToast(_mActivity, message);
                    }
                });
    }

    private void initPtrl() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With a LinearLayoutManager, pulling starts a refresh only when item 0 (the
                // header) is the first visible row and its top edge is at 0, meaning the list is
                // scrolled fully to the top.
                RecyclerView.LayoutManager layoutManager = rvLinkMan.getLayoutManager();
                boolean linearLayout = (layoutManager instanceof LinearLayoutManager);
                if (linearLayout) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    return firstPosition == 0
                            && rvLinkMan.getChildAt(0).getTop() == 0;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // Starts a refresh without user action; its onRefreshBegin runs getData, which loads the
        // list for the first time.
        ptrClassicFrameLayout.autoRefresh(true, 500);
    }

    private void syncContactInBackground() {
        // Opened before the permission check, which keeps the close in onDestroy balanced.
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        // Without READ_CONTACTS, this visit does no sync at all, and there is no retry.
        if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return;
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Contacts are read on a background task; the raw list is then handed to the UI
                // thread.
                final List contacts = new ContactReader(getContext()).readContacts();
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A Realm instance is tied to the thread that opened it, so the async
                        // transaction is started from the UI thread, and only if onDestroy has not
                        // closed the instance yet.
                        if (!realm.isClosed()) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // insertOrUpdate replaces stored objects with the same primary
                                    // key, so running the sync again updates contacts rather than
                                    // duplicating them.
                                    realm.insertOrUpdate(contacts);
                                    Logger.d((Object) "sync local db success");
                                }
                            });
                        }
                    }
                });

            }
        });

    }

    private void initHeaderView() {
        // The header starts with the count from the arguments and reports its clicks back to this
        // fragment through the Callback interface.
        headerView = new LinkManHeaderView(_mActivity);
        headerView.setFriendUnread(newFriendCount);
        headerView.setCallback(this);
        mAdapter.setHeaderView(headerView);
    }

    private void initAdapter() {
        mAdapter = new BaseQuickAdapter<LinkContactsEntity, BaseViewHolder>(R.layout.compt_link_contact) {
            @Override
            protected void convert(final BaseViewHolder helper, final LinkContactsEntity item) {

                if (helper.itemView instanceof LinkContactCompt) {
                    LinkContactCompt contentView = (LinkContactCompt) helper.itemView;
                    // The adapter position includes the header, so subtracting the header count
                    // gives the row's index in getData(); the full data list is passed along with
                    // it.
                    contentView.setData(item,
                            helper.getAdapterPosition() - mAdapter.getHeaderLayoutCount(), mAdapter.getData());
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the home page of the friend whose id this row holds.
                            start(MyHomePageFragment.newInstance(item.getId(), null));
                        }
                    });
                }
            }
        };
        emptyView = new EmptyViewCompt(getContext());
        // The empty view has blank text and a scaled height of 600; setHeaderAndEmpty keeps the
        // header visible when there are no friends, so search and group entries can still be
        // reached.
        emptyView.setEmptyContent("");
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AutoLayoutUtils.scaleHeight(600)));
        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderAndEmpty(true);

        rvLinkMan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinkMan.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a gap of 2 pixels under every row.
                outRect.bottom = 2;
            }
        });
        rvLinkMan.setAdapter(mAdapter);
    }


    @Override
    public void onDestroy() {
        if (realm != null) realm.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        super.onLogin(userEntity);
        // After a login, the friend list is reloaded for the new user.
        getData();
    }

    private void getData() {
        RepoProvider.getInstance().getMessageRepo().getFriends(null)
                .subscribe(new RxSubscribe<LinkManEntity>() {
                    @Override
                    protected void _onNext(LinkManEntity linkManEntity) {
                        handleFriends(linkManEntity);
                    }

                    protected void handleFriends(LinkManEntity linkManEntity) {
                        List<LinkContactsEntity> infos = new ArrayList<>();
                        // Each server friend record becomes one row flagged as a contact, copying
                        // job, company, id, phone, icon, nick, name, approval flag and IM id.
                        for (int i = 0; i < linkManEntity.getFriends().size(); i++) {
                            LinkContactsEntity item = new LinkContactsEntity();
                            item.setLinkMan(true);
                            item.setPost(linkManEntity.getFriends().get(i).getJobName());
                            item.setCompany(linkManEntity.getFriends().get(i).getCompanyName());
                            item.setId(linkManEntity.getFriends().get(i).getLinkmanUserId());
                            item.setPhone(linkManEntity.getFriends().get(i).getLinkmanUserPhone());
                            item.setHeadUrl(linkManEntity.getFriends().get(i).getLinkmanIcon());
                            item.setNick(linkManEntity.getFriends().get(i).getNick());
                            item.setName(linkManEntity.getFriends().get(i).getName());
                            item.setApproveAble(linkManEntity.getFriends().get(i).isApproveAble());
                            item.setLinkmanUserImId(linkManEntity.getFriends().get(i).getLinkmanUserImId());
                            infos.add(item);
                        }
                        Collections.sort(infos, new Comparator<LinkContactsEntity>() {
                            @Override
                            public int compare(LinkContactsEntity o1, LinkContactsEntity o2) {
                                // Rows are ordered only by getFirstLetter through an English
                                // Collator; Collections.sort is stable, so rows with the same
                                // letter keep the server's order. For example, letters B, A, B
                                // become A, B, B.
                                return Collator.getInstance(Locale.ENGLISH).compare(o1.getFirstLetter(), o2.getFirstLetter());
                            }
                        });
                        mAdapter.setNewData(infos);
                        // The index is built from the same sorted list given to the adapter, so
                        // its positions match the adapter data indices.
                        setIndex(infos);
                        // Ending the refresh after the data is set hides the pull indicator only
                        // once the rows are in place.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // On error the previous list stays, and only the refresh indicator is
                        // stopped.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }


    private void setIndex(List<LinkContactsEntity> datas) {
        // Both maps are cleared so that positions from an earlier, longer list cannot point past
        // the new data.
        mIndex.clear();
        mLetterData.clear();
        for (int i = 0; i < datas.size(); i++) {
            LinkContactsEntity item = datas.get(i);
            if (item != null) {
                // The letter for the index bar comes from PinyinUtils applied to the nick,
                // separate from the getFirstLetter value the sort used.
                String firstLetter = PinyinUtils.getFirstLetter(item.getNick());
                mIndex.add(firstLetter);
                mLetterData.put(i, firstLetter);
            }
        }
        ArrayList<String> indexString = new ArrayList<>(mIndex);
        // Sorting ignores case, so "a" and "A" compare equal and keep their relative order.
        Collections.sort(indexString, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        rvIndex.setData(indexString);
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        rvIndex.setOnItemClickListener(new LetterIndexView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                // Finds the smallest data position whose letter equals the tapped one. For
                // example, with {0:"A", 1:"B", 2:"B"} a tap on "B" gives selectPos 1, and the list
                // scrolls to adapter position 2.
                if (mLetterData.containsValue(item)) {
                    int selectPos = Integer.MAX_VALUE;
                    for (int pos : mLetterData.keySet()) {
                        String letter = mLetterData.get(pos);
                        if (letter.equals(item)) {
                            selectPos = Math.min(selectPos, pos);
                        }
                    }
                    if (selectPos != Integer.MAX_VALUE) {
                        // +1 skips the header view
                        ((LinearLayoutManager) rvLinkMan.getLayoutManager()).scrollToPositionWithOffset(selectPos + 1, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // The current friend rows go to the add-friend screen; the cast needs getData() to be an
        // ArrayList.
        start(AddGoodFriendFragment.newInstance((ArrayList<LinkContactsEntity>) mAdapter.getData()));
    }

    @Override
    public void searchClick() {
        start(SearchFriendFragment.newInstance(SearchFriendFragment.LINE_CONTACTS, (ArrayList<LinkContactsEntity>) mAdapter.getData()));
    }

    @Override
    public void onNewFriendClick() {
        // The badge is set back to the count passed in the arguments before the new-friends screen
        // opens; no fresh count is fetched.
        headerView.setFriendUnread(newFriendCount);
        start(new FindNewFriendFragment());
    }

    @Override
    public void onGroupClick() {
        // The group entry lists CHATTING_GROUP tribes, and the tribe entry below lists
        // CHATTING_TRIBE ones.
        start(IMGroupListFrag.newInstance(YWTribeType.CHATTING_GROUP));
    }

    @Override
    public void tribeClick() {
        start(IMGroupListFrag.newInstance(YWTribeType.CHATTING_TRIBE));
    }

    @Override
    protected String getTitle() {
        return "通讯录";
    }
}
