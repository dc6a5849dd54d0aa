/*
 * Lists feedback categories fetched with the "feedback" key; tapping one opens
 * FeedbackCommitFragment for that category. init builds the adapter, layout manager, decoration
 * and click listener before calling getData, so the adapter exists when the result arrives.
 * Loading is shown for the request and hidden when it completes.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.mine.adapter.FeedbackAdapter;

@LayoutRes(resId = R.layout.frag_feedback)
public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;

    /**
     * Created in init before getData, because handleClassifyList writes into it.
     */
    private FeedbackAdapter mAdapter = null;

    public static FeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.idea_feedback);
    }

    @Override
    protected void init(View rootView, @Nullable Bundle savedInstanceState) {
        mAdapter = new FeedbackAdapter();

        rvFeedback.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeedback.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        rvFeedback.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The items are ClassifyEntity, since handleClassifyList fills the adapter with
                // that type.
                start(FeedbackCommitFragment.newInstance((ClassifyEntity) adapter.getItem(position)));
            }
        });

        getData();

    }

    /**
     * Shows loading for the request and hides it on completion; an error only shows the message
     * and leaves the list empty.
     */
    private void getData() {

        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("feedback")
                .subscribe(new RxSubscribe<List<ClassifyEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<ClassifyEntity> list) {
                        handleClassifyList(list);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);

                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Replaces the whole adapter content with the fetched categories.
     */
    protected void handleClassifyList(List<ClassifyEntity> list) {
        mAdapter.setNewData(list);
    }
}
