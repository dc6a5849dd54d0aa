/*
 * Shows a complaint form: it loads complaint categories into a list of checkboxes, lets the user
 * pick one, and submits the chosen category's marker, with optional reason text, to the circle
 * repository. The chosen flag lives on each ClassifyEntity, and mLastPosition remembers which
 * entity holds it. A checkbox click goes from the adapter through onTypeChooseListener back to the
 * fragment, which moves the flag. Each request shows a loading state and hides it on completion,
 * and the commit button is disabled while a submission runs.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.LayoutManagerHelper;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

@LayoutRes(resId = R.layout.frag_circle_complain)
public class CircleComplainFrag extends BaseFragment {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    private FlowAdapter mAdapter;
    /**
     * Adapter index of the current choice, or -1 before any; onChoose uses it to clear the
     * previous flag.
     */
    private int mLastPosition = -1;
    private String mCommentId = null;//举报内容的ID
    /**
     * Target kind sent with the complaint; initData falls back to "topic" when none is given.
     */
    private String mType = null;

    /**
     * Set in initListener; the adapter's checkbox click handler calls through this field.
     */
    OnTypeChooseListener onTypeChooseListener;

    /**
     * No type is stored, so initData later picks "topic".
     */
    public static CircleComplainFrag newInstance(String resourceId) {
        Bundle args = new Bundle();
        args.putString("commentId", resourceId);
        CircleComplainFrag fragment = new CircleComplainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    public static CircleComplainFrag newInstance(String resourceId, String type) {
        Bundle args = new Bundle();
        args.putString("commentId", resourceId);
        args.putString("type", type);
        CircleComplainFrag fragment = new CircleComplainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.complain);
    }

    /**
     * initView must create mAdapter before getType's result is handed to it and before any click
     * reaches onChoose.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        getType();
    }

    private void initData() {
        // Relies on the Bundle put in place by newInstance.
        mCommentId = getArguments().getString("commentId");
        mType = getArguments().getString("type");
        if (TextUtils.isEmpty(mType)) {
            mType = "topic";
        }
    }

    private void initView() {
        mAdapter = new FlowAdapter();
        rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spaces the category items 20 scaled units from the item above and the one to the
                // right.
                outRect.top = AutoLayoutUtils.scaleSize(20);
                outRect.right = AutoLayoutUtils.scaleSize(20);
            }
        });
        // Leaves scrolling to the enclosing container rather than this list.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(LayoutManagerHelper.getLayoutManager(getContext()));
        rvType.setAdapter(mAdapter);
    }

    private void initListener() {
        setOnTypeChooseListener(new OnTypeChooseListener() {
            @Override
            public void onChoose(int clickPosition, String marker) {
                // Clearing the old flag first keeps at most one entity chosen: picking index 2
                // after index 0 unsets 0, sets 2 and stores 2. Picking the same index again clears
                // it and sets it again, so it stays chosen.
                if (mLastPosition != -1) {
                    ClassifyEntity entityLast = mAdapter.getItem(mLastPosition);
                    entityLast.setChoose(false);
                    mAdapter.getData().set(mLastPosition, entityLast);
                }
                ClassifyEntity entity = mAdapter.getItem(clickPosition);
                entity.setChoose(true);
                mAdapter.getData().set(clickPosition, entity);
                // A full refresh rebinds both the old and the new checkbox to their flags.
                mAdapter.notifyDataSetChanged();
                mLastPosition = clickPosition;
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.tv_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // getChoose returns null when the list is not loaded or nothing is flagged.
                if (mAdapter.getChoose() == null) {//无选择项
                    ToastUtils.showToast(getContext(), "请选择投诉类型");
                } else {
                    String content = etContent.getEditTextValue();
                    // An empty reason is submitted as is; 1 to 19 characters only shows a toast;
                    // 20 or more is submitted. For example, 5 characters gives the toast and 25
                    // goes to commit.
                    if (content.length() == 0) {
                        commit(mType, mCommentId, content, mAdapter.getChoose().getMarker());//直接提交，不做内容长度限制
                    } else if (content.length() < 20 && content.length() > 0) {
                        ToastUtils.showToast(getContext(), "请用20-200字填写举报理由");
                    } else {
                        commit(mType, mCommentId, content, mAdapter.getChoose().getMarker());
                    }
                }
                break;
            case R.id.tv_notice:
                // Opens the report protocol page by appending its path to the base H5 URL.
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "ReportProtocol", true));
                break;
        }
    }

    private void getType() {
        showLoading();
        // Requests the "reportTopic" categories; the Disposable is handed to addSubscription.
        RepoProvider.getInstance().getProfileRepo().getClassifys("reportTopic").subscribe(new RxSubscribe<List<ClassifyEntity>>() {

            @Override
            protected void _onNext(List<ClassifyEntity> classifyEntityList) {
                handleList(classifyEntityList);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleList(List<ClassifyEntity> classifyEntityList) {
                // A null list leaves the adapter unset, so getItemCount stays 0.
                if (classifyEntityList == null) return;
                mAdapter.setData(classifyEntityList);
            }

            @Override
            protected void _onError(String errorCode, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * The button stays disabled until _onComplete, so repeated taps cannot start another
     * submission meanwhile.
     */
    private void commit(String type, String commentId, String content, String reportType) {
        showLoading();
        btnCommit.setEnabled(false);
        RepoProvider.getInstance().getCircleRepo().doComplainV2(type, commentId, content, reportType).subscribe(new RxSubscribe<Boolean>() {

            @Override
            protected void _onNext(Boolean result) {
                handleResult(result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleResult(Boolean result) {
                // Only a true result shows the success toast and closes the page; false leaves the
                // form open with no message.
                if (result) {
                    ToastUtils.showToast(getContext(), "投诉成功");
                    pop();
                }
            }

            @Override
            protected void _onError(String errorCode, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnCommit.setEnabled(true);
            }
        });
    }

    public void setOnTypeChooseListener(OnTypeChooseListener onTypeChooseListener) {
        this.onTypeChooseListener = onTypeChooseListener;
    }

    /**
     * Stores the list it is given as is. Selection state is read from and written to the entities
     * in that list.
     */
    private class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ClassifyEntity> mList;

        public void setData(List<ClassifyEntity> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public List<ClassifyEntity> getData() {
            return mList;
        }

        public ClassifyEntity getItem(int position) {
            return mList.get(position);
        }

        /**
         * Returns the first flagged entity; onChoose keeps at most one flagged.
         */
        public ClassifyEntity getChoose() {
            if (mList == null) {
                return null;
            }
            for (ClassifyEntity classifyEntity : mList) {
                if (classifyEntity.isChoose()) {
                    return classifyEntity;
                }
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; the item layout must contain cb_domain.
            return new MyHolder(View.inflate(getContext(), R.layout.item_choose_domain, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // position is captured at bind time. Every selection change calls
            // notifyDataSetChanged, which rebinds the items with fresh positions.
            final ClassifyEntity entity = mList.get(position);
            MyHolder myHolder = (MyHolder) holder;
            AppCompatCheckBox appCompatCheckBox = myHolder.appCompatCheckBox;
            appCompatCheckBox.setText(entity.getTitle());
            // A click also toggles the box itself. The refresh in onChoose then resets every box
            // from the entity flags.
            appCompatCheckBox.setChecked(entity.isChoose());

            appCompatCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Until a listener is set, a click only toggles the box; no entity flag
                    // changes.
                    if (onTypeChooseListener != null) {
                        onTypeChooseListener.onChoose(position, entity.getMarker());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows before setData runs.
            return mList == null ? 0 : mList.size();
        }

        private class MyHolder extends RecyclerView.ViewHolder {
            private AppCompatCheckBox appCompatCheckBox;

            public MyHolder(View itemView) {
                super(itemView);
                appCompatCheckBox = itemView.findViewById(R.id.cb_domain);
            }

        }
    }

    /**
     * Receives the clicked adapter position and that category's marker.
     */
    public interface OnTypeChooseListener {
        void onChoose(int clickPosition, String marker);
    }
}
