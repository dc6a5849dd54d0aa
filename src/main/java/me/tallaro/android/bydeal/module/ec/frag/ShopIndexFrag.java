/*
 * Builds the shop home screen: a four-column grid of three menu entries that open the shop info,
 * coupon card and category screens, above a two-page pager of on-shelf and pending product lists
 * whose tab titles carry counts. init wires the views and then loads the shop summary once. The
 * loaded summary is kept in indexDTO and gates the info and preview actions, which do nothing
 * until it arrives. Count events from the bus later rewrite one tab title, plus the unread dot's
 * margin and visibility. If the summary has no store id, a dialog opens the info screen for a
 * result, and leaving that screen without OK pops this one.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.FinderMenuEntity;
import me.tallaro.android.bydeal.base.entity.ec.EcIndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.EcCountEvent;
import me.tallaro.android.bydeal.module.ec.event.StoreInfoCompletedEvent;
import me.tallaro.android.bydeal.module.ec.adapter.MenuAdapter;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_shop_index)
public class ShopIndexFrag extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.et_search)
    TextView etSearch;

    @BindView(R.id.tl_title)
    XTabLayout tlTitle;

    @BindView(R.id.view_unread)
    View viewUnread;

    @BindView(R.id.apl)
    AppBarLayout apl;

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Holds the two list pages. Titles are rewritten by index, 0 for on shelf and 1 for pending,
     * so the page order set in init must stay as it is.
     */
    private FragmentAdapter mAdapter;

    // 小店信息页的请求码
    private static final int REQUEST_INFO = 40;

    /**
     * The arguments bundle is empty, because the screen takes no parameters.
     */
    public static ShopIndexFrag newInstance() {
        Bundle bundle = new Bundle();
        ShopIndexFrag fragment = new ShopIndexFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText("小店预览");
        MenuAdapter adapter = new MenuAdapter();
        List<FinderMenuEntity.MenuEntity> list = new ArrayList<>();
        list.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_ec_info, "小店信息", "shop_info"));
        list.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_ec_coupon, "小店优惠卡", "shop_coupon"));
        list.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_ec_category, "分类管理", "shop_category"));
        adapter.setNewData(list);
        // Four columns for three entries leaves one cell of the single row empty.
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the menu type string rather than on position, so reordering the
                // list keeps each entry's target. An unknown type does nothing.
                FinderMenuEntity.MenuEntity menu = (FinderMenuEntity.MenuEntity) adapter.getItem(position);
                switch (menu.getMenuType()) {
                    case "shop_info":
                        // The info screen needs the store id from the loaded summary, so taps made
                        // before the request returns are ignored.
                        if (indexDTO == null) {
                            break;
                        }
                        start(EcInfoFrag.newInstance(indexDTO.getStoreId()));
                        break;
                    case "shop_coupon":
                        start(MyShopDiscountsCardFrag.newInstance());
                        break;
                    case "shop_category":
                        start(GoodsClassifyManageFrag.newInstance(false));
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(ShopListFrag.newInstance(true), "已上架");
        mAdapter.addFragment(ShopListFrag.newInstance(false), "待上架");
        vpContent.setAdapter(mAdapter);
        tlTitle.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // A limit of 2 keeps both list pages alive while switching, so neither page is rebuilt
        // when it is revisited.
        vpContent.setOffscreenPageLimit(2);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the pending page (index 1) hides the unread dot. Leaving the page does
                // not show it again; only new data or a count event can.
                if (position == 1) {
                    viewUnread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request starts after the pager adapter exists, because its callback writes tab
        // titles through mAdapter.
        requestData();
        registerEventBus();
    }

    /**
     * 预览
     */
    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Preview needs the store id, so it is ignored until the summary has loaded.
        if (indexDTO == null) {
            return;
        }
        start(MyShopMainFrag.newInstance(indexDTO.getStoreId()));
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        start(SearchEcGoodsFragment.newInstance());
    }

    /**
     * Summary from the last successful request. It is null until then and is read by the menu,
     * preview and result handlers.
     */
    EcIndexDTO indexDTO;

    private void requestData() {
        // Requests page 1 with 10 rows. Only the summary fields are used here: put, pending and
        // unread counts and the store id.
        RepoProvider.getInstance().getEcRepo().getStoreMainList(null, null, null, null, true, 1, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDataLoaded((EcIndexDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to the base fragment lets it track this request
                        // along with its other subscriptions.
                        addSubscription(d);
                    }

                    protected void onDataLoaded(EcIndexDTO indexDTO) {
                        ShopIndexFrag.this.indexDTO = indexDTO;
                        // Worked example: putNum 12 and outNum 3 give the tabs 已上架（12） and 待上架（3）.
                        mAdapter.updateTitle(0, String.format("已上架（%1$s）", indexDTO.getPutNum()));
                        mAdapter.updateTitle(1, String.format("待上架（%1$s）", indexDTO.getOutNum()));
                        // A pending count above 999 gets a right margin of 64 units instead of 74,
                        // converted to pixels by AutoLayoutUtils. The margin is set only when the
                        // layout params support margins.
                        if (indexDTO.getOutNum() > 999) {
                            ViewGroup.LayoutParams lp = viewUnread.getLayoutParams();
                            if (lp instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) lp).rightMargin = AutoLayoutUtils.toPx(64);
                            }
                        } else {
                            ViewGroup.LayoutParams lp = viewUnread.getLayoutParams();
                            if (lp instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) lp).rightMargin = AutoLayoutUtils.toPx(74);
                            }
                        }
                        int noReadNum = indexDTO.getNoReadNum();
                        // The dot shows only when the unread count is positive and the pending
                        // page is not the current one. For example, noReadNum 5 shows it on page 0
                        // and hides it on page 1.
                        viewUnread.setVisibility((vpContent.getCurrentItem() != 1
                                && noReadNum > 0) ? View.VISIBLE : View.GONE);
                        // A null or empty store id opens the dialog. Its primary button starts a
                        // blank info screen for a result, and its other button pops this screen.
                        if (TextUtils.isEmpty(indexDTO.getStoreId())) {
                            CmDialogFragment.getInstance("完善小店信息", "请先完善“小店信息”才可\n正式启动小店", "知道了", "去完善")
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            startForResult(EcInfoFrag.newInstance(null), REQUEST_INFO);
                                        }
                                    })
                                    .setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                                        @Override
                                        public void onAssistClick() {
                                            pop();
                                        }
                                    })
                                    .show(getChildFragmentManager(), "");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Any load error shows the message and then leaves this screen.
                        ToastUtils.showToast(_mActivity, message);
                        pop();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Subscribe
    public void onSubscribe(EcCountEvent event) {
        // The guard drops events if the pager adapter is not built yet.
        if (mAdapter != null) {
            // Only the tab for the event's shelf side is retitled. The dot's margin and visibility
            // are recomputed from the event's pending and unread counts either way.
            if (event.isOnShelf()) {
                mAdapter.updateTitle(0, String.format("已上架（%1$s）", event.getPutNum()));
            } else {
                mAdapter.updateTitle(1, String.format("待上架（%1$s）", event.getOutNum()));
            }
            if (event.getOutNum() > 999) {
                ViewGroup.LayoutParams lp = viewUnread.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin = AutoLayoutUtils.toPx(64);
                }
            } else {
                ViewGroup.LayoutParams lp = viewUnread.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin = AutoLayoutUtils.toPx(74);
                }
            }
            int noReadNum = event.getNoReadNum();
            viewUnread.setVisibility((vpContent.getCurrentItem() != 1
                    && noReadNum > 0) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The result is passed to the list page currently shown, whatever its request code.
        int item = vpContent.getCurrentItem();
        ((ShopListFrag) mAdapter.getItem(item)).onFragmentResult(requestCode, resultCode, data);
        // On OK from the info screen, the returned store id is saved so that info and preview
        // work, and other listeners are told through StoreInfoCompletedEvent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_INFO) {
            String storeId = data.getString("storeId");
            indexDTO.setStoreId(storeId);
            EventBus.getDefault().post(new StoreInfoCompletedEvent());
        } else if (resultCode != RESULT_OK && requestCode == REQUEST_INFO) {
            pop();
        }
    }

    @Override
    protected String getTitle() {
        return "我的小店";
    }
}
