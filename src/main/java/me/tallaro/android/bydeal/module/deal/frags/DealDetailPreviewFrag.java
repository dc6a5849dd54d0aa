/*
 * Shows a read-only preview of a deal about to be published, collects the first party's signature,
 * and then sends the deal to the server. The DealPublishEntity passed to newInstance is turned
 * into a TreatyDetailEntity for display, using local file paths for attachments and voice notes.
 * Tapping the title-bar send text runs a fixed chain: onRightTextClick checks the signature, then
 * uploadFiles, uploadVoices and sendTreaty each call the next step from the previous step's
 * success callback, writing uploaded URLs back into the shared entity as JSON. signUrl is the
 * shared signature state: it is set from the stored default signature or from SignatureActivity's
 * result, and it is cleared by the detail view. The send button stays disabled while the chain
 * runs and is re-enabled on each failure path.
 */
package me.tallaro.android.bydeal.module.deal.frags;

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
import me.tallaro.android.bydeal.base.entity.deal.DealPublishEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyEntity;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.acts.SignatureActivity;
import me.tallaro.android.bydeal.module.deal.data.DealConverter;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.deal.view.DealDetailView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

@LayoutRes(resId = R.layout.frag_deal_detail)
public class DealDetailPreviewFrag extends BaseFragment {

    @BindView(R.id.view_bottom)
    DealDetailBottomView viewBottom;
    @BindView(R.id.deal_detail_view)
    DealDetailView dealDetailView;
    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;

    /**
     * The deal under preview. It is read from the arguments, shown by setView, and then changed in
     * place during sending (files, voices and sign URL). setView and sendTreaty check it for null.
     */
    private DealPublishEntity mPublishEntity;
    /**
     * Both SignatureActivity launches use this code, so onActivityResult handles hand and default
     * signing the same way.
     */
    private final int REQUEST_CODE = 1;
    /**
     * Location of the first party's signature. An empty or null value means the deal is unsigned,
     * and isPublish then blocks sending.
     */
    private String signUrl;

    @Override
    protected String getTitle() {
        return "约定预览";
    }

