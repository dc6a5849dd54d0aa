/*
 * Shows the device's phone contacts in a letter-grouped list with a side letter index and a search
 * box, and returns the tapped contact's name and phone to the caller. On init it loads contacts
 * cached in Realm, or, when that store is empty, asks for READ_CONTACTS, reads the device contacts
 * off the UI thread and writes them back to Realm. Both load paths sort mListContacts by first
 * letter, record where each letter starts in mLetterData and pass the sorted letters to
 * setContacts. Search and cancel filter or restore the adapter from mListContacts, so they show
 * nothing useful until a load has filled it.
 */
package me.tallaro.android.bydeal.module.contact.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.contact.ContactEntity;
import me.tallaro.android.bydeal.base.contact.ContactReader;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.view.LetterIndexView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.contact.ContactConstant;
import me.tallaro.android.bydeal.module.contact.view.LinkContactsCompt;
import me.tallaro.base.ClearEditText;

import pub.devrel.easypermissions.EasyPermissions;

@LayoutRes(resId = R.layout.fragment_link_man)
public class PhoneContactsFragment extends BaseFragment {

    /**
     * Request code passed to EasyPermissions and matched in onRequestPermissionsResult.
     */
    public static final int READ_CONTACTS = 1;
    private static final int REQUEST_READ_PHONE_STATE = 2;

    /**
     * Full sorted contact list; the adapter shows either all of it or a filtered copy built by
     * searchContact.
     */
    private List<ContactEntity> mListContacts = new ArrayList<>();
    private QuickRecyclerAdapter<ContactEntity> mAdapter;
    /**
     * Maps the list position where each first letter starts to that letter, e.g. letters A,A,B,C,C
     * give {0:A, 2:B, 3:C}; the index view's click handler scrolls to these positions.
     */
    private HashMap<Integer, String> mLetterData = new HashMap();
    private EmptyViewCompt emptyView;
    /**
     * Opened in init and closed in onDestroy; the contact sync checks isClosed before using it.
     */
    private Realm realm;

    @BindView(R.id.rv_link_man) RecyclerView rvLinkMan;
    @BindView(R.id.listIndex) LetterIndexView listIndex;
    @BindView(R.id.etSearch) ClearEditText mEtSearch;
    @BindView(R.id.tvCancel) TextView tvCancel;

    public static PhoneContactsFragment newInstance() {
        Bundle args = new Bundle();
        PhoneContactsFragment fragment = new PhoneContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // The Realm must be open before readLocalContactIfNeed queries it at the end of init.
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());

        // Each row gets flags from its neighbours in the adapter's current data: isFirst when the
        // row starts a letter group, isNext when the next row shares its letter. For letters
        // A,A,B, row 0 gets true and true, row 1 false and false, row 2 true and false.
        mAdapter = new QuickRecyclerAdapter<ContactEntity>(R.layout.compt_link_contacts) {
            @Override
            protected void onBindView(View view, int position, final ContactEntity entity) {
                LinkContactsCompt c = (LinkContactsCompt) view;
                boolean isFirst;
                boolean isNext;
                if (position <= 0) {
                    isFirst = true;
                } else {
                    isFirst = !TextUtils.equals(entity.getFirstLetter(), mAdapter.getData().get(
                            position - 1).getFirstLetter());
                }
                // The last row has no successor, so isNext is false there.
                if (position < mAdapter.getData().size() - 1 && position < mAdapter.getData().size()
                        - 1) {
                    isNext = TextUtils.equals(entity.getFirstLetter(), mAdapter.getData().get(position + 1)
                            .getFirstLetter());
                } else {
                    isNext = false;
                }
                c.setData(entity, isFirst, isNext);

                // Tapping a row hands its name and phone back under the ContactConstant keys with
                // RESULT_OK, then pops this fragment.
                c.setOnStatusListener(new LinkContactsCompt.OnStatusListener() {
                    @Override
                    public void onStatus() {
                        Bundle b = new Bundle();
                        b.putString(ContactConstant.ExtraKey.CONTACT_NAME, entity.getName());
                        b.putString(ContactConstant.ExtraKey.CONTACT_PHONE, entity.getPhone());
                        setFragmentResult(Activity.RESULT_OK, b);
                        pop();
                    }
                });
            }
        };

