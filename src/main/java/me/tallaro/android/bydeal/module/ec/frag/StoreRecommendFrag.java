/*
 * Edits a store product's recommendation text, share title and share content, then saves them
 * through the ec repository. newInstance stores a GoodsEntity in the arguments. init reads that
 * entity back, fills the three inputs from its store-products record and adds watchers that keep
 * two character counters current. Pressing save sends the current input values. A true reply
 * writes the same values into the held record, returns it as the fragment result and closes the
 * screen. A false reply shows a failure toast through the error path.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.yokeyword.fragmentation.ISupportFragment;

@LayoutRes(resId = R.layout.frag_store_recommend)
public class StoreRecommendFrag extends BaseFragment {

    @BindView(R.id.et_recommend)
    ClearEditText etRecommend;
    @BindView(R.id.label_recommend_limit)
    TextView labelRecommendLimit;

    @BindView(R.id.item_share_title)
    ItemFunctionInputCompt itemShareTitle;
    @BindView(R.id.et_share_content)
    ClearEditText etShareContent;
    @BindView(R.id.label_share_limit)
    TextView labelShareLimit;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Record read from the arguments in init; the save handler updates it and returns it as the
     * fragment result.
     */
    private StoreProductsEntity storeProducts;

    /**
     * The "goodsEntity" key must match the key init reads back.
     */
    public static ISupportFragment newInstance(GoodsEntity goodsEntity){
        StoreRecommendFrag fragment = new StoreRecommendFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsEntity",goodsEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Redraws the counter after each edit as length over 200, so 12 characters show "12/200";
        // the label only reports the length.
        etRecommend.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                labelRecommendLimit.setText(String.format(Locale.getDefault(),"%d/200",etRecommend.getEditTextValue().length()));
            }
        });
        // Same counter for the share content, over 45, so 7 characters show "7/45".
        etShareContent.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                labelShareLimit.setText(String.format(Locale.getDefault(),"%d/45",etShareContent.getEditTextValue().length()));
            }
        });
        // Throws if the fragment was built without arguments or the entity has no store-products
        // record, because nothing here checks for null.
        storeProducts = ((GoodsEntity) getArguments().getParcelable("goodsEntity")).getStoreProducts();
        etRecommend.setText(storeProducts.getRecommendLanguage());
        etShareContent.setText(storeProducts.getShareDetails());
        itemShareTitle.setEditTextValue(storeProducts.getShareTitle());
    }

    @Override
    protected String getTitle() {
        return "推荐语";
    }

    /**
     * Shows the loading state and sends all four values in one request; the subscriber's
     * _onComplete hides the loading state again.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        showLoading();
        // The second argument is the recommend flag, true only when the recommendation text is
        // non-empty, so an empty box sends false and an empty string.
        RepoProvider.getInstance()
                .getEcRepo()
                .saveRecommendLanguageAndShareTitle(storeProducts.getStoreAndProductAndCategoryId(),!TextUtils.isEmpty(etRecommend.getEditTextValue()),etRecommend.getEditTextValue(),itemShareTitle.getEditTextValue(),etShareContent.getEditTextValue())
                .subscribe(new RxSubscribe(){

                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Receives the Boolean from _onNext. The record is only changed after the
                    // server accepts the save, so a failed request leaves the caller's data as it
                    // was.
                    protected void handleResult(Boolean aBoolean) {
                        if(aBoolean){
                            ToastUtils.showToast(_mActivity,"设置推荐语成功");
                            Bundle bundle = new Bundle();
                            // Recomputes the flag with the same empty-text test used in the
                            // request, so the local record matches what was sent.
                            storeProducts.setIsRecommend(!TextUtils.isEmpty(etRecommend.getEditTextValue()));
                            storeProducts.setRecommendLanguage(etRecommend.getEditTextValue());
                            storeProducts.setShareTitle(itemShareTitle.getEditTextValue());
                            storeProducts.setShareDetails(etShareContent.getEditTextValue());
                            // The result key is "goodEntity" and it holds the StoreProductsEntity,
                            // not a GoodsEntity, so a receiver must read this key with that type.
                            bundle.putParcelable("goodEntity",storeProducts);
                            setFragmentResult(RESULT_OK,bundle);
                            pop();
                        }else{
                            // A false reply goes through _onError with a null code, so it gets the
                            // same toast as a network error.
                            _onError(null,"设置推荐语失败");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity,message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


}
