/*
 * Searches the signed-in user's friends by a keyword that the enclosing search screen pushes in
 * through onKeyWordChange, and shows the matches in the base fragment's list. Whenever a keyword
 * arrives or the view is set up, requestData asks the message repository for friends. The
 * response's friend records are copied into LinkContactsEntity rows, sorted by first letter, and
 * handed to loadMoreSuccess. Tapping a row opens that contact's home page through the grandparent
 * fragment. The keyword field is the state that onKeyWordChange, initData and requestData share.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkManEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.index.adapter.UserAdapter;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.yokeyword.fragmentation.ISupportFragment;

public class IndexUserResultFrag extends BaseRVFragment implements IndexSearchKeyChange {


    /**
     * Null until onKeyWordChange first runs, so requestData makes no request before then.
     */
    private String keyword;


    public static IndexUserResultFrag newInstance() {

        Bundle args = new Bundle();

        IndexUserResultFrag fragment = new IndexUserResultFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new UserAdapter();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // The whole result arrives in one response, so pull-to-refresh is turned off and new
        // keywords drive reloads instead.
        setCanPullToRefresh(false);
        setEmptyView(R.mipmap.ic_empty_search,
                String.format("找不到关于“%s”的内容", keyword));
        setItemDecoration(2);
        requestData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final LinkContactsEntity entity = (LinkContactsEntity) adapter.getItem(position);
                if(entity==null) {
                    return;
                }
                // Navigation goes through the grandparent fragment. Nothing happens unless that
                // fragment is an ISupportFragment, and then its delegate starts MyHomePageFragment
                // with the tapped contact's id.
                Fragment fragment=getParentFragment().getParentFragment();
                if(fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment= (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(MyHomePageFragment.newInstance(entity.getId(),null));
                }
            }
        });
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    /**
     * 按照关键字搜索
     */
    private void requestData() {
        // Guests and blank keywords return before any request, so the list keeps whatever it last
        // showed.
        if (UserManager.getInstance().isGuest()) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        RepoProvider.getInstance().getMessageRepo().getFriends(keyword)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showFriends((LinkManEntity) o);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // Failures show the server message and mark the load as failed, leaving
                        // existing rows in place.
                        ToastUtils.showToast(_mActivity, msg);
                        loadMoreFail();

                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showFriends(LinkManEntity entity) {
                        // Each friend record becomes a LinkContactsEntity flagged as a link man,
                        // copying job, company, user id, phone, icon, nick, name, approval flag
                        // and IM id.
                        List<LinkContactsEntity> mContactsEntityList = new ArrayList<>();
                        for(int i=0;i<entity.getFriends().size();i++){
                            LinkContactsEntity con=new LinkContactsEntity();
                            con.setLinkMan(true);
                            con.setPost(entity.getFriends().get(i).getJobName());
                            con.setCompany(entity.getFriends().get(i).getCompanyName());
                            con.setId(entity.getFriends().get(i).getLinkmanUserId());
                            con.setPhone(entity.getFriends().get(i).getLinkmanUserPhone());
                            con.setHeadUrl(entity.getFriends().get(i).getLinkmanIcon());
                            con.setNick(entity.getFriends().get(i).getNick());
                            con.setName(entity.getFriends().get(i).getName());
                            con.setApproveAble(entity.getFriends().get(i).isApproveAble());
                            con.setLinkmanUserImId(entity.getFriends().get(i).getLinkmanUserImId());
                            mContactsEntityList.add(con);
                        }
                        // Collections.sort is stable, so contacts sharing a first letter keep the
                        // server's order. For example, "A" sorts before "B".
                        Collections.sort(mContactsEntityList, new Comparator() {

                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByFirstLetter((LinkContactsEntity) o1, (LinkContactsEntity) o2);
                            }

                            /**
                             * 按首字母顺序排序
                             */
                            public int compareByFirstLetter(LinkContactsEntity entity1,
                                                            LinkContactsEntity entity2) {
                                // A Collator with English rules compares the letters by locale
                                // collation rather than raw char codes.
                                return Collator.getInstance(Locale.ENGLISH).compare(entity1.getFirstLetter(), entity2.getFirstLetter());
                            }
                        });
                        loadMoreSuccess(mContactsEntityList);
                        // After the single batch is added, load-more is ended, because the search
                        // returns everything at once and has no further pages.
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    @Override
    public void onKeyWordChange(String keyword) {
        // The page is reset to 1 with every new keyword.
        this.keyword = keyword;
        mPage = DEFAULT_PAGE_START;
        // Before the adapter exists, only the keyword and page are stored, and initData picks the
        // keyword up later for its empty text and first request. Once the adapter exists, the
        // empty-view text is rebuilt with the new keyword and the search runs right away.
        if (mAdapter != null) {
            setEmptyView(R.mipmap.ic_empty_search,
                    String.format("找不到关于“%s”的内容", keyword));
            requestData();
        }
    }

}
