/*
 * Shows search results as six tabbed child pages in a ViewPager and forwards keyword changes to
 * them. init builds the pages, and setKeyWord then pushes a new term to every page that implements
 * IndexSearchKeyChange.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;

@LayoutRes(resId = R.layout.frag_container_viewpager)
public class SearchResultFrag extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tlTitle;
    @BindView(R.id.view_pager)
    ViewPager vpContent;

    private String keyword;
    private FragmentAdapter mAdapter;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // The pages are merchants, personal merchants, contacts, news, legal and circle results,
        // in tab order.
        mAdapter.addFragment(IndexMerchantResult.newInstance(), "商号");
        mAdapter.addFragment(IndexFreelanceResult.newInstance(), "个人商号");
        mAdapter.addFragment(IndexUserResultFrag.newInstance(), "联系人");
        mAdapter.addFragment(IndexNewsResultFrag.newInstance(), "资讯");
        mAdapter.addFragment(IndexLawyerResultFrag.newInstance(), "法务");
        mAdapter.addFragment(IndexCircleResultFrag.newInstance(), "言圈");
        vpContent.setAdapter(mAdapter);
        tlTitle.setupWithViewPager(vpContent);
        // A limit equal to the page count (six) keeps every page alive. This lets keyword updates
        // reach pages that have not been viewed recently.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
    }

    /**
     * 更新搜索词条
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment fragment = mAdapter.getItem(i);
                if (fragment != null && fragment instanceof IndexSearchKeyChange) {
                    ((IndexSearchKeyChange) fragment).onKeyWordChange(keyword);
                }
            }
        }

    }

    @Override
    protected String getTitle() {
        // A null title leaves the title to the hosting screen.
        return null;
    }
}
