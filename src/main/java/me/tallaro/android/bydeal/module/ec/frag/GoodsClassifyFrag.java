/*
 * Shows a store's goods categories. init reads the store id and owner flag from the arguments,
 * builds the list, then requests the categories once with a loading indicator. The first category
 * returned fills the fixed header row of the layout and is removed from the list, and the rest
 * fill the RecyclerView. Tapping the header row or any list row goes through toNext, which opens
 * GoodsClassifyListFrag for that category with the same store id and owner flag.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

@LayoutRes(resId = R.layout.frag_goods_classify)
public class GoodsClassifyFrag extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    /**
     * storeId and isMyself are read from the arguments in init and passed on unchanged to every
     * GoodsClassifyListFrag opened from here.
     */
    private String storeId;
    private BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder> mAdapter;
    private boolean isMyself;

    /**
     * The keys "store_id" and "is_myself" must match the ones read back in init.
     */
    public static GoodsClassifyFrag newInstance(String storeId,boolean isMyself){

        Bundle bundle = new Bundle();
        bundle.putString("store_id",storeId);
        bundle.putBoolean("is_myself",isMyself);
        GoodsClassifyFrag fragment = new GoodsClassifyFrag();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void init(View contentView, Bundle savedInstanceState) {

        // init expects getArguments to be non-null, so the fragment should be built through
        // newInstance.
        storeId = getArguments().getString("store_id");
        isMyself = getArguments().getBoolean("is_myself");
        initView();
        // Loading must come after initView, because the response handler writes into mAdapter and
        // the header views.
        requestData(true);
    }

    private void initView() {

        mAdapter = new BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder>(R.layout.item_goods_classify){

            @Override
            protected void convert(BaseViewHolder helper, final ClassifyEcEntity item) {

                // Each row looks up its own tv_classify_name and tv_goods_number inside itemView.
                // These are not the bound header fields that share the same ids.
                TextView tvName = helper.itemView.findViewById(R.id.tv_classify_name);
                TextView tvNumber = helper.itemView.findViewById(R.id.tv_goods_number);
                tvName.setText(item.getStoreCategoryName());
                // The product count is formatted into the ec_goods_number string resource.
                tvNumber.setText(getString(R.string.ec_goods_number,item.getStoreCategoryProductNum()));

                // A new listener is set on every bind, so a click always carries the item this row
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toNext(item);
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a gap of 2 units, scaled by AutoLayoutUtils, below each row.
                outRect.bottom = AutoLayoutUtils.scaleHeight(2);
            }
        });
        recyclerView.setAdapter(mAdapter);


    }

    /**
     * Holds the first category from the response. It stays null until data arrives, so header taps
     * before then do nothing.
     */
    private ClassifyEcEntity entityTop;
    @OnClick(R.id.ll_item)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
                if (entityTop != null) {
                    toNext(entityTop);
                }
                break;
        }
    }

    private void toNext(ClassifyEcEntity entity){

        if(entity == null){
            return;
        }
        // Only the category id and name differ between calls. The store id and owner flag come
        // from this fragment.
        start(GoodsClassifyListFrag.newInstance(storeId,entity.getStoreCategoryId(),entity.getStoreCategoryName(),isMyself));
    }

    private void requestData(boolean showLoading) {
        if (showLoading) {
            // The indicator is dismissed in _onComplete.
            showLoading();
        }
        RepoProvider.getInstance().getEcRepo()
                .getStoreCategoryListAndAll(storeId)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class through addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        bindCategories((List<ClassifyEcEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void bindCategories(List<ClassifyEcEntity> data) {
                        // Example: a response of [A, B, C] puts A in the header and leaves B and C
                        // for the adapter. An empty list leaves the header and entityTop untouched
                        // and gives the adapter an empty list. A null response changes nothing.
                        if (data == null) return;
                        if(data.size()>0){
                            entityTop = data.get(0);
                            tvClassifyName.setText(entityTop.getStoreCategoryName());
                            tvGoodsNumber.setText(getString(R.string.ec_goods_number,entityTop.getStoreCategoryProductNum()));
                            // Removing the first element keeps the header category from also
                            // showing as a list row. This modifies the received list itself.
                            data.remove(0);
                        }
                        mAdapter.setNewData(data);
                    }
                });
    }


    @Override
    protected String getTitle() {
        return "商品分类";
    }
}
