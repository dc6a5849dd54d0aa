/*
 * Shows all photos of one business in a four-column grid under a header row, fetched in a single
 * request with no paging. init reads the business id and type, builds the adapter with an empty
 * view and header, wires up the grid, click and pull-to-refresh handlers, and then triggers a
 * refresh whose onRefreshBegin calls requestData. The mIsEditMode flag decides what a tap does: in
 * edit mode it toggles the tapped photo's selection, otherwise it opens a viewer over every loaded
 * photo starting at the tapped one. switchEditMode flips that flag and copies it onto each loaded
 * item.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoPhotoItemEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MinfoPhotoAdapter;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

@LayoutRes(resId = R.layout.frag_minfo_photos)
public class MinfoPhotosFrag extends BaseFragment {

    /**
     * Number of grid columns passed to GridLayoutManager.
     */
    private static final int GRID_SPAN_COUNT = 4;
    private static final int MAX_PHOTOS = 100;

    /**
     * Package-visible rather than private because MinfoPhotosFrag_ViewBinding assigns these fields
     * directly from the inflated layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private MinfoPhotoAdapter mAdapter;
    private String mBusinessId;
    private String mBusinessType;
    private boolean mEditable;
    /**
     * Read by the item click listener to choose between toggling selection and opening the viewer;
     * flipped only by switchEditMode.
     */
    private boolean mIsEditMode;

    public static MinfoPhotosFrag newInstance(String busId, String busType) {
        Bundle args = new Bundle();
        args.putString("businessId", busId);
        args.putString("businessType", busType);

        MinfoPhotosFrag fragment = new MinfoPhotosFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.minfo_photos_title);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Without arguments both fields stay null and requestData sends null id and type.
        if (getArguments() != null) {
            mBusinessId = getArguments().getString("businessId");
            mBusinessType = getArguments().getString("businessType");
        }

        // The adapter must exist before setEmptyView and setHeader configure it and before
        // setRecyclerView attaches it.
        mAdapter = new MinfoPhotoAdapter();
        setEmptyView();
        setHeader();
        setRecyclerView();

        // Runs last, after setRecyclerView has installed the PtrHandler, so the refresh reaches
        // onRefreshBegin and from there requestData.
        ptrLayout.autoRefresh();
    }

    private void setEmptyView() {
        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyIcon(R.mipmap.ic_work_empty_img)
                .setEmptyContent(getString(R.string.minfo_photos_hint_empty));
        mAdapter.setEmptyView(emptyView);
    }

    private void setHeader() {
        View header = View.inflate(getContext(), R.layout.header_minfo_photo, null);
        // A view inflated with a null parent has no layout params, so they are supplied here with
        // full width and content height.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setHeaderView(header);
    }

    private void setRecyclerView() {
        // Left padding only, scaled by AutoLayoutUtils from a base value of 30.
        int padding = AutoLayoutUtils.scale(30);
        recyclerView.setPadding(padding, 0, 0, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID_SPAN_COUNT));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 30, 30, 0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mIsEditMode) {
                    // position is used directly as an index into getData(); the entity is changed
                    // in place and the whole list is redrawn to show its new selection.
                    MinfoPhotoItemEntity entity = mAdapter.getData().get(position);
                    entity.setSelect(!entity.isSelect());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The viewer list holds every loaded photo URL in adapter order, so position
                    // lines up, e.g. tapping the third photo opens the viewer on index 2.
                    ArrayList<LocalMedia> medias = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        LocalMedia image = new LocalMedia();
                        image.setPath(mAdapter.getData().get(i).getUrl());
                        medias.add(image);
                    }
                    PictureUtils.openPickerInSwipeBack(MinfoPhotosFrag.this
                            , position, medias);
                }
            }
        });

        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame
                    , View content, View header) {
                RecyclerView.LayoutManager layoutManager
                        = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid used here takes this
                // branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    // only allow pull-to-refresh when the list is scrolled to the very top
                    int position =
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // A refresh starts only if the first item (the header when one is set) is the
                    // first visible one and its top edge sits exactly at 0.
                    return position == 0 && recyclerView.getChildAt(0).getTop() == 0;
                }
                // Other layout managers fall back to PtrDefaultHandler's own check.
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
    }

    private void requestData() {
        // Fetches the full photo list for the business in one call; no page number or size is
        // sent.
        RepoProvider.getInstance().getMerchantRepo()
                .getPhotosByIdAndType(mBusinessId, mBusinessType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onPhotosReceived((List<MinfoPhotoItemEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onPhotosReceived(List<MinfoPhotoItemEntity> result) {
                        // Replaces all adapter data with the new entities.
                        mAdapter.setNewData(result);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // Only shows the server message; the refresh indicator is finished in
                        // _onComplete.
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Ends the pull-to-refresh animation started by autoRefresh or a pull.
                        ptrLayout.refreshComplete();
                    }
                });
    }

    /**
     * Copies the new mode into every loaded entity so the adapter can draw each cell in the
     * matching state, then rebinds all rows.
     */
    private void switchEditMode() {
        mIsEditMode = !mIsEditMode;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setEditMode(mIsEditMode);
        }
        mAdapter.notifyDataSetChanged();
    }
}
