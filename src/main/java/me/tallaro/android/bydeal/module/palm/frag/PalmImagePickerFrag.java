/*
 * Image-picking screen built on BasePalmPickerFrag. It sets the label, the cap of MAX_IMAGE items
 * and the add-button image on the inherited selectImageView, seeds the view from the
 * "image_picked" argument list, and opens the picture picker whenever the view's add callback
 * fires.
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
 * 选择照片
 */
public class PalmImagePickerFrag extends BasePalmPickerFrag {

    /*最大照片选择数*/
    private static final int MAX_IMAGE = 10;

    public static PalmImagePickerFrag newInstance(ArrayList<LocalMedia> images) {

        Bundle args = new Bundle();
        // The list is stored as given; init hands it to the view only when CollectionUtils reports
        // entries.
        args.putParcelableArrayList("image_picked", images);

        PalmImagePickerFrag fragment = new PalmImagePickerFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_image_title);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        tvLabel.setText(R.string.plam_image_max);
        // Uses the same MAX_IMAGE cap that is passed to the picker, so the view and the picker
        // agree on the total.
        selectImageView.setMaxLengthImage(MAX_IMAGE);//最多条目数
        selectImageView.addImageResources(R.mipmap.ic_add_img);

        if (getArguments() != null) {

            List<LocalMedia> pickerImages = getArguments().getParcelableArrayList("image_picked");
            if (!CollectionUtils.isEmpty(pickerImages)) {
                selectImageView.setData(this, pickerImages);
            }
        }

        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int type) {
                // Rebuilt on every add: entries whose isChecked() returns true are left out, and
                // the rest go to PictureUtils.openPicker as the current selection, so the picker
                // starts from what the view holds now.
                List<LocalMedia> pickerImages = new ArrayList<>();
                for (int i = 0; i < selectImageView.getData().size(); i++) {
                    LocalMedia media = selectImageView.getData().get(i);
                    if (!media.isChecked()) {
                        pickerImages.add(media);
                    }
                }
                PictureUtils.openPicker(
                        PalmImagePickerFrag.this,
                        pickerImages,
                        MAX_IMAGE,//最多条目数
                        1,
                        4,
                        false);
            }
        });
    }
}
