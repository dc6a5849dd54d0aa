/*
 * Records microphone audio to timestamped MP3 files in a directory and reports progress and the
 * final file to a listener. startRecording creates the recorder and file, arms a ten-minute timer
 * whose message to uiHandler calls stopRecording, and starts a loop that reports level and elapsed
 * time every intervalMs milliseconds. stopRecording passes the file path and duration to onStop,
 * while cancelRecording deletes the file without calling the listener.
 */
package me.tallaro.android.bydeal.base.util.audio;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorder {

    private String saveDir;
    private String filePath;
    private long startTime;
    private long stopTime;
    private OnAudioStatusUpdateListener statusListener;
    boolean recording = false;
    private final String logTag = "fan";
    MP3Recorder recorder;

    /**
     * The no-argument Handler binds to the creating thread's looper, so the timer's message runs
     * stopRecording there instead of on the Timer thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            stopRecording();
        }
    };
    private Timer timer;

    public AudioRecorder(String dir) {

        File targetFile = new File(dir);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        this.saveDir = dir;
    }

    public AudioRecorder() {

        this(Environment.getExternalStorageDirectory() + "/record/");
    }

    public void startRecording() {

        try {
            // The name is the current time in milliseconds, so recordings started in different
            // milliseconds get distinct files.
            File myRecAudioFile = new File(saveDir, System.currentTimeMillis() + ".mp3");
            recorder = new MP3Recorder(myRecAudioFile);
            filePath = myRecAudioFile.getPath();

            recorder.start();
            recording = true;

            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {

                    uiHandler.sendEmptyMessage(0);
                }
            }, 10 * 60 * 1000);

            // Set after the recorder starts; elapsed times in the loop and the stop duration are
            // both measured from it.
            startTime = System.currentTimeMillis();
            updateAmplitude();

            Log.e("fan", "startTime" + startTime);

        } catch (IllegalStateException e) {

            Log.i(logTag, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());

        } catch (IOException e) {

            Log.i(logTag, "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        }
    }

    public long stopRecording() {
        // Does nothing and returns 0 when no recording is running, such as a second call after the
        // timer has already stopped it.
        if (recorder == null || !recording) {
            return 0;
        }

        stopTime = System.currentTimeMillis();
        recorder.stop();

        recorder = null;
        recording = false;
        com.orhanobut.logger.Logger.d((Object) ("recorder finish: " + filePath));

        if (null != statusListener) {
            statusListener.onStop(filePath, stopTime - startTime);
        }
        // Duration in milliseconds, e.g. a start at 1000 and a stop at 4500 gives 3500.
        return stopTime - startTime;
    }

    public void cancelRecording() {

        if (recorder == null || !recording) {

            return;
        }

        recorder.stop();
        recorder = null;
        recording = false;

        // The partial file is removed and filePath cleared, so nothing refers to the cancelled
        // recording afterwards.
        File cancelFile = new File(filePath);
        if (cancelFile.exists()) {

            cancelFile.delete();
        }

        filePath = "";
    }

    public interface OnAudioStatusUpdateListener {

        void onStop(String filePath, long duration);

        void onUpdate(double db, long time);

        void onRecoding(long time);
    }

    public void setStatusListener(OnAudioStatusUpdateListener listener) {

        this.statusListener = listener;
    }

    private int maxAmplitude = 300;
    private final Handler handler = new Handler();
    private Runnable updateTask = new Runnable() {

        @Override
        public void run() {

            updateAmplitude();
        }
    };

    private void updateAmplitude() {

        if (recorder != null) {

            // Volume is scaled against maxAmplitude and converted to decibels only above it: a
            // volume of 3000 gives ratio 10 and 20 dB, while at or below 300 no onUpdate is sent,
            // though onRecoding still fires.
            double ratio = recorder.getVolume() / (double) maxAmplitude;
            double db = 0;
            if (ratio > 1) {

                db = 20 * Math.log10(ratio);

                if (null != statusListener) {
                    statusListener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
            }
            if (null != statusListener) {

                statusListener.onRecoding(System.currentTimeMillis() - startTime);
            }

            // Reschedules itself every 100 ms and ends on its own once stopRecording or
            // cancelRecording sets recorder to null.
            handler.postDelayed(updateTask, intervalMs);
        }
    }

    private int intervalMs = 100;
}
