/*
 * Builds the legal-help home screen: an ad banner, a five-column grid of case types, a tabbed list
 * of hot and newest consultations, and a list of recommended lawyers. The four lists are filled
 * from one home-page request, which runs through the pull-to-refresh handler and is triggered
 * automatically at start-up. The banner is fetched once, separately, by ad marker and current city
 * code. Each list's header and rows are hidden when its data is empty. The lawyer-entry button
 * routes a logged-in user by personal and lawyer attestation status, using a cached profile that
 * is cleared on logout and on profile or attestation change events, so the next tap fetches it
 * again.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerHomeDTO;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.event.AttestationChangedEvent;
import me.tallaro.android.bydeal.base.event.MineInfoChangedEvent;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.law.adapter.ConsultListAdapter;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 法务帮助
 */
@LayoutRes(resId = R.layout.frag_law_home)
public class LawHomeFrag extends BaseFragment {

    @BindView(R.id.titleBar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.recycler_consult)
    RecyclerView recyclerConsult;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.recycler_hot_consult)
    RecyclerView recyclerHotConsult;
    @BindView(R.id.recycler_lawyer)
    RecyclerView recyclerLawyer;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.card_view_menu)
    CardView cardViewMenu;
    @BindView(R.id.view_consult_header)
    AutoLinearLayout viewConsultHeader;
    @BindView(R.id.view_lawyer_header)
    AutoLinearLayout viewLawyerHeader;
    @BindView(R.id.single_line)
    View singleLine;
    /**
     * Typed on the banner bean so the image listener set up in initBanner receives typed items
     * rather than raw objects.
     */
    @BindView(R.id.banner_view)
    AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;
    //分类列表
    private BaseQuickAdapter<LawyerHomeDTO.HotCaseTypesBean, BaseViewHolder> consultAdapter;
    //热门咨询
    private ConsultListAdapter hotAdapter;
    //最新咨询
    private ConsultListAdapter newAdapter;
    //律师列表
    private BaseQuickAdapter<LawyerInfoEntity, BaseViewHolder> lawyerAdapter;

    /**
     * Attaches an empty Bundle; the screen takes no arguments.
     */
    public static LawHomeFrag newInstance() {
        Bundle args = new Bundle();
        LawHomeFrag fragment = new LawHomeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the status bar transparent with the title bar drawn beneath it, then returns true.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, Color.TRANSPARENT, cmTitleBar);
        return true;
    }

    /**
     * No title comes from here; the title bar text is set directly in init.
     */
    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Adapters must exist before initItemClicker, which attaches listeners to all four of
        // them.
        initAdapter();
        initItemClicker();
        cmTitleBar.getRightText().setTextColor(getResources().getColor(R.color.txt_2b2d33));
        cmTitleBar.setTitle("法务帮助");
        cmTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        cmTitleBar.setOnBackClickListener(this);
        // Every refresh, manual or automatic, reloads the page through requestData; the header is
        // closed again in that request's _onComplete.
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });

        // Of these callbacks, only onUIReset does any work; the others are left empty.
        mPtrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // Scrolls the scroll view by one pixel each time the refresh header returns to
                // rest.
                scrollView.scrollBy(0, 1);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            }
        });
        // Applies the same one-pixel scroll once during setup.
        scrollView.scrollBy(0, 1);
        // Registration is needed for the two @Subscribe handlers below to receive profile and
        // attestation change events.
        registerEventBus();
        // Starts a refresh programmatically, so the first load goes through the same
        // onRefreshBegin path as a user pull, with 500 as the header animation duration.
        mPtrLayout.autoRefresh(true, 500);
        // The banner is requested only here, so pulling to refresh does not reload it.
        getBannerData();
    }

    private void initAdapter() {
        consultAdapter = new BaseQuickAdapter<LawyerHomeDTO.HotCaseTypesBean, BaseViewHolder>(R.layout.item_finder_consult) {
            @Override
            protected void convert(BaseViewHolder helper, LawyerHomeDTO.HotCaseTypesBean item) {
                helper.setText(R.id.tv_name, item.getCaseTypeName());
            }
        };

        // Five columns; vertical scrolling is turned off so the grid lays out all its rows inside
        // the outer ScrollView instead of scrolling on its own.
        recyclerConsult.setLayoutManager(new GridLayoutManager(_mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerConsult.setAdapter(consultAdapter);

        //热门咨询
        hotAdapter = new ConsultListAdapter();
        // Each consult adapter gets its own footer instance, because one view can have only a
        // single parent.
        addFooterView(hotAdapter);
        //最新咨询
        newAdapter = new ConsultListAdapter();
        addFooterView(newAdapter);
        // With nested scrolling off, flings on this list go to the outer ScrollView.
        recyclerHotConsult.setNestedScrollingEnabled(false);
        recyclerHotConsult.setAdapter(hotAdapter);
        recyclerHotConsult.setLayoutManager(new LinearLayoutManager(_mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("热门咨询"));
        tabLayout.addTab(tabLayout.newTab().setText("最新咨询"));
        // Both tabs share one RecyclerView and switching swaps its adapter; position 0 maps to the
        // hot list, which relies on the order in which the tabs were added above.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    recyclerHotConsult.setAdapter(hotAdapter);
                } else {
                    recyclerHotConsult.setAdapter(newAdapter);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        lawyerAdapter = new BaseQuickAdapter<LawyerInfoEntity, BaseViewHolder>(R.layout.item_finder_laywer) {

            @Override
            protected void convert(BaseViewHolder helper, LawyerInfoEntity item) {
                ImageLoader.displayImage((ImageView) helper.getView(R.id.iv_logo), item.getHeadImage());
                helper.setText(R.id.tv_name, item.getRealName());
                // The lawyer's specialities arrive as a JSON string and are parsed into a list; a
                // null parse result is treated as an empty list, giving an empty text.
                List<ClassifyEntity> classifyEntities = JsonUtil.getInstance().fromJsonList(item.getAdeptCaseTypeNames(),
                        ClassifyEntity.class);
                if (classifyEntities == null) {
                    classifyEntities = new ArrayList<>();
                }
                // Joins the titles with commas and no trailing comma; for example, titles A, B and
                // C become "A,B,C".
                StringBuilder adept = new StringBuilder();
                for (int i = 0; i < classifyEntities.size(); i++) {
                    adept.append(classifyEntities.get(i).getTitle());
                    if (i != classifyEntities.size() - 1) {
                        adept.append(",");
                    }
                }
                helper.setText(R.id.tv_area, adept.toString());
                // Hides the divider on the last row only; with 3 lawyers, position 2 equals size −
                // 1, so its divider is hidden.
                helper.setVisible(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
            }
        };
        recyclerLawyer.setLayoutManager(new LinearLayoutManager(_mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerLawyer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerLawyer.setAdapter(lawyerAdapter);
    }

    private void initItemClicker() {
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerHomeDTO.HotCaseTypesBean item = consultAdapter.getItem(position);
                // Opens the consultation list filtered by the tapped case type's code and name.
                start(MyConsultListFragment.newInstance(item.getCaseType(), item.getCaseTypeName()));
            }
        });

        lawyerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                LawyerInfoEntity entity = lawyerAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // The second argument is true when the logged-in user's uid equals the lawyer's
                // user uuid, that is, when users open their own lawyer page.
                start(LawyerHomePageFragment.newInstance(entity.getUuid(),
                        UserManager.getInstance().getUid().equals(entity.getUserUuid())));
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter passed to the callback; the hot and newest
                // handlers are otherwise identical.
                ConsultDetailEntity entity = (ConsultDetailEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // The literal "MyConsultListFragment" is passed to the detail screen as its source
                // label.
                start(ConsultingDetailFrag.newInstance(entity.getUuid(), "MyConsultListFragment"));
            }
        });
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity entity = (ConsultDetailEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                start(ConsultingDetailFrag.newInstance(entity.getUuid(), "MyConsultListFragment"));
            }
        });
    }

    /**
     * Builds a footer with a one-pixel divider line on top and a centred "look for more" label
     * with an orange arrow to its right, 88 design units tall after scaling.
     */
    private void addFooterView(BaseQuickAdapter adapter) {
        FrameLayout footerView = new FrameLayout(_mActivity);
        View view = new View(_mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        footerView.addView(view);

        TextView textView = new TextView(_mActivity);
        textView.setText(R.string.look_for_more);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.scaleWidth(30));
        textView.setTextColor(getResources().getColor(R.color.fc_e99400));
        textView.setCompoundDrawablePadding(AutoLayoutUtils.scaleWidth(5));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_more_orange, 0);
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = AutoLayoutUtils.scaleHeight(88);
        footerView.addView(textView, layoutParams);
        adapter.setFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consultation list with no case-type filter, unlike the grid items,
                // which pass a type.
                start(MyConsultListFragment.newInstance(null, null));
            }
        });
    }

    /**
     * Drops the cached profile so that the next lawyer-entry tap fetches the attestation state of
     * whoever is logged in then.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        mEntity = null;
    }

    /**
     * One response fills all four adapters, and then each section's visibility is set from its own
     * data; an error is shown as a toast.
     */
    private void requestData() {
        RepoProvider.getInstance().getLawRepo().homePage()
                .subscribe(new RxSubscribe<LawyerHomeDTO>() {
                    @Override
                    protected void _onNext(LawyerHomeDTO entity) {
                        consultAdapter.setNewData(entity.getHotCaseTypes());
                        hotAdapter.setNewData(entity.getHotConsult());
                        newAdapter.setNewData(entity.getNewestConsult());
                        lawyerAdapter.setNewData(entity.getLawyerRecommend());
                        // The tab strip, its list and the divider line are hidden only when both
                        // consultation lists are empty; if just one is empty, the tabs stay and
                        // that tab shows an empty list.
                        if (CollectionUtils.isEmpty(entity.getHotConsult()) && CollectionUtils.isEmpty(entity.getNewestConsult())) {
                            tabLayout.setVisibility(View.GONE);
                            recyclerHotConsult.setVisibility(View.GONE);
                            singleLine.setVisibility(View.GONE);
                        } else {
                            tabLayout.setVisibility(View.VISIBLE);
                            singleLine.setVisibility(View.VISIBLE);
                            recyclerHotConsult.setVisibility(View.VISIBLE);
                        }

                        if (CollectionUtils.isEmpty(entity.getLawyerRecommend())) {
                            recyclerLawyer.setVisibility(View.GONE);
                            viewLawyerHeader.setVisibility(View.GONE);
                        } else {
                            recyclerLawyer.setVisibility(View.VISIBLE);
                            viewLawyerHeader.setVisibility(View.VISIBLE);
                        }

                        if (CollectionUtils.isEmpty(entity.getHotCaseTypes())) {
                            recyclerConsult.setVisibility(View.GONE);
                            viewConsultHeader.setVisibility(View.GONE);
                        } else {
                            viewConsultHeader.setVisibility(View.VISIBLE);
                            recyclerConsult.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        mPtrLayout.refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request's disposable with the base fragment through
                        // addSubscription.
                        addSubscription(d);
                    }
                });
    }

    @OnClick({R.id.view_consult_header, R.id.tv_consult_now, R.id.tv_select_lawyer, R.id.search_view,
            R.id.view_lawyer_header, R.id.tv_my_consult, R.id.tv_lawyer_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view://跳转搜索
                start(LawyerSearchFragment.newInstance());
                break;
            case R.id.tv_consult_now://即时咨询
                // Guests are sent to login and return early, so the consult screen does not open
                // behind the login screen.
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                start(PublishLowConsultingFrag.newInstance());
                break;
            case R.id.tv_select_lawyer://帮我选律师
                start(LawyerListFrag.newInstance());
                break;
            case R.id.view_consult_header:
                start(MyConsultListFragment.newInstance(null, null));
                break;
            case R.id.view_lawyer_header:
                start(LawyerListFrag.newInstance());
                break;
            case R.id.tv_lawyer_enter:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                // Routes at once if the profile is cached; otherwise getMineData fetches it and
                // then calls lawyerAuth itself, so a single tap still ends in navigation.
                if (mEntity != null) {
                    lawyerAuth();
                } else {
                    getMineData();
                }
                break;
            case R.id.tv_my_consult://咨询记录
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                start(MyConsultFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * Cached profile used by lawyerAuth; null means it must be fetched again. It is set only in
     * getMineData and cleared on logout and by both change events.
     */
    private MineInfoEntity mEntity;

    /**
     * Routes by two attestation states. It returns without navigating when there is no lawyer
     * attestation. A personal state of "unAudit" opens personal approval; "auditPass" leads on to
     * the lawyer state; any other personal state opens the personal result page. For the lawyer
     * state, "unAudit" starts lawyer auth with the real name from the personal attestation,
     * "auditPass" shows the success page, and "auditTo" or "auditReject" shows the result page;
     * any other lawyer value does nothing. For example, personal "auditPass" with lawyer
     * "auditReject" opens LawyerAuthResultFragment.
     */
    private void lawyerAuth() {
        if (mEntity.getLawyerAttestation() == null) {
            return;
        }
        if ("unAudit".equals(mEntity.getUserAttestation().getApproveAble())) {
            start(PersonApproveFragment.newInstance());
        } else if ("auditPass".equals(mEntity.getUserAttestation().getApproveAble())) {
            // 通过
            if ("unAudit".equals(mEntity.getLawyerAttestation().getApproveAble())) {
                start(LawyerAuthFirstFragment.newInstance(mEntity.getUserAttestation().getRealName()));
            } else if ("auditPass".equals(mEntity.getLawyerAttestation().getApproveAble())) {
                //审核通过
                start(LawyerAuthSuccessFragment.newInstance());
            } else if ("auditTo".equals(mEntity.getLawyerAttestation().getApproveAble())
                    || "auditReject".equals(mEntity.getLawyerAttestation().getApproveAble())) {
                //待审核 审核驳回
                start(LawyerAuthResultFragment.newInstance(mEntity.getLawyerAttestation()));
            }
        } else {
            //个人认证结果 审核中或者驳回
            start(PersonApproveResultFragment.newInstance(mEntity.getUserAttestation()));
        }
    }

    /**
     * Fetches the profile, caches it in mEntity and immediately routes through lawyerAuth; a null
     * result leaves the cache empty and does not navigate.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo().subscribe(new RxSubscribe<MineInfoEntity>() {
            @Override
            protected void _onNext(MineInfoEntity entity) {
                if (entity == null) {
                    return;
                }
                mEntity = entity;
                lawyerAuth();
            }

            @Override
            protected void _onError(String code, String message) {

                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * Clearing the cache makes the next lawyer-entry tap fetch the changed profile instead of
     * routing on stale attestation states.
     */
    @Subscribe
    public void onSubscribe(MineInfoChangedEvent event) {
        mEntity = null;
    }

    @Subscribe
    public void onSubscribe(AttestationChangedEvent event) {
        mEntity = null;
    }

    /**
     * Requests the ads for the "adType_findLaws" marker and the current city code; a null list
     * leaves the banner unset, and an error is shown as a toast.
     */
    private void getBannerData() {
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_findLaws",
                IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe<List<IndexDTO.BannerBean>>() {
                    @Override
                    protected void _onNext(List<IndexDTO.BannerBean> beanList) {
                        if (beanList == null) {
                            return;
                        }
                        initBanner(beanList);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Sets the indicator colours and a 30-unit scaled spacing, binds the items with an image
     * loader and a click handler, then starts auto scrolling.
     */
    private void initBanner(List<IndexDTO.BannerBean> beanList) {
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent), getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.scaleWidth(30));
        bannerView.setup(beanList, new BannerCallBack.ImageListener<IndexDTO.BannerBean>() {
            @Override
            public void display(IndexDTO.BannerBean bean, ImageView view) {
                // Low-density screens load the 2X image and all others load the 3X image.
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.displayImage(view, bean.getImages2X());
                } else {
                    ImageLoader.displayImage(view, bean.getImages3X());
                }
            }

            @Override
            public void onClick(IndexDTO.BannerBean bean, int position, View view) {
                // A banner with an empty URL does nothing on tap; otherwise BannerNavigator
                // handles the navigation.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), bean);
            }
        });
        bannerView.startAutoScroll();
    }
}
