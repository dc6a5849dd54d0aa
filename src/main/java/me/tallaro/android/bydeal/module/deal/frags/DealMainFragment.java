/*
 * Lists the deal templates from the server, flattened from categories into one RecyclerView list,
 * with a category heading shown above the first template of each category. Tapping a template
 * opens the first publish step for it, and the title bar's right text opens the user's own deals.
 * A guest is sent to login in both cases.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;

@LayoutRes(resId = R.layout.frag_deal_main)
public class DealMainFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    CmTitleBar cmTitleBar;

    private Adapter mAdapter;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent, with alpha 0, over the custom title bar.
        StatusBarUtil.setTranslucentForImageView(_mActivity,0,cmTitleBar);
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The title bar is set up by hand here: dark right text, transparent background, and this
        // fragment as both the right-text and back listener.
        cmTitleBar.getRightText().setTextColor(getResources().getColor(R.color.txt_2b2d33));
        cmTitleBar.setRightText(R.string.deal_main_mine);
        cmTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        cmTitleBar.setOnRightTextListener(this);
        cmTitleBar.setOnBackClickListener(this);
        cmTitleBar.setTitle(getString(R.string.deal_main_title));
        mAdapter = new Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        getTreatyTemps();
    }

    /**
     * The subscription is registered through addSubscription so it can be disposed with the
     * fragment. The loading indicator is dismissed in _onComplete.
     */
    private void getTreatyTemps() {
        showLoading();
        RepoProvider.getInstance().getDealRepo().treatyTemps().subscribe(new RxSubscribe() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleTemps((DealTempDTO) o);
            }

            // Flattens the categories into one list, copying each category's name into its
            // templates so convert can show it as a heading. For example, category A with 2
            // templates and B with 1 gives [a1, a2, b1] with parent names A, A, B. Null categories
            // and empty ones are skipped.
            protected void handleTemps(DealTempDTO dealTempDTO) {
                if (dealTempDTO != null && !CollectionUtils.isEmpty(dealTempDTO.getResult())) {
                    List<DealTempDTO.ResultBean.TempsBean> list = new ArrayList<>();
                    for(int i = 0; i < dealTempDTO.getResult().size() ; i++) {
                        DealTempDTO.ResultBean item = dealTempDTO.getResult().get(i);
                        if (item != null && !CollectionUtils.isEmpty(item.getTemps())) {
                            for (int j = 0; j < item.getTemps().size(); j++) {
                                DealTempDTO.ResultBean.TempsBean tempsBean = item.getTemps().get(j);
                                tempsBean.setParentCategoryName(item.getCategoryName());
                                list.add(tempsBean);
                            }
                        }
                    }
                    // The adapter data is replaced only when something was found, so an empty
                    // result keeps the current list.
                    if (!CollectionUtils.isEmpty(list)) {
                        mAdapter.getData().clear();
                        mAdapter.addData(list);
                    }
                }
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onRightTextClick() {
        if (UserManager.getInstance().isGuest()) {
            LoginFragment.intent(this);
        } else {
            start(DealMineListFrag.newInstance());
        }
    }

    private class Adapter extends BaseQuickAdapter<DealTempDTO.ResultBean.TempsBean, BaseViewHolder> {
        private OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to login instead of the publish flow.
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(DealMainFragment.this);
                } else {
                    start(DealPublishFrag1.newInstance(mAdapter.getItem(position)));
                }

            }
        };

        Adapter() {
            super(R.layout.list_item_deal_main);
            setOnItemClickListener(itemClickListener);
        }

        @Override
        protected void convert(BaseViewHolder helper, DealTempDTO.ResultBean.TempsBean item) {
            // A heading is shown for row 0, for a row whose previous template has an empty
            // category key, and for a row whose key differs from the previous one. For example,
            // keys [x, x, y] show headings on rows 0 and 2.
            final int position = helper.getAdapterPosition();
            boolean isVisibleMainTitle = true;
            if (position > 0) {
                DealTempDTO.ResultBean.TempsBean preItem = mAdapter.getItem(position - 1);
                if (preItem != null &&  !TextUtils.isEmpty(preItem.getCategoryKey())) {
                    isVisibleMainTitle = !preItem.getCategoryKey().equals(item.getCategoryKey());
                }
            }

            CircleImageView imgLogo = helper.getView(R.id.imgLogo);
            // Only high-density screens get the x3 icon; low and normal density both use x2.
            if (ScreenUtils.isLowDensity(_mActivity)) {
                ImageLoader.display(imgLogo, item.getTempIconX2());
            } else if (ScreenUtils.isHighDensity(_mActivity)) {
                ImageLoader.display(imgLogo, item.getTempIconX3());
            } else {
                ImageLoader.display(imgLogo, item.getTempIconX2());
            }
            helper.setText(R.id.tvMainTitle, item.getParentCategoryName());
            helper.setGone(R.id.tvMainTitle, isVisibleMainTitle);
            helper.setText(R.id.tvTitle, item.getTempName());
            helper.setText(R.id.tvContent, item.getTempTitle());
        }
    }
}
