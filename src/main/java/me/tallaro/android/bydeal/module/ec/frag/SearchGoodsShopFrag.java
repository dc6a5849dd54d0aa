/*
 * Hosts the search box and switches between a history panel and a results panel. A search starts
 * either from the keyboard's search action or from a DefaultTextValueHolder event sent by a
 * history chip tap. doSearch stores the keyword in the "temp" preference file under "key", posts a
 * DefaultTextHolder carrying it, and shows results. Emptying the box posts an empty
 * DefaultTextHolder and shows history again. The "temp" file is wiped before each search and when
 * the view is destroyed, so the stored keyword lasts only as long as this screen's view.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextHolder;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextValueHolder;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_search_goods_shop)
public class SearchGoodsShopFrag extends BaseFragment {

    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    //取消搜索
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    //搜索历史
    @BindView(R.id.afl_history)
    AutoFrameLayout aFlHistory;
    //搜索结果
    @BindView(R.id.afl_result)
    AutoFrameLayout aFlResult;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent, using the search bar as the view to offset, and
        // reports that a custom status bar was applied.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, llSearch);
        return true;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        registerEventBus();
        //监听搜索事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input does not search. The listener returns true for
                // every action, so the editor event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (keyword.length() == 0) return true;
                    doSearch(keyword);
                }
                return true;
            }
        });
        etSearch.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit but acts only once the text is empty, telling listeners to
                // reset and showing the history panel.
                if (charSequence.length() == 0) {
                    EventBus.getDefault().post(new DefaultTextHolder(""));
                    showHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        pop();
    }

    @Subscribe
    public void subscribe(DefaultTextValueHolder event) {
        // A chip tap from the history panel runs the same search path as typing.
        if (event == null) return;
        doSearch(event.getText());
    }

    private void showHistory() {
        aFlHistory.setVisibility(View.VISIBLE);
        aFlResult.setVisibility(View.GONE);
    }

    private void showResult() {
        aFlHistory.setVisibility(View.GONE);
        aFlResult.setVisibility(View.VISIBLE);
    }

    /**
     * setText retriggers the text watcher, but with non-empty content it does nothing. The
     * preference is written before the event is posted, so result lists created afterwards read
     * the same keyword from "temp" that existing lists receive through the event.
     */
    private void doSearch(String content) {
        etSearch.setText(content);
        KeyboardUtils.hideSoftInput(etSearch, getContext());
        // Clearing the whole file first leaves "key" as its only entry.
        SpUtils.clearPreferences(getContext(), "temp");
        SpUtils.putValueIn(getContext(), "temp", "key", content);
        EventBus.getDefault().post(new DefaultTextHolder(content));
        showResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the stored keyword so a later screen does not start from an old search.
        SpUtils.clearPreferences(getContext(), "temp");
    }
}
