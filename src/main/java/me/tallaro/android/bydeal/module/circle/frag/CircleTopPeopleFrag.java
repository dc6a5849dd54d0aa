/*
 * Shows a circle's leaderboard: a pull-to-refresh list of up to 100 members, plus a header row
 * with the current user's own rank, avatar, nickname and score. init reads the circle id from the
 * arguments and wires the adapter and refresh handler. It then starts an automatic refresh whose
 * callback calls getData, and getData's result flows into setUI, which fills the header and
 * replaces the list. Tapping a row's follow button goes through updateAttention, which flips that
 * row's follow flag once the server call returns true. From init until onDestroy, any CircleNode
 * event posted on the default EventBus reloads the board.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleTopPeopleDTO;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.adapter.CircleTopPeopleAdapter;
import me.tallaro.android.bydeal.module.circle.model.CircleNode;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.webview.H5Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：圈子达人排行榜
 */

@LayoutRes(resId = R.layout.frag_circle_top_people)
public class CircleTopPeopleFrag extends BaseFragment {

    @BindView(R.id.imgMyRank)
    ImageView imgMyRank;
    @BindView(R.id.tvMyRank)
    TextView tvMyRank;
    @BindView(R.id.tvMyRankNo)
    TextView tvMyRankNo;
    @BindView(R.id.imgMyIcon)
    CircleImageView imgMyIcon;
    @BindView(R.id.tvMyName)
    TextView tvMyName;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    /**
     * Created in init before the refresh starts; the click listeners and setUI all read rows from
     * it.
     */
    private CircleTopPeopleAdapter mAdapter;
    /**
     * Circle whose board is requested; stays null if the fragment has no arguments at all.
     */
    private String mCircleId;

    /**
     * Creating the fragment through this method stores the id under "circleId", where init reads
     * it back.
     */
    public static CircleTopPeopleFrag newInstance(String circleId) {
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        CircleTopPeopleFrag fragment = new CircleTopPeopleFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.circle_top_people_title);
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        if(getArguments() != null) {
            mCircleId = getArguments().getString("circleId", "");
        }
        // This right-hand title text opens the rules page through onRightTextClick.
        setCmTitleRightText(R.string.circle_top_people_how);

