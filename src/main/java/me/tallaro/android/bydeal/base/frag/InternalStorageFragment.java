/*
 * Layout-based file browser: a LinearLayout rather than a fragment, listing one folder tree rooted
 * at the path given to setPath. It inflates its own list and back label in the constructor. It
 * lists currPath through initData whenever the root is set, a folder row is tapped or the back
 * label moves up one level. Tapping a file toggles it in the static SelectFileActivity.selectFile
 * list also used by AllFileFragment, and reports the new list to the optional DataListener. The
 * back label is hidden whenever the listed folder is the root.
 */
package me.tallaro.android.bydeal.base.frag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.act.SelectFileActivity;
import me.tallaro.android.bydeal.base.adapter.QuickAdapter;
import me.tallaro.android.bydeal.base.adapter.ViewHolderHelper;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.view.InternalStorageCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 手机存储
 */
public class InternalStorageFragment extends AutoLinearLayout {
    private ListView lvContent;
    private QuickAdapter<AddFileInfo> myAdapter;
    /**
     * Folder currently listed; it starts at path and changes with folder taps and the back label.
     */
    private String currPath;
    /**
     * Root of the browse tree; the back label hides when currPath equals it.
     */
    private String path;
    private TextView tv_back;
    private DataListener listener;

    public interface DataListener {
        void data(List<AddFileInfo> file);
    }

    /**
     * Must be called before the view shows anything, since the constructors leave both paths null.
     * It sets the root and the current folder together, then lists them.
     */
    public void setPath(String path) {
        this.path = path;
        this.currPath = path;
        initData();
    }

    public InternalStorageFragment(Context context) {
        this(context, null);
    }


    public InternalStorageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.activity_internal_storage, this);
        lvContent = (ListView) view.findViewById(R.id.lv_content);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no root check here. The label is hidden while currPath equals path, so
                // taps only happen below the root.
                currPath = FileIconResolver.getParentPath(currPath);
                initData();

            }
        });
        myAdapter = new QuickAdapter<AddFileInfo>(getContext(), R.layout.compt_internal_storage) {
            @Override
            protected void convert(ViewHolderHelper helper, AddFileInfo info) {
                final InternalStorageCompt compt = (InternalStorageCompt) helper.getConvertView();
                compt.setData(info);
                helper.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isFolder()) {
                            currPath = info.getPath();
                            initData();
                        } else {
                            toggleCheck(info);
                            compt.setData(info);
                        }
                    }
                });
            }
        };
        lvContent.setAdapter(myAdapter);

    }

    /**
     * Same selection rules as AllFileFragment: entries are matched by path and name and capped by
     * selectFileNumber against SELECT_FILE_MAX_NUMBER. The listener is called after each add or
     * successful removal.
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

            if (SelectFileActivity.selectFileNumber >= SelectFileActivity.SELECT_FILE_MAX_NUMBER) {
                ToastUtils.showToast(getContext(),"所选文件已达到上限");
            } else {
                info.setCheck(true);
                SelectFileActivity.selectFile.add(info);
                if (listener != null) {
                    listener.data(SelectFileActivity.selectFile);
                }
            }
        }
    }

    /**
     * Public so the hosting fragment can re-list the current folder and pick up selections made
     * elsewhere; check flags are restored from the shared list by path and name.
     */
    public void initData() {
        myAdapter.clear();
        List<AddFileInfo> addFileInfoList = FileIconResolver.listFiles(currPath);
        for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
            for (int j = 0; j < addFileInfoList.size(); j++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(addFileInfoList.get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(addFileInfoList.get(j).getName())) {
                    addFileInfoList.get(j).setCheck(true);
                }
            }
        }
        myAdapter.addAll(addFileInfoList);
        // Visibility is left unchanged when either path is empty, so before setPath the label
        // keeps its layout default.
        if (!TextUtils.isEmpty(currPath) && !TextUtils.isEmpty(path)) {
            tv_back.setVisibility(currPath.equals(path) ? GONE : VISIBLE);
        }
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }
}
