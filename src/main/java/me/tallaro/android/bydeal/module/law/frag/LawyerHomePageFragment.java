/*
 * Shows a lawyer's home page: a collapsing header with photo, name, office and case types, a list
 * header with practice details and, for another lawyer, a paged list of answers. init reads the
 * uuid and mine flag saved by newInstance, builds the adapter and header, then loads either the
 * own profile or another lawyer's profile plus the first answer page. Repository callbacks fill
 * mEntity, mTitle and the views; mPage is shared by the load-more listener, getReplyList and the
 * success and failure handlers. A global REFRESH_LAWYER_DETAIL callback reloads the own profile
 * until onDestroy removes it.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.LawyerHomePageAdapter;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.yokeyword.fragmentation.ISupportFragment;

@LayoutRes(resId = R.layout.frag_lawyer_home_page)
public class LawyerHomePageFragment extends BaseFragment {
    /**
     * Answer pages are 1-based and fetched 10 at a time; a page with fewer than PAGE_SIZE items is
     * taken as the last one.
     */
    private static final int PAGE_START = 1;
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Bound to the tv_address view of the page layout but filled with the office name; the
     * header's own tv_address view is tvAddress.
     */
    @BindView(R.id.tv_address)
    TextView tvOffice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_consult_now)
    TextView tvConsultNow;
    @BindView(R.id.rv_all_reply)
    RecyclerView rvAllReply;

    /**
     * Views of the list header, looked up in initHeadView rather than bound, since the header is
     * inflated separately and handed to the adapter.
     */
    private TextView tvYear, tvArea, tvNumber, tvAddress, tvIntroduce, tvReplyCount;
    private AutoLinearLayout llReplyTitle;

    //首页详情列表adapter
    private LawyerHomePageAdapter mAdapter = null;

    /**
     * mUuid starts as the argument value; on the own page getMineDetail replaces it with the uuid
     * from the server, which the share request then uses.
     */
    private String mUuid = null;
    /**
     * Real name from the loaded profile, shown in the toolbar title only while the app bar is
     * fully collapsed.
     */
    private String mTitle = null;
    /**
     * Last loaded profile; it stays null until a detail request succeeds, and share and
     * consult-now do nothing while it is null.
     */
    private LawyerInfoEntity mEntity = null;
    //是否是自己的主页
    private boolean mIsMine;
    /**
     * Page of answers last requested; raised by load-more and lowered again by loadMoreFail.
     */
    private int mPage = PAGE_START;
    /**
     * Kept so onDestroy can remove the same instance from CallBackManager.
     */
    private IGlobalCallBack refreshCallBack;

    /**
     * The uuid and mine flag travel in the arguments Bundle, so init can read them back from
     * getArguments.
     */
    public static LawyerHomePageFragment newInstance(String uuid, boolean is_mine) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putBoolean("mine", is_mine);
        LawyerHomePageFragment fragment = new LawyerHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mUuid = getArguments().getString("uuid");
        mIsMine = getArguments().getBoolean("mine");
        mAdapter = new LawyerHomePageAdapter();
        rvAllReply.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives every item except adapter position 0, which is the header view, a 2-pixel bottom
        // gap as a divider.
        rvAllReply.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.bottom = 2;
                }
            }
        });
        rvAllReply.setAdapter(mAdapter);
        // initHeadView must run after mAdapter is created, since it attaches the header to it, and
        // before any detail response calls setHeadData on its views.
        initHeadView();
        initListener();

        // Own page: show the edit icon and load only the profile. Another lawyer's page: show
        // consult-now, load the profile and first answer page, and show an empty view one third of
        // the screen width high when there are no answers.
        if (mIsMine) {
            ivRight.setVisibility(View.VISIBLE);
            getMineDetail();
        } else {
            tvConsultNow.setVisibility(View.VISIBLE);
            getDetailOthers(mUuid);
            getReplyList(mUuid);
            // setHeaderAndEmpty(true) lets the header stay visible together with the empty view.
            mAdapter.setHeaderAndEmpty(true);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                    .setEmptyIcon(R.mipmap.ic_message_no)
                    .setEmptyContent("暂时还没有回答~")
                    .show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 3));
            // Each load-more request moves to the next page before fetching; loadMoreFail steps
            // back if the fetch fails.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage += 1;
                    getReplyList(mUuid);
                }
            }, rvAllReply);
        }
    }

    private void initHeadView() {
        View header = View.inflate(getContext(), R.layout.layout_lawyer_home_page_head, null);
        tvYear = header.findViewById(R.id.tv_year);
        tvArea = header.findViewById(R.id.tv_area);
        tvNumber = header.findViewById(R.id.tv_number);
        tvAddress = header.findViewById(R.id.tv_address);
        tvIntroduce = header.findViewById(R.id.tv_introduce);
        tvReplyCount = header.findViewById(R.id.tv_reply_count);
        llReplyTitle = header.findViewById(R.id.ll_reply_title);
        mAdapter.setHeaderView(header);

    }

    /**
     * Fills the list header from the profile. The reply title row is hidden on the own page, and
     * the reply count is hidden when it is zero, in which case the list background turns white;
     * for example 5 replies show the text 全部5个回答.
     */
    private void setHeadData(LawyerInfoEntity entity) {
        tvYear.setText("执业年限：" + entity.getPracticeLife() + "年");
        tvArea.setText("执业地区：" + entity.getPracticeProvince() + entity.getPracticeCity());
        tvNumber.setText("执业证号：" + entity.getPracticeNum());
        tvAddress.setText(entity.getLawyerOfficeAddress());
        tvIntroduce.setText(entity.getIntroduce());
        if (mIsMine) {
            llReplyTitle.setVisibility(View.GONE);
        } else {
            llReplyTitle.setVisibility(View.VISIBLE);
        }
        if (entity.getReplyNum() == 0) {
            tvReplyCount.setVisibility(View.GONE);
            rvAllReply.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tvReplyCount.setVisibility(View.VISIBLE);
            tvReplyCount.setText("全部" + entity.getReplyNum() + "个回答");
        }

    }

    /**
     * Wires back navigation, the toolbar's look while the app bar collapses, paging, answer clicks
     * and the global refresh callback.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().onBackPressed();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing; at
                // 0 the back icon and share text are white, and only when its absolute value
                // reaches getTotalScrollRange, the fully collapsed state, do the dark back icon
                // and the lawyer's name appear. With a range of 300, an offset of -300 shows the
                // name, -150 does not.
                if (verticalOffset == 0) {
                    ivBack.setImageResource(R.mipmap.ic_comm_back_white);
                    tvShare.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTitle.setText(null);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

                        ivBack.setImageResource(R.mipmap.ic_comm_back);
                        tvShare.setTextColor(Color.parseColor("#333333"));
                        tvTitle.setText(mTitle);
                    } else {
                        ivBack.setImageResource(R.mipmap.ic_comm_back_white);
                        tvShare.setTextColor(Color.parseColor("#000000"));
                        tvTitle.setText(null);

                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage += 1;
                getReplyList(mUuid);
            }
        }, rvAllReply);
        // Items are LawyerMyReplyEntity objects; a click opens the consulting detail for that
        // answer's uuid.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerMyReplyEntity entity = (LawyerMyReplyEntity) adapter.getItem(position);
                start(ConsultingDetailFrag.newInstance(entity.getUuid(), ""));
            }
        });
        // A REFRESH_LAWYER_DETAIL event carrying true reloads the profile only on the own page; on
        // another lawyer's page it is ignored.
        CallBackManager.getInstance().addCallBack(CallBackType.REFRESH_LAWYER_DETAIL, refreshCallBack = new IGlobalCallBack<Boolean>() {
            @Override
            public void executeCallback(Enum type, Boolean data) {
                onRefresh(type, data);
            }

            public void onRefresh(Enum type, Boolean refresh) {
                if (refresh && mIsMine) {
                    getMineDetail();
                }
            }
        });
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Reached from the view binding for the three clickable views, switching on the clicked view
     * id.
     */
    @OnClick({R.id.iv_right, R.id.tv_share, R.id.tv_consult_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // When nested in a parent fragment, the edit page is started through the parent's
                // support delegate rather than from this fragment.
                if (getParentFragment() != null) {
                    ((ISupportFragment) getParentFragment())
                            .getSupportDelegate()
                            .start(LawyerMineFragment.newInstance(mEntity));
                } else {
                    start(LawyerMineFragment.newInstance(mEntity));
                }
                break;
            case R.id.tv_share:
                doLawyerShare();
                break;
            case R.id.tv_consult_now:
                //游客先登录，否则发起聊天
                if (!UserManager.getInstance().isGuest()) {
                    if (mEntity != null) {
                        ImUtils.openP2PChat(getContext(), mEntity.getUserImUuid());
                    }
                } else {
                    LoginFragment.intent(this);
                }
                break;
        }
    }

    //分享
    private void doLawyerShare() {
        // Needs the loaded profile for the title, text and image, so nothing happens before a
        // detail request succeeds.
        if (mEntity == null) {
            return;
        }
        showLoading();
        // Asks the server for share data for this lawyer's uuid, then builds the share: the title
        // carries the real name, and the lawyer's introduction and head image replace the server's
        // text and picture when they are not empty.
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.LAWYER_SHARE.getShareTag(),
                        String.valueOf(mUuid), null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onShareData((ShareDataEntity) o);
                    }

                    protected void onShareData(ShareDataEntity entity) {
                        String title = String.format("#有言在先#认证律师 %1$s", mEntity.getRealName());
                        String content = entity.getShareExplain();
                        if (!TextUtils.isEmpty(mEntity.getIntroduce())) {
                            content = mEntity.getIntroduce();
                        }
                        String imageUrl = entity.getSharePic();
                        if (!TextUtils.isEmpty(mEntity.getHeadImage())) {
                            imageUrl = mEntity.getHeadImage();
                        }
                        SharePlatformDialog.share(_mActivity, title, content, entity.getShareUrl(), imageUrl, new PlatformActionListener() {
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

    /**
     * Loads the signed-in lawyer's own profile and, unlike getDetailOthers, also stores the
     * returned uuid in mUuid.
     */
    private void getMineDetail() {
        showLoading();
        RepoProvider.getInstance().getLawRepo()
                .lawyerInfo()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onLawyerInfo((LawyerInfoEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // A null profile leaves the page as it was.
                    protected void onLawyerInfo(LawyerInfoEntity entity) {
                        if (entity == null)
                            return;
                        mEntity = entity;
                        mTitle = entity.getRealName();
                        mUuid = entity.getUuid();
                        ImageLoader.load(ivHead, entity.getHeadImage());
                        tvName.setText(entity.getRealName());
                        tvOffice.setText(entity.getLawyerOffice());
                        // Case types arrive as a JSON list string; a null parse result is treated
                        // as empty, and the titles are joined with a full-width bar, so A and B
                        // give A｜B.
                        List<ClassifyEntity> adeptCaseType = JsonUtil.getInstance().parseList(entity.getAdeptCaseTypeNames(), ClassifyEntity.class);
                        if (adeptCaseType == null) {
                            adeptCaseType = new ArrayList<>();
                        }
                        StringBuilder adeptCaseStr = new StringBuilder();
                        for (int i = 0; i < adeptCaseType.size(); i++) {
                            adeptCaseStr.append(adeptCaseType.get(i).getTitle());
                            if (i != adeptCaseType.size() - 1) {
                                adeptCaseStr.append("｜");
                            }
                        }
                        tvType.setText(adeptCaseStr.toString());
                        setHeadData(entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Loads another lawyer's profile by uuid; it fills the same views as getMineDetail but keeps
     * mUuid from the arguments.
     */
    private void getDetailOthers(String uuid) {
        showLoading();
        RepoProvider.getInstance().getLawRepo()
                .lawyerDetails(uuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onLawyerInfo((LawyerInfoEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onLawyerInfo(LawyerInfoEntity entity) {
                        if (entity == null)
                            return;
                        mEntity = entity;
                        mTitle = entity.getRealName();
                        ImageLoader.load(ivHead, entity.getHeadImage());
                        tvName.setText(entity.getRealName());
                        tvOffice.setText(entity.getLawyerOffice());
                        List<ClassifyEntity> adeptCaseType = JsonUtil.getInstance().parseList(entity.getAdeptCaseTypeNames(), ClassifyEntity.class);
                        if (adeptCaseType == null) {
                            adeptCaseType = new ArrayList<>();
                        }
                        StringBuilder adeptCaseStr = new StringBuilder();
                        for (int i = 0; i < adeptCaseType.size(); i++) {
                            adeptCaseStr.append(adeptCaseType.get(i).getTitle());
                            if (i != adeptCaseType.size() - 1) {
                                adeptCaseStr.append("｜");
                            } else {
                                adeptCaseStr.append(" ");
                            }
                        }
                        tvType.setText(adeptCaseStr.toString());
                        setHeadData(entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Fetches page mPage of PAGE_SIZE answers for the lawyer and passes the result to
     * loadMoreSuccess, or calls loadMoreFail on error.
     */
    private void getReplyList(String uuid) {
        RepoProvider.getInstance().getLawRepo()
                .replyPageByLawyerUuid(uuid, mPage, PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onReplyList((List<LawyerMyReplyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onReplyList(List<LawyerMyReplyEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Page 1 replaces the list; later pages append. Fewer than 10 items mean no more data: on page
     * 1 load-more is switched off, on later pages the adapter shows the end state. For example a
     * third page with 4 items appends them and calls loadMoreEnd, while a full page of 10 calls
     * loadMoreComplete so scrolling can ask for page 4.
     */
    protected void loadMoreSuccess(List<LawyerMyReplyEntity> list) {
        // A null response is treated as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mPage == PAGE_START) {
            mAdapter.setNewData(list);
            if (list.size() < PAGE_SIZE) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            mAdapter.addData(list);
            if (list.size() < PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Marks the load-more footer as failed and undoes the page increment, so the retry asks for
     * the same page; mPage never drops below PAGE_START.
     */
    protected void loadMoreFail() {
        mAdapter.loadMoreFail();
        if (mPage > PAGE_START) {
            mPage--;
        }
    }

    /**
     * Unregisters the refresh callback so the global manager no longer calls into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CallBackManager.getInstance().removeCallBack(CallBackType.REFRESH_LAWYER_DETAIL, refreshCallBack);
    }
}
