/*
 * Shows a city picker: it loads every city in the background, sorts the cities by the first pinyin
 * letter of their names and lists them under a header view that shows hot cities and a GPS-based
 * city. A side letter index jumps to the first city of the chosen letter. Typing in the search box
 * swaps in a second adapter that holds only the matching cities. A pick from the list, the search
 * results or the header goes to the callback passed through the arguments, and then the fragment
 * pops. init must create cityHeaderView before the permission request, because a granted
 * permission calls requestGps on it.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.AddressUtil;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.view.LetterIndexView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.inter.CitySelectCallback;
import me.tallaro.android.bydeal.module.index.view.CityHeaderView;
import me.yokeyword.fragmentation.ISupportFragment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@LayoutRes(resId = R.layout.frag_city)
public class CityFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.listIndex)
    LetterIndexView listIndex;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    public static String SELECTED_CITY = "select_city";
    /**
     * Maps each data index in quickAdapter's list (the header is not counted) to that city's first
     * letter, so a letter can be turned back into its first list position.
     */
    private HashMap<Integer, String> mLetterData = new HashMap<>();
    /**
     * Holds each distinct first letter once; setIndex turns it into the side index.
     */
    private Set<String> mIndex = new HashSet<>();
    /**
     * Holds the full sorted list and owns the header view, so the header only shows while this
     * adapter is attached.
     */
    private BaseQuickAdapter<AreaModel, BaseViewHolder> quickAdapter;
    /**
     * Holds only the search matches and has its own empty view.
     */
    private BaseQuickAdapter<AreaModel, BaseViewHolder> resultAdapter;
    private CityHeaderView cityHeaderView;
    private CitySelectCallback selectCallback;

    /**
     * The callback travels as a Parcelable under "cityCallback", and init reads it back under the
     * same key.
     */
    public static ISupportFragment newInstance(CitySelectCallback selectCallback) {
        CityFragment fragment = new CityFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("cityCallback",selectCallback);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent over the activity with alpha 0, offsetting
        // needOffsetView so the content starts below the bar.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, needOffsetView);
        return true;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        quickAdapter = new BaseQuickAdapter<AreaModel, BaseViewHolder>(R.layout.item_city) {
            @Override
            protected void convert(BaseViewHolder helper, AreaModel item) {
                helper.setText(R.id.tv_letter, PinyinUtils.getFirstLetter(item.getName()));
                helper.setText(R.id.tv_name, formatCity(item.getName()));
                // The holder's adapter position counts the header, so the header count is
                // subtracted to index getData(); with one header, adapter position 1 is data index
                // 0.
                int position = helper.getAdapterPosition() - quickAdapter.getHeaderLayoutCount();
                // The letter label shows only when this city's letter differs from the previous
                // one, which relies on the list being sorted by letter: letters A, A, B give
                // shown, hidden, shown. Both branches set visibility because a recycled row keeps
                // the state it had before.
                if (position != 0) {
                    String previousLetter = PinyinUtils.getFirstLetter(quickAdapter.getData().get(position - 1).getName());
                    String letter = PinyinUtils.getFirstLetter(item.getName());
                    if (previousLetter.equals(letter)) {
                        helper.getView(R.id.tv_letter).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
                }
            }
        };

        resultAdapter = new BaseQuickAdapter<AreaModel, BaseViewHolder>(R.layout.item_city) {
            @Override
            protected void convert(BaseViewHolder helper, AreaModel item) {
                helper.setText(R.id.tv_letter, PinyinUtils.getFirstLetter(item.getName()));
                helper.setText(R.id.tv_name, formatCity(item.getName()));
                // Search results are not grouped by letter, so the label stays hidden.
                helper.getView(R.id.tv_letter).setVisibility(View.GONE);
            }
        };

        Bundle bundle = getArguments();
        // The callback can be null, so every selection handler checks it before calling it.
        selectCallback = bundle.getParcelable("cityCallback");

        // Shown in the results list when no city name contains the search text.
        EmptyViewCompt viewCompt = EmptyViewCompt.create(getContext());
        viewCompt.setEmptyContent("没有找到相关城市");
        viewCompt.setEmptyIcon(R.mipmap.ic_common_empty_city);
        resultAdapter.setEmptyView(viewCompt);

        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectCallback != null) {
                    selectCallback.onAreaSelected(quickAdapter.getData().get(position));
                }
                pop();
            }
        });
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectCallback != null) {
                    selectCallback.onAreaSelected(resultAdapter.getData().get(position));
                }
                pop();
            }
        });

        recyclerView.setAdapter(quickAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //header
        cityHeaderView = new CityHeaderView(getContext());
        cityHeaderView.setCallback(new CityHeaderView.CityClickCallback() {
            @Override
            public void onCityClick(AreaModel city) {
                if (selectCallback != null) {
                    selectCallback.onAreaSelected(city);
                }
                pop();
            }
        });
        quickAdapter.addHeaderView(cityHeaderView);

        etSearch.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query reattaches the full list and shows the index again. Otherwise the
                // index is hidden, because its positions refer to the full list. Every change
                // re-filters all of quickAdapter's data with a case-sensitive substring match on
                // the raw name, so the trailing character that formatCity drops still counts.
                String search = etSearch.getEditTextValue();
                if (TextUtils.isEmpty(search)) {
                    recyclerView.setAdapter(quickAdapter);
                    listIndex.setVisibility(View.VISIBLE);
                } else {
                    listIndex.setVisibility(View.GONE);
                    recyclerView.setAdapter(resultAdapter);

                    List<AreaModel> city = quickAdapter.getData();
                    List<AreaModel> result = new ArrayList<>();
                    for (AreaModel area : city) {
                        if (area.getName().contains(search)) {
                            result.add(area);
                        }
                    }
                    resultAdapter.setNewData(result);
                }
            }
            
        });

        // If the location permission is already granted, GPS starts at once. Otherwise the request
        // is made, and @AfterPermissionGranted runs this method again once the user grants it.
        requestPermissionBeforePost();

        initValue();

    }

    /**
     * Drops a single trailing "市"; null and empty names come back unchanged, and a name that is
     * only "市" becomes an empty string.
     */
    public static String formatCity(String cityName) {
        return TextUtils.isEmpty(cityName) ? cityName : cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
    }

    static final int REQUEST_LOCATION = 0x01;

    @AfterPermissionGranted(REQUEST_LOCATION)
    private void requestPermissionBeforePost() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            cityHeaderView.requestGps();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state),
                REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void initValue() {
        // Two loads run at once, and each calls showLoading: the city list ends with
        // dismissLoading on the UI thread, and the hot-city request ends with it in _onComplete.
        showLoading();
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                AddressUtil mAddressUtil = new AddressUtil();
                mAddressUtil.initProvinceData(getContext());
                Collection<AreaModel[]> collection = mAddressUtil.getCitiesDataMap().values();
                final List<AreaModel> models = new ArrayList<>();
                // Flattens every province's city array into one list.
                for (AreaModel[] arr : collection) {
                    models.addAll(Arrays.asList(arr));
                }
                // Compares only the first character of each name's first letter; Collections.sort
                // is stable, so cities that share a letter keep the order the map's values gave
                // them. For example, "B" minus "A" is 1, so the B city sorts after the A city.
                Collections.sort(models, new Comparator<AreaModel>() {
                    @Override
                    public int compare(AreaModel o1, AreaModel o2) {
                        return compareNameLetters(o1, o2);
                    }

                    private int compareNameLetters(AreaModel o1, AreaModel o2) {
                        String o1Name = PinyinUtils.getFirstLetter(o1.getName());
                        String o2Name = PinyinUtils.getFirstLetter(o2.getName());
                        return o1Name.charAt(0) - o2Name.charAt(0);
                    }
                });

                // The adapter and the letter index are views, so they are updated on the UI thread
                // after the background work has finished.
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        quickAdapter.setNewData(models);
                        setIndex(models);
                        dismissLoading();
                    }
                });
            }
        });

        showLoading();
        RepoProvider.getInstance().getBizRepo().getHotCityList()
            .subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    // The result arrives as Object and is cast to a list of AreaModel without a
                    // check.
                    showHotCities((List<AreaModel>) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                protected void showHotCities(List<AreaModel> list) {
                    // A null list leaves the header's hot cities as they were.
                    if (list != null) {
                        cityHeaderView.setHotCityList(list);
                    }
                }

                @Override
                protected void _onError(String code, String msg) {
                    ToastUtils.showToast(_mActivity, msg);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }
            });
    }


    /**
     * Records the letter of every non-null entry by its index, then sorts the distinct letters
     * without regard to case for the side index. A click picks the smallest index with that
     * letter, which is the first city of the group: with letters A, A, B at indexes 0, 1 and 2,
     * clicking B gives 2, and the list scrolls to adapter position 3.
     */
    private void setIndex(List<AreaModel> areas) {
        String name;
        for (int i = 0; i < areas.size(); i++) {
            AreaModel entity = areas.get(i);
            if (entity != null) {
                name = PinyinUtils.getFirstLetter(entity.getName());
                mIndex.add(name);
                mLetterData.put(i, name);
            }
        }

        ArrayList<String> letters = new ArrayList<>(mIndex);
        Collections.sort(letters, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareNameIgnoreCase(o1, o2);
            }

            private int compareNameIgnoreCase(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });

        listIndex.setData(letters);
        listIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        listIndex.setOnItemClickListener(new LetterIndexView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String letter) {
                if (mLetterData.containsValue(letter)) {
                    // Integer.MAX_VALUE works as a marker for "no index found", so the scroll
                    // happens only when the letter matched some entry.
                    int index = Integer.MAX_VALUE;
                    for (int idx : mLetterData.keySet()) {
                        if (mLetterData.get(idx).equals(letter)) {
                            index = Math.min(index, idx);
                        }
                    }

                    if (index != Integer.MAX_VALUE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // +1 skips the header view
                        layoutManager.scrollToPositionWithOffset(index + 1, 0);
                    }
                }
            }
        });
    }
    /**
     * The exit icon behaves like the back action.
     */
    @OnClick(R.id.iv_exit)
    public void onClick() {
        onBackClick();
    }
}
