/*
 * Provides a contact search screen whose behaviour depends on the mode stored in mType. In the
 * ADD_FRIENDS mode, the typed phone number is sent to the server, and a found user's home page is
 * opened. Every other mode filters the contact list passed in the arguments with search and shows
 * the matches in rvResult. Each row is bound by mode in onBindView. init registers the fragment
 * with EventBus, and onDestroy unregisters it.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.text.CharWhitelistFilter;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.event.RefreshEvent;
import me.tallaro.android.bydeal.module.message.view.LinkContactCompt;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_search_friend)
public class SearchFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys read back in init: FLAG holds the search mode and DATA holds the contact list to
     * filter.
     */
    public static final String FLAG = "flag";
    public static final String DATA = "data";
    /**
     * Search modes stored in mType. A mode decides how a row is bound and whether a query is
     * filtered locally or sent to the server. ADD_FRIENDS and ORGANIZE_STRUCTURE rows bind the
     * same way.
     */
    public static final int LOCAL_CONTACTS = 0x01;// 本地好友
    public static final int ADD_FRIENDS = 0x02;// 好友申请
    public static final int LINE_CONTACTS = 0x03;// 在线好友
    public static final int ORGANIZE_STRUCTURE = 0x04; // 组织架构

    /**
     * Unlike needOffsetView, these three views are looked up by hand in init, so they are null
     * until init runs.
     */
    ClearEditText etSearch;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    TextView tvCancel;
    RecyclerView rvResult;

    /**
     * The default 0 matches no mode constant, so rows are left unbound and queries are filtered
     * locally from mData.
     */
    public int mType = 0;
    /**
     * Replaced by the list from the arguments. search only reads it and builds a new result list,
     * so clearing the adapter's data does not empty it.
     */
    public List<LinkContactsEntity> mData = new ArrayList<>();

    private QuickRecyclerAdapter<LinkContactsEntity> mAdapter = null;

    /**
     * type should be one of the mode constants. data is stored as Serializable and is only
     * filtered when type is not ADD_FRIENDS.
     */
    public static SearchFriendFragment newInstance(int type, ArrayList<LinkContactsEntity> data) {
        Bundle args = new Bundle();
        args.putInt(FLAG, type);
        args.putSerializable(DATA, data);
        SearchFriendFragment fragment = new SearchFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar fully translucent over the activity and offsets needOffsetView so
        // it is not drawn under the bar. needOffsetView must already be bound at this point.
        StatusBarUtil.setTranslucentForImageView(_mActivity,0,needOffsetView);
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The guard avoids registering twice when init runs again, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(FLAG, 0);
            mData = (List<LinkContactsEntity>) bundle.getSerializable(DATA);
        }

        etSearch = view.findViewById(R.id.etSearch);
        tvCancel = view.findViewById(R.id.tvCancel);
        rvResult = view.findViewById(R.id.rv_result);

        // Opens the keyboard and focuses the field so the user can type at once.
        KeyboardUtils.showSoftInput(etSearch, getContext());
        etSearch.requestFocus();
        tvCancel.setOnClickListener(this);

        mAdapter = new QuickRecyclerAdapter<LinkContactsEntity>(R.layout.compt_link_contact) {
            @Override
            protected void onBindView(View itemView, int i, LinkContactsEntity entity) {
                // Rows bind only when the item root is a LinkContactCompt, and each mode uses its
                // own setter and click target. Local contacts get an add action that opens a
                // friend request for the contact's phone number. Online, add-friend and
                // organisation rows open the person's home page by id.
                if (itemView instanceof LinkContactCompt) {
                    LinkContactCompt linkCompt = (LinkContactCompt) itemView;
                    if (mType == LOCAL_CONTACTS) {
                        linkCompt.setData(entity);
                        linkCompt.setOnAddListener(new LinkContactCompt.OnAddListener() {
                            @Override
                            public void onAdd() {
                                start(FriendRequestFrag.newInstance(entity.getPhone(), 0l));
                            }
                        });
                    } else if (mType == LINE_CONTACTS) {
                        linkCompt.setLineData(entity);
                        linkCompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(MyHomePageFragment.newInstance(entity.getId(), null));
                            }
                        });
                    } else if (mType == ADD_FRIENDS || mType == ORGANIZE_STRUCTURE) {
                        linkCompt.setSearchNewFriend(entity);
                        linkCompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(MyHomePageFragment.newInstance(entity.getId(), null));
                            }
                        });
                    }
                }
            }
        };
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResult.addItemDecoration(new BaseRVDecoration(0, 0, 1, 0));
        rvResult.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both DONE and NEXT trigger the search, so the keyboard's action key works
                // whichever label it shows. Returning false leaves the event to the editor's
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT) { //搜索
                    String text = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // ADD_FRIENDS looks the phone number up on the server. Every other mode
                        // filters mData locally and does nothing when mData is empty.
                        if (mType == ADD_FRIENDS) {
                            getSearchFriend(text);
                        } else {
                            if (!CollectionUtils.isEmpty(mData)) {
                                mAdapter.setDataList(search(text));
                                // Attaches a full-size no-results placeholder for the adapter to
                                // use when the filtered list has no matches.
                                EmptyViewCompt emptyViewCompt = EmptyViewCompt.create(getContext())
                                        .setEmptyIcon(R.mipmap.ic_empty_search)
                                        .setEmptyContent("未搜索到相关结果～");
                                emptyViewCompt.setLayoutParams(
                                        new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT));
                                mAdapter.setEmptyView(emptyViewCompt);
                            }
                        }
                    } else {
                        // A blank or whitespace-only query only shows a toast and starts no
                        // search.
                        ToastUtils.showToast(getContext(), getString(R.string.search_content_null));
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field empties the result list and drops the placeholder, so a blank
                // query shows neither old results nor the no-results view.
                if (s.length() == 0) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEmptyView(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //限制编辑框输入的内容
        if (mType == ADD_FRIENDS) {
            // setFilters replaces any filters already on the field. Input is cut to 11 characters
            // and limited to the 0-9 whitelist, and a phone keypad is used. For example, typing
            // 13800138000123 keeps only the first 11 digits.
            InputFilter[] filter = new InputFilter[]{
                    new InputFilter.LengthFilter(11),
                    new CharWhitelistFilter("0-9")
            };
            etSearch.setFilters(filter);
            etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    /**
     * Does a case-sensitive substring match against the nick, then against the phone. Empty or
     * null values are skipped. Pattern.quote makes the query literal, so a query like "a.b"
     * matches only that exact text. The continue statements add each contact at most once.
     * Example: the query "138" keeps a contact with an empty nick and the phone 13812345678.
     */
    public List<LinkContactsEntity> search(String queryStr) {
        List<LinkContactsEntity> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(queryStr));
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.isEmpty(mData.get(i).getNick()) && pattern.matcher(mData.get(i).getNick()).find()) {
                result.add(mData.get(i));
                continue;
            }
            if (!TextUtils.isEmpty(mData.get(i).getPhone()) && pattern.matcher(mData.get(i).getPhone()).find()) {
                result.add(mData.get(i));
                continue;
            }
            if (!TextUtils.isEmpty(mData.get(i).getNick()) && pattern.matcher(mData.get(i).getNick()).find()) {
                result.add(mData.get(i));
            }
        }
        return result;
    }

    /**
     * Server lookup for the ADD_FRIENDS mode. The loading indicator shown here is dismissed in
     * _onComplete.
     */
    private void getSearchFriend(String phone) {
        showLoading();
        RepoProvider.getInstance().getMessageRepo().searchNewFriend(phone).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                showResult((LinkContactsEntity) o);
            }

            protected void showResult(LinkContactsEntity linkContactsEntity) {
                // A found user's home page is opened. The no-results placeholder is attached
                // either way, and the adapter's list is not changed here.
                if (linkContactsEntity.isHasPeople()) {
                    start(MyHomePageFragment.newInstance(linkContactsEntity.getId(), null));
                }
                EmptyViewCompt emptyViewCompt = EmptyViewCompt.create(getContext())
                        .setEmptyIcon(R.mipmap.ic_empty_search)
                        .setEmptyContent("未搜索到相关结果～");
                emptyViewCompt.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                mAdapter.setEmptyView(emptyViewCompt);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to addSubscription so the base fragment tracks it.
                addSubscription(d);
            }
        });
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text has this listener, and it pops this fragment off the stack.
        if(v.getId() == R.id.tvCancel){
            pop();
        }
    }
}
