/*
 * Read-only view of one ClocksEntity log: it shows the clock time inside a formatted string, the
 * log text and, when log files exist, a preview of them. The entity arrives under the
 * "colck_entity" argument, and a missing one is replaced by an empty ClocksEntity so that setView
 * can still run.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.palm.ClocksEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

@LayoutRes(resId = R.layout.frag_log_detail)
public class PalmLogDetailFrag extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.select_view)
    SelectImageVideoView selectView;

    private ClocksEntity entity;

    public static PalmLogDetailFrag newInstance(ClocksEntity clocksEntity) {
        Bundle args = new Bundle();
        args.putParcelable("colck_entity", clocksEntity);

        PalmLogDetailFrag fragment = new PalmLogDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // getArguments() is used without a null check, so this screen has to be created through
        // newInstance.
        entity = getArguments().getParcelable("colck_entity");
        if (entity == null)
            entity = new ClocksEntity();
        setView();
    }

    private void setView() {
        tvTime.setText(getString(R.string.log_finish, entity.getClockTime()));
        tvContent.setText(entity.getLogContent());


        // With no files the media view is hidden entirely rather than left empty.
        if (CollectionUtils.isEmpty(entity.getLogFiles())) {
            selectView.setVisibility(View.GONE);
        } else {
            List<LocalMedia> list = new ArrayList<>();
            for (int i = 0; i < entity.getLogFiles().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(entity.getLogFiles().get(i).getUrl());
                // Each file's URL is passed to setPath, and setMimeType gets 1 for type "pic" and 2
                // for any other type, a null type included, since equals is called on the constant.
                localMedia.setMimeType("pic".equals((entity.getLogFiles().get(i).getType())) ? 1 : 2);
                list.add(localMedia);
            }
            selectView.setDataPreview(this, list);
        }
    }

    @Override
    protected String getTitle() {
        return "日志详情";
    }
}
