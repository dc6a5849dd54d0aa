/*
 * Hosts the home search screen: a search box above a two-page ViewPager, with IndexHistoryFrag on
 * page 0 and a SearchResultFrag on page 1. A search action or a tapped history keyword passes the
 * keyword to SearchResultFrag.setKeyWord and switches to page 1, and clearing the box returns to
 * page 0. Submitted keywords are stored as SearchHistoryEntity records of type "index" in a Realm
 * that is set in init and closed in onDestroy.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.entity.AddressUtil;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.SearchHistoryEntity;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.base.ClearEditText;

@LayoutRes(resId = R.layout.frag_container_search)
public class IndexSearchFragment extends BaseFragment {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set in init from Realm.getInstance with the application's Realm configuration, read by the
     * search-action listener, and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Created in init and used by both the history-keyword click and the search action, so init
     * must run before either can fire.
     */
    private SearchResultFrag searchResultFrag;


    @Override
    public boolean getCustomStatusBarUtil() {
        // Passes the activity, a transparent color and needOffsetView to StatusBarUtil before
        // returning true.
        StatusBarUtil.setTranslucentForImageView(_mActivity, Color.TRANSPARENT, needOffsetView);

        return true;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {

        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        IndexHistoryFrag historyFrag = IndexHistoryFrag.newInstance();

        // A tapped history keyword goes into the box with the caret at its end, shows the clear
        // icon and opens the result page, without writing a new history record.
        historyFrag.setOnKeyWordClick(new IndexHistoryFrag.OnKeyWordClick() {
            @Override
            public void keywordClick(String keyword) {
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                etSearch.requestFocus();
                etSearch.setClearDrawableVisible(true);
                viewPager.setCurrentItem(1);
                searchResultFrag.setKeyWord(keyword);
            }
        });
        adapter.addFragment(historyFrag, "history");

        // Added second, so it is page 1 of the pager; the history page is page 0.
        searchResultFrag = new SearchResultFrag();
        adapter.addFragment(searchResultFrag, "result");

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // Setting the search action makes the keyboard's action key report IME_ACTION_SEARCH to
        // the listener below.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so input of only spaces is ignored; the listener
                    // returns true either way.
                    final String name = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        return true;
                    }

                    KeyboardUtils.hideSoftInput(etSearch, _mActivity);

                    // A new record is created only when the chain for type "index" and this name
                    // returns null, so one name is not saved twice.
                    SearchHistoryEntity entityOld = realm.where(SearchHistoryEntity.class)
                            .equalTo("type", "index")
                            .equalTo("name", name).findFirst();
                    if (entityOld == null) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                // name is final so that the Transaction can capture it.
                                SearchHistoryEntity entity = new SearchHistoryEntity(name, "index");
                                realm.copyToRealm(entity);
                            }
                        });
                    }
                    searchResultFrag.setKeyWord(name);
                    viewPager.setCurrentItem(1);
                }
                return true;
            }
        });


        etSearch.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box sends the pager back to the history page.
                String value = etSearch.getEditTextValue();
                if (TextUtils.isEmpty(value)) {
                    viewPager.setCurrentItem(0);
                } else {
                    // Values shorter than two characters stop here; a two-character value also
                    // stops at any of the six listed words.
                    if (value.length() < 2) {
                        return;
                    }

                    if (value.length() == 2) {
                        if (value.equals("公司")) {
                            return;
                        }

                        if (value.equals("有限")) {
                            return;
                        }

                        if (value.equals("集团")) {
                            return;
                        }

                        if (value.equals("连锁")) {
                            return;
                        }

                        if (value.equals("企业")) {
                            return;
                        }

                        if (value.equals("科技")) {
                            return;
                        }

                        // For every other two-character value, this builds an AddressUtil, loads
                        // its province data, flattens every city array from getCitiesDataMap into
                        // one list, and stops at the first city name that contains the value.
                        AddressUtil util = new AddressUtil();
                        util.initProvinceData(_mActivity);
                        Set<Map.Entry<AreaModel, AreaModel[]>> entrySet = util.getCitiesDataMap().entrySet();
                        List<AreaModel> areaModels = new ArrayList<>();
                        for (Map.Entry<AreaModel, AreaModel[]> entry : entrySet) {
                            areaModels.addAll(Arrays.asList(entry.getValue()));
                        }
                        for (AreaModel areaModel : areaModels) {
                            if (areaModel.getName().contains(value)) {
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // realm is still null if init never ran.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        // Only the cancel view is wired to this handler, by the view binding.
        if (view.getId() == R.id.tv_cancel) {
            pop();
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
