/*
 * Shows the phone's address-book contacts as a letter-indexed list and links each one to a friend
 * request. On creation, the fragment checks the ContactEntity collection held in Realm. If that
 * collection is empty, it reads the device contacts, asking for READ_CONTACTS permission first
 * when needed. Otherwise it converts the Realm entries. Either way, the contacts are copied into
 * mListContacts, marked against the caller's friend list, sorted by first letter, pushed to the
 * adapter, and then turned into the side letter index. The permission callbacks either resume the
 * device read or put a refusal message in the empty view.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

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
import me.tallaro.android.bydeal.base.contact.ContactEntity;
import me.tallaro.android.bydeal.base.contact.ContactReader;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.view.LetterIndexView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.view.LinkContactCompt;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * mListContacts is the only list the adapter shows and is rebuilt wholesale by replaceContacts.
 * mAlreadyHaveContacts comes from the arguments and is only read, to mark contacts that are
 * already friends.
 */
@LayoutRes(resId = R.layout.frag_contacts_im)
public class ContactsIMFrag extends BaseFragment {

    private BaseQuickAdapter<LinkContactsEntity, BaseViewHolder> mAdapter;
    private EmptyViewCompt emptyView;
    private Realm realm;

    /**
     * Request code given to EasyPermissions and matched again in onRequestPermissionsResult and
     * onPermissionsDenied.
     */
    public static final int READ_CONTACTS = 1; //读取用户联系人
    private static final int REQUEST_READ_PHONE_STATE = 2; //读取设备信息
    public static final String CHOOSE_NAME = "choose";
    public static final String HIDDEN_ADD_BTN = "hidden_add_btn"; // 用来判断是否隐藏添加按钮

    private List<LinkContactsEntity> mListContacts;//本地联系人列表
    private List<LinkContactsEntity> mAlreadyHaveContacts;//已有的联系人列表
    @BindView(R.id.rv_link_man)
    RecyclerView rvLinkMan;
    @BindView(R.id.listIndex)
    LetterIndexView rvIndex;

    /**
     * Key is a contact's position in mListContacts, not counting the header row; value is the
     * first letter of its nick. setIndex fills it and the index click handler searches it.
     */
    private HashMap<Integer, String> mLetterData = new HashMap<>();
    /**
     * Distinct first letters, which become the side index once sorted.
     */
    private Set<String> mIndex = new HashSet<>();
    private boolean isHiddenAddBtn;

    /**
     * The friend list travels as a Serializable under "list", so callers must pass an ArrayList.
     * hiddenAddBtn both hides the add button in each row and turns its listener into a no-op.
     */
    public static ContactsIMFrag newInstance(ArrayList<LinkContactsEntity> list, boolean hiddenAddBtn) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        args.putBoolean(HIDDEN_ADD_BTN, hiddenAddBtn);
        ContactsIMFrag fragment = new ContactsIMFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {

        // Starts empty so the adapter has a list to show before any contacts are loaded; it stays
        // empty if the load finds nothing.
        mListContacts = new ArrayList<>();
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mAlreadyHaveContacts = (List<LinkContactsEntity>) arguments.getSerializable("list");
            isHiddenAddBtn = arguments.getBoolean(HIDDEN_ADD_BTN, false);
        }

