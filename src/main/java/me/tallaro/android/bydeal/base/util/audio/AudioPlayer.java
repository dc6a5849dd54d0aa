/*
 * Plays one audio clip at a time through a MediaPlayer held by a lazily created singleton.
 * prepareSource and start each stop and release any existing player before building a new one, so
 * only the latest source is loaded; prepareSource only prepares, while start also begins playback.
 * pause toggles between pausing and resuming, pausePlayback only pauses, and stop tears the player
 * down. pausePlayback and stop both call the completion listener with a null player, so listeners
 * must accept null as well as real completions.
 */
package me.tallaro.android.bydeal.base.util.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 音频播放服务类
 * */
public class AudioPlayer implements IVoicePlayer {

    private String sourcePath;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean hasSource = true;
    private String fallbackPath;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    private static AudioPlayer instance;

    /**
     * Lazy creation without locking, so it is meant to be called from a single thread.
     */
    public static AudioPlayer getInstance() {

        if (null == instance) {

            instance = new AudioPlayer();
        }
        return instance;
    }

    public void prepareSource(String path, String url) {

        this.sourcePath = path;
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();

        } else {
            // The old player is stopped and released first, freeing its native resources and
            // keeping two clips from playing at once.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        FileInputStream fd = null;
        try {

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // A non-empty url wins over path; otherwise path is opened as a local file and its
            // descriptor becomes the data source.
            if (!TextUtils.isEmpty(url)) {
                mediaPlayer.setDataSource(url);

            } else if (!TextUtils.isEmpty(path)) {

                fd = new FileInputStream(path);
                mediaPlayer.setDataSource(fd.getFD());

            } else {
                hasSource = false;
            }

            // prepare is synchronous, so a remote url blocks the calling thread until the player
            // is ready.
            mediaPlayer.prepare();
            // The wrapper reads completionListener when playback ends, so a listener set later
            // through setCompletionListener is still the one called.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (null != completionListener) {
                        completionListener.onCompletion(mp);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure, such as a missing file, is only logged; the caller gets no signal.
            com.orhanobut.logger.Logger.d("prepare() failed" + e.getMessage(), new Object[0]);

        } finally {

            // Closed in finally so the stream is released whether or not prepare succeeded.
            if (null != fd) {
                try {
                    fd.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void start(String path) {

        this.sourcePath = path;
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();

        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        try {

            // Unlike prepareSource, path is passed to setDataSource as a path or URI string, with
            // fallbackPath as the second choice.
            if (!TextUtils.isEmpty(path)) {
                mediaPlayer.setDataSource(path);

            } else if (!TextUtils.isEmpty(fallbackPath)) {
                mediaPlayer.setDataSource(fallbackPath);

            } else {
                hasSource = false;
            }
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (null != completionListener) {
                        completionListener.onCompletion(mp);
                    }
                }
            });

            mediaPlayer.start();

        } catch (Exception e) {

            com.orhanobut.logger.Logger.d("prepare() failed", new Object[0]);
        }
    }

    @Override
    public void pause() {

        if (null == mediaPlayer) {
            return;
        }

        // Acts as a toggle: a playing clip pauses, and a paused one starts again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void pausePlayback() {

        if (null == mediaPlayer) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (null != completionListener) {

            completionListener.onCompletion(null);
        }
    }

    @Override
    public void stop() {

        if (null == mediaPlayer) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        mediaPlayer.stop();
        if (null != completionListener) {

            completionListener.onCompletion(null);
        }
        // The field is nulled after release, so later pause or stop calls return early and the
        // next start builds a new player.
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