        // The empty view starts with no message; setContacts and the permission result replace its
        // text later.
        emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyContent("");
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);

        rvLinkMan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinkMan.setAdapter(mAdapter);

        listIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        listIndex.setOnItemClickListener(new LetterIndexView.OnItemClickListener() {

            @Override
            public void onItemClick(int position, String text) {
                // Keeps the smallest position mapped to the tapped letter and scrolls that row to
                // the top with zero offset; with {0:A, 2:B, 3:C}, tapping B scrolls to row 2. A
                // letter not in the map does nothing.
                if (mLetterData.containsValue(text)) {
                    int toPosition = Integer.MAX_VALUE;
                    for (int key : mLetterData.keySet()) {
                        if (mLetterData.get(key).equals(text)) {
                            toPosition = Math.min(toPosition, key);
                        }
                    }
                    if (toPosition != Integer.MAX_VALUE) {
                        ((LinearLayoutManager) rvLinkMan.getLayoutManager()).scrollToPositionWithOffset(
                                toPosition, 0);
                    }
                }
            }
        });

        mEtSearch.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear done by cancel, re-runs the search with the
                // trimmed text.
                searchContact(mEtSearch.getText().toString().trim());
            }
        });
        mEtSearch.addClearOnFocusChangeListener(new ClearEditText.ClearOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode the same way tapping the field does in onClick:
                // cancel shown, letter index hidden.
                if (hasFocus && tvCancel.getVisibility() != View.VISIBLE) {
                    tvCancel.setVisibility(View.VISIBLE);
                    listIndex.setVisibility(View.GONE);
                }
            }
        });

        readLocalContactIfNeed();
    }

    /**
     * Uses the Realm cache when it has rows; only an empty cache leads to the permission check and
     * a read of the device contacts.
     */
    private void readLocalContactIfNeed() {
        final RealmResults<ContactEntity> contacts = realm.where(ContactEntity.class).findAll();

        if(CollectionUtils.isEmpty(contacts)){
            checkPermission();
        }else {
            showLoading();
            // The Realm results came from the UI-thread instance, and copying, sorting and index
            // building are all done here on that thread.
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!CollectionUtils.isEmpty(contacts)){
                        mListContacts.addAll(contacts);
                        sortContacts(mListContacts);
                    }
                    // Walks the sorted list and stores position i whenever its first letter
                    // differs from the previous row's, so each group's first row is recorded.
                    String firstLetter = "";
                    for (int i = 0; i < mListContacts.size(); i++) {
                        ContactEntity entity = mListContacts.get(i);
                        if (!firstLetter.equals(entity.getFirstLetter())) {
                            firstLetter = entity.getFirstLetter();
                            mLetterData.put(i, firstLetter);
                        }
                    }

                    // 因为map的本质是散列表，所以排序跟添加进去的顺序没有关系
                    final ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(mLetterData.values());

                    // Case-insensitive ordering, so for example b comes before C.
                    Collections.sort(keys, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return compareLetters(o1, o2);
                        }

                        int compareLetters(String key1, String key2) {
                            return key1.compareToIgnoreCase(key2);
                        }
                    });
                    // setContacts fills the adapter and the letter index once both lists are
                    // built.
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setContacts(keys);
                            dismissLoading();
                        }
                    });
                    dismissLoading();
                }
            });
        }
    }

    /**
     * 安装拼音进行排序
     *
     * @param contacts 联系人集合
     */
    private void sortContacts(List<ContactEntity> contacts) {
        // The English-locale Collator compares only first letters; Collections.sort is stable, so
        // contacts sharing a letter keep their incoming order.
        Collections.sort(contacts, new Comparator<ContactEntity>() {
            @Override
            public int compare(ContactEntity o1, ContactEntity o2) {
                return compareEntities(o1, o2);
            }

            /**
             * 汉字转比较 firstLetter
             *
             * @param o1 记录或实体
             * @param o2 记录或实体
             * @return 比较结果
             */
            int compareEntities(ContactEntity o1, ContactEntity o2) {

                return Collator.getInstance(Locale.ENGLISH).compare(o1.getFirstLetter
                                (),
                        o2.getFirstLetter());
            }
        });
    }

    /**
     * 检查权限
     *
     * @see PackageManager#PERMISSION_GRANTED 有读写权限 == 0
     * @see PackageManager#PERMISSION_DENIED  无权限 == -1
     */
    private void checkPermission() {

        // With the permission already held the device is read at once; otherwise the answer
        // arrives in onRequestPermissionsResult under READ_CONTACTS.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            getLocalContacts();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string
                    .rationale_contact), READ_CONTACTS, Manifest.permission.READ_CONTACTS);
        }
    }

    /**
     * An empty contact list gives the empty view its no-contacts message and disables it;
     * otherwise every contact is appended to the adapter. The letter index is set only when there
     * are letters.
     */
    private void setContacts(ArrayList<String> keys) {

        if (CollectionUtils.isEmpty(mListContacts)) {
            emptyView.setEmptyContent("暂无联系人");
            emptyView.setEnabled(false);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.addAll(mListContacts);
        }

        if (!CollectionUtils.isEmpty(keys)) {
            listIndex.setData(keys);
        }
    }

    /**
     * 搜索联系人
     *
     * @param keyword 关键字
     */
    private void searchContact(String keyword) {
        // A contact matches when its name or phone contains the keyword as a case-sensitive
        // substring; with "138", any number containing 138 matches. An empty keyword matches every
        // contact whose name or phone is non-empty.
        List<ContactEntity> result = new ArrayList<>();
        result.clear();

        for (int i = 0; i < mListContacts.size(); i++) {
            ContactEntity entity = mListContacts.get(i);
            String name = entity.getName();
            String phone = entity.getPhone();

            if (!TextUtils.isEmpty(name) && name.contains(keyword) || (!TextUtils.isEmpty(phone)
                    && phone.contains(keyword))) {
                result.add(entity);
            }
        }

        Logger.d((Object) ("result = " + result));
        // Matches are sorted and replace the adapter's rows. With no matches the list is cleared
        // and shows the empty view, unless the field is blank, in which case the full list comes
        // back.
        if (!CollectionUtils.isEmpty(result)) {
            sortContacts(result);
            mAdapter.clear();
            mAdapter.addAll(result);
        } else {
            mAdapter.clear();
            if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                mAdapter.addAll(mListContacts);
            }
        }
    }

    private void getLocalContacts() {
        showLoading();
        // Reading runs on a background thread; the Realm write and all adapter and view updates
        // are posted to the UI thread.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<ContactEntity> contacts = new ContactReader(getContext()).readContacts();

                // sync db
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (realm.isClosed()) {
                            return;
                        }
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                realm.insertOrUpdate(contacts);
                                Logger.d((Object) "sync local db success");
                            }
                        });
                    }
                });

                // The same sorting and letter-index building as on the cached path, done here on
                // the background thread.
                if (!CollectionUtils.isEmpty(contacts)) {
                    mListContacts.addAll(contacts);
                    sortContacts(mListContacts);
                }
                String firstLetter = "";
                for (int i = 0; i < mListContacts.size(); i++) {
                    ContactEntity entity = mListContacts.get(i);
                    if (!firstLetter.equals(entity.getFirstLetter())) {
                        firstLetter = entity.getFirstLetter();
                        mLetterData.put(i, firstLetter);
                    }
                }

                // 因为map的本质是散列表，所以排序跟添加进去的顺序没有关系
                final ArrayList<String> keys = new ArrayList<>();
                keys.addAll(mLetterData.values());

                Collections.sort(keys, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return compareLetters(o1, o2);
                    }

                    int compareLetters(String key1, String key2) {
                        return key1.compareToIgnoreCase(key2);
                    }
                });
                // UI changes are posted back, and loading ends only after the adapter is filled.
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContacts(keys);
                        dismissLoading();
                    }
                });

            }
        });
    }

    @Override
    public void onDestroy() {
        // Once closed, a sync runnable still waiting on the UI thread sees isClosed and returns.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        switch (requestCode) {
            case READ_CONTACTS:
                // An empty result array, which Android gives when the request is interrupted,
                // counts as denial; both denial branches show the same toast and empty-view
                // message.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getLocalContacts();
                    } else {
                        ToastUtils.showToast(getContext(), "读取通讯录权限已被拒绝");
                        emptyView.setEmptyContent("读取通讯录权限已被拒绝");
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    ToastUtils.showToast(getContext(), "读取通讯录权限已被拒绝");
                    emptyView.setEmptyContent("读取通讯录权限已被拒绝");
                    mAdapter.setEmptyView(emptyView);
                }
                break;
        }
    }

    /**
     * Opens this app's system details screen, where its permissions can be changed: from
     * Gingerbread on, the details-settings action with a package URI; on Froyo and older, the
     * Settings app's InstalledAppDetails activity with the package name as an extra.
     */
    private void goSettingLimit() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AmsGlobalHolder.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", AmsGlobalHolder
                    .getPackageName());
        }

        startActivity(intent);
    }

    @Override protected String getTitle() {
        return getString(R.string.contact_phone);
    }

    /**
     * Tapping the field enters search mode. Cancel clears the text, focus and keyboard, restores
     * the full list and the letter index, and hides itself.
     */
    @OnClick({ R.id.etSearch, R.id.tvCancel }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etSearch:
                listIndex.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCancel:
                listIndex.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged and so a search; the clear and addAll
                // below then set the full list either way.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                KeyboardUtils.hideSoftInput(mEtSearch, getContext());
                mAdapter.clear();
                mAdapter.addAll(mListContacts);
                tvCancel.setVisibility(View.GONE);
                break;
        }
    }
}
