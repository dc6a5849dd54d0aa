/*
 * Router-reachable activity that shows a single root fragment picked by the intent's type extra.
 * It closes itself once that fragment stack is empty.
 */
package me.tallaro.android.bydeal;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.module.index.frag.MasterArticleReplayFrag;
import me.tallaro.android.bydeal.module.message.frags.TribeInfoFrag;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.webview.PosterFragment;

@LayoutRes(resId = R.layout.activity_main)
@Route(path = "/extra/ExtraActivity")
public class ExtraActivity extends BaseActivity {
    /**
     * Marks the first resume, which follows init directly and must not trigger the empty-stack
     * check.
     */
    boolean isFirst = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String uuid = intent.getStringExtra("uuid");
        long id = intent.getLongExtra("id", 0);
        long tribeId = intent.getLongExtra("tribeId", 0);
        Logger.d("type: " + type + " tribeId: " + tribeId + " id: " + uuid);
        if ("person".equals(type)) {
            loadRootFragment(R.id.fl_content, MyHomePageFragment.newInstance(id, uuid));
        } else if ("tribe".equals(type)) {
            loadRootFragment(R.id.fl_content, TribeInfoFrag.newInstance(tribeId));
        } else if ("news".equals(type)) {
            loadRootFragment(R.id.fl_content, MasterArticleReplayFrag.newInstance(uuid));
        } else if ("poster".equals(type)) {
            loadRootFragment(R.id.fl_content, PosterFragment.newInstance(uuid));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. On later resumes, for example after the last fragment was
        // popped and another screen returned, an empty stack finishes the activity.
        if (!isFirst && getTopFragment() == null) {
            finish();
        }
        isFirst = false;
    }
}
