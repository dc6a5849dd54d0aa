/*
 * Shows a paged list of service team members for the goal id given at creation, with a header that
 * filters the list by category. Each row binds a TeamStaffEntity into a TeamListCompt, whose three
 * callbacks dial the member, open remark editing, or open a P2P chat. Refresh and load-more share
 * the base class's mPage: refresh resets it, load-more increments it, and both go through
 * requestData with goalId, the current categoryId and the page. Tapping the header loads
 * categories, adds a leading "全部" entry and shows a popup. Choosing an entry stores its id,
 * relabels the header and reloads the list.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.dialog.SelectTeamTypePop;
import me.tallaro.android.bydeal.base.entity.merchant.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.merchant.TeamStaffEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CallUtil;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.RemarkUtil;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.view.HeadTeamListView;
import me.tallaro.android.bydeal.module.merchant.view.TeamListCompt;

public class TeamListFrag extends BaseRVFragment {
    /**
     * Argument key under which newInstance stores goalId and initData reads it back.
     */
    private static final String EXTRA_GOALID = "extra_goalId";

    private String goalId;
    private HeadTeamListView head;
    private SelectTeamTypePop selectTeamTypePop;
    /**
     * Same list the popup was built from, including the leading "全部" entry; updateState checks it
     * together with selectTeamTypePop to decide whether categories must be fetched.
     */
    private List<CategoryEntity> categoryList;

    /**
     * Category filter sent with every members request; null until a popup entry is chosen, then
     * that entry's id.
     */
    private String categoryId;

    /**
     * goalId travels in the fragment arguments, which Android restores when it recreates the
     * fragment, so initData can always read it back.
     */
    public static TeamListFrag newInstance(String goalId) {
        Bundle args = new Bundle();
        TeamListFrag fragment = new TeamListFrag();
        args.putString(EXTRA_GOALID, goalId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        // Rows inflate compt_team_list, whose root view must be a TeamListCompt because convert
        // casts itemView to it.
        return new BaseQuickAdapter<TeamStaffEntity, BaseViewHolder>(R.layout.compt_team_list) {
            @Override
            protected void convert(final BaseViewHolder helper, final TeamStaffEntity entity) {
                TeamListCompt teamListCompt = (TeamListCompt) helper.itemView;
                teamListCompt.setData(entity);
                // The callback is replaced on every bind, so a recycled row acts on the entity
                // last bound to it.
                teamListCompt.setCallback(new TeamListCompt.OnClickCallback() {
                    @Override
                    public void onEnable() {
                        // onEnable dials the member's phone number.
                        CallUtil.callPhone(getContext(), entity.getPhone());
                    }

                    @Override
                    public void onEdit() {
                        // onEdit opens remark editing keyed by the member's phone.
                        RemarkUtil.editRemark(getContext(), entity.getPhone(), "");
                    }

                    @Override
                    public void onDetele() {
                        // onDetele opens a P2P chat with the member's amId, using the host
                        // activity.
                        ImUtils.openP2PChat(_mActivity, entity.getAmId());
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        // goalId must be read before autoRefresh starts the first request, because requestData
        // sends it. The fragment must be created through newInstance so the arguments exist.
        goalId = getArguments().getString(EXTRA_GOALID);
        setEmptyView(R.mipmap.ic_comm_nomen, "暂时还没添加服务团队");
        addHead();
        autoRefresh();
    }

    private void addHead() {
        head = new HeadTeamListView(getContext());
        addHeaderView(head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateState(head);
            }
        });
    }

    /**
     * Until a category load has succeeded, each tap fetches categories and shows the popup when
     * they arrive. After that, taps only reopen the existing popup.
     */
    public void updateState(View view) {
        if (selectTeamTypePop == null || CollectionUtils.isEmpty(categoryList)) {
            requestCategory(view);
        } else {

            selectTeamTypePop.showPopupWindow(view);
        }
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before requesting, so the request asks for the next page.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Starts again from the first page; the result goes through the same requestData path as
        // load-more.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        // Sends goalId, the current categoryId filter, the page and DEFAULT_PAGE_SIZE. A
        // successful result is handed to loadMoreSuccess for both refresh and load-more.
        RepoProvider.getInstance().getMerchantRepo().members(goalId, categoryId, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<List<TeamStaffEntity>>() {
            @Override
            protected void _onNext(List<TeamStaffEntity> data) {
                onMembersLoaded(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base class through addSubscription.
                addSubscription(d);
            }

            protected void onMembersLoaded(List<TeamStaffEntity> data) {
                loadMoreSuccess(data);
            }

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                // Reports the failed load to the list and shows the server message.
                loadMoreFail();
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {

            }
        });

    }

    @Override
    protected String getTitle() {
        return "服务团队";
    }

    private void requestCategory(final View view) {
        // Paired with dismissLoading in _onComplete.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().categorys(goalId).subscribe(new RxSubscribe<List<CategoryEntity>>() {
            @Override
            protected void _onNext(List<CategoryEntity> data) {
                onCategoriesLoaded(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onCategoriesLoaded(List<CategoryEntity> data) {
                // Inserts "全部" at index 0 of the returned list itself, so the repository must
                // supply a mutable list.
                data.add(0, new CategoryEntity("全部"));
                categoryList = data;
                // A fresh popup is built on each successful load; it replaces any earlier one.
                selectTeamTypePop = new SelectTeamTypePop(getActivity(), data);
                selectTeamTypePop.setmOnItemClickLinstener(new SelectTeamTypePop.OnItemClickLinstener() {
                    @Override
                    public void onItemClick(CategoryEntity category) {
                        // A null selection leaves the filter, header text and list unchanged.
                        if (category == null) {
                            return;
                        }
                        categoryId = category.getCategoryId();
                        head.setTextType(category.getCategoryName());
                        selectTeamTypePop.dismiss();
                        // Reloads the list with the newly chosen categoryId.
                        autoRefresh();
                    }
                });
                // The popup anchors to the view passed into updateState.
                selectTeamTypePop.showPopupWindow(view);
            }

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

}
