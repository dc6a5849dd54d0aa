/*
 * Displays one row of a file or folder list. init inflates the row layout once and keeps
 * references to its views. setData then fills them from an AddFileInfo. Folders get a folder icon,
 * a hidden select box and no size text. Files get a name-based icon and a checked or unchecked
 * box.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class InternalStorageCompt extends AutoLinearLayout {
    private ImageView ivSelect = null;
    private ImageView ivFileType = null;
    private TextView tvFileName = null;
    private TextView tvTime = null;
    private TextView tvFileSize = null;

    public InternalStorageCompt(Context context) {
        this(context, null);
    }

    public InternalStorageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_select_file, this);
        ivSelect = (ImageView) findViewById(R.id.iv_select);
        ivFileType = (ImageView) findViewById(R.id.iv_file_type);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);
    }

    public void setData(AddFileInfo data) {
        // A null entry leaves whatever the row showed before.
        if (data == null) {
            return;
        }
        // INVISIBLE, not GONE, keeps the select box's space so folder and file rows line up.
        ivSelect.setVisibility(data.isFolder() ? INVISIBLE : VISIBLE);
        ivSelect.setImageResource(data.isCheck() ? R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal);
        if (data.isFolder()) {//文件夹
            ivFileType.setImageResource(R.mipmap.icon_secret_folder);
            // The size text is still set a few lines below, but it stays hidden for folders.
            tvFileSize.setVisibility(View.GONE);
        } else {//文件
            ivFileType.setImageResource(FileIconResolver.getFileIcon(1, data.getName()));
            tvFileSize.setVisibility(View.VISIBLE);
        }
        tvFileName.setText(data.getName());
        // The time from AddFileInfo is shown as a date only, with no time of day.
        tvTime.setText(DateUtils.formatDate("yyyy-MM-dd", data.getTime()));
        tvFileSize.setText(FileUtils.getFormatSize(data.getSize()));
    }
}