    /**
     * Stores the entity as a parcelable under "publish_entity", the same key init reads back.
     */
    public static DealDetailPreviewFrag newInstance(DealPublishEntity publishEntity) {
        Bundle args = new Bundle();
        args.putParcelable("publish_entity", publishEntity);
        DealDetailPreviewFrag fragment = new DealDetailPreviewFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Without arguments mPublishEntity stays null, and the preview shows no deal data.
        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable("publish_entity");
        }
        // The right title text works as the send button and is handled by onRightTextClick.
        setCmTitleRightText("发送");
        setView();
        setCallback();
    }

    /**
     * Puts the shared detail layout into preview mode: the signing bar is shown without its reject
     * action, and the date row and header are hidden.
     */
    private void setView() {
        viewBottom.setVisibility(View.VISIBLE);
        viewBottom.setVisibilityReject(View.GONE);
        dealDetailView.setVisibilityDate(View.GONE);
        rlHead.setVisibility(View.GONE);
        if (mPublishEntity != null) {
            dealDetailView.setDate(getTreatyDetailEntity(mPublishEntity));
        }
    }

    private void setCallback() {
        dealDetailView.setCallback(new DealDetailView.DealDetailCallback() {
            @Override
            public void onDatePicked(String date) {

            }

            // Passes the tapped media to PictureUtils as a one-item list at index 0; a null item
            // is ignored.
            @Override
            public void maxImages(LocalMedia localMedia) {
                if (localMedia == null) {
                    return;
                }
                ArrayList<LocalMedia> res = new ArrayList<>();
                res.add(localMedia);
                PictureUtils.openPickerInSwipeBack(DealDetailPreviewFrag.this, 0, res);
            }

            // Clearing the signature in the view also empties signUrl, so isPublish refuses to
            // send until the user signs again.
            @Override
            public void clearSign() {
                signUrl = "";
            }
        });

        viewBottom.setCallback(new DealDetailBottomView.SignCallback() {
            @Override
            public void handSign() {
                // Hand signing asks SignatureActivity for the HEAD_SIGN type; the result comes
                // back through onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(getContext(), SignatureActivity.class);
                intent.putExtra("type_key", SignatureActivity.HEAD_SIGN);
                DealDetailPreviewFrag.this.startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void reject() {

            }

            @Override
            public void defaultSign() {
                // Uses the stored signature if one exists, showing it stamped with the current
                // time and scrolling to it. Otherwise it opens SignatureActivity with no type
                // extra.
                if (FileUtils.hasSignature(getContext())) {
                    signUrl = FileUtils.getSignature(getContext());
                    dealDetailView.setFirstName(signUrl, System.currentTimeMillis(), true);
                    dealDetailView.scrollBottom();
                } else {
                    Intent intent = new Intent(getContext(), SignatureActivity.class);
                    DealDetailPreviewFrag.this.startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    /**
     * The only check before sending is that a signature is present; if it is missing, a hint toast
     * is shown.
     */
    private boolean isPublish() {

        if (TextUtils.isEmpty(signUrl)) {
            ToastUtils.showToast(getContext(), getString(R.string.sign_hint));
            return false;
        }
        return true;
    }

    private void enablePublish(boolean enable) {
        titleBar.setRightEnable(enable);
    }

    @Override
    public void onRightTextClick() {
        // The button is disabled first so repeated taps cannot start a second upload chain. It is
        // re-enabled at once only when the signature check fails.
        enablePublish(false);
        if (isPublish()) {
            uploadFiles();
        } else {
            enablePublish(true);
        }
    }

    private void uploadFiles() {
        // The loading indicator shown here is dismissed by an upload failure callback or by
        // sendTreaty's subscriber.
        showLoading();
        if (!CollectionUtils.isEmpty(mPublishEntity.getFilesList())) {
            OssUploader.getInstance(getContext()).uploadMediaList(mPublishEntity.getFilesList(), new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> urls) {
                    String filesJson = "";
                    // URLs are turned into JSON only when their count matches the local files,
                    // because getFileBeans pairs URL i with local file i to get its size. For
                    // example, 3 local files with 2 returned URLs leave files as "", and the chain
                    // still goes on.
                    if (!CollectionUtils.isEmpty(urls) && urls.size() == mPublishEntity.getFilesList().size()) {
                        filesJson = DealConverter.fileBeans2Json(getFileBeans(urls, false));
                    }
                    mPublishEntity.setFiles(filesJson);
                    Logger.d("uploadFiles, " + mPublishEntity);
                    uploadVoices();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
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
     * Builds one FilesBean per path, taking name and extension from the path itself. The size
     * comes from the local list at the same index: recording time for voices, media duration for
     * files. The local list must be at least as long as the given list, or get(i) throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<FilesBean> getFileBeans(List<String> list, boolean isVoice) {
        ArrayList<FilesBean> filesBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FilesBean item = new FilesBean();
            item.setUrl(list.get(i));
            item.setName(FileUtils.getFileName(list.get(i)));
            item.setExe(FileUtils.getFileExtension(list.get(i)));
            if (isVoice) {
                item.setSize(mPublishEntity.getVoicesList().get(i).getTime());
            } else {
                item.setSize(mPublishEntity.getFilesList().get(i).getDuration());
            }
            filesBeanList.add(item);
        }
        return filesBeanList;
    }

    /**
     * Each voice file path is wrapped in a LocalMedia, because uploadAudioList takes that type. An
     * empty voice list skips straight to sendTreaty.
     */
    private void uploadVoices() {
        if (!CollectionUtils.isEmpty(mPublishEntity.getVoicesList())) {
            ArrayList<LocalMedia> audios = new ArrayList<>();
            for (int i = 0; i < mPublishEntity.getVoicesList().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mPublishEntity.getVoicesList().get(i).getFilePath());
                audios.add(localMedia);
            }

            OssUploader.getInstance(getContext()).uploadAudioList(audios, new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> urls) {
                    String filesJson = "";
                    // The same count check as for files applies: on a mismatch, voices is set to
                    // "" and sending continues.
                    if (!CollectionUtils.isEmpty(urls) && urls.size() == mPublishEntity.getVoicesList().size()) {
                        filesJson = DealConverter.fileBeans2Json(getFileBeans(urls, true));
                    }
                    mPublishEntity.setVoices(filesJson);
                    Logger.d("uploadVoices, " + mPublishEntity);
                    sendTreaty();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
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

    private void sendTreaty() {
        if (mPublishEntity != null) {
            // The signature has to be written into the entity first, because getPlantASignUrl
            // below reads it back when the request is built.
            mPublishEntity.setPlantASignUrl(signUrl);
            Logger.d(mPublishEntity);
            RepoProvider.getInstance().getDealRepo().sendTreaty(mPublishEntity.getTempKey(), mPublishEntity.getTempName()
                    , mPublishEntity.getPlantAName(), mPublishEntity.getPartyADemo(), mPublishEntity.getPartyAValue()
                    , mPublishEntity.getPlantBName(), mPublishEntity.getPlantBPhone(), mPublishEntity.getPartyBDemo(), mPublishEntity.getPartyBValue()
                    , mPublishEntity.isIsNeedAgent(), mPublishEntity.getAngentName(), mPublishEntity.getAngentPhone(), mPublishEntity.getAngentRelationship()
                    , mPublishEntity.isHasWitness(), mPublishEntity.getWitnesses(), mPublishEntity.getFirstCustomDemo(), mPublishEntity.getFirstCustomValue()
                    , mPublishEntity.isIsNeedClock(), mPublishEntity.getClockRate(), mPublishEntity.getTreatyTitle(), mPublishEntity.getTreatyContent(), mPublishEntity.getFiles()
                    , mPublishEntity.getVoices(), mPublishEntity.getEndTime(), mPublishEntity.getSecondCustomDemo(), mPublishEntity.getSecondCustomValue()
                    , mPublishEntity.getPlantASignUrl(), mPublishEntity.isHasNeedAgent(), mPublishEntity.isHasNeedWitness(), mPublishEntity.isHasNeedClock(),mPublishEntity.getTempTags())
                    .subscribe(new RxSubscribe() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        protected void _onNext(Object o) {
                            // The result is cast to Integer, but its value is not used.
                            onNextResult((Integer) o);
                        }

                        protected void onNextResult(Integer o) {
                            ToastUtils.showToast(getContext(), "约定发送成功");
                            // On success, pops the back stack down to DealMainFragment, keeping
                            // that fragment.
                            popTo(DealMainFragment.class, false);
                        }

                        @Override
                        protected void _onError(String code, String error) {
                            ToastUtils.showToast(getContext(), error);
                            // Re-enabling the button lets the user retry the whole chain, uploads
                            // included.
                            enablePublish(true);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }
                    });
        } else {
            // With no entity, nothing is sent and the button is released for another attempt.
            enablePublish(true);
            ToastUtils.showToast(getContext(), "缺少数据，请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for REQUEST_CODE that carry "sign_url" are accepted. A cancelled signing
        // leaves signUrl as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null && data.hasExtra("sign_url")) {
                signUrl = data.getStringExtra("sign_url");
                dealDetailView.setFirstName(signUrl, System.currentTimeMillis(), true);

                dealDetailView.scrollBottom();
            }
        }
    }

    /**
     * Copies the text fields into a fresh TreatyEntity, then replaces the files and voices JSON
     * with entries built from local paths, so attachments that are not yet uploaded can still be
     * previewed. For example, two recorded voices give JSON with two beans whose url is the local
     * file path and whose size is the recording time. The second party's sign type is set blank.
     */
    private TreatyDetailEntity getTreatyDetailEntity(DealPublishEntity publishEntity) {
        TreatyDetailEntity detailEntity = new TreatyDetailEntity();
        TreatyEntity treatyEntity = new TreatyEntity();
        treatyEntity.setTreatyTitle(publishEntity.getTreatyTitle());
        treatyEntity.setTreatyContent(publishEntity.getTreatyContent());
        treatyEntity.setFiles(publishEntity.getFiles());
        treatyEntity.setVoices(publishEntity.getVoices());

        treatyEntity.setFirstCustomValue(publishEntity.getFirstCustomValue());
        treatyEntity.setSecondCustomValue(publishEntity.getSecondCustomValue());
        treatyEntity.setPartyAValue(publishEntity.getPartyAValue());
        treatyEntity.setPartyBValue(publishEntity.getPartyBValue());
        treatyEntity.setEndTime(publishEntity.getEndTime());
        treatyEntity.setClockRate(publishEntity.getClockRate());
        treatyEntity.setWitnesses(publishEntity.getWitnesses());
        treatyEntity.setPlantAName(publishEntity.getPlantAName());
        treatyEntity.setPlantBName(publishEntity.getPlantBName());
        treatyEntity.setPlantBSignType("");
        if (!CollectionUtils.isEmpty(publishEntity.getVoicesList())) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < publishEntity.getVoicesList().size(); i++) {
                list.add(publishEntity.getVoicesList().get(i).getFilePath());
            }
            treatyEntity.setVoices(DealConverter.fileBeans2Json(getFileBeans(list, true)));
        }
        if (!CollectionUtils.isEmpty(publishEntity.getFilesList())) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < publishEntity.getFilesList().size(); i++) {
                list.add(publishEntity.getFilesList().get(i).getPath());
            }
            treatyEntity.setFiles(DealConverter.fileBeans2Json(getFileBeans(list, false)));
        }
        detailEntity.setTreaty(treatyEntity);
        return detailEntity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback uses the shared AudioPlayer instance, so it is paused here to keep audio from
        // going on while the fragment is not in front.
        AudioPlayer.getInstance().pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player when the fragment is destroyed, so a preview voice note cannot
        // keep playing after it.
        AudioPlayer.getInstance().stop();
    }
}
