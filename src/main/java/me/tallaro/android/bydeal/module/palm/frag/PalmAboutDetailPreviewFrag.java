/*
 * Shows a read-only preview of a palm treaty built from the PalmPublishEntity in the arguments,
 * collects the sender's signature, and sends the treaty when the title-bar right text is tapped.
 * Sending is a chain of callbacks: pictures upload, then voices, then videos. Each stage writes
 * its uploaded URLs as JSON back into mPublishEntity before starting the next, and only then does
 * sendTreaty post the whole entity. signUrl is shared state, set by the bottom view's sign
 * callbacks or by SignatureActivity's result and cleared by the detail view. Sending is refused
 * while it is empty, and any failed stage stops the chain and re-enables the send button.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliMultiCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.acts.SignatureActivity;
import me.tallaro.android.bydeal.module.deal.data.DealConverter;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.palm.view.PlamAboutDetailView;

/**
 * The layout comes from the LayoutRes annotation rather than an inflate call here, and the two
 * fields below are filled from it by the matching binding class.
 */
@LayoutRes(resId = R.layout.frag_plam_about_detail)
public class PalmAboutDetailPreviewFrag extends BaseFragment {

    @BindView(R.id.view_detail)
    PlamAboutDetailView viewDetail;
    @BindView(R.id.view_bottom)
    DealDetailBottomView viewBottom;

    /**
     * Bundle key written by newInstance and read back in init; both sides must use the same key or
     * mPublishEntity stays null.
     */
    private static final String PUBLISH_ENTITY = "publish_entity";
    /**
     * Shared by both ways of opening SignatureActivity (the default-sign fallback and hand sign),
     * so onActivityResult handles both results the same way.
     */
    private final int REQUEST_CODE = 1;

    /**
     * The sender's signature; empty or null means unsigned, which isPublish treats as not ready to
     * send. sendTreaty copies it into the entity as the plant A sign URL.
     */
    private String signUrl;

    /**
     * Changed in place while sending: the upload stages overwrite its files, voices and videos
     * JSON, and sendTreaty sets its sign URL. Null when no arguments were given.
     */
    private PalmPublishEntity mPublishEntity;

