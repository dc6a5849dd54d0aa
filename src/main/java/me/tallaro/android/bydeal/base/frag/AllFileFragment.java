/*
 * Fragment that browses files for selection, starting from a merged root list of the app
 * directory, WEIXIN_PATH and QQ_PATH. Tapping a folder stores its path in currPath and lists it
 * through chageData. Tapping a file toggles it in the static SelectFileActivity.selectFile list,
 * which other pickers share, and each change is reported through the optional DataListener. The
 * back label climbs to the parent folder and rebuilds the merged root when it reaches one of the
 * three root paths. Every listing re-marks items whose path and name match an entry in the shared
 * selection.
 */
package me.tallaro.android.bydeal.base.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.act.SelectFileActivity;
import me.tallaro.android.bydeal.base.adapter.QuickAdapter;
import me.tallaro.android.bydeal.base.adapter.ViewHolderHelper;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.view.InternalStorageCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * 全部文件
 */
public class AllFileFragment extends BaseFragment {
    private ListView lvContent;
    private QuickAdapter<AddFileInfo> myAdapter;
    /**
     * Folder currently listed; it stays null until a folder is opened, and a null or empty value
     * means the merged root is showing.
     */
    private String currPath;
    private TextView tv_back;
    private DataListener listener;

    public interface DataListener {
        void data(List<AddFileInfo> file);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        init(view);
    }

    private void init(View view) {
        lvContent = (ListView) view.findViewById(R.id.lv_content);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable after a folder was opened, because initData hides this label at
                // the root. All three roots are compared because the merged view has no single
                // parent path; stepping up to any of them rebuilds the merged list instead of
                // listing that one folder alone.
                currPath = FileIconResolver.getParentPath(currPath);
                if (currPath.equals(StorageConstants.getAppDir(getContext()))
                        || currPath.equals(StorageConstants.Path.QQ_PATH)
                        || currPath.equals(StorageConstants.Path.WEIXIN_PATH)) {
                    initData();
                } else {
                    chageData();
                }
            }
        });
        myAdapter = new QuickAdapter<AddFileInfo>(getContext(), R.layout.compt_internal_storage) {
            @Override
            protected void convert(ViewHolderHelper helper, AddFileInfo info) {
                // The click listener is set again on every bind because list rows are recycled,
                // and the captured info must be the item currently shown.
                final InternalStorageCompt compt = (InternalStorageCompt) helper.getConvertView();
                compt.setData(info);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isFolder()) {
                            currPath = info.getPath();
                            chageData();
                        } else {
                            toggleCheck(info);
                            // Redraws only this row so its check mark reflects the toggle without
                            // rebuilding the list.
                            compt.setData(info);
                        }
                    }
                });
            }
        };
        lvContent.setAdapter(myAdapter);


        initData();
    }

    /**
     * Entries are matched by both path and name. Unchecking removes the first matching entry and
     * notifies the listener; if none matches, the flag is still cleared but no callback fires.
     */
    private void toggleCheck(AddFileInfo info) {
        if (info.isCheck()) {
            info.setCheck(false);
            for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(info.getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(info.getName())) {
                    SelectFileActivity.selectFile.remove(i);
                    if (listener != null) {
                        listener.data(SelectFileActivity.selectFile);
                    }
                    return;
                }
            }
        } else {

            // The cap compares SelectFileActivity.selectFileNumber, not the list size, with
            // SELECT_FILE_MAX_NUMBER. At or above it a toast is shown and the item stays
            // unchecked.
            if (SelectFileActivity.selectFileNumber >= SelectFileActivity.SELECT_FILE_MAX_NUMBER) {
                ToastUtils.showToast(getContext(), "所选文件已达到上限");
            } else {
                info.setCheck(true);
                SelectFileActivity.selectFile.add(info);
                if (listener != null) {
                    listener.data(SelectFileActivity.selectFile);
                }
            }
        }
    }

    private void initData() {
        myAdapter.clear();
        // Root view: the three listings are appended in this order, app directory first, onto the
        // list returned for the app directory.
        List<AddFileInfo> addFileInfoList = FileIconResolver.listFiles(StorageConstants.getAppDir(getContext()));
        List<AddFileInfo> weiXin = FileIconResolver.listFiles(StorageConstants.Path.WEIXIN_PATH);
        List<AddFileInfo> qq = FileIconResolver.listFiles(StorageConstants.Path.QQ_PATH);
        addFileInfoList.addAll(weiXin);
        addFileInfoList.addAll(qq);
        myAdapter.addAll(addFileInfoList);
        // This nested scan costs the number of selections times the number of items. Any item with
        // the same path and name as a selected entry gets its check flag set again, so ticks
        // survive navigation.
        for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
            for (int j = 0; j < myAdapter.getList().size(); j++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(myAdapter.getList().get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(myAdapter.getList().get(j).getName())) {
                    myAdapter.getList().get(j).setCheck(true);
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        // No back label at the root, since nothing sits above the merged list.
        tv_back.setVisibility(View.GONE);
    }

    public void chageData() {//刷新数据
        myAdapter.clear();
        // A null or empty path falls back to the merged root, so chageData can be called before
        // any folder was opened.
        if (TextUtils.isEmpty(currPath)) {
            initData();
        } else {
            List<AddFileInfo> addFileInfoList = FileIconResolver.listFiles(currPath);
            for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
                for (int j = 0; j < addFileInfoList.size(); j++) {
                    if (SelectFileActivity.selectFile.get(i).getPath().equals(addFileInfoList.get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(addFileInfoList.get(j).getName())) {
                        addFileInfoList.get(j).setCheck(true);
                    }
                }
            }
            myAdapter.addAll(addFileInfoList);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_internal_storage;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }
}
