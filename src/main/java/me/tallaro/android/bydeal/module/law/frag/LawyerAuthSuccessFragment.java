/*
 * Laid out with a ViewPager of three child pages (all consultations, my replies and the lawyer's
 * home page) switched by a bottom RadioGroup. init builds the page list, wraps it in a
 * FragmentPagerAdapter, selects the first page and then links each radio button to a page index
 * and a title-bar state.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;

@LayoutRes(resId = R.layout.frag_lawyer_auth_success)
public class LawyerAuthSuccessFragment extends BaseFragment {

    @BindView(R.id.rb_all_consult)
    RadioButton rbAllConsult;
    @BindView(R.id.rg_bottom)
    RadioGroup rbBottom;
    @BindView(R.id.vp_content)
    ForbidScrollViewPager vpContent;


    /**
     * The adapter reads mListFragment directly, so the list order fixes the page indexes 0, 1 and
     * 2 used by the radio listener.
     */
    private FragmentPagerAdapter mAdapter = null;
    private List<Fragment> mListFragment = null;

    public static LawyerAuthSuccessFragment newInstance() {
        Bundle args = new Bundle();
        LawyerAuthSuccessFragment fragment = new LawyerAuthSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.law_consult);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mListFragment = new ArrayList<>();
        mListFragment.add(LawyerAllConsultFragment.newInstance());
        mListFragment.add(LawyerMyReplyFragment.newInstance());
        // The home page gets a null argument and true; it is the only page shown with the title
        // bar hidden.
        mListFragment.add(LawyerHomePageFragment.newInstance(null, true));

        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mListFragment.get(position);
            }

            @Override
            public int getCount() {
                return mListFragment.size();
            }
        };

        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // pages stay created while switching.
        vpContent.setOffscreenPageLimit(3);

        // Checks the first radio button to match page 0. The listener is attached afterwards, so
        // this initial check does not reach it.
        rbAllConsult.setChecked(true);
        titleBar.setVisibility(View.VISIBLE);

        rbBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each tab sets the title bar and page together. Index 2 hides the bar, and the
                // other tabs show it again and restore their own titles.
                switch (checkedId) {
                    case R.id.rb_all_consult:
                        titleBar.setVisibility(View.VISIBLE);
                        titleBar.setTitle(R.string.law_consult);
                        vpContent.setCurrentItem(0);
                        break;
                    case R.id.rb_my_reply:
                        titleBar.setVisibility(View.VISIBLE);
                        titleBar.setTitle(R.string.my_reply);
                        vpContent.setCurrentItem(1);
                        break;
                    case R.id.rb_mine:
                        titleBar.setVisibility(View.GONE);
                        vpContent.setCurrentItem(2);
                        break;
                }
            }
        });
    }

}
