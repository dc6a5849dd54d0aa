/*
 * Lets the user pick files and returns them to the caller. init reads the caller's extras (maximum
 * count, files already chosen, size limits) into fields and the static selectFile list, then
 * initView builds four tab fragments plus a separate internal-storage view. Each fragment's data
 * listener refreshes the other views and calls chageNumber, so the count and total size shown stay
 * in step with the shared static list. The confirm button checks the size limits and either shows
 * the hint toast or returns the list as the result.
 */
package me.tallaro.android.bydeal.base.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.SelectFileFragmentAdapter;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.dialog.FriendsMorePop;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;
import me.tallaro.android.bydeal.base.frag.AllFileFragment;
import me.tallaro.android.bydeal.base.frag.InternalStorageFragment;
import me.tallaro.android.bydeal.base.frag.SelectFileFragment;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.AutoRelativeLayout;

/**
 * 选择文件
 */

public class SelectFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab fragments in the same order as the tab titles built in initView; the adapter pairs
     * titles and fragments by index.
     */
    private List<Fragment> dataFragment;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvTitle;
    private InternalStorageFragment frameLayout;
    private AutoRelativeLayout rlTop;
    private SelectFileFragmentAdapter<StringItem> mSelectFileFragmentAdapter;
    private TextView tvNumber;
    private Button btnSure;
    /**
     * Selection kept as static state; init replaces it on each launch, and chageNumber reads it to
     * show the count and size.
     */
    public static List<AddFileInfo> selectFile;
    private SelectFileFragment qqSelectFileFragment;
    private SelectFileFragment mySelectFileFragment;
    private SelectFileFragment weixinSelectFileFragment;
    private AllFileFragment allFileFragment;
    /**
     * Copy of the current selection count, written only by chageNumber.
     */
    public static int selectFileNumber;
    /**
     * Not final: init resets it to 30 on each launch, then overrides it from the MAX_NUMBER extra
     * and lowers it by removedFileCount.
     */
    public static int SELECT_FILE_MAX_NUMBER = 30;
    public static final String MAX_NUMBER = "max_number";
    public static final String FILE_DATA = "file_data";
    public static final String EXTRA_SINGLE_FILE_SIZE_LIMIT = "extra_single_file_size_limit";
    public static final String EXTRA_ALL_FILE_SIZE_LIMIT = "extra_all_file_size_limit";
    public static final String EXTRA_FILE_SIZE_LIMIT_HINT = "extra_file_size_limit_hint";
    /**
     * Compared with AddFileInfo.getSize(); zero or less, which is the default when the extra is
     * absent, turns the check off.
     */
    private long mSingleFileSizeLimit;
    private long mAllFileSizeLimit;
    private String mFileSizeLimitHint;
    private int removedFileCount = 0;// 路径为空而被移除的文件数

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_file;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Static state outlives any one instance of the activity, so it is reset first.
        selectFileNumber = 0;
        selectFile = new ArrayList<>();
        SELECT_FILE_MAX_NUMBER = 30;
        if (getIntent().hasExtra(MAX_NUMBER)) {
            SELECT_FILE_MAX_NUMBER = getIntent().getIntExtra(MAX_NUMBER, 30);
        }
        if (getIntent().hasExtra(FILE_DATA)) {
            // The caller's files become the starting selection; a null or empty extra falls back
            // to a new list.
            selectFile = getIntent().getParcelableArrayListExtra(FILE_DATA);
            if (CollectionUtils.isEmpty(selectFile)) {
                selectFile = new ArrayList<>();
            }
            // Drops entries with no path in place. After a removal i is decremented, so the
            // following i++ leaves it on the same index, which now holds the next element; e.g.
            // [a, blank, c] removes the blank at index 1 and then checks c at index 1.
            int i = 0;
            while (i < selectFile.size()) {
                if (TextUtils.isEmpty(selectFile.get(i).getPath())) {
                    removedFileCount++;
                    selectFile.remove(i);
                    i--;
                }
                i++;
            }
            // Each dropped file lowers the maximum, e.g. a limit of 30 with 2 blank paths removed
            // gives 28.
            SELECT_FILE_MAX_NUMBER = SELECT_FILE_MAX_NUMBER - removedFileCount;
        }

        mSingleFileSizeLimit = getIntent().getLongExtra(EXTRA_SINGLE_FILE_SIZE_LIMIT, 0);
        mAllFileSizeLimit = getIntent().getLongExtra(EXTRA_ALL_FILE_SIZE_LIMIT, 0);
        // May be null when the extra is absent; it is the toast text shown when a size limit is
        // hit.
        mFileSizeLimitHint = getIntent().getStringExtra(EXTRA_FILE_SIZE_LIMIT_HINT);
        initView();
    }


    private void initView() {
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        frameLayout = (InternalStorageFragment) findViewById(R.id.frame_layout);
        rlTop = (AutoRelativeLayout) findViewById(R.id.rl_top);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        btnSure = (Button) findViewById(R.id.btn_sure);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_right_icon).setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // Titles are paired by position with the fragments added to dataFragment below, so both
        // lists must keep the same order.
        List<StringItem> list = new ArrayList<>();
        //初始化栏目数据
        list.add(new StringItem(getString(R.string.select_file_all)));
        list.add(new StringItem(getString(R.string.select_file_weixin)));
        list.add(new StringItem(getString(R.string.select_file_qq)));
        list.add(new StringItem(getString(R.string.select_file_weibo)));
        //初始化栏目对应的界面
        dataFragment = new ArrayList<>();
        // addAll runs first, so allFileFragment is set before the other listeners can use it; the
        // all-files listener uses the three SelectFileFragment fields, which are set only by the
        // next three calls.
        dataFragment.add(addAll());
        dataFragment.add(addWeiXin());
        dataFragment.add(addQQ());
        dataFragment.add(addMy());
        mSelectFileFragmentAdapter = new SelectFileFragmentAdapter(getSupportFragmentManager(), list, dataFragment);
        //设置TabLayout的模式
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(mSelectFileFragmentAdapter);
        viewPager.setCurrentItem(0);
        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        // Starts in tab mode with the internal-storage view hidden, and shows the count and total
        // size of any files passed in.
        isSelectFile(true);
        chageNumber();
        frameLayout.setPath(FileIconResolver.getRootPath());
        // A change made in the storage view refreshes all four tabs and the counters; the counters
        // are computed from the static selectFile, not from the list argument.
        frameLayout.setListener(new InternalStorageFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> selectFile) {
                allFileFragment.chageData();
                weixinSelectFileFragment.update();
                qqSelectFileFragment.update();
                mySelectFileFragment.update();
                chageNumber();
            }
        });
    }

    /**
     * Builds the all-files tab; its listener refreshes the three folder tabs, not itself, and then
     * the counters.
     */
    private AllFileFragment addAll() {
        allFileFragment = new AllFileFragment();
        allFileFragment.setListener(new AllFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> selectFile) {
                weixinSelectFileFragment.update();
                qqSelectFileFragment.update();
                mySelectFileFragment.update();
                chageNumber();
            }
        });
        return allFileFragment;
    }

    /**
     * Builds a folder tab that gets WEIXIN_PATH under the key init_paht; a change there refreshes
     * the all-files tab and the counters.
     */
    private SelectFileFragment addWeiXin() {
        weixinSelectFileFragment = new SelectFileFragment();
        weixinSelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> list) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("init_paht", StorageConstants.Path.WEIXIN_PATH);
        weixinSelectFileFragment.setArguments(bundle);
        return weixinSelectFileFragment;
    }

    /**
     * Same as addWeiXin, but with QQ_PATH.
     */
    private SelectFileFragment addQQ() {
        qqSelectFileFragment = new SelectFileFragment();
        qqSelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> list) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("init_paht", StorageConstants.Path.QQ_PATH);
        qqSelectFileFragment.setArguments(bundle);
        return qqSelectFileFragment;
    }

    /**
     * Same pattern, with the app's own directory from StorageConstants.getAppDir.
     */
    private SelectFileFragment addMy() {
        mySelectFileFragment = new SelectFileFragment();
        mySelectFileFragment.setmDataListener(new SelectFileFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> list) {
                allFileFragment.chageData();
                chageNumber();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("init_paht", StorageConstants.getAppDir(getApplicationContext()));
        mySelectFileFragment.setArguments(bundle);
        return mySelectFileFragment;
    }

    /**
     * 模式切换
     */
    private void isSelectFile(boolean is) {
        // true shows the tabs and pager; false hides them, shows the title and storage view, and
        // calls initData on that view each time this mode is chosen.
        if (is) {//索引模式
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        } else {//内存模式
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.initData();
        }
    }

    /**
     * 选择数量修改
     *
     */
    private void chageNumber() {
        // The button reads count/max, e.g. 3 files with a maximum of 28 gives 3/28; the total size
        // is formatted by FileUtils.formatSize.
        long totalSize = getAllSize(SelectFileActivity.selectFile);
        int number = SelectFileActivity.selectFile.size();
        tvNumber.setText(getString(R.string.select_all_size, FileUtils.formatSize(totalSize)));
        btnSure.setText(getString(R.string.select_send_file, number + "/" + SELECT_FILE_MAX_NUMBER));
        selectFileNumber = number;
    }

    /**
     * 获取已选择文件的大小
     */
    private long getAllSize(List<AddFileInfo> data) {
        long totalSize = 0;
        for (int i = 0; i < data.size(); i++) {
            // Sums getSize() over the list; an empty list gives 0.
            totalSize = totalSize + data.get(i).getSize();
        }
        return totalSize;
    }

    /**
     * 是否有文件超过单个大小上限
     */
    private boolean hasSingleFileSizeOver() {
        // A limit of zero or less turns the check off, as does an empty or null selection.
        if (mSingleFileSizeLimit <= 0 || CollectionUtils.isEmpty(selectFile)) {
            return false;
        }

        for (int i = 0; i < selectFile.size(); i++) {
            // Uses >=, so a file exactly at the limit counts as over, e.g. limit 1024 with size
            // 1024 returns true.
            if (selectFile.get(i).getSize() >= mSingleFileSizeLimit) {
                return true;
            }
        }

        return false;
    }

    /**
     * 所有文件总大小是否超过上限
     */
    private boolean hasAllFileSizeOver() {
        long allSize = 0;
        if (mAllFileSizeLimit <= 0 || CollectionUtils.isEmpty(selectFile)) {
            return false;
        }

        for (int i = 0; i < selectFile.size(); i++) {
            allSize += selectFile.get(i).getSize();
        }

        // Same >= rule for the total: sizes 600 and 424 against a limit of 1024 sum to 1024, which
        // counts as over.
        return allSize >= mAllFileSizeLimit;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_back) {
            SelectFileActivity.this.finish();
        } else if (i == R.id.img_right_icon) {
            moreDialg();
        } else if (i == R.id.btn_sure) {
            // Hitting either limit blocks the result and shows mFileSizeLimitHint instead.
            if (hasSingleFileSizeOver() || hasAllFileSizeOver()) {
                ToastUtils.showToast(this, mFileSizeLimitHint);
            } else {
                Intent intent = new Intent();
                // The cast holds because init assigns selectFile only from new ArrayList or
                // getParcelableArrayListExtra, both of which give ArrayLists. The list goes back
                // under the key file_list, not FILE_DATA.
                intent.putParcelableArrayListExtra("file_list", (ArrayList<? extends Parcelable>) selectFile);
                setResult(RESULT_OK, intent);
                SelectFileActivity.this.finish();
            }
        }
    }

    /**
     * Created on first use by moreDialg and reused afterwards.
     */
    private FriendsMorePop pop;

    /**
     * 弹出分类
     *
     */
    private void moreDialg() {
        // Builds the popup once; positions follow mEntityList order, so item 0 returns to tab mode
        // and item 1 switches to internal storage, and the popup is dismissed after either choice.
        if (pop == null) {
            List<ActionEntity> mEntityList = new ArrayList<>();
            mEntityList.add(new ActionEntity(R.mipmap.icon_secret_common, getString(R.string.key_applications)));
            mEntityList.add(new ActionEntity(R.mipmap.icon_secret_storage, getString(R.string.internal_storage)));
            pop = new FriendsMorePop(this, mEntityList);
            pop.setmOnItemClickLinstener(new FriendsMorePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            isSelectFile(true);
                            break;
                        case 1://进行存储
                            isSelectFile(false);
                            break;
                    }
                    pop.dismiss();
                }
            });
        }
        // Shown anchored to the top bar rlTop.
        pop.showPopupWindow(rlTop);
    }
}
