/*
 * Builds and launches the PictureSelector media picker from a fragment, and a full-screen preview
 * of already selected media from a swipe-back fragment. openPicker branches on chooseMode: 1 opens
 * the camera for images, 2 and 4 open the image gallery, and any other value opens the video
 * gallery; 3 and 4 also show a camera entry in the grid. chooseMode is also passed to forResult as
 * the request code, so the fragment's result callback receives the same number. singleMode maps to
 * selection mode 1 and multi-select to 2, and resultList marks earlier choices as already
 * selected.
 */
package me.tallaro.android.bydeal.base.util;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.R;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 选择图片，选择视频，都用到此工具
 */
public class PictureUtils {


    /**
     * 选择图片
     * @param fragment 当前界面
     * @param resultList 传入选中的图片列表
     * @param maxSelectNum 可以选择的最大数量
     * @param minSelectNum 可以选择的最小数量
     * @param chooseMode 选择类型
     * @param singleMode 是否是单选，true:"单选", false:"多选"
     */
    public static void openPicker(BaseFragment fragment, List<LocalMedia> resultList,
                                  int maxSelectNum, int minSelectNum, int chooseMode,
                                  boolean singleMode) {

        // 根据 chooseMode 选择打开方式
        (1 == chooseMode ? PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage())
                : 2 != chooseMode && 4 != chooseMode ? PictureSelector.create(fragment).openGallery(PictureMimeType.ofVideo())
                : PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()))
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(singleMode ? 1 : 2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(3 == chooseMode || 4 == chooseMode)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(100, 100)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .selectionMedia(resultList)
                .previewEggs(true)
                .cropCompressQuality(80)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(15)
                .isDragFrame(false)
                .forResult(chooseMode);

    }

    /**
     * @param swipeBackFragment 当前界面
     * @param reqCode 传给选择器的整数参数
     * @param resultList 图片列表
     */
    public static void openPickerInSwipeBack(SwipeBackFragment swipeBackFragment,
                                             int reqCode,
                                             List<LocalMedia> resultList) {
        // Opens the library's external preview over resultList, with reqCode handed straight
        // through as its integer argument; nothing is picked or returned here, and the same style
        // resource that openPicker uses is applied.
        PictureSelector.create(swipeBackFragment)
                .themeStyle(R.style.picture_default_style) // 主题
                .openExternalPreview(reqCode, resultList);
    }
}
