/*
 * Minimal playback contract: start a clip by path, pause, and stop.
 */
package me.tallaro.android.bydeal.base.util.audio;

/**
 * 语音播放实现
 */
public interface IVoicePlayer {

    void start(String localPath);

    void pause();

    void stop();
}
