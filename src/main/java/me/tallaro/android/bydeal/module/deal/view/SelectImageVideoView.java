/*
 * Shows a non-scrolling four-column grid of chosen media and lets the user add, remove, preview
 * and play items. The adapter's list holds the real items, followed while there is room by one
 * placeholder item that is marked checked and has an empty path. Tapping the placeholder asks
 * AddImageCallback to add media, and tapping a real item goes to toMaxImage. setData and delete
 * keep the placeholder last and update selectDataNumber. Items with mime type 2 are handled as
 * video, and remote videos are downloaded into the app's video folder before playing.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DownloadUtil;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class SelectImageVideoView extends AutoLinearLayout {
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> imgAdapter;
    private SwipeBackFragment baseFragment;
    private RecyclerView rvUploadImg;
    /**
     * Item count at or above which setData stops adding the placeholder; it is also the base of
     * the free-slot count passed to AddImageCallback.
     */
    private int maxLength = 8;
    private AddImageCallback callback;
    private OnImageRemoveCallback removeCallback;
    /**
     * Number of items right after the last setData, lowered by one on each delete; setDataPreview
     * does not touch it.
     */
    private int selectDataNumber;
    /**
     * Set by setDataPreview and never cleared; while true, every delete icon is hidden.
     */
    private boolean isPreView;


    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setCallback(AddImageCallback callback) {
        this.callback = callback;
    }

    public SelectImageVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setRemoveCallback(OnImageRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    public SelectImageVideoView(Context context) {
        this(context, null);
    }

    public SelectImageVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // The layout is inflated into this view, and the grid is looked up inside it.
        rvUploadImg = (RecyclerView) inflate(getContext(), R.layout.view_select_image, this).findViewById(R.id.rv_upload_img);
        rvUploadImg.setFocusable(false);
        List<LocalMedia> list = new ArrayList<>();
        // The grid starts out holding only the placeholder.
        list.add(addImage());
        imgAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.compt_select_image, list) {


            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                // The index is read when the item is bound, and both callbacks below use that
                // value, so it is the position as of the last bind.
                int position = helper.getPosition();
                SelectImageCompt itemView = (SelectImageCompt) helper.itemView;
                itemView.setData(item);
                // The placeholder never shows a delete icon, and in preview mode no item shows
                // one.
                itemView.setVisilibityDelete(isPreView || item.isChecked() ? View.GONE : View.VISIBLE);
                itemView.setCallback(new SelectImageCompt.SelectImageCallback() {
                    @Override
                    public void image() {
                        if (item.isChecked()) {
                            if (callback != null) {
                                // Passes the number of free slots, for example 8 - 3 = 5 when
                                // three items are chosen.
                                callback.addImage(maxLength - selectDataNumber);
                            }
                        } else {
                            toMaxImage(position, itemView);
                        }
                    }

                    @Override
                    public void delete() {
                        // Path and checked flag are copied before the removal, so the remove
                        // callback still receives them.
                        LocalMedia media = new LocalMedia();
                        LocalMedia editMedia = imgAdapter.getData().get(position);
                        media.setPath(editMedia.getPath());
                        media.setChecked(editMedia.isChecked());
                        imgAdapter.remove(position);
                        selectDataNumber -= 1;
                        // The placeholder comes back even when the grid was full without one, so
                        // deleting one of 8 items restores the add slot.
                        if (CollectionUtils.isEmpty(imgAdapter.getData()) || !imgAdapter.getData().get(imgAdapter.getData().size() - 1).isChecked()) {
                            imgAdapter.addData(addImage());
                        }
                        if (removeCallback != null) {
                            removeCallback.onImageRemove(media);
                        }
                    }
                });
            }
        };
        // Both scroll directions are off, so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUploadImg.setLayoutManager(layoutManager);
        rvUploadImg.setAdapter(imgAdapter);
    }

    /**
     * Replaces the four-column, non-scrolling grid set up in init.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        rvUploadImg.setLayoutManager(layoutManager);
    }


    public void setData(BaseFragment fragment, List<LocalMedia> list) {
        if (list == null) {
            return;
        }
        baseFragment = fragment;
        // Takes the trailing placeholder out so that new items land before it.
        if (!CollectionUtils.isEmpty(imgAdapter.getData()) && imgAdapter.getData().get(imgAdapter.getData().size() - 1).isChecked())
            imgAdapter.remove(imgAdapter.getData().size() - 1);
        // When the first incoming item is a video, only that item is used: it replaces the first
        // existing video and goes to index 0, and the rest of the list is ignored.
        if (list.size() > 0 && list.get(0).getMimeType() == 2) {
            List<LocalMedia> mediaArrayList = new ArrayList<>();
            mediaArrayList.addAll(imgAdapter.getData());
            for (int i = 0; i < mediaArrayList.size(); i++) {
                LocalMedia localMedia = mediaArrayList.get(i);
                if (localMedia.getMimeType() == 2) {
                    mediaArrayList.remove(i);
                    break;
                }
            }
            mediaArrayList.add(0, list.get(0));
            imgAdapter.replaceData(mediaArrayList);
        } else {
            imgAdapter.addData(list);
        }

        // At this point the list holds no placeholder, so this is the chosen-item count.
        selectDataNumber = imgAdapter.getData().size();
        // The placeholder is added only when the list has items and fewer than maxLength of them;
        // with maxLength 8 and 8 items it stays away, and an empty list gets none.
        if (!CollectionUtils.isEmpty(imgAdapter.getData()) && !imgAdapter.getData().get(imgAdapter.getData().size() - 1).isChecked() && imgAdapter.getData().size() < maxLength) {
            imgAdapter.addData(addImage());
        }
    }

    public List<LocalMedia> getData() {

        // Returns the adapter's own list, which includes the placeholder when present.
        return imgAdapter.getData();
    }

    public boolean isSelectVideo() {
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            LocalMedia media = imgAdapter.getData().get(i);
            if (media.getMimeType() == 2) {
                return true;
            }
        }
        return false;
    }

    public LocalMedia getVideo() {
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            LocalMedia media = imgAdapter.getData().get(i);
            if (media.getMimeType() == 2) {
                return imgAdapter.getData().get(i);
            }
        }
        return null;
    }

    /**
     * Keeps the items that are neither the placeholder nor video.
     */
    public List<LocalMedia> getImageList() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            if (!imgAdapter.getData().get(i).isChecked()) {
                if (imgAdapter.getData().get(i).getMimeType() != 2) {
                    list.add(imgAdapter.getData().get(i));
                }
            }
        }
        return list;
    }


    public boolean isData() {
        // True only when the first item is real, which holds whenever any real item exists, since
        // the placeholder is kept last.
        return !(CollectionUtils.isEmpty(imgAdapter.getData()) || imgAdapter.getData().get(0).isChecked());
    }

    /**
     * Builds the placeholder: checked, with an empty path, carrying the current addImageResources
     * value in its num.
     */
    public LocalMedia addImage() {
        LocalMedia media = new LocalMedia();
        media.setChecked(true);
        media.setPath("");
        media.setNum(addImageResources);
        return media;
    }

    public void setMaxLengthImage(int maxLengthImage) {
        maxLength = maxLengthImage;
    }

    private int addImageResources;

    /**
     * Clears every item and leaves only a new placeholder built with this value, because the one
     * made in init still carries the field's earlier value.
     */
    public void addImageResources(int addImageResources) {
        this.addImageResources = addImageResources;
        imgAdapter.setNewData(null);
        imgAdapter.addData(addImage());
    }

    /**
     * Shared by all items, so only one remote video downloads at a time; further taps on a video
     * return until it ends.
     */
    boolean isDownLoad = false;

    private void toMaxImage(int position, SelectImageCompt itemView) {
        // Videos are played, and any other item opens the image preview.
        if (imgAdapter.getData().size() > 0 && imgAdapter.getData().get(position).getMimeType() == 2) {
            if (baseFragment != null) {
                String path = imgAdapter.getData().get(position).getPath();
                // A path without an http or https prefix is taken as a local file and played
                // directly.
                if (!path.contains("http://") && !path.contains("https://")) {
                    PictureSelector.create(baseFragment).externalPictureVideo(path);
                } else {
                    String fileName = DownloadUtil.getInstance().getFileName(path);

                    try {
                        final File file = new File(StorageConstants.getVideoDir(getContext()) + File.separator + fileName);
                        // A file left from an earlier download is played without fetching it
                        // again.
                        if (file.exists() && !isDownLoad) {
                            PictureSelector.create(baseFragment).externalPictureVideo(file.getAbsolutePath());
                        } else {
                            if (isDownLoad) {
                                return;
                            }
                            isDownLoad = true;
                            itemView.setProgressVisible(true);
                            DownloadUtil.getInstance().download(path, StorageConstants.getVideoDir(getContext()), new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                    try {
                                        // Plays the file that was just downloaded, then clears the
                                        // busy flag and the progress indicator.
                                        PictureSelector.create(baseFragment).externalPictureVideo(file.getAbsolutePath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    isDownLoad = false;
                                    itemView.setProgressVisible(false);
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    isDownLoad = false;
                                    // SSLException is a subclass of IOException, so it must be
                                    // tested first to get its own message.
                                    if (e instanceof SSLException) {
                                        ToastUtils.showToast(getContext(), "网络异常，下载中断");
                                    } else if (e instanceof IOException) {
                                        ToastUtils.showToast(getContext(), "读写异常，下载中断");
                                    } else {
                                        ToastUtils.showToast(getContext(), e.getMessage());
                                    }

                                    itemView.setProgressVisible(false);
                                    // The partial file is deleted so that a later tap does not
                                    // find it and play it.
                                    file.delete();

                                }

                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Works on a copy so that the adapter's data is left unchanged.
            List<LocalMedia> list = new ArrayList<>();
            list.addAll(imgAdapter.getData());
            boolean removeVideo = false;
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = list.get(i);
                if (localMedia.getMimeType() == 2) {
                    list.remove(i);
                    removeVideo = true;
                    break;
                }
            }
            if (list.get(list.size() - 1).isChecked()) {
                list.remove(list.size() - 1);
            }

            if (baseFragment != null) {

                // setData puts a video at index 0, so a tapped image's index drops by one when the
                // video is removed: with a video at 0, tapping index 2 opens preview index 1.
                PictureUtils.openPickerInSwipeBack(baseFragment, position - (removeVideo ? 1 : 0), list);
            }
        }
    }

    public void setDataPreview(SwipeBackFragment fragment, List<LocalMedia> list) {
        // The grid is emptied even when the new list is empty, and no placeholder is added.
        imgAdapter.replaceData(new ArrayList<LocalMedia>());
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        baseFragment = fragment;
        isPreView = true;
        // No placeholder is added, so nothing can be appended in preview mode.
        imgAdapter.addData(list);
    }

    public interface AddImageCallback {
        /**
         * Receives how many more items may be added.
         */
        void addImage(int number);
    }

    public interface OnImageRemoveCallback {
        /**
         * Receives a copy of the removed item's path and checked flag.
         */
        void onImageRemove(LocalMedia media);
    }
}
