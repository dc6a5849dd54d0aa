/*
 * Search screen for merchants to rate. A two-page ViewPager holds the history page and the result
 * page, and the search field decides which page is visible. Typing a keyword that passes the
 * filter switches to the result page and sends the keyword to RatingResultFrag. Pressing the
 * search key stores a keyword that passes the filter in Realm as history of type "finder", unless
 * it is already stored. The Realm instance is opened at the end of init and closed in onDestroy.
 */
package me.tallaro.android.bydeal.module.rating.frags;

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
import me.tallaro.base.ClearEditText;

@LayoutRes(resId = R.layout.frag_container_search)
public class RatingSearchFragment extends BaseFragment {


  @BindView(R.id.needOffsetView)
  View needOffsetView;
  @BindView(R.id.et_search)
  ClearEditText etSearch;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  /**
   * The search-key listener uses this, so it must be open before a search is submitted; onDestroy
   * closes it.
   */
  private Realm realm;

  public static RatingSearchFragment newInstance() {
    Bundle arg = new Bundle();

    RatingSearchFragment fragment = new RatingSearchFragment();
    fragment.setArguments(arg);
    return fragment;
  }

  /**
   * Page index 1 of the pager. The text watcher pushes keywords into it.
   */
  private RatingResultFrag resultFrag;

  @Override
  public boolean getCustomStatusBarUtil() {
    StatusBarUtil.setTranslucentForImageView(_mActivity, 0, needOffsetView);
    return true;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected void init(View view, Bundle bundle) {
    FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

    RatingHistoryFrag historyFrag = RatingHistoryFrag.newInstance();

    // A history click fills the field, puts the cursor at the end, shows the clear icon and jumps
    // to the result page.
    historyFrag.setOnKeyWordClick(new RatingHistoryFrag.OnKeyWordClick() {
      @Override
      public void keywordClick(String keyword) {
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        etSearch.setClearDrawableVisible(true);
        etSearch.requestFocus();
        // Index 1 is the result page because history is added to the adapter first and the result
        // fragment second.
        viewPager.setCurrentItem(1);
      }
    });

    adapter.addFragment(historyFrag, "history");

    resultFrag = RatingResultFrag.newInstance();

    adapter.addFragment(resultFrag, "result");

    viewPager.setAdapter(adapter);

    viewPager.setCurrentItem(0);

    etSearch.setHint("搜索您要评价的商号名称或电话");
    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action does any work. Every other action also returns true and is
        // consumed.
        switch (actionId) {
          case EditorInfo.IME_ACTION_SEARCH:
            String keyword = etSearch.getEditTextValue();
            // An empty field shows the history page again and saves nothing.
            if (TextUtils.isEmpty(keyword)) {
              viewPager.setCurrentItem(0);
            } else {

              // A one-character keyword is consumed without being saved.
              if (keyword.length() < 2) {
                return true;
              }
              // two-character generic words and city names are not searched
              if (keyword.length() == 2) {
                // Generic words return false, unlike the one-character case, and nothing is saved.
                if (keyword.equals("公司") || keyword.equals("有限") || keyword.equals("集团") ||
                    keyword.equals("连锁") || keyword.equals("企业") || keyword.equals("科技")) {
                  return false;
                }
                // City data is loaded again on every search. A two-character keyword found inside
                // any city name of any province is not saved.
                AddressUtil addressUtil = new AddressUtil();
                addressUtil.initProvinceData(_mActivity);

                Map<AreaModel, AreaModel[]> map = addressUtil.getCitiesDataMap();
                List<AreaModel> cities = new ArrayList<>();

                Set<AreaModel> models = map.keySet();
                // Flattens the province-to-cities map into one list of cities.
                for (AreaModel model : models) {
                  cities.addAll(Arrays.asList(map.get(model)));
                }

                for (AreaModel model : cities) {
                  if (model.getName().contains(keyword)) {
                    return false;
                  }
                }
              }

              // entity is null when no stored SearchHistoryEntity matches type "finder" and this
              // keyword. Only then is a new one written in the transaction, so repeated searches
              // add no duplicate history.
              SearchHistoryEntity entity = realm.where(SearchHistoryEntity.class)
                  .equalTo("type", "finder")
                  .equalTo("name", keyword).findFirst();

              if (entity == null) {
                realm.executeTransaction(new Realm.Transaction() {
                  @Override
                  public void execute(@NonNull Realm realm) {
                    realm.copyToRealm(new SearchHistoryEntity(keyword, "finder"));
                  }
                });
              }
            }

            return true;
          default:
            return true;
        }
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
      public void afterTextChanged(Editable s) {
        // Uses the same filter as the search key. A keyword that passes switches to the result
        // page and is sent to RatingResultFrag; typing never writes history.
        String keyword = etSearch.getEditTextValue();
        if (TextUtils.isEmpty(keyword)) {
          viewPager.setCurrentItem(0);
        } else {

          // A single character leaves the current page as it is and sends nothing.
          if (keyword.length() < 2) {
            return;
          }
          // two-character generic words and city names are not searched
          if (keyword.length() == 2) {
            if (keyword.equals("公司") || keyword.equals("有限") || keyword.equals("集团") ||
                keyword.equals("连锁") || keyword.equals("企业") || keyword.equals("科技")) {
              return;
            }
            AddressUtil addressUtil = new AddressUtil();
            addressUtil.initProvinceData(_mActivity);

            Map<AreaModel, AreaModel[]> map = addressUtil.getCitiesDataMap();
            List<AreaModel> cities = new ArrayList<>();

            Set<AreaModel> models = map.keySet();
            for (AreaModel model : models) {
              cities.addAll(Arrays.asList(map.get(model)));
            }

            for (AreaModel model : cities) {
              if (model.getName().contains(keyword)) {
                return;
              }
            }
          }
          viewPager.setCurrentItem(1);
          // Forwards the keyword to both result tabs, which exist only after RatingResultFrag.init
          // has run.
          resultFrag.setKeyword(keyword);
        }
      }
    });
    etSearch.clearFocus();

    // The listeners above only touch realm when the user acts, so opening it last still makes it
    // available before any search.
    realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
  }

  @Override
  public void onDestroy() {
    // The null check covers a destroy that happens before init opened the instance.
    if (realm != null) realm.close();
    super.onDestroy();
  }

  @OnClick(R.id.tv_cancel)
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.tv_cancel: {
        pop();
        break;
      }
    }
  }
}