        mAdapter = new BaseQuickAdapter<LinkContactsEntity, BaseViewHolder>(R.layout.compt_link_contact) {
            @Override
            protected void convert(BaseViewHolder helper, final LinkContactsEntity item) {
                if (helper.itemView instanceof LinkContactCompt) {
                    final LinkContactCompt itemView = (LinkContactCompt) helper.itemView;
                    // Subtracting the header count turns the adapter position into an index into
                    // mListContacts. The whole list is passed alongside that index.
                    itemView.setData(item, helper.getAdapterPosition() - mAdapter.getHeaderLayoutCount(), mListContacts, isHiddenAddBtn);
                    itemView.setOnAddListener(new LinkContactCompt.OnAddListener() {
                        @Override
                        public void onAdd() {
                            // With the button hidden, taps do nothing. Otherwise FriendRequestFrag
                            // opens with userId 0, which sends it down its phone-number path.
                            if (isHiddenAddBtn) return;
                            start(FriendRequestFrag.newInstance(item.getPhone(), 0));
                        }
                    });
                }
            }
        };
        emptyView = new EmptyViewCompt(getContext());
        // Left blank until a load finishes; only an empty load or a permission refusal puts text
        // here.
        emptyView.setEmptyContent("");
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        // Keeps the search header visible while the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        rvLinkMan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinkMan.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 2-pixel gap under every row.
                outRect.bottom = 2;
            }
        });
        rvLinkMan.setAdapter(mAdapter);
        mAdapter.setNewData(mListContacts);


        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_link_man, null);
        headerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ));
        mAdapter.setHeaderView(headerView);
        // The header layout is reused here only for its search box.
        headerView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);//隐藏底部布局
        final TextView searchView = (TextView) headerView.findViewById(R.id.tv_search);
        searchView.setHint(R.string.search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the search screen the adapter's current rows in LOCAL_CONTACTS mode, so the
                // search covers whatever has been loaded so far.
                start(SearchFriendFragment.newInstance(SearchFriendFragment.LOCAL_CONTACTS, (ArrayList<LinkContactsEntity>) mAdapter.getData()));
            }
        });
        mAdapter.setHeaderView(headerView);
        // Must run last, because loading writes into mAdapter, emptyView and rvIndex, which are
        // all created above.
        readLocalContactIfNeed();
    }

    /**
     * Decides where the contacts come from. An empty Realm collection means the device must be
     * read, which needs READ_CONTACTS permission; a non-empty one is converted on the main
     * thread without touching the device.
     */
    private void readLocalContactIfNeed() {
        final RealmResults contacts = realm.where(ContactEntity.class).findAll();
        if (CollectionUtils.isEmpty(contacts)) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS))
                getLocalContacts();
            else
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_contact),
                        READ_CONTACTS, Manifest.permission.READ_CONTACTS);
        } else {
            showLoading();
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    replaceContacts(contacts);
                    // Orders contacts by the first letter of their nick, compared by an English
                    // Collator. Collections.sort keeps equal elements in their original order, so
                    // contacts sharing a letter stay in read order.
                    Collections.sort(mListContacts, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByFirstLetter((LinkContactsEntity) o1, (LinkContactsEntity) o2);
                        }

                        public int compareByFirstLetter(LinkContactsEntity o1, LinkContactsEntity o2) {
                            Collator instance = Collator.getInstance(Locale.ENGLISH);
                            return instance.compare(PinyinUtils.getFirstLetter(o1.getNick()), PinyinUtils.getFirstLetter(o2.getNick()));
                        }
                    });
                    // Only an empty result swaps in the no-contacts text and icon; a non-empty
                    // list leaves the empty view unused.
                    if (mListContacts.size() == 0) {
                        emptyView.setEmptyContent("暂无联系人");
                        emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his);
                        emptyView.setEnabled(false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.setNewData(mListContacts);
                    // Has to follow the sort, because mLetterData records sorted positions that
                    // the index click handler scrolls to.
                    setIndex();
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in init.
        if (realm != null) realm.close();
        super.onDestroy();
    }

    /**
     * Reads the device contacts, then schedules a background step that hands the raw
     * ContactEntity list to a Realm.Transaction so the next visit can skip the device read, and
     * sorts, shows and indexes mListContacts on the main thread.
     */
    private void getLocalContacts() {
        showLoading();
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<ContactEntity> contacts = new ContactReader(getContext()).readContacts();
                TaskRunner.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        Realm bgRealm = Realm.getInstance(BydealApplication.getRealmConfiguration());
                        try {
                            bgRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    realm.insertOrUpdate(contacts);
                                    Logger.d("sync local db success");
                                }
                            });
                        } finally {
                            bgRealm.close();
                        }
                    }
                });
                // Runs before the sort runnable is scheduled, so that runnable always sorts the
                // freshly built list.
                replaceContacts(contacts);
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Collections.sort(mListContacts, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByFirstLetter((LinkContactsEntity) o1, (LinkContactsEntity) o2);
                            }

                            public int compareByFirstLetter(LinkContactsEntity o1, LinkContactsEntity o2) {
                                Collator instance = Collator.getInstance(Locale.ENGLISH);
                                return instance.compare(PinyinUtils.getFirstLetter(o1.getNick()), PinyinUtils.getFirstLetter(o2.getNick()));
                            }
                        });
                        if (mListContacts.size() == 0) {
                            emptyView.setEmptyContent("暂无联系人");
                            emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his);
                            emptyView.setEnabled(false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        mAdapter.setNewData(mListContacts);
                        setIndex();
                        dismissLoading();
                    }
                });
            }
        });
    }

    //将本地读到的联系人替换进本地联系人列表
    private void replaceContacts(List<ContactEntity> contacts) {
        // Empty input returns early and leaves mListContacts as it was; on a first load it stays
        // empty and the caller shows the no-contacts text.
        if (CollectionUtils.isEmpty(contacts)) return;
        mListContacts.clear();
        for (ContactEntity contact : contacts) {
            LinkContactsEntity linkEntity = new LinkContactsEntity();
            linkEntity.setNick(contact.getName());
            linkEntity.setPhone(contact.getPhone());
            mListContacts.add(linkEntity);
        }
        // Marking has to follow the copy, since it edits the new LinkContactsEntity objects in
        // place.
        formatContacts();
    }

    //将联系人状态根据已有的好友列表重新赋值
    private void formatContacts() {
        // For each contact, the first friend with an equal phone string sets status 1 and replaces
        // the nick and head URL. For example, a local "Ann, 13800001111" matching a friend "Annie"
        // with the same number shows as "Annie". The phone strings are compared exactly.
        for (int i = 0; i < mListContacts.size(); i++) {
            //如果没有已有的list的时候
            if (CollectionUtils.isEmpty(mAlreadyHaveContacts)) break;
            for (int j = 0; j < mAlreadyHaveContacts.size(); j++) {
                if (mListContacts.get(i).getPhone().equals(mAlreadyHaveContacts.get(j).getPhone())) {
                    mListContacts.get(i).setStatus(LinkContactCompt.FRIENDS);
                    mListContacts.get(i).setNick(mAlreadyHaveContacts.get(j).getNick());
                    mListContacts.get(i).setHeadUrl(mAlreadyHaveContacts.get(j).getHeadUrl());
                    break;
                }
            }
        }
    }

    /**
     * Each call adds to mIndex and mLetterData without clearing them. The letter list given to
     * rvIndex is sorted case-insensitively, independent of the Collator used for the rows.
     */
    private void setIndex() {
        for (int i = 0; i < mListContacts.size(); i++) {
            mIndex.add(PinyinUtils.getFirstLetter(mListContacts.get(i).getNick()));
            mLetterData.put(i, PinyinUtils.getFirstLetter(mListContacts.get(i).getNick()));
        }
        ArrayList<String> list = new ArrayList<>(mIndex);
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareLetters((String) o1, (String) o2);
            }

            public int compareLetters(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        rvIndex.setData(list);
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        rvIndex.setOnItemClickListener(new LetterIndexView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                if (mLetterData.containsValue(item)) {
                    // Finds the lowest position carrying the tapped letter. With {0:"A", 1:"B",
                    // 2:"B"}, tapping "B" gives index 1.
                    int index = Integer.MAX_VALUE;
                    for (int key : mLetterData.keySet()) {
                        if (mLetterData.get(key).equals(item)) {
                            index = Math.min(index, key);
                        }
                    }
                    if (index != Integer.MAX_VALUE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvLinkMan.getLayoutManager();
                        // The +1 skips the header row at adapter position 0, so index 1 scrolls to
                        // adapter row 2.
                        layoutManager.scrollToPositionWithOffset(index + 1, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == READ_CONTACTS) {
            // An empty result array is treated the same as a denial.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    getLocalContacts();
                else {
                    ToastUtils.showToast(getContext(), "读取通讯录权限已被拒绝");
                    emptyView.setEmptyContent("读取通讯录权限已被拒绝");
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                ToastUtils.showToast(getContext(), "读取通讯录权限已被拒绝");
                emptyView.setEmptyContent("读取通讯录权限已被拒绝");
                mAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only the empty-view text changes here; the toast comes from onRequestPermissionsResult.
        if (requestCode == READ_CONTACTS) {
            emptyView.setEmptyContent("无获取通讯录权限");
            mAdapter.setEmptyView(emptyView);
        } else if (requestCode == REQUEST_READ_PHONE_STATE) {
            emptyView.setEmptyContent("无读取设备信息权限");
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected String getTitle() {
        return "手机联系人";
    }
}
