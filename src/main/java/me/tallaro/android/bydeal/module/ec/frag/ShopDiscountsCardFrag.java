/*
 * Shows a paged list of shop discount cards in one of three modes, chosen by the type argument:
 * the user's collected cards, the user's published cards, or one store's cards. newInstance packs
 * the store id and type into the arguments; initData reads them back, sets up the view through
 * initView, then calls autoRefresh. Pull-to-refresh resets mPage and load-more increments it; both
 * go through requestData, which picks a repository call by type and passes the result to
 * loadMoreSuccess or loadMoreFail. In store mode the card's collect button toggles a favourite
 * through collectCard; in collection mode the swipe menu removes a favourite through collect.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.slidemenu.DeleteSlideMenuAdapter;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.view.ShopDiscountsCardCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

public class ShopDiscountsCardFrag extends BaseRVFragment {

    /**
     * These values are stored under EXTRA_TYPE. They decide the data source, whether swipe is
     * enabled, whether the title bar is added, and how clicks are routed.
     */
    public static final int TYPE_MY_COLLECTION = 0x01; //我的收藏
    public static final int TYPE_MY_DISTRIBUTION = 0x02; //我的发布
    public static final int TYPE_HER = 0x03; //店铺的优惠卡
    private static final String EXTRA_TYPE = "extra_type";
    /**
     * Read in initData. Until then it is 0, which matches none of the constants, so requestData
     * would make no request.
     */
    private int type;
    /**
     * Created only in TYPE_HER mode and null in the other modes.
     */
    private CmTitleBar head;
    /**
     * Only requestHer reads this, so callers opening the user's own lists may pass null.
     */
    private String storeId;


    public static ShopDiscountsCardFrag newInstance(String storeId, int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putString("store_id", storeId);
        ShopDiscountsCardFrag fragment = new ShopDiscountsCardFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row is bound in outerConvert. Its callback reads type when the click happens, not
        // when the row is bound.
        return new DeleteSlideMenuAdapter<ShopDiscountsCardEntity>(R.layout.compt_shop_discounts_card) {
            @Override
            protected void outerConvert(View helper, final int position, final ShopDiscountsCardEntity entity) {
                // Rows whose view is not a ShopDiscountsCardCompt get no data or callback. The
                // flag passed to setData is true only in store mode.
                if (helper instanceof ShopDiscountsCardCompt) {
                    //可收藏
                    ((ShopDiscountsCardCompt) helper).setData(entity, TYPE_HER == type);
                    ((ShopDiscountsCardCompt) helper).setCallback(new ShopDiscountsCardCompt.OnClickCallback() {
                        @Override
                        public void onCollection() {
                            // Store mode toggles the favourite in place. The other modes open the
                            // detail page through the parent fragment's support delegate, and do
                            // nothing if the parent is not an ISupportFragment.
                            if (TYPE_HER == type) {
                                // The code treats position as an adapter position and subtracts
                                // the header rows to get a data index; with one header, adapter
                                // position 3 becomes data index 2.
                                collectCard(entity.getStoreCardId(), position - mAdapter.getHeaderLayoutCount());
                            } else {
                                Fragment parentFragment = getParentFragment();
                                if (parentFragment instanceof ISupportFragment) {
                                    ((ISupportFragment) parentFragment).getSupportDelegate().start(ShopDiscountsCardDetailFrag.newInstance(type, entity.getStoreCardId()));
                                }
                            }
                        }
                    });


                }
            }
        };
    }

    /**
     * 收藏或取消收藏优惠卡
     */
    private void collectCard(String storeCardId, final int position) {
        // The loading indicator is dismissed in _onComplete below.
        showLoading();
        RepoProvider.getInstance().getCircleRepo().userFavorite
                ("STORECARD", storeCardId)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // The server reply is cast to Boolean; true means the toggle was accepted.
                        onCollectResult((Boolean) o);
                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(getContext(), error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void onCollectResult(Boolean data) {
                        // On success the card's flag is flipped locally instead of reloading the
                        // page, and the toast text follows the new state. A false reply is sent
                        // through _onError so the user sees a retry message.
                        if (data) {
                            ShopDiscountsCardEntity entity = (ShopDiscountsCardEntity) mAdapter.getData().get(position);
                            entity.setCollection(!entity.isCollection());
                            mAdapter.getData().set(position, entity);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getContext(), entity.isCollection() ? "收藏成功" : "取消收藏成功");
                        } else {
                            _onError("", "操作失败，请重试");
                        }
                    }
                });
    }


    @Override
    protected void initData() {
        // getArguments must be non-null, so the fragment has to be created with newInstance.
        type = getArguments().getInt(EXTRA_TYPE);
        storeId = getArguments().getString("store_id");
        initView();
        // Runs after initView, so the headers, swipe setting and listeners exist before the first
        // page arrives.
        autoRefresh();
    }

    private void initView() {
        // Swipe is enabled only in collection mode, the only mode where onMenuAction does
        // anything.
        if (type == TYPE_HER) {
            addHeadView();
            ((DeleteSlideMenuAdapter) mAdapter).setSwipeEnabled(false);
            // Makes the status bar translucent over the title bar, which exists only in this mode.
            StatusBarUtil.setTranslucentForImageView(_mActivity, 0, head);
        } else if (type == TYPE_MY_DISTRIBUTION) {
            ((DeleteSlideMenuAdapter) mAdapter).setSwipeEnabled(false);
        } else if (type == TYPE_MY_COLLECTION) {
            ((DeleteSlideMenuAdapter) mAdapter).setSwipeEnabled(true);
        }

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child of the list, headers included, gets 20 scaled units of space below
                // it.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });

        // This transparent spacer is added as a header row, so it adds to getHeaderLayoutCount and
        // shifts every data position by one.
        View view = new View(getContext());
        view.setMinimumHeight(AutoLayoutUtils.scaleHeight(10));
        view.setBackgroundColor(Color.TRANSPARENT);
        mAdapter.addHeaderView(view);

        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.deal_mine_empty));
        ((DeleteSlideMenuAdapter) mAdapter).setOnClickListener(new DeleteSlideMenuAdapter.OnItemActionListener() {
            @Override
            public void onContentClick(int position) {
                // Converts the clicked adapter position to a data index. The null check skips
                // clicks that have no data item at that index.
                ShopDiscountsCardEntity item = (ShopDiscountsCardEntity) mAdapter.getItem(position - mAdapter.getHeaderLayoutCount());
                if (item == null) return;

                // Store mode starts the detail page from this fragment; the other modes start it
                // through the parent fragment.
                if (TYPE_HER == type) {
                    start(ShopDiscountsCardDetailFrag.newInstance(type, item.getStoreCardId()));
                } else {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof ISupportFragment) {
                        ((ISupportFragment) parentFragment).getSupportDelegate().start(ShopDiscountsCardDetailFrag.newInstance(type, item.getStoreCardId()));
                    }
                }


            }

            @Override
            public void onMenuAction(final int position, boolean doubleCheck) {
                // Only collection mode handles menu actions, so the published and store lists
                // ignore them.
                if (type != TYPE_MY_COLLECTION) {
                    // 暂无操作
                    return;
                }

                // 二次确认
                if (doubleCheck) {
                    // When doubleCheck is set, the delete runs only after the user presses the
                    // dialog's primary button; otherwise it runs at once.
                    CmDialogFragment.getInstance(null, "是否删除该优惠卡？", getString(R.string.common_cancel), getString(R.string.common_delete))
                            .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                @Override
                                public void onPrimaryClick() {
                                    // Inside the dialog listener the header count is read again,
                                    // so the index reflects the adapter as it is when the button
                                    // is pressed.
                                    ShopDiscountsCardEntity item = (ShopDiscountsCardEntity) mAdapter.getItem(position - mAdapter.getHeaderLayoutCount());
                                    collect(item.getStoreCardId(), position - mAdapter.getHeaderLayoutCount());
                                }
                            }).show(getFragmentManager(), "");
                } else {
                    ShopDiscountsCardEntity item = (ShopDiscountsCardEntity) mAdapter.getItem(position - mAdapter.getHeaderLayoutCount());
                    collect(item.getStoreCardId(), position - mAdapter.getHeaderLayoutCount());
                }
            }

            // Menu clicks are ignored; only onMenuAction acts on the swipe menu.
            @Override
            public void onMenuClick(int position) {

            }
        });
    }


    /**
     * Builds the title bar for store mode. Its back button pops this fragment off the stack.
     */
    private void addHeadView() {
        head = new CmTitleBar(getContext());
        head.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                pop();
            }
        });
        addHeaderView(head);
        head.setTitle("小店优惠卡");
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        return true;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request, so the request asks for the next page.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resets to the first page, so the request asks for the first page again.
        mPage = DEFAULT_PAGE_START;

        requestData();
    }

    private void requestData() {
        // A type outside the three constants makes no request.
        switch (type) {
            case TYPE_MY_COLLECTION:
                requestCollection();
                break;
            case TYPE_MY_DISTRIBUTION:
                requestDistribution();
                break;
            case TYPE_HER:
                requestHer();
                break;
        }
    }

    private void requestDistribution() {
        // Fetches the current user's published cards; no store id is sent.
        RepoProvider.getInstance().getEcRepo().myStoreCard(mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onListResult((List<ShopDiscountsCardEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onListResult(List<ShopDiscountsCardEntity> data) {
                loadMoreSuccess(data);
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
                // After a failed request the error is shown as a toast and the base class is told
                // the load failed.
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    private void requestHer() {
        // Fetches the cards of the store whose id came from the arguments.
        RepoProvider.getInstance().getEcRepo().storeCard(storeId, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onListResult((List<ShopDiscountsCardEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onListResult(List<ShopDiscountsCardEntity> data) {
                loadMoreSuccess(data);
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * 获取我的收藏
     */
    private void requestCollection() {
        // Fetches the user's favourites of kind STORECARD, which are converted to cards before
        // use.
        RepoProvider.getInstance().getProfileRepo()
                .getFavoritePage("STORECARD", null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);

                    }

                    @Override
                    protected void _onNext(Object o) {
                        onCollectionResult((List<CollectionEntity>) o);

                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(getContext(), error);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }


                    protected void onCollectionResult(List<CollectionEntity> data) {

                        loadMoreSuccess(getCollectionCardList(data));
                    }


                });
    }

    /**
     * Each card is parsed from a favourite's extendJson, and entries with empty JSON are skipped.
     * With three favourites where one has empty JSON, two cards are returned. A null list gives an
     * empty list, so loadMoreSuccess still gets a list.
     */
    private List<ShopDiscountsCardEntity> getCollectionCardList(List<CollectionEntity> list) {
        List<ShopDiscountsCardEntity> shopCardList = new ArrayList<>();
        if (list == null) {
            return shopCardList;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getExtendJson())) {
                shopCardList.add(JsonUtil.getInstance().fromJson(list.get(i).getExtendJson(), ShopDiscountsCardEntity.class));
            }
        }
        return shopCardList;
    }

    /**
     * 取消收藏
     */
    private void collect(String targetId, final int position) {
        // Calls the same favourite endpoint as collectCard. Here a true reply removes the row
        // instead of flipping a flag, which matches collection mode, where every row is a
        // favourite.
        showLoading();
        RepoProvider.getInstance().getCircleRepo().userFavorite
                ("STORECARD", targetId)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        onRemoveResult((Boolean) o);
                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(getContext(), error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void onRemoveResult(Boolean data) {
                        if (data) {
                            ToastUtils.showToast(getContext(), "删除成功");
                            // position is the data index worked out in onMenuAction, with the
                            // header rows already subtracted.
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            _onError("", "操作失败，请重试");
                        }
                    }
                });
    }
}
