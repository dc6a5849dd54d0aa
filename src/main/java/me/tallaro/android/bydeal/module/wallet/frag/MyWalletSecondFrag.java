/*
 * Shows the user's commission balance in a header above an advertising banner, and below it a list
 * of withdrawal options, each enabled only when the balance covers its amount. A refresh fetches
 * the balance into allMoney first and only then fetches the "withdraw" options, because binding a
 * row compares its amount with that balance. Tapping an enabled option opens WalletDrawMoneyDialog
 * with the amount and the user's WeChat nickname. Confirming the dialog calls pay with the
 * option's marker, which reloads the screen after a successful transfer. The right title text
 * opens MyWalletFrag for the detailed ledger.
 */
package me.tallaro.android.bydeal.module.wallet.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.MoneyUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.wallet.dialog.WalletDrawMoneyDialog;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class MyWalletSecondFrag extends BaseRVFragment {

    private static final String WECHAT_FLAG = "wechat";
    /**
     * Latest balance from balanceCommission; it is set before requestData runs, so each bound row
     * can be compared with it.
     */
    private Float allMoney;
    private TextView tvMoneyAll;
    /**
     * Replaced by a new dialog on every withdraw tap.
     */
    private WalletDrawMoneyDialog drawMoneyDialog;

    private String mWechatUid = null;
    /**
     * Filled by initBanner once getBannerData returns.
     */
    private AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;

    public static MyWalletSecondFrag newInstance() {
        Bundle args = new Bundle();
        MyWalletSecondFrag fragment = new MyWalletSecondFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wallet_my_title);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<ClassifyEntity, BaseViewHolder>(R.layout.item_my_wallet_second) {
            @Override
            protected void convert(BaseViewHolder helper, ClassifyEntity item) {
                ImageView ivRedPicket = helper.itemView.findViewById(R.id.iv_red_picket);
                TextView tvMoney = helper.itemView.findViewById(R.id.tv_money);
                TextView tvType = helper.itemView.findViewById(R.id.tv_type);
                TextView tvWithdraw_deposit = helper.itemView.findViewById(R.id.tv_withdraw_deposit);
                // The option's withdrawCode serves as its amount: it is shown here, compared with
                // the balance below and formatted as the dialog's amount.
                tvMoney.setText(getString(R.string.wallet_money_yuan, String.valueOf(item.getWithdrawCode())));
                ImageLoader.loadImage(ivRedPicket, item.getIcon3X());
                tvType.setText(item.getTitle());
                // An option is enabled when the balance is at least its amount; for example, a
                // balance of 10.5 enables a 10 option and disables a 20 option.
                if (allMoney>=item.getWithdrawCode()) {
                    tvWithdraw_deposit.setEnabled(true);
                    tvWithdraw_deposit.setBackgroundResource(R.drawable.bg_ffd500_r30);
                    tvWithdraw_deposit.setText(getString(R.string.wallet_withdraw_deposit_confirm));
                } else {
                    tvWithdraw_deposit.setEnabled(false);
                    tvWithdraw_deposit.setBackgroundColor(Color.TRANSPARENT);
                    tvWithdraw_deposit.setText(getString(R.string.wallet_not_sufficient_funds));
                }
                // The listener is set in both branches, but a disabled view does not perform
                // clicks, so only affordable options open the dialog.
                tvWithdraw_deposit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawMoneyDialog(MoneyUtils.formatDecimal(item.getWithdrawCode()), item.getMarker());
                    }
                });

            }
        };
    }

    @Override
    protected void initData() {
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        setCmTitleRightText(R.string.wallet_detail);
        // The header must be added before autoRefresh, so that the balance and the banner have
        // views to fill.
        addHead();

        autoRefresh();

    }

    @Override
    public void onRightTextClick() {
        start(MyWalletFrag.newInstance());
    }

    private void addHead() {
        View head = getLayoutInflater().inflate(R.layout.head_my_wallet_second, null);
        tvMoneyAll = head.findViewById(R.id.tv_money_all);
        bannerView = head.findViewById(R.id.banner_view);
        // Banner data is requested once here, not on every refresh.
        mAdapter.addHeaderView(head);
        getBannerData();
    }


    private void setHeadData(String money) {
        // The formatted balance is inserted into the wallet_money string, and only the first
        // character of the result gets the scaled size 50.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.wallet_money, money));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AutoLayoutUtils.scaleSize(50));
        // 0代表起始位置，1代表结束位置
        spannableString.setSpan(sizeSpan, 0, 1, 0);
        tvMoneyAll.setText(spannableString);
    }

    private void drawMoneyDialog(String money, final String marker) {
        // Stays empty when the user, their features or their WeChat model is missing, so the
        // dialog then shows an empty account line.
        String wechatNickname = "";
        if(UserManager.getInstance().getUser()!=null&&UserManager.getInstance().getUser().getFeatures()!=null&&UserManager.getInstance().getUser().getFeatures().getWechatModel()!=null){
            wechatNickname=UserManager.getInstance().getUser().getFeatures().getWechatModel().getNickname();
        }
        // A new dialog is built for each tap with that option's formatted amount; its confirm
        // callback passes the option's marker on to pay.
        drawMoneyDialog = WalletDrawMoneyDialog.create(getContext());
        drawMoneyDialog.setData(money, wechatNickname);
        drawMoneyDialog.setOnCallbackClickListener(new WalletDrawMoneyDialog.OnCallbackClickListener() {
            @Override
            public void onConfirm() {
                pay(marker);
            }
        });
        drawMoneyDialog.show();
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void onPullToRefresh() {
        // Only the balance is requested here; the option list follows from handleBalance.
        mPage = DEFAULT_PAGE_START;
        requestMoneyData();
    }

    private void requestMoneyData() {
        RepoProvider.getInstance().getWalletRepo().balanceCommission()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleBalance((Float) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBalance(Float balance) {
                        allMoney = balance;
                        setHeadData(MoneyUtils.formatDecimal(balance));
                        // Options are requested only after the balance has arrived, so allMoney is
                        // already set when the rows bind.
                        requestData();

                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        // When the balance fails, the options are not requested; the refresh is
                        // ended and further loading is stopped.
                        ToastUtils.showToast(getContext(), errMsg);
                        refreshComplete();
                        mAdapter.loadMoreEnd(true);

                    }

                    @Override
                    protected void _onComplete() {
                        refreshComplete();
                        mAdapter.loadMoreEnd(false);

                    }
                });
    }

    private void requestData() {
        // Fetches the classify entries of the "withdraw" group, which become the rows of the list.
        RepoProvider.getInstance().getProfileRepo().getClassifys("withdraw")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleClassifys((List<ClassifyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleClassifys(List<ClassifyEntity> classifyEntities) {
                        // A null list keeps the previous rows; otherwise every row is replaced at
                        // once.
                        if (classifyEntities == null) return;
                        mAdapter.setNewData(classifyEntities);
                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);

                    }

                    @Override
                    protected void _onComplete() {
                        // Refresh and loading more are ended only when the request completes.
                        refreshComplete();
                        mAdapter.loadMoreEnd(true);
                    }
                });
    }

    private void pay(String marker) {
        // The loading indicator stays up until _onComplete hides it.
        showLoading();
        RepoProvider.getInstance().getWalletRepo().transfers(marker)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handlePayResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handlePayResult(Boolean success) {
                        // Only a true result shows the success toast and reloads the balance and
                        // options; a false result shows nothing.
                        if (success) {
                            ToastUtils.showToast(getContext(), "提现成功");
                            autoRefresh();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        // Server errors show their message, except the code "1003", which is
                        // handled without a toast.
                        if (!"1003".equals(errorCode)) {
                            ToastUtils.showToast(getContext(), errMsg);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });

    }

    private void getBannerData() {
        // Asks for ads under the "adType_wallet" marker for the current city code.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_wallet", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                       handleBanners((List<IndexDTO.BannerBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBanners(List<IndexDTO.BannerBean> banners) {
                        // A null list leaves the banner without data.
                        if (banners == null) return;
                        initBanner(banners);
                    }

                    @Override
                    protected void _onError(String errorCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    private void initBanner(List<IndexDTO.BannerBean> banners) {
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),getResources().getColor(R.color.white),getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.scaleSize(30));
        bannerView.setup(banners, new BannerCallBack.ImageListener<IndexDTO.BannerBean>() {
            @Override
            public void display(IndexDTO.BannerBean bannerBean, ImageView imageView) {
                loadBannerImage(bannerBean, imageView);
            }

            @Override
            public void onClick(IndexDTO.BannerBean bannerBean, int position, View view) {
                openBannerLink(bannerBean, position, view);
            }

            public void loadBannerImage(IndexDTO.BannerBean bean, ImageView imageView) {
                // 按屏幕情况选择 2X 或 3X 图片
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.loadImage(imageView, bean.getImages2X());
                } else {
                    ImageLoader.loadImage(imageView, bean.getImages3X());
                }

            }

            public void openBannerLink(IndexDTO.BannerBean bean, int position, View view) {
                // Banners without a URL do nothing when clicked.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), bean);
            }
        });
        // Auto-scrolling starts only after the banner has been set up with data.
        bannerView.startAutoScroll();
    }
}
