/*
 * Shows a post's attachments: at most one voice clip through a play button with an animation, plus
 * videos and files together in one preview grid. setData decides whether the whole view and each
 * part are shown, based on the entity's three lists, and hands the first voice URL to the audio
 * player. The player's completion listener stops the voice animation. The listener is installed
 * when the view attaches and on each click, and cleared on detach, so the player does not call
 * back into a detached view.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.PlayVoiceView;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class AttachmentView extends AutoLinearLayout {

    @BindView(R.id.play_voice)
    PlayVoiceView   viewVoice;
    @BindView(R.id.select_view)
    SelectImageVideoView selectView;

    /**
     * Obtained once in the constructor from getInstance; setData prepares it and the click handler
     * drives it.
     */
    private AudioPlayer mAudioPlayer;
    /**
     * Stops the voice animation when playback ends. It is kept in a field so the same instance can
     * be set again on attach and on click.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener;

    public AttachmentView(Context context) {
        this(context, null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_attachment, this);
        ButterKnife.bind(this);
        mAudioPlayer = AudioPlayer.getInstance();
        mCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                viewVoice.stopAnim();
            }
        };
        viewVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the player holds a MediaPlayer, because isPlaying is read
                // from it below.
                if (mAudioPlayer != null && mAudioPlayer.getMediaPlayer() != null) {
                    // Set again before each playback action so the end of this clip stops this
                    // view's animation.
                    mAudioPlayer.setCompletionListener(mCompletionListener);
                    mAudioPlayer.pause();
                    // animate according to the player state after toggling
                    if (mAudioPlayer.getMediaPlayer().isPlaying()) {
                        viewVoice.startAnim();
                    } else {
                        viewVoice.stopAnim();
                    }
                }
            }
        });
    }


    /**
     * Returns early, leaving the previous content, if either argument is null. When voices, videos
     * and files are all empty the whole view is hidden; otherwise each part is shown or hidden by
     * its own list. Only the first voice is used, and videos come before files in the preview. For
     * example, 2 videos and 1 file give three items, and the third is typed as an image.
     */
    public void setData(BaseFragment baseFragment,PalmEntity palmEntity) {
        if (palmEntity == null || baseFragment == null) {
            return;
        }
        if (CollectionUtils.isEmpty(palmEntity.getVoices())
                && CollectionUtils.isEmpty(palmEntity.getVideos())
                && CollectionUtils.isEmpty(palmEntity.getFiles())) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        if (CollectionUtils.isEmpty(palmEntity.getVoices())) {
            viewVoice.setVisibility(GONE);
        } else {
            viewVoice.setVisibility(VISIBLE);
            FilesBean filesBean = palmEntity.getVoices().get(0);
            mAudioPlayer.prepareSource("",filesBean.getUrl());
            viewVoice.setData(filesBean.getSize(),false);
            viewVoice.setVisibility(VISIBLE);
        }
        // Each helper returns a new list even for empty input, so addAll needs no null check.
        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.addAll(getLocalMediaList(palmEntity.getVideos(),true));
        localMedias.addAll(getLocalMediaList(palmEntity.getFiles(),false));
        if(CollectionUtils.isEmpty(localMedias)){
            selectView.setVisibility(GONE);
        }else{
            selectView.setVisibility(VISIBLE);
            selectView.setDataPreview(baseFragment,localMedias);
        }
    }


    /**
     * Maps each file to a LocalMedia holding only its URL and a type chosen by isVideo. Returns a
     * new empty list when CollectionUtils reports the input empty.
     */
    private List<LocalMedia> getLocalMediaList(List<FilesBean> filesBeans,boolean isVideo){
        List<LocalMedia> localMedias = new ArrayList<>();
        if(CollectionUtils.isEmpty(filesBeans)){
            return localMedias;
        }
        for (int i = 0; i < filesBeans.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(filesBeans.get(i).getUrl());
            // media type: 2 for video, 1 for image
            localMedia.setMimeType(isVideo?2:1);
            localMedias.add(localMedia);
        }
        return localMedias;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores this view's listener when it comes back on screen, since detaching cleared it.
        mAudioPlayer.setCompletionListener(mCompletionListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that completion no longer touches this view's animation after it leaves the
        // window.
        mAudioPlayer.setCompletionListener(null);
    }
}