        mAdapter = new CircleTopPeopleAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        initEmptyView();
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager) {
                    // Refresh is allowed only when the list is scrolled fully to the top: the
                    // first position is visible and its view's top edge sits at the list's top. A
                    // partly scrolled first row therefore still scrolls instead of pulling.
                    return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() == 0;
                }

                // Not reached with the LinearLayoutManager set in init; falls back to the
                // library's default check.
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, including the automatic one at the end of init, reloads the whole
                // board; getData closes the header when the request completes.
                getData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button inside a row toggles following; other child clicks are
                // ignored.
                if (view.getId() == R.id.tvStatus) {
                    CircleTopPeopleDTO.FamousBean item = mAdapter.getItem(position);
                    if(item != null) {
                        updateAttention(item, view, position);
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleTopPeopleDTO.FamousBean item = mAdapter.getItem(position);
                // The goal id arrives as a string and is parsed to the long the home page takes;
                // e.g. "42" opens the home page for id 42.
                long goalId = Long.parseLong(item.getGoalId());
                start(MyHomePageFragment.newInstance(goalId, null));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Triggers the first load by showing the refresh header, which calls onRefreshBegin and so
        // getData.
        ptrLayout.autoRefresh(true);
        // The check keeps a repeated init from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before destruction stops later CircleNode events from reloading this
        // fragment's views.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onRightTextClick() {
        // Opens the ranking rules page by appending "UpRule" to the H5 base URL.
        start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "UpRule", true));
    }

    /**
     * 收到圈子事件后刷新榜单
     */
    @Subscribe
    public void onSubscribe(CircleNode event) {
        // Any CircleNode event, whatever its contents, triggers a full reload of the board.
        getData();
    }

    private void initEmptyView() {
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        // The adapter shows this view whenever its data list is empty, e.g. before the first load
        // returns.
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_circle_top).setEmptyContent("暂时还无人上榜");
        mAdapter.setEmptyView(emptyViewCompt);
    }

    private void updateAttention(final CircleTopPeopleDTO.FamousBean item, final View view, final int position) {
        // The tapped button stays disabled until _onComplete re-enables it, so repeated taps
        // cannot start overlapping toggle requests.
        view.setEnabled(false);
        String goalId = item.getGoalId();
        String goalType = item.getGoalType();

        RepoProvider.getInstance().getCircleRepo()
                .takeAttention(goalId, goalType)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        onAttentionChanged((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the fragment's addSubscription so this request
                        // is tracked with its other requests.
                        addSubscription(d);
                    }

                    protected void onAttentionChanged(Boolean status) {
                        // A false answer shows a failure toast and changes nothing. Otherwise the
                        // row's flag is inverted locally and only that position is redrawn;
                        // the success toast appears only when the new state is followed.
                        if (!status) {
                            ToastUtils.showToast(getContext(), "操作失败");
                            return;
                        }
                        item.setAttention(!item.isAttention());
                        mAdapter.notifyItemChanged(position);
                        if(item.isAttention()) {
                            ToastUtils.showToast(getContext(), "关注成功");
                        }
                    }

                    @Override
                    protected void _onError(String msgId, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        view.setEnabled(true);
                    }
                });
    }

    private void getData() {
        RepoProvider.getInstance()
                .getCircleRepo()
                .getFamous(mCircleId, 100)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        onDataLoaded((CircleTopPeopleDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDataLoaded(CircleTopPeopleDTO dto) {
                        setUI(dto);
                    }

                    @Override
                    protected void _onError(String msgId, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Closes the pull-to-refresh header once the request finishes.
                        ptrLayout.refreshComplete();
                    }
                });
    }

    private void setUI(CircleTopPeopleDTO dto) {
        if(dto != null) {
            // A rank of zero or below means the user is not on the board, so only the "not ranked"
            // text is visible.
            if(dto.getMyRank() <= 0) {
                imgMyRank.setVisibility(View.INVISIBLE);
                tvMyRank.setVisibility(View.INVISIBLE);
                tvMyRankNo.setVisibility(View.VISIBLE);
            } else {
                // Ranks 1 to 3 show a medal image and hide both texts; from 4 on, e.g. rank 7, the
                // number "7" is shown as text instead.
                if(dto.getMyRank() == 1) {
                    imgMyRank.setVisibility(View.VISIBLE);
                    imgMyRank.setImageResource(R.mipmap.ic_circle_top_no1);
                    tvMyRank.setVisibility(View.INVISIBLE);
                    tvMyRankNo.setVisibility(View.INVISIBLE);
                } else if(dto.getMyRank() == 2) {
                    imgMyRank.setVisibility(View.VISIBLE);
                    imgMyRank.setImageResource(R.mipmap.ic_circle_top_no2);
                    tvMyRank.setVisibility(View.INVISIBLE);
                    tvMyRankNo.setVisibility(View.INVISIBLE);
                } else if(dto.getMyRank() == 3) {
                    imgMyRank.setVisibility(View.VISIBLE);
                    imgMyRank.setImageResource(R.mipmap.ic_circle_top_no3);
                    tvMyRank.setVisibility(View.INVISIBLE);
                    tvMyRankNo.setVisibility(View.INVISIBLE);
                } else {
                    imgMyRank.setVisibility(View.INVISIBLE);
                    tvMyRank.setVisibility(View.VISIBLE);
                    tvMyRankNo.setVisibility(View.INVISIBLE);
                    tvMyRank.setText(String.valueOf(dto.getMyRank()));
                }
            }
            // Avatar and nickname come from the logged-in user's stored profile, while rank and
            // score come from the response.
            ImageLoader.loadImage(imgMyIcon, UserManager.getInstance().getLogo());
            tvMyName.setText(UserManager.getInstance().getNickName());
            tvMyScore.setText(String.valueOf(dto.getMyScore()));

            List<CircleTopPeopleDTO.FamousBean> list = dto.getFamous();
            // An empty or missing list leaves the rows already shown in place rather than clearing
            // them.
            if(!CollectionUtils.isEmpty(list)) {
                mAdapter.setNewData(list);
                // The whole board arrives in one response, so load-more is marked finished right
                // away.
                mAdapter.loadMoreEnd();
            }
        }
    }
}
