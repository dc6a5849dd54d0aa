/*
 * Lets the user attach one video, on top of the shared picker screen from BasePalmPickerFrag. The
 * factory stores any already-picked list in the arguments, and init restores it into the select
 * view. Tapping the add tile reopens the media picker with the current video.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

/**
 * 掌约视频选择界面
 */

public class PalmVideoPickerFrag extends BasePalmPickerFrag {
    /**
     * Caps both the select view and the picker at one item.
     */
    private static final int MAX_VIDEO = 1;

    public static PalmVideoPickerFrag newInstance(ArrayList<LocalMedia> video) {
        Bundle args = new Bundle();
        // This key must match the one read back in init. A null list is stored as is and then
        // skipped by the emptiness check there.
        args.putParcelableArrayList("video_picked", video);
        PalmVideoPickerFrag fragment = new PalmVideoPickerFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_video_record);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Runs first so that the inherited tvLabel and selectImageView are ready before this
        // screen configures them.
        super.init(view, savedInstanceState);
        tvLabel.setText(R.string.plam_video_max);
        selectImageView.setMaxLengthImage(MAX_VIDEO);
        selectImageView.addImageResources(R.mipmap.ic_add_video);
        //直接读取传递过来的数据
        if (getArguments() != null) {
            //1.视频已经选择
            ArrayList<LocalMedia> videos = getArguments().getParcelableArrayList("video_picked");
            if (!CollectionUtils.isEmpty(videos)) {
                selectImageView.setData(this,videos);
            }
        }
        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int type) {
                // Hands the video already chosen, if any, to the picker; an empty list means
                // nothing has been picked yet.
                List<LocalMedia> medias = new ArrayList<>();
                if (selectImageView.getVideo() != null) {
                    medias.add(selectImageView.getVideo());
                }
                PictureUtils.openPicker(PalmVideoPickerFrag.this,medias,MAX_VIDEO,1,
                        3, true);
            }
        });
    }
}
