/*
 * Screen for choosing images or one video through a SelectImageVideoView. Picker results arrive in
 * onActivityResult, where an over-long video is rejected with a toast and any other selection
 * replaces the current one. Saving packs the pictures and the video into a fragment result under
 * "image_picked" and "video_picked", then returns to the previous screen.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class BasePalmPickerFrag extends BaseFragment {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.select_image_view)
    SelectImageVideoView selectImageView;

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_base_plam_picker;
    }

    @Override protected String getTitle() {
        return "";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The title's right text is the save action handled in onRightTextClick.
        setCmTitleRightText(R.string.common_save);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Cancelled picks and null intents are ignored, leaving the current selection as it
            // was.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(selectList)) {
                // media type 2 is a video
                if (selectList.get(0).getMimeType() == 2) {
                    // A video longer than FileUtils.getMaxLength() is rejected with a toast, and
                    // the existing selection stays.
                    if (selectList.get(0).getDuration() > FileUtils.getMaxLength()) {
                        ToastUtils.showToast(getContext(), "视频长度不能大于15秒");
                    } else {
                        // The previous selection is emptied before the new list is handed to the
                        // view.
                        selectImageView.getData().clear();
                        selectImageView.setData(this, selectList);
                    }
                } else {
                    selectImageView.getData().clear();
                    selectImageView.setData(this, selectList);
                }
            }
        }
    }

    @Override
    public void onRightTextClick() {
        Bundle bundle = new Bundle();
        // Each key is written only when it has content, so a receiver must treat a missing key as
        // nothing picked.
        if (!CollectionUtils.isEmpty(selectImageView.getImageList())) {
            bundle.putParcelableArrayList("image_picked", new ArrayList<>(selectImageView.getImageList()));
        }

        if (selectImageView.getVideo() != null) {
            // The single video is wrapped in a one-item list so it travels under the same
            // parcelable-list format as the images.
            ArrayList<LocalMedia> localMedias = new ArrayList<>();
            localMedias.add(selectImageView.getVideo());
            bundle.putParcelableArrayList("video_picked", localMedias);
        }

        // The result must be set before pop() for the caller to receive it.
        setFragmentResult(Activity.RESULT_OK, bundle);
        pop();
    }
}
