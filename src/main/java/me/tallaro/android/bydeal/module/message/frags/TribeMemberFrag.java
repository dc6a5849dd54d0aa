/*
 * Shows the members of one IM tribe as a searchable list and opens a member's profile on tap.
 * initData adds a search header, reads the tribe id, gets the tribe and contact services and
 * starts a refresh. Pull-to-refresh calls requestData, which fetches the members on a background
 * task, maps each one to a contact, sorts the contacts by pinyin and then stores them in
 * memberList on the UI thread. Search filters memberList locally and clearing the search restores
 * it, so both depend on a load having finished.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.view.SearchView;
import me.tallaro.android.bydeal.module.message.view.LinkContactCompt;

public class TribeMemberFrag extends BaseRVFragment {

    /**
     * initData reads the tribe id back from these arguments, so the fragment must be created
     * through this factory.
     */
    public static TribeMemberFrag newInstance(long tribeId) {
        Bundle args = new Bundle();
        args.putLong("tribeId", tribeId);
        TribeMemberFrag fragment = new TribeMemberFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The index passed to setData subtracts the header count because the search header takes
        // adapter position 0; for example, the first member sits at adapter position 1 and gets
        // index 0.
        mAdapter = new BaseQuickAdapter<IYWContact, BaseViewHolder>(R.layout.compt_link_contact) {
            @Override
            protected void convert(BaseViewHolder helper, final IYWContact contact) {

                if (helper.itemView instanceof LinkContactCompt) {
                    LinkContactCompt itemView = (LinkContactCompt) helper.itemView;
                    itemView.setData(contact, helper.getAdapterPosition() - mAdapter
                            .getHeaderLayoutCount(), mAdapter.getData());

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Contacts with an empty IM user id have nothing to look up, so a tap
                            // on them does nothing.
                            if (!TextUtils.isEmpty(contact.getUserId())) {
                                gotoPersonView(contact.getUserId());
                            }

                        }
                    });
                }
            }
        };
        return mAdapter;
    }

    /**
     * Resolves the IM user id to an app user through the repository, then navigates using that
     * user's app id. The loading indicator shown here is dismissed in _onComplete.
     */
    private void gotoPersonView(String imUserId) {
        showLoading();
        RepoProvider.getInstance()
                .getBizRepo()
                .getUserInfoByImId(imUserId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object value) {
                        onUserInfo((UserEntity) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered with the fragment through addSubscription
                        // instead of being dropped.
                        addSubscription(d);
                    }

                    // The profile screen is opened with type "person" and the app user id, not the
                    // IM id that was tapped.
                    protected void onUserInfo(UserEntity userEntity) {

                        ARouter.getInstance()
                                .build("/extra/ExtraActivity")
                                .withString("type", "person")
                                .withLong("id", userEntity.getId())
                                .navigation();

                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });

    }

    @Override
    protected String getTitle() {
        return "群成员";
    }

    private long tribeId;
    private YWIMKit imKit;
    private IYWTribeService tribeService;
    private IYWContactService contactService;

    /**
     * Holds the full, sorted result of the last successful load. It stays null until then, and
     * only a successful load replaces it.
     */
    private List<IYWContact> memberList;

    @Override
    protected void initData() {
        SearchView view = new SearchView(_mActivity);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        view.setCallback(new SearchView.Callback() {
            @Override
            public void search(String keyWord) {
                doSearch(keyWord);
            }

            @Override
            public void onClear() {
                // Restores the full list. If no load has finished yet, null is passed.
                loadMoreSuccess(memberList);
                mAdapter.loadMoreEnd();
            }
        });

        addHeaderView(view);

        // The tribe id and the services must be set before autoRefresh, because requestData reads
        // tribeService and tribeId.
        tribeId = getArguments().getLong("tribeId");
        setItemDecoration(2);
        imKit = ImManager.getInstance().getImKit();
        tribeService = imKit.getTribeService();
        contactService = imKit.getContactService();
        autoRefresh();

    }

    /**
     * Matching is a case-sensitive substring test on the display name. For example, keyword "Li"
     * matches "Li Wei" but not "li wei", an empty keyword matches every named contact, and
     * contacts with a null name never match.
     */
    private void doSearch(String keyWord) {
        List<IYWContact> matches = new ArrayList<>();
        if (!CollectionUtils.isEmpty(memberList)) {
            for (IYWContact contact : memberList) {
                if (contact.getShowName() != null && contact.getShowName().contains(keyWord)) {
                    matches.add(contact);
                }
            }
            loadMoreSuccess(matches);
            // The search runs locally on the full list, so there is never a further page to load.
            mAdapter.loadMoreEnd();
        } else {
            // With no member list loaded, the result is always empty and the empty view is shown.
            mAdapter.setNewData(null);
            setEmptyView(R.mipmap.ic_empty_search, "没有该成员");
        }

    }

    /**
     * Members arrive in one request, so there is nothing to page.
     */
    @Override
    protected void onLoadMore() {


    }

    public void requestData() {
        // Nothing is requested when the tribe service could not be obtained.
        if (tribeService != null) {
            TaskRunner.runInBackground(new Runnable() {
                @Override
                public void run() {

                    tribeService.getMembersFromServer(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            // The first callback argument is expected to be the list of tribe
                            // members.
                            List<YWTribeMember> tribeMembers = (List<YWTribeMember>) result[0];
                            final List<IYWContact> members = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(tribeMembers)) {
                                IYWContact contact;
                                for (YWTribeMember member : tribeMembers) {
                                    // Server order is kept here; the sort below sets the final
                                    // order.
                                    contact = contactService.getWXIMContact(member.getUserId());
                                    members.add(contact);
                                }
                            }
                            // Sort members by the pinyin of their display names
                            Collections.sort(members, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    IYWContact n1 = (IYWContact) o1;
                                    IYWContact n2 = (IYWContact) o2;
                                    // Contacts with an empty display name sort before named ones,
                                    // and two unnamed contacts compare as equal.
                                    boolean e1 = TextUtils.isEmpty(n1.getShowName());
                                    boolean e2 = TextUtils.isEmpty(n2.getShowName());
                                    if (e1 || e2) {
                                        return e1 == e2 ? 0 : (e1 ? -1 : 1);
                                    }
                                    // Names are converted to pinyin and then compared as Latin
                                    // text, so Chinese names are ordered alphabetically by sound.
                                    Collator instance = Collator.getInstance(Locale.ENGLISH);
                                    return instance.compare(PinyinUtils.toPinyin(n1.getShowName())
                                            , PinyinUtils.toPinyin(n2.getShowName()));
                                }
                            });
                            Logger.d(members);
                            // The callback may run off the UI thread, so every list and title
                            // update is posted back to it.
                            TaskRunner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // All UI updates are skipped while mAdapter is null.
                                    if (mAdapter != null) {

                                        dismissLoading();
                                        memberList = members;
                                        mAdapter.setNewData(memberList);
                                        refreshComplete();
                                        mAdapter.loadMoreEnd();
                                        // The title shows the member count; for example, 12
                                        // members give "群成员(12)".
                                        setCmTitle(String.format(Locale.getDefault(), "群成员(%d)", memberList.size()));
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError(int i, final String error) {
                            TaskRunner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAdapter != null) {
                                        dismissLoading();
                                        refreshComplete();
                                        ToastUtils.showToast(_mActivity, error);
                                    }

                                }
                            });

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    }, tribeId);

                }
            });


        }
    }

    @Override
    protected void onPullToRefresh() {
        // Every refresh fetches the whole member list again.
        requestData();
    }


}
