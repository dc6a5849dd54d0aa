/*
 * Screen for picking practice domains from a four-column grid, limited to three choices.
 * newInstance passes any earlier selection as a serializable argument. init builds the grid, wires
 * the adapter's toggle listener, and then loads the attorney domain list, pre-checking entries
 * whose titles match that selection. The entities' choose flags are the state shared between the
 * adapter and mListChoose, which is rebuilt from those flags on every toggle and again on finish.
 * The finish button returns the list under RESULT_KEY through setFragmentResult and closes the
 * screen; callers read it back with getChooseList.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.ChooseDomainAdapter;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

@LayoutRes(resId = R.layout.frag_choose_domain)
public class ChooseDomainFrag extends BaseFragment {
    @BindView(R.id.rv_domain)
    RecyclerView rvDomain;
    private ChooseDomainAdapter mAdapter = null;
    //已选择集合
    private List<ClassifyEntity> mListChoose;
    /**
     * Bundle key for the result list. getChooseList reads the same key, so the two must stay in
     * step.
     */
    public static final String RESULT_KEY = "key";

    /**
     * The list is cast to Serializable to fit in the bundle, so the caller must pass a
     * Serializable implementation such as ArrayList. Passing null is allowed and leaves nothing
     * pre-checked.
     */
    public static ChooseDomainFrag newInstance(List<ClassifyEntity> checkList) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) checkList);
        ChooseDomainFrag fragment = new ChooseDomainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unpacks the bundle that onClick hands back; it returns null if the key is absent.
     */
    public static ArrayList<ClassifyEntity> getChooseList(Bundle data) {
        return (ArrayList<ClassifyEntity>) data.getSerializable(RESULT_KEY);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.choose_domain);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // This is null when no earlier selection was passed; handleList then skips pre-checking.
        mListChoose = (List<ClassifyEntity>) getArguments().getSerializable("list");
        mAdapter = new ChooseDomainAdapter();
        // With no item animator, the per-row setData refreshes redraw without the default change
        // animation.
        rvDomain.setItemAnimator(null);
        rvDomain.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvDomain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Positions 0 to 3 fill the first row of the four-column grid, so they get no top
                // gap. Every later cell gets 20 units, scaled by AutoLayoutUtils, as row spacing.
                if (pos <= 3) {
                    outRect.top = 0;
                } else {
                    outRect.top = AutoLayoutUtils.scaleSize(20);
                }
            }
        });
        rvDomain.setAdapter(mAdapter);
        mAdapter.setOnChooseListener(new ChooseDomainAdapter.OnChooseListener() {
            @Override
            public void onChoose(int pos, boolean isChecked) {
                if (!(rvDomain.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && rvDomain.isComputingLayout())) {
                    // Stores the checkbox state in the entity, which is the model the selection
                    // and finish logic read.
                    ClassifyEntity entity = mAdapter.getItem(pos);
                    entity.setChoose(isChecked);
                    mAdapter.setData(pos, entity);
                }
                // The selection is rebuilt from every entity's choose flag, so its order follows
                // the grid, not the order of clicks.
                if (mListChoose == null) {
                    mListChoose = new ArrayList<>();
                }
                if (mListChoose.size() > 0) {
                    mListChoose.clear();
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getItem(i).isChoose()) {
                        mListChoose.add(mAdapter.getItem(i));
                    }
                }
                // A pick over the limit is undone: the just-toggled entity is unchecked, its row
                // is rebound, and a toast explains why. With three already chosen, checking a
                // fourth makes the count 4 and that item reverts.
                if (mListChoose.size() > 3) {
                    //最多选择3个
                    if (!(rvDomain.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && rvDomain.isComputingLayout())) {
                        ClassifyEntity entity = mAdapter.getItem(pos);
                        entity.setChoose(false);
                        mAdapter.setData(pos, entity);
                    }
                    ToastUtils.showToast(getContext(), "最多选择3项");
                }
            }
        });
        // Loading starts only after the adapter and listener exist, because handleList writes into
        // mAdapter and reads mListChoose.
        getDomain();
    }


    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        //完成
        if (mListChoose == null) {
            mListChoose = new ArrayList<>();
        }
        if (mListChoose.size() > 0) {
            mListChoose.clear();
        }
        // The result is recomputed from the flags at finish time, so it reflects exactly the rows
        // checked when the user taps finish.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).isChoose()) {
                mListChoose.add(mAdapter.getItem(i));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_KEY, (Serializable) mListChoose);
        // The result bundle is set before pop() closes this screen.
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    private void getDomain() {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getProfileRepo()
                .getClassifys("attorney")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The repository emits an untyped object, which is cast here to the
                        // expected entity list.
                        handleList((List<ClassifyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the fragment through addSubscription.
                        addSubscription(d);
                    }

                    protected void handleList(List<ClassifyEntity> data) {
                        // A null result leaves the grid as it was.
                        if (data == null) {
                            return;
                        }
                        // The new data is set before pre-checking, so setData(i, ...) below
                        // indexes into this same list.
                        mAdapter.setNewData(data);
                        //从已选择进来，根据被选择集合，勾选一下
                        if (mListChoose == null) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < mListChoose.size(); j++) {
                                // Matching is by title text, so a chosen entry counts as the same
                                // domain as a freshly loaded one. Each loaded entry is compared
                                // with every chosen one: 20 loaded and 3 chosen means 60
                                // comparisons.
                                if (data.get(i).getTitle().equals(mListChoose.get(j).getTitle())) {
                                    //选中
                                    ClassifyEntity entity = data.get(i);
                                    entity.setChoose(true);
                                    mAdapter.setData(i, entity);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Failures only show the message text; the grid keeps whatever it held
                        // before.
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }
}
