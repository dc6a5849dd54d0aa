package me.tallaro.android.bydeal.module.mine.frags;

import android.support.v4.app.Fragment;

import me.tallaro.android.bydeal.base.entity.deal.DealListRequestParam;
import me.tallaro.android.bydeal.module.palm.frag.PalmMineListChildFrag;

/**
 * One tab of MyAppointSayFragment: my palms (掌约) in one state, listed by PalmMineListChildFrag.
 * The tabs there are 待我签, 待他签, 我发起的, 已完成, 进行中, in that order.
 */
public final class MyAppointSayListFragment {

    /** The palmars list tab for each of MyAppointSayFragment's tabs, by position. */
    private static final int[] TABS = {1, 2, 3, 5, 4};

    private MyAppointSayListFragment() {
    }

    public static Fragment newInstance(int position) {
        return PalmMineListChildFrag.newInstance(new DealListRequestParam(1, 10, TABS[position], "", ""));
    }
}
