/*
 * Shows every circle grouped by category in two linked lists: a category list, and a sectioned
 * circle list where each category starts with a header row. Tapping a category scrolls the circle
 * list to the header with the same name. Scrolling the circle list by hand highlights the category
 * whose header is first visible. mCategoryIsClick keeps a tap-driven scroll from triggering that
 * highlight sync until the user drags. getAllCategory runs at init and on each non-null
 * CircleState event; it rebuilds both lists and drops categories that have no circles. A circle
 * row opens either the publish screen or the circle's home page, depending on the isPublish
 * argument.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;
import me.tallaro.android.bydeal.base.entity.circle.AllCircleValueSection;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleState;
import me.tallaro.android.bydeal.module.circle.adapter.AllCircleKeyAdapter;
import me.tallaro.android.bydeal.module.circle.adapter.AllCircleValueAdapter;

import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_all_circle_category)
public class AllCircleCategoryFrag extends BaseFragment {

    @BindView(R.id.rv_key)
    RecyclerView rvCategory;
    @BindView(R.id.rv_value)
    RecyclerView rvCircle;

    /**
     * Category entries in display order, possibly led by a synthetic "我的" entry when the user
     * follows circles.
     */
    private List<ALLCircleCategoryEntity.CategoryEntity> mListCategory;
    /**
     * Flat section list: header rows carry a name in header, and circle rows carry the circle in
     * t.
     */
    private List<AllCircleValueSection> mListCircle;
    /**
     * Scratch list reused by getCircles; each call clears it, so a returned list is valid only
     * until the next call.
     */
    private List<AllCircleValueSection> mListResult;
    private AllCircleKeyAdapter mCategoryAdapter;
    private AllCircleValueAdapter mCircleAdapter;
    private LinearLayoutManager mCategoryManager;
    private LinearLayoutManager mCircleManager;

    /**
     * Target of a pending second scroll step; when mShouldScroll is set, the next onScrolled call
     * resumes smoothMoveToPosition toward it.
     */
    private int mToPosition;

    private boolean mShouldScroll;
    /**
     * Index of the highlighted category, or -1 when there is none, so the tap handler knows which
     * entry to unmark.
     */
    private int mLastPosition = 0;
    /**
     * True from a category tap until the user starts dragging the circle list, which keeps the
     * scroll-driven highlight sync off while the tap's own scroll runs.
     */
    private boolean mCategoryIsClick;

    /**
     * Chooses both the screen title and where a circle tap leads.
     */
    private boolean mIsPublish;

    public static AllCircleCategoryFrag newInstance(boolean isPublish) {
        Bundle args = new Bundle();
        args.putBoolean("isPublish", isPublish);

        AllCircleCategoryFrag fragment = new AllCircleCategoryFrag();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected void init(View convertView, Bundle savedInstanceState) {
        registerEventBus();
        // The key must match the one written in newInstance; a missing key reads as false.
        mIsPublish = getArguments().getBoolean("isPublish");
        if (mIsPublish) {
            setCmTitle(getString(R.string.choose_circle_category));
        } else {
            setCmTitle(getString(R.string.all_circle_category));
        }

        initCategoryList();
        initCircleList();

        initListener();

        getAllCategory();
    }

    @Subscribe
    public void onSubscribe(CircleState circleState){
        // Any non-null CircleState reloads both lists from the server.
        if (circleState == null) return;
        getAllCategory();
    }

    private void initListener() {
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before any scrolling starts, so onScrolled does not re-highlight categories
                // while this tap's scroll moves the list.
                mCategoryIsClick = true;

                // 上次选中状态置为未选中
                if (mLastPosition != -1) {
                    // The old entry is unmarked before the tapped one is marked, and setData
                    // refreshes just that one row.
                    ALLCircleCategoryEntity.CategoryEntity lastEntity = (ALLCircleCategoryEntity.CategoryEntity) adapter.getItem(mLastPosition);
                    lastEntity.setSelect(false);
                    mCategoryAdapter.setData(mLastPosition, lastEntity);
                }
                // 目前选中状态置为选中
                ALLCircleCategoryEntity.CategoryEntity entity = (ALLCircleCategoryEntity.CategoryEntity) adapter.getItem(position);
                entity.setSelect(true);
                mCategoryAdapter.setData(position, entity);

                mLastPosition = position;

                if (mListCircle.size() > 0) {
                    for (int i = 0; i < mListCircle.size(); i++) {
                        if (mListCircle.get(i).isHeader) {
                            String sectionHeader = mListCircle.get(i).header;
                            // The followed-circles header "我的圈子" is matched to the synthetic "我的"
                            // category by name.
                            if ("我的圈子".equals(sectionHeader)) {
                                sectionHeader = "我的";
                            }

                            ALLCircleCategoryEntity.CategoryEntity categoryEntity = mListCategory.get(position);
                            // Headers and categories are matched only by display name, so a
                            // category whose name matches no header scrolls nothing.
                            if (categoryEntity.getCategoryName().equals(sectionHeader)) {
                                smoothMoveToPosition(rvCircle, i);
                            }
                        }
                    }
                }
            }
        });
        mCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCircleValueSection circleEntity = (AllCircleValueSection) adapter.getItem(position);
                // Taps on header rows are ignored. A circle row opens PublishCircleFrag with its
                // name and id in publish mode, and CircleHomePageFrag with its id otherwise.
                if (!circleEntity.isHeader) {
                    if (mIsPublish) {
                        start(PublishCircleFrag.newInstance(circleEntity.t.getCircleName(), circleEntity.t.getCircleId()));
                    } else {
                        start(CircleHomePageFrag.newInstance(circleEntity.t.getCircleId()));
                    }
                }
            }
        });

        rvCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag ends the tap-driven phase and re-enables the highlight sync below.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mCategoryIsClick = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of a long jump: the target is now on screen, so this call lands in
                // the in-view branch and brings it to the top. The flag is cleared first so this
                // runs once.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvCircle, mToPosition);
                }

                if (!mCategoryIsClick) {
                    // 第一个可见 item 的位置
                    int firstItem = mCircleManager.findFirstVisibleItemPosition();

                    // Only a header row at the top changes the highlight; while a circle row is
                    // first visible, the previous selection stays.
                    boolean isHeader = mListCircle.get(firstItem).isHeader;
                    String header = mListCircle.get(firstItem).header;

                    if ("我的圈子".equals(header)) {
                        header = "我的";
                    }

                    if (isHeader) {
                        for (int i = 0; i < mListCategory.size(); i++) {
                            ALLCircleCategoryEntity.CategoryEntity entity = mListCategory.get(i);
                            // Marks the category named like the top header and unmarks all others.
                            // It also moves mLastPosition, so a later tap unmarks the right entry;
                            // a matching category at index 2 sets it to 2.
                            if (mListCategory.get(i).getCategoryName().equals(header)) {
                                mLastPosition = i;
                                entity.setSelect(true);
                                mCategoryAdapter.setData(i, entity);
                            } else {
                                entity.setSelect(false);
                                mCategoryAdapter.setData(i, entity);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initCategoryList() {
        mListCategory = new ArrayList<>();
        mCategoryAdapter = new AllCircleKeyAdapter();

        mCategoryManager = new LinearLayoutManager(getContext());
        rvCategory.setLayoutManager(mCategoryManager);

        // Without an item animator, the setData refresh on each selection change redraws without a
        // change animation.
        rvCategory.setItemAnimator(null);

        rvCategory.setAdapter(mCategoryAdapter);
    }

    private void initCircleList() {
        mListCircle = new ArrayList<>();
        mCircleAdapter = new AllCircleValueAdapter();

        mCircleManager = new LinearLayoutManager(getContext());
        rvCircle.setLayoutManager(mCircleManager);

        rvCircle.setItemAnimator(null);

        rvCircle.setAdapter(mCircleAdapter);
    }

    private void setCategoryData(List<ALLCircleCategoryEntity.CategoryEntity> list) {
        if (list == null) return;

        mCategoryAdapter.setNewData(list);
        // -1 tells the tap handler there is no earlier selection to unmark.
        mLastPosition = list.size() > 0 ? 0 : -1;

        // 初始化第一项选中
        if (list.size() > 0) {
            // The first category starts selected, matching the top of the circle list; this
            // happens again on every reload.
            ALLCircleCategoryEntity.CategoryEntity categoryEntity = list.get(0);
            categoryEntity.setSelect(true);
            mCategoryAdapter.setData(0, categoryEntity);
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstVisibleItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastVisibleItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Positions come from the attached child views, so only rows currently laid out count.
        // With rows 3 to 9 on screen, target 1 takes this branch, target 6 the next branch and
        // target 15 the last one.
        if (position < firstVisibleItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            // 如果跳转位置在第一个可见项之后，且已经显示在了屏幕里，就smoothScrollBy来滚动到指定位置
            int movePosition = position - firstVisibleItem;
            // For target 6 with first visible row 3, the child index is 3, and scrolling by that
            // child's top moves it to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrolled控制再次调用smoothMoveToPosition，执行上一个判断中的方法
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Shows the loading indicator and fetches the categories, followed circles and all circles,
     * then rebuilds both lists from the result. On error, the server message is shown as a toast;
     * on completion, the indicator is hidden.
     */
    private void getAllCategory() {
        showLoading();
        RepoProvider.getInstance().getCircleRepo().getCircles().subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object value) {
                handleResult((ALLCircleCategoryEntity) value);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void handleResult(ALLCircleCategoryEntity result) {
                if (result == null) return;

                // Both lists are rebuilt from scratch, so a reload never duplicates entries.
                if (mListCategory.size() > 0) mListCategory.clear();
                if (mListCircle.size() > 0) mListCircle.clear();
                // 遍历解析所有分类
                if (result.getCategorys().size() > 0) {
                    // The synthetic "我的" category is added first, but only when the result has
                    // both categories and followed circles; no id is set on it here.
                    if (result.getAttention().size() > 0) {
                        ALLCircleCategoryEntity.CategoryEntity entity = new ALLCircleCategoryEntity.CategoryEntity();
                        entity.setCategoryName("我的");
                        mListCategory.add(entity);
                    }

                    for (ALLCircleCategoryEntity.CategoryEntity entity : result.getCategorys()) {
                        mListCategory.add(entity);
                    }
                }

                // Section order follows category order: "我的圈子" with the followed circles, then
                // each category header followed by the circles whose categoryId equals that
                // category's id. Categories A and B with circles a1, b1 and b2 give 我的圈子 and its
                // rows, then A, a1, B, b1, b2.
                if (result.getCircles().size() > 0) {
                    if (result.getAttention().size() > 0) {
                        mListCircle.add(new AllCircleValueSection(true, "我的圈子"));

                        for (ALLCircleCategoryEntity.CircleEntity entity : result.getAttention()) {
                            mListCircle.add(new AllCircleValueSection(entity));
                        }
                    }

                    for (ALLCircleCategoryEntity.CategoryEntity categoryEntity : result.getCategorys()) {
                        mListCircle.add(new AllCircleValueSection(true, categoryEntity.getCategoryName()));

                        for (ALLCircleCategoryEntity.CircleEntity entity : result.getCircles()) {
                            if (categoryEntity.getCategoryId().equals(entity.getCategoryId())) {
                                mListCircle.add(new AllCircleValueSection(entity));
                            }
                        }
                    }
                }

                List<String> emptyCategoryNames = new ArrayList<>();
                // Walks backwards so a removal leaves the still unvisited indexes unchanged. A
                // category is dropped when getCircles finds no circle row with its id. An empty id
                // matches every circle row, so a category without an id stays whenever any circle
                // exists.
                for (int i = mListCategory.size() - 1; i >= 0; i--) {
                    List<AllCircleValueSection> list = getCircles(mListCategory.get(i).getCategoryId());
                    if (list.size() == 0) {
                        emptyCategoryNames.add(mListCategory.get(i).getCategoryName());
                        mListCategory.remove(i);
                    }
                }

                // Removes the headers named after dropped categories; no circle row had their id,
                // so no rows sit under these headers.
                for (int k = mListCircle.size() - 1; k >= 0; k--) {
                    if (!TextUtils.isEmpty(mListCircle.get(k).header) && emptyCategoryNames.contains(mListCircle.get(k).header)) {
                        mListCircle.remove(k);
                    }
                }

                // Categories are set before circles, and setCategoryData resets the selection to
                // the first entry.
                setCategoryData(mListCategory);

                mCircleAdapter.setNewData(mListCircle);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * get all circles category
     *
     * @return single category all circles
     */
    private List<AllCircleValueSection> getCircles(String categoryId) {
        // Collects circle rows (headers excluded) whose categoryId equals the given id; a null or
        // empty id matches every circle row.
        if (mListResult == null)
            mListResult = new ArrayList<>();

        if (mListResult.size() > 0)
            mListResult.clear();

        for (AllCircleValueSection section : mListCircle) {
            if (section.t != null && (TextUtils.isEmpty(categoryId) || categoryId.equals(section.t.getCategoryId()))) {
                mListResult.add(section);
            }
        }

        return mListResult;
    }
}
