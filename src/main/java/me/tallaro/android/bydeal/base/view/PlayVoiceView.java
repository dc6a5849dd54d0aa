/*
 * A voice clip row showing the clip's length in seconds, a playback animation and an optional
 * delete icon. setData formats the duration, startAnim plays the frame animation, and stopAnim
 * rewinds it and swaps in a static icon.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PlayVoiceView extends AutoLinearLayout {

    private ImageView ivVoiceAnim;
    private TextView tvTime;
    private ImageView ivVoiceDelete;

    public PlayVoiceView(Context context) {
        this(context, null);
    }

    public PlayVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_play_voice, this);
        ivVoiceAnim = (ImageView) findViewById(R.id.iv_voice_anim);
        tvTime = (TextView) findViewById(R.id.tvVoiceTime);
        ivVoiceDelete = (ImageView) findViewById(R.id.ivVoiceDelete);
    }

    public void setData(float milliss) {
        // Milliseconds are truncated to whole seconds with a floor of 1, e.g. 2500 gives 2'' and
        // 800 gives 1''.
        int second = (int) (milliss / 1000);
        if (second <= 1) {
            second = 1;
        }
        tvTime.setText(second + "''");
    }


    public void setData(float milliss, boolean isEdit) {
        // The delete icon shows only in edit mode; the one-argument setData leaves its visibility
        // unchanged.
        ivVoiceDelete.setVisibility(isEdit ? VISIBLE : GONE);
        setData(milliss);
    }

    public void startAnim() {
        // The animation resource is set again first because stopAnim leaves a static icon in
        // place, and the cast below needs the frame animation drawable.
        ivVoiceAnim.setImageResource(R.drawable.play_voice);
        AnimationDrawable anim = (AnimationDrawable) ivVoiceAnim.getDrawable();
        anim.start();
    }

    public void stopAnim() {
        ivVoiceAnim.setImageResource(R.drawable.play_voice);
        AnimationDrawable anim = (AnimationDrawable) ivVoiceAnim.getDrawable();
        // Rewinding to the first frame before stopping, then showing the static icon, leaves the
        // view at rest.
        anim.selectDrawable(0);
        anim.stop();
        ivVoiceAnim.setImageResource(R.mipmap.icon_voice_3);
    }
}