    public static PalmAboutDetailPreviewFrag newInstance(PalmPublishEntity publishEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PUBLISH_ENTITY, publishEntity);
        PalmAboutDetailPreviewFrag fragment = new PalmAboutDetailPreviewFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The entity is read before setView because setView builds the preview from it; the callbacks
     * are attached last, once the views hold their data.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable(PUBLISH_ENTITY);
        }
        setCmTitleRightText("发送");
        setView();
        setCallback();
    }

    @Override
    protected String getTitle() {
        return "掌约预览";
    }

    /**
     * Hides the bottom view's reject option and the detail view's date row, then fills the detail
     * view from the PalmarDetailEntry built out of mPublishEntity.
     */
    private void setView() {
        viewDetail.setVisibility(View.VISIBLE);
        viewBottom.setVisibilityReject(View.GONE);
        viewBottom.setVisibility(View.VISIBLE);
        viewDetail.setVisibilityDate(View.GONE);
        viewDetail.setDate(this, getPalmarDetailEntry(mPublishEntity));
    }

    /**
     * Connects both views to signUrl: the detail view can clear it, and the bottom view sets it
     * either from a stored signature or through SignatureActivity.
     */
    private void setCallback() {
        viewDetail.setCallback(new PlamAboutDetailView.PalmDetailCallback() {
            @Override
            public void onDatePicked(String date) {
            }

            @Override
            public void clearSign() {
                // Once cleared, isPublish rejects sending until a new signature arrives.
                signUrl = "";
            }
        });
        viewBottom.setCallback(new DealDetailBottomView.SignCallback() {
            @Override
            public void defaultSign() {
                // A stored signature is used at once and drawn into the detail view with the
                // current time. Without one, the user goes to SignatureActivity and the result
                // arrives in onActivityResult.
                if (FileUtils.hasSignature(getContext())) {
                    signUrl = FileUtils.getSignature(getContext());
                    viewDetail.setFirstName(signUrl, System.currentTimeMillis(), true);
                    viewDetail.scrollBottom();
                } else {
                    Intent intent = new Intent(getContext(), SignatureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }

            @Override
            public void handSign() {
                // Unlike defaultSign, this always opens SignatureActivity, even when a stored
                // signature exists.
                Intent intent = new Intent(getContext(), SignatureActivity.class);
                intent.putExtra("type_key", SignatureActivity.HEAD_SIGN);
                startActivityForResult(intent, REQUEST_CODE);
            }

            // Left empty; the reject option is hidden in setView.
            @Override
            public void reject() {

            }
        });
    }

    /**
     * Returns true only when a signature is present; otherwise it shows the sign hint toast and
     * returns false.
     */
    private boolean isPublish() {
        if (TextUtils.isEmpty(signUrl)) {
            ToastUtils.showToast(getContext(), getString(R.string.sign_hint));
            return false;
        }
        return true;
    }

    /**
     * The right text is the send control, so disabling it blocks repeat taps while an upload or
     * send is running.
     */
    private void enablePublish(boolean enable) {
        titleBar.setRightEnable(enable);
    }

    @Override
    public void onRightTextClick() {
        // Disabled before the check so a second tap cannot start a parallel upload chain. It is
        // re-enabled right away if validation fails, or later by a failing upload stage or a send
        // error.
        enablePublish(false);
        if (isPublish())
            uploadFiles();
        else
            enablePublish(true);
    }

    // Uploads pictures, then voices and videos, before the treaty is sent.
    private void uploadFiles() {
        // The loading indicator stays up across all stages; it is dismissed by a stage's onFail or
        // by the send subscriber's _onComplete.
        showLoading();
        // With no pictures this stage is skipped, and the entity keeps whatever files value it
        // already had.
        if (!CollectionUtils.isEmpty(mPublishEntity.getFilesList())) {
            OssUploader.getInstance(getContext()).uploadMediaList(mPublishEntity.getFilesList(), new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> fileUrls) {
                    String filesJson;
                    // URLs become beans only when one URL came back per picture, because
                    // getFileBeans reads the picture list by each URL's index. On a mismatch, such
                    // as 2 URLs for 3 pictures, files becomes an empty string and the chain still
                    // goes on to the voices.
                    if (!CollectionUtils.isEmpty(fileUrls) && fileUrls.size() == mPublishEntity.getFilesList().size()) {
                        ArrayList<FilesBean> fileBeans = getFileBeans(fileUrls, "pic");
                        filesJson = DealConverter.fileBeans2Json(fileBeans);
                    } else {
                        filesJson = "";
                    }
                    mPublishEntity.setFiles(filesJson);
                    Logger.d("uploadFiles, " + mPublishEntity);
                    // The next stage starts only from here, so voices never upload before the
                    // pictures finish.
                    uploadVoices();
                }

                @Override
                public void onFail(String reason) {
                    ToastUtils.showToast(getContext(), reason);
                    dismissLoading();
                    enablePublish(true);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            uploadVoices();
        }
    }

    /**
     * Builds one FilesBean per URL, taking its name and extension from the URL and its size from
     * the entry at the same index in the list that matches type. Precondition: that list has at
     * least fileUrls.size() entries. For example, 3 voice URLs read getTime() of voice entries 0,
     * 1 and 2. A type other than pic, voice or video leaves size unset.
     */
    private ArrayList<FilesBean> getFileBeans(List<String> fileUrls, String type) {
        ArrayList<FilesBean> files = new ArrayList<>();
        for (int i = 0; i < fileUrls.size(); i++) {
            FilesBean bean = new FilesBean();
            bean.setUrl(fileUrls.get(i));
            bean.setName(FileUtils.getFileName(fileUrls.get(i)));
            bean.setExe(FileUtils.getFileExtension(fileUrls.get(i)));
            bean.setType(type);
            if ("pic".equals(type)) {
                bean.setSize(mPublishEntity.getFilesList().get(i).getDuration());

            } else if ("voice".equals(type)) {
                bean.setSize(mPublishEntity.getVoicesList().get(i).getTime());

            } else if ("video".equals(type)) {
                bean.setSize(mPublishEntity.getVideosList().get(i).getDuration());
            }
            files.add(bean);
        }
        return files;
    }

    /**
     * Builds a single video bean; its size comes from the first video entry and stays unset when
     * there are no videos.
     */
    private FilesBean getVideoBean(String videoUrl) {
        FilesBean bean = new FilesBean();
        bean.setUrl(videoUrl);
        bean.setName(FileUtils.getFileName(videoUrl));
        bean.setExe(FileUtils.getFileExtension(videoUrl));
        bean.setType("video");
        if (!CollectionUtils.isEmpty(mPublishEntity.getVideosList())) {
            bean.setSize(mPublishEntity.getVideosList().get(0).getDuration());
        }
        return bean;
    }

    private void uploadVoices() {
        // Builds one LocalMedia per voice entry from its getFilePath(), in list order, so the
        // returned URLs line up with getVoicesList() when getFileBeans reads sizes by index.
        if (!CollectionUtils.isEmpty(mPublishEntity.getVoicesList())) {
            ArrayList<LocalMedia> audioPaths = new ArrayList<>();
            for (int i = 0; i < mPublishEntity.getVoicesList().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(mPublishEntity.getVoicesList().get(i).getFilePath());
                audioPaths.add(media);
            }
            OssUploader.getInstance(getContext()).uploadAudioList(audioPaths, new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> fileUrls) {
                    String filesJson;
                    // Uses the same one-URL-per-entry check as the pictures; a mismatch stores an
                    // empty voices string.
                    if (!CollectionUtils.isEmpty(fileUrls) && fileUrls.size() == mPublishEntity.getVoicesList().size()) {
                        ArrayList<FilesBean> fileBeans = getFileBeans(fileUrls, "voice");
                        filesJson = DealConverter.fileBeans2Json(fileBeans);
                    } else {
                        filesJson = "";
                    }
                    mPublishEntity.setVoices(filesJson);
                    Logger.d("uploadVoices, " + mPublishEntity);
                    uploadVideos();
                }

                @Override
                public void onFail(String reason) {
                    ToastUtils.showToast(getContext(), reason);
                    dismissLoading();
                    enablePublish(true);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            uploadVideos();
        }
    }

    private void uploadVideos() {
        // Last upload stage: it ends in sendTreaty whether or not there are videos, and it hands
        // the entity's own video list to the uploader.
        if (!CollectionUtils.isEmpty(mPublishEntity.getVideosList())) {
            OssUploader.getInstance(getContext()).uploadVideoList(mPublishEntity.getVideosList(), new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> fileUrls) {
                    String filesJson;
                    if (!CollectionUtils.isEmpty(fileUrls) && fileUrls.size() == mPublishEntity.getVideosList().size()) {
                        ArrayList<FilesBean> fileBeans = getFileBeans(fileUrls, "video");
                        filesJson = DealConverter.fileBeans2Json(fileBeans);
                    } else {
                        filesJson = "";
                    }
                    mPublishEntity.setVideos(filesJson);
                    Logger.d("uploadFiles, " + mPublishEntity);
                    sendTreaty();
                }

                @Override
                public void onFail(String reason) {
                    ToastUtils.showToast(getContext(), reason);
                    dismissLoading();
                    enablePublish(true);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            sendTreaty();
        }
    }

    /**
     * Copies signUrl into the entity and posts every field to the palm repository, including the
     * files, voices and videos JSON set by the upload stages. On success it returns to
     * PalmMainFragment; on error it re-enables send and shows the message.
     */
    private void sendTreaty() {
        if (mPublishEntity != null) {
            mPublishEntity.setPlantASignUrl(signUrl);
            Logger.d(mPublishEntity);
            RepoProvider.getInstance().getPalmAboutRepo()
                    .sendPalmar(
                            mPublishEntity.getTempKey(),
                            mPublishEntity.getTempName(),
                            mPublishEntity.getTempTags(),
                            mPublishEntity.getDictionaryKey(),
                            mPublishEntity.getTitleName(),
                            mPublishEntity.getTitle(),
                            mPublishEntity.getStartTime(),
                            mPublishEntity.getEndTime(),
                            mPublishEntity.getVoices(),
                            mPublishEntity.getVideos(),
                            mPublishEntity.getFiles(),
                            mPublishEntity.isHasClock(),
                            mPublishEntity.isNeedClock(),
                            mPublishEntity.getClockRate(),
                            mPublishEntity.getTempDemo(),
                            mPublishEntity.getTempValue(),
                            mPublishEntity.isHasCustom(),
                            mPublishEntity.getCustomTempDemo(),
                            mPublishEntity.getCustomTempValue(),
                            mPublishEntity.getPlantASignUrl(),
                            mPublishEntity.getPlantBType(),
                            mPublishEntity.getPlantBName(),
                            mPublishEntity.getPlantBPhone(),
                            mPublishEntity.getPlantBInfo(),
                            mPublishEntity.isHasPlantAWitness(),
                            mPublishEntity.getPlantAWitnesses(),
                            mPublishEntity.isHasPlantBWitness(),
                            mPublishEntity.getPlantBWitnesses(),
                            mPublishEntity.getPlantBBussinessId(),
                            mPublishEntity.getPlantAType(),
                            mPublishEntity.getAgentName()
                    )
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // The emitted value is cast to String; handleSuccess does not use it
                            // further.
                            handleSuccess((String) o);
                        }

                        protected void handleSuccess(String data) {
                            ToastUtils.showToast(getContext(), "掌约发送成功");
                            popTo(PalmMainFragment.class, false);
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            // Re-enabling lets the user retry, and the next tap runs the whole
                            // upload chain again from the pictures.
                            enablePublish(true);
                            ToastUtils.showToast(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } else {
            // Reached when no entity came in the arguments: send is re-enabled and a retry toast
            // is shown.
            enablePublish(true);
            ToastUtils.showToast(getContext(), "缺少数据，请重试");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries sign_url changes signUrl. A cancelled signature
        // screen keeps the previous value, so an unsigned preview stays unsendable.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE:
                    if (data != null && data.hasExtra("sign_url")) {
                        signUrl = data.getStringExtra("sign_url");
                        viewDetail.setFirstName(signUrl, System.currentTimeMillis(), true);
                        viewDetail.scrollBottom();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the preview model from the unsent entity, so the media beans hold local paths rather
     * than uploaded URLs. A null entity gives an entry that wraps an empty PalmEntity.
     */
    private PalmarDetailEntry getPalmarDetailEntry(PalmPublishEntity publishEntity) {
        PalmarDetailEntry detailEntry = new PalmarDetailEntry();
        PalmEntity entity = new PalmEntity();
        if (publishEntity != null) {
            entity.setTitle(publishEntity.getTitle());
            entity.setPlantAWitnesses(publishEntity.getPlantAWitnessesList());
            entity.setPlantAName(publishEntity.getPlantAName());
            entity.setPlantBName(publishEntity.getPlantBName());
            entity.setPlantBWitnesses(publishEntity.getPlantBWitnessesList());
            entity.setStartTime(publishEntity.getStartTime());
            entity.setEndTime(publishEntity.getEndTime());
            entity.setTempValue(publishEntity.getTempValueList());
            entity.setAgentName(publishEntity.getAgentName());
            entity.setPlantBType(publishEntity.getPlantBType());
            entity.setClockRate(publishEntity.getClockRate());
            entity.setHasClock(publishEntity.isHasClock());
            entity.setNeedClock(publishEntity.isNeedClock());

            // Voice paths keep the voice list's order so getFileBeans can read each size by index.
            if (!CollectionUtils.isEmpty(publishEntity.getVoicesList())) {
                List<String> audioPaths = new ArrayList<>();
                for (int i = 0; i < publishEntity.getVoicesList().size(); i++) {
                    audioPaths.add(publishEntity.getVoicesList().get(i).getFilePath());
                }
                entity.setVoices(getFileBeans(audioPaths, "voice"));
            }

            // Pictures and videos are handled the same way, each entry's getPath() value being the
            // string passed to getFileBeans.
            if (!CollectionUtils.isEmpty(publishEntity.getFilesList())) {
                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < publishEntity.getFilesList().size(); i++) {
                    imagePaths.add(publishEntity.getFilesList().get(i).getPath());
                }
                entity.setFiles(getFileBeans(imagePaths, "pic"));
            }

            if (!CollectionUtils.isEmpty(publishEntity.getVideosList())) {
                List<String> videoPaths = new ArrayList<>();
                for (int i = 0; i < publishEntity.getVideosList().size(); i++) {
                    videoPaths.add(publishEntity.getVideosList().get(i).getPath());
                }
                entity.setVideos(getFileBeans(videoPaths, "video"));
            }
            entity.setPlantBSignType("");
        }
        detailEntry.setPalmarEntry(entity);
        Logger.d(detailEntry);
        return detailEntry;
    }

    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a shared instance, so playback of previewed voices is paused when the
        // screen leaves the foreground and stopped fully in onDestroy.
        AudioPlayer.getInstance().pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stop();
    }
}
