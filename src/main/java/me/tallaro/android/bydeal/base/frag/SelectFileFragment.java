/*
 * Fragment hosting an InternalStorageFragment view rooted at the folder passed in the init_paht
 * argument. It forwards that view's selection changes to an optional DataListener. update re-lists
 * the current folder, so selections made elsewhere show up as checks.
 */
package me.tallaro.android.bydeal.base.frag;

import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.List;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;

/**
 * 选择文件界面
 */
public class SelectFileFragment extends BaseFragment {
    private InternalStorageFragment frameLayout;
    private DataListener mDataListener;
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        frameLayout = (InternalStorageFragment) view.findViewById(R.id.frame_layout);
        // Arguments must carry a non-null init_paht string; a missing bundle or key throws before
        // the file check.
        String path = getArguments().getString("init_paht");
        File file = new File(path);
        // For a folder that does not exist, neither the path nor the listener is set, so the view
        // has no root and no selection reaches mDataListener.
        if (!file.exists()){
            return;
        }
        frameLayout.setPath(path);
        frameLayout.setListener(new InternalStorageFragment.DataListener() {
            @Override
            public void data(List<AddFileInfo> file) {
                if (mDataListener != null){
                    mDataListener.data(file);
                }
            }
        });
    }
    public void update(){
        // frameLayout is null until init has run, so calling update before that does nothing.
        if (frameLayout != null){
            frameLayout.initData();
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.compt_internal_storage_fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    public void setmDataListener(DataListener mDataListener) {
        this.mDataListener = mDataListener;
    }

    public interface DataListener {
        void data(List<AddFileInfo> file);
    }
}
