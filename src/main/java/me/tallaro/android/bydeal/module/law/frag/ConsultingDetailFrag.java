/*
 * Shows one consultation: a header filled from a detail request, then a paged list of lawyer
 * replies, then a footer action button. A pull-to-refresh resets mPage and calls infoData. When
 * that detail request succeeds, it fills the header, stores meIsReply and contents, then calls
 * requestData for the first page of replies. Load-more raises mPage before calling requestData,
 * and a failed reply request lowers it again. A ReplyConsultEvent received through EventBus runs
 * the same refresh chain. The share action fetches share data for consultUuid and shares it with
 * the stored contents as text.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.event.ReplyConsultEvent;
import me.tallaro.android.bydeal.module.law.view.ConsultingDetailCompt;
import me.tallaro.android.bydeal.module.law.view.HeadConsultingDetailView;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsultingDetailFrag extends BaseRVFragment {

    /**
     * Created in initData and filled only by onConsultDetailLoaded.
     */
    private HeadConsultingDetailView headView;
    private String consultUuid;
    /**
     * Footer button: assigned in addFoot and kept hidden until a detail response arrives.
     */
    private TextView tvAnswer;
    /**
     * Entry key from the arguments; it selects both the detail endpoint and lawyer mode.
     */
    private String entry;
    /**
     * True only when entry equals "LawyerAllConsultFragment", which is the same value infoData
     * checks for lawyerConsultDetails.
     */
    private boolean isLawyer;
    /**
     * Copied from the latest detail response; when true, a lawyer's footer tap opens nothing.
     */
    private boolean meIsReply;
    /**
     * Used as the share text; it stays null until the first detail load succeeds.
     */
    private String contents;


    /**
     * The argument keys written here must match the ones initData reads back.
     */
    public static ConsultingDetailFrag newInstance(String consultUuid, String entry) {
        Bundle args = new Bundle();
        args.putString("consultUuid", consultUuid);
        args.putString("consult_detail_entry_key", entry);
        ConsultingDetailFrag fragment = new ConsultingDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<LawyerReplyEntity, BaseViewHolder>(R.layout.compt_consulting_detail) {
            @Override
            protected void convert(BaseViewHolder helper, LawyerReplyEntity item) {
                // The cast requires the root view of compt_consulting_detail to be a
                // ConsultingDetailCompt.
                ConsultingDetailCompt detailCompt = ((ConsultingDetailCompt) helper.itemView);
                detailCompt.setData(item);
                detailCompt.setCallback(new ConsultingDetailCompt.ConsultCallback() {
                    @Override
                    public void consult() {
                        // A guest is sent to login instead of a chat; otherwise a P2P chat opens
                        // with the reply's lawyer IM id.
                        if (UserManager.getInstance().isGuest())
                            LoginFragment.intent(ConsultingDetailFrag.this);
                        else {
                            if (item != null) {
                                String userImUuid = item.getLawyerDTO().getUserImUuid();
                                ImUtils.openP2PChat(ConsultingDetailFrag.this.getContext(), userImUuid);
                            }
                        }
                    }

                    @Override
                    public void lawyer() {
                        // Opens the home page of this reply's lawyer, passing false as the second
                        // argument.
                        start(LawyerHomePageFragment.newInstance(item.getLawyerDTO().getUuid(), false));
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        setCmTitleRightText(getString(R.string.common_share));

        // The check stops a second registration if initData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        consultUuid = getArguments().getString("consultUuid");
        entry = getArguments().getString("consult_detail_entry_key");
        // Computed before addFoot, because the footer label and click branch read it.
        isLawyer = "LawyerAllConsultFragment".equals(entry);


        setItemDecoration(2);
        headView = new HeadConsultingDetailView(getContext());
        // The header is added before the empty view is configured, and setHeaderAndEmpty(true)
        // below keeps the header shown above the empty view when there are no replies.
        mAdapter.addHeaderView(headView);
        addFoot();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerReplyEntity lawyerReplyEntity = (LawyerReplyEntity) mAdapter.getData().get(position);
            }
        });

        setEmptyView(R.mipmap.ic_law_noreply, getString(R.string.law_no_answer_explain), true);
        mAdapter.setHeaderAndEmpty(true);

        autoRefresh();

    }

    private void addFoot() {
        View foot = getLayoutInflater().inflate(R.layout.foot_consulting_btn, null);
        tvAnswer = foot.findViewById(R.id.tv_answer);
        // Hidden so it cannot be tapped before meIsReply is known from a detail response.
        tvAnswer.setVisibility(View.GONE);
        tvAnswer.setText(isLawyer ? "我来回答" : "在线咨询");
        tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In lawyer mode, a tap after meIsReply turns true does nothing; in other modes it
                // always opens the publish screen.
                if (isLawyer) {
                    if (!meIsReply)
                        start(LawReplyFrag.newInstance(consultUuid));
                } else {
                    start(PublishLowConsultingFrag.newInstance());
                }
            }
        });
        addFooterView(foot);
    }

    @Override
    public void onRightTextClick() {
        showLoading();
        // Requests share data with the case share tag and consultUuid as a string; loading stays
        // shown until _onComplete.
        RepoProvider.getInstance()
                .getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.CASE_SHARE.getShareTag(), String.valueOf(consultUuid), null)
                .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onShareDataLoaded((ShareDataEntity) o);

            }

            protected void onShareDataLoaded(ShareDataEntity data) {
                String title = data.getShareTitle();
                // Takes the contents stored by the most recent successful detail load.
                String text = contents;
                String url = data.getShareUrl();
                String imgUrl = data.getSharePic();
                SharePlatformDialog.share(_mActivity, title, text, url, imgUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });

            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page is raised before the request, and requestData's _onError rolls it back so a
        // retry asks for the same page.
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to the first page makes onReplyListLoaded replace the list rather than append
        // to it.
        mPage = DEFAULT_PAGE_START;
        infoData();
    }


    /**
     * One subscriber instance serves every detail request in infoData, so each branch there
     * follows the same success and error path.
     */
    private RxSubscribe rxSubscribe = new RxSubscribe() {
        @Override
        protected void _onNext(Object o) {
            onConsultDetailLoaded((ConsultDetailEntity) o);

        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        protected void onConsultDetailLoaded(ConsultDetailEntity detailEntity) {
            // A null detail leaves the header, footer and reply list as they were, and no reply
            // request is made.
            if (detailEntity == null)
                return;

            tvAnswer.setVisibility(View.VISIBLE);
            meIsReply = detailEntity.isMeIsReply();
            // A lawyer who has already replied gets an empty label. Non-lawyers always see the
            // consult label.
            tvAnswer.setText(isLawyer ? (detailEntity.isMeIsReply() ? "" : "我来回答") : "在线咨询");
            headView.setData(detailEntity);
            contents = detailEntity.getContents();
            // Replies load only after the detail succeeds; coming from a refresh, mPage is
            // DEFAULT_PAGE_START here, so the list is replaced.
            requestData(false);
        }

        @Override
        protected void _onError(String code, String message) {
            ToastUtils.showToast(ConsultingDetailFrag.this.getContext(), message);
            // The refresh indicator is ended here, because a failed detail never reaches
            // requestData, whose _onComplete would end it otherwise.
            refreshComplete();
        }

        @Override
        protected void _onComplete() {
        }
    };

    // The detail endpoint depends on which screen opened this one
    private void infoData() {
        // For example, entry "MyConsultFragment" uses meConsultDetails, and any other value, null
        // included, falls through to consultDetails unless it is the lawyer entry.
        if ("MyConsultFragment".equals(entry)) {
            RepoProvider.getInstance().getLawRepo()
                    .meConsultDetails(consultUuid)
                    .subscribe(rxSubscribe);
        } else if ("LawyerAllConsultFragment".equals(entry)) {
            RepoProvider.getInstance().getLawRepo()
                    .lawyerConsultDetails(consultUuid)
                    .subscribe(rxSubscribe);
        } else {
            RepoProvider.getInstance().getLawRepo()
                    .consultDetails(consultUuid)
                    .subscribe(rxSubscribe);
        }

    }

    /**
     * Both call sites pass false, so no loading dialog is shown for reply pages.
     */
    private void requestData(boolean showDialog) {
        if (showDialog)
            showLoading();
        RepoProvider.getInstance().getLawRepo()
                .consultReplyDetails(consultUuid, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onReplyListLoaded((List<LawyerReplyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onReplyListLoaded(List<LawyerReplyEntity> lawyerReplyEntities) {
                        // On the first page, the old replies are cleared before new ones are
                        // added, so a refresh never duplicates items.
                        if (mPage == DEFAULT_PAGE_START) {
                            mAdapter.setNewData(null);
                        }

                        if (!CollectionUtils.isEmpty(lawyerReplyEntities)) {
                            mAdapter.addData(lawyerReplyEntities);
                            // A full page means more may follow. With a page size of 10, 10 items
                            // keep load-more on and 7 turn it off. An empty or null page also
                            // turns it off.
                            boolean canLoadMore = lawyerReplyEntities.size() < DEFAULT_PAGE_SIZE ? false : true;
                            mAdapter.setEnableLoadMore(canLoadMore);
                        } else {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The page is never lowered below the start page, so a failed first page
                        // stays on DEFAULT_PAGE_START.
                        if (mPage > DEFAULT_PAGE_START) {
                            mPage--;
                        }
                        ToastUtils.showToast(ConsultingDetailFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Only a first-page request ends the pull-to-refresh state; every request
                        // ends load-more and dismisses loading.
                        if (mPage == DEFAULT_PAGE_START) {
                            refreshComplete();

                        }
                        mAdapter.loadMoreComplete();
                        dismissLoading();
                    }
                });
    }


    @Subscribe
    public void onScubscribe(ReplyConsultEvent event) {
        // Receiving a reply event reloads the detail and the first page of replies, so meIsReply
        // and the footer label are updated.
        mPage = DEFAULT_PAGE_START;
        infoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitle() {
        return "咨询详情";
    }
}
