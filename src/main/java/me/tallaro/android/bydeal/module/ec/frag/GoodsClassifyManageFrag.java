/*
 * Shows the store's goods categories fetched from the EC repo, with the first returned category in
 * a fixed header row and the rest in a RecyclerView. The boolean passed to newInstance picks the
 * mode. In select mode, tapping a category posts a ClassifyEcHolder event, sets it as the fragment
 * result and closes the page. Otherwise, tapping opens GoodsManageClassifyFrag for that category.
 * A new category is created through an input dialog and addStoreCategory, and success reloads the
 * list; any ClassifyRefreshEvent on the default EventBus also reloads it.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import me.tallaro.android.bydeal.base.dialog.CmDialogInputFragment;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.ClassifyEcHolder;
import me.tallaro.android.bydeal.module.ec.event.ClassifyRefreshEvent;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品分类管理
 */
@LayoutRes(resId = R.layout.frag_goods_classify)
public class GoodsClassifyManageFrag extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.rl_bottom)
    AutoRelativeLayout rlBottom;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.fl_classify_manage)
    AutoFrameLayout flClassifyManage;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Holds every loaded category except the first, which is shown in the header row instead.
     */
    private BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder> mAdapter;

    /**
     * First category of the last load, shown in the header; null before data arrives or when the
     * list was empty, so a header tap then does nothing because of toList's null check.
     */
    private ClassifyEcEntity entityTop;
    private static final String EXTRA_IS_SELECT = "extra_is_select";
    /**
     * True hides the manage entry and all product counts, and makes a tap return the category
     * instead of opening it.
     */
    private boolean isSelect;


    public static GoodsClassifyManageFrag newInstance(boolean isSelect) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_SELECT,isSelect);
        GoodsClassifyManageFrag fragment = new GoodsClassifyManageFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before initView, which reads it to hide views and to choose how rows are
        // bound.
        isSelect=getArguments().getBoolean(EXTRA_IS_SELECT);
        initView();

        // Only this first load shows the loading indicator; reloads after an add or a refresh
        // event pass false.
        requestData(true);
    }

    private void initView() {

        if (isSelect){
            flClassifyManage.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        rlBottom.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);

        mAdapter = new BaseQuickAdapter<ClassifyEcEntity, BaseViewHolder>(R.layout.item_goods_classify) {
            @Override
            protected void convert(BaseViewHolder helper, final ClassifyEcEntity item) {
                // Found by id in each row's own item view, so they differ from the header's fields
                // of the same names.
                TextView tvClassifyName = helper.itemView.findViewById(R.id.tv_classify_name);
                TextView tvGoodsNumber = helper.itemView.findViewById(R.id.tv_goods_number);
                tvClassifyName.setText(item.getStoreCategoryName());
                if (isSelect){
                    tvGoodsNumber.setVisibility(View.GONE);
                }else {
                    tvGoodsNumber.setVisibility(View.VISIBLE);
                    tvGoodsNumber.setText(getString(R.string.ec_goods_number,item.getStoreCategoryProductNum()));
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toList(item);
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 2 units, scaled by AutoLayoutUtils, below every row.
                outRect.bottom = AutoLayoutUtils.scaleSize(2);
            }
        });


        // Placeholder header text, replaced by loadCategories once a non-empty list arrives.
        tvClassifyName.setText("未分类");
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.fl_classify_manage, R.id.ll_item,R.id.fl_create_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_classify_manage:
                start(ManageClassifyFrag.newInstance());
                break;
            case R.id.ll_item:
                // Header row click; entityTop may still be null here.
                toList(entityTop);

                break;

            case R.id.fl_create_classify:
                addClassify();
                break;
        }
    }

    private void toList(ClassifyEcEntity entity){
        if (entity==null){
            return;
        }
        if (isSelect){
            // In select mode the category is delivered twice, as an EventBus event and as a
            // fragment result under "extra_classify_ec_entity", before pop closes this page.
            EventBus.getDefault().post(new ClassifyEcHolder(entity));
            Bundle bundle=new Bundle();
            bundle.putParcelable("extra_classify_ec_entity",entity);
            setFragmentResult(RESULT_OK,bundle);
             pop();
        }else {
            // Manage mode opens the category's goods page, passing its id and name.
            start(GoodsManageClassifyFrag.newInstance(entity.getStoreCategoryId(), entity.getStoreCategoryName()));
        }
    }

    private void requestData(boolean showLding){
        if (showLding){
            showLoading();
        }
        // The Disposable is handed to addSubscription, and the loading indicator is dismissed in
        // _onComplete.
        RepoProvider.getInstance().getEcRepo().getStoreCategoryList()
                .subscribe(new RxSubscribe(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // The repo emits a List of ClassifyEcEntity; the cast is unchecked.
                        loadCategories((List<ClassifyEcEntity>)o);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                } );
    }

    protected void loadCategories(List<ClassifyEcEntity> categories) {
        if (null==categories){
            return;
        }
        // For a result [A, B, C] the header shows A, A is then removed, and the adapter receives
        // [B, C]; entityTop must be read before the removal.
        if (categories.size()>0){
            entityTop=categories.get(0);
            tvClassifyName.setText(entityTop.getStoreCategoryName());
            if (isSelect){
                tvGoodsNumber.setVisibility(View.GONE);
            }else {
                tvGoodsNumber.setText(getString(R.string.ec_goods_number,entityTop.getStoreCategoryProductNum()));
                tvGoodsNumber.setVisibility(View.VISIBLE);
            }

            // Removes from the same list passed to setNewData, so the header category is not
            // repeated in the RecyclerView.
            categories.remove(0);

        }else {
            // Clears entityTop so a header tap after an empty reload cannot open a category that
            // is gone.
            entityTop=null;
            tvClassifyName.setText("未分类");
            tvGoodsNumber.setVisibility(View.GONE);
        }
        mAdapter.setNewData(categories);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

    //添加分类
    private void addClassify() {
        // Shows the input dialog; only the primary button's handler is set here.
        CmDialogInputFragment.getInstance("新建分类", "请填写分类名称", "", 6, "取消", "确定")
                .setOnPrimaryListener(new CmDialogInputFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick(DialogFragment fragment, String text) {
                        // An empty name shows a toast and returns before dismiss, so the dialog
                        // stays open.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showToast(getContext(), "请填写分类名称");
                            return;
                        }

                        // The request starts before the dialog closes; the name is passed as
                        // typed.
                        addClassify(text);
                        fragment.dismiss();
                    }
                }).show(getFragmentManager(), null);
    }

    //添加分类
    private void addClassify(String text) {

        showLoading();

        RepoProvider.getInstance().getEcRepo().addStoreCategory(text)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // The add call emits a Boolean success flag.
                        onAddResult((Boolean) o);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() { }

                    protected void onAddResult(Boolean aBoolean) {
                        if (aBoolean) {
                            //重新请求列表
                            requestData(false);
                            ToastUtils.showToast(getContext(),"添加成功");
                        } else {
                            // A false result goes through _onError so the failure shows a toast
                            // and the loading indicator is dismissed.
                            _onError("", "添加失败，请重试");
                        }
                    }
                });
    }

    /**
     * Reloads the list quietly whenever a ClassifyRefreshEvent is posted on the default bus.
     */
    @Subscribe
    public void onScubscribe(ClassifyRefreshEvent event){
        //重新请求列表
        requestData(false);
    }

    @Override
    protected String getTitle() {
        // Page title, "分类管理".
        return "分类管理";
    }
}
