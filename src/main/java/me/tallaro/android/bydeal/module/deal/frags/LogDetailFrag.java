/*
 * Read-only screen for one clock-in log: it takes a ClocksEntity from its arguments and shows its
 * clock time, its text and its attached files. The files arrive as a JSON string. setView parses
 * that string into FilesBean items and turns them into LocalMedia entries for the
 * SelectImageVideoView preview.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

@LayoutRes(resId = R.layout.frag_log_detail)
public class LogDetailFrag extends BaseFragment {

    private ClocksEntity entity;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.select_view)
    SelectImageVideoView selectView;

    public static LogDetailFrag newInstance(ClocksEntity entity) {
        Bundle args = new Bundle();
        // The key is spelled exactly as init reads it, so the two must change together.
        args.putParcelable("colck_entity", entity);
        LogDetailFrag fragment = new LogDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "日志详情";
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Arguments are assumed present. A missing entity is replaced by an empty one, so setView
        // always has an object to read.
        entity = getArguments().getParcelable("colck_entity");
        if(entity == null){
            entity = new ClocksEntity();
        }
        setView();
    }

    private void setView() {
        tvTime.setText(getString(R.string.log_finish, entity.getClockTime()));
        tvContent.setText(entity.getLogContent());
        // A null or empty file string hides the media view entirely instead of showing an empty
        // preview.
        if (TextUtils.isEmpty(entity.getLogFiles())) {
            selectView.setVisibility(View.GONE);
        } else {
            selectView.setVisibility(View.VISIBLE);
            List<FilesBean> logFiles = new Gson().fromJson(entity.getLogFiles(), new TypeToken<List<FilesBean>>() {
            }.getType());
            List<LocalMedia> medias = new ArrayList<>();
            for (int i = 0; i < logFiles.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(logFiles.get(i).getUrl());
                // Each file's type decides the value passed here: "pic" gives 1, and any other
                // type, including null, gives 2.
                media.setMimeType("pic".equals(logFiles.get(i).getType()) ? 1 : 2);
                medias.add(media);
            }
            selectView.setDataPreview(this, medias);
        }
    }
}
