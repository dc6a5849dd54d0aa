/*
 * Renders one treaty's details inside a custom linear layout. setDate takes a TreatyDetailEntity
 * and passes it to the date header, then fills the status icon, title, content, a list of
 * label/value rows, both parties' signature blocks, an attached image and a voice clip. Several of
 * these arrive as JSON strings that are parsed with Gson. Outside code reacts through
 * DealDetailCallback, which receives the picked date, a request to enlarge the image, and a notice
 * when a signature is cleared. Voice playback uses the shared AudioPlayer, and its completion
 * listener is attached while the view is in a window.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealPublishEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.PlayVoiceView;
import me.tallaro.android.bydeal.base.widget.VerticalScrollView;
import me.tallaro.android.bydeal.base.widget.date.DatePicker;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

/**
 * The layout is inflated and its views bound in the constructor, so every bound field can be used
 * once construction returns.
 */
public class DealDetailView extends AutoLinearLayout {
    @BindView(R.id.date_head_view)
    DateHeadView dateHeadView;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.play_voice)
    PlayVoiceView viewVoice;

    /**
     * Feeds recyclerViewLabel: each row shows a name followed by a full-width colon, then its
     * value. setSecondCustomValueBeanList fills it.
     */
    private BaseQuickAdapter<DealPublishEntity.SecondCustomValueBean, BaseViewHolder> labelAdapter;

    @BindView(R.id.recycler_view_label)
    RecyclerView recyclerViewLabel;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.iv_first_name)
    ImageView ivFirstName;
    @BindView(R.id.tv_first_time)
    TextView tvFirstTime;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.iv_second_name)
    ImageView ivSecondName;
    @BindView(R.id.tv_second_time)
    TextView tvSecondTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_first_delete)
    ImageView ivFirstDelete;
    @BindView(R.id.rl_first_name)
    AutoRelativeLayout rlFirstName;
    @BindView(R.id.iv_second_delete)
    ImageView ivSecondDelete;
    @BindView(R.id.rl_second_name)
    AutoRelativeLayout rlSecondName;
    @BindView(R.id.scroll_view)
    VerticalScrollView scrollView;
    /**
     * Set by setDate from the first attached file's URL and passed to maxImages on image click. It
     * stays null if no image was ever parsed, and it is not reset when a later treaty has no
     * image.
     */
    private LocalMedia localMedia;
    private AudioPlayer mAudioPlayer;
    /**
     * Stops the voice animation when playback finishes. The click handler and onAttachedToWindow
     * both register this same instance.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener;

    /**
     * May be null. Every call through it is guarded, so events are dropped until setCallback is
     * called.
     */
    private DealDetailCallback callback;

    public void setCallback(DealDetailCallback callback) {
        this.callback = callback;
    }

    public interface DealDetailCallback {
        void onDatePicked(String date);

        void maxImages(LocalMedia localMedia);

        void clearSign();
    }

    public DealDetailView(Context context) {
        this(context, null);
    }

    public DealDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before ButterKnife.bind, because binding looks up these child
        // views by id.
        inflate(context, R.layout.view_deal_detail, this);
        ButterKnife.bind(this);

        // The callback is read when the date is picked, so a callback set after construction still
        // receives dates.
        dateHeadView.setListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                if (callback != null) {
                    callback.onDatePicked(date);
                }
            }
        });

        labelAdapter = new BaseQuickAdapter<DealPublishEntity.SecondCustomValueBean, BaseViewHolder>(R.layout.item_deal_detail) {
            @Override
            protected void convert(BaseViewHolder helper, DealPublishEntity.SecondCustomValueBean item) {
                TextView tvValue = helper.itemView.findViewById(R.id.tv_value);
                TextView tvName = helper.itemView.findViewById(R.id.tv_name);
                tvValue.setText(item.getValue());
                tvName.setText(item.getName() + "：");

            }
        };

        // Both scroll directions are disabled so the list lays out every row within the outer
        // scroll view and does not scroll on its own.
        LinearLayoutManager labelLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        labelLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewLabel.setLayoutManager(labelLayoutManager);
        recyclerViewLabel.setAdapter(labelAdapter);

        // A single shared player: setDate prepares its source, and the click handler and lifecycle
        // methods act on that same player.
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
                // Taps are ignored while the player has no MediaPlayer.
                if (mAudioPlayer == null || mAudioPlayer.getMediaPlayer() == null) {
                    return;
                }
                // The listener is set again before each tap because onDetachedFromWindow clears
                // it. The animation is then chosen from the playing state read after pause()
                // returns.
                mAudioPlayer.setCompletionListener(mCompletionListener);
                mAudioPlayer.pause();
                if (mAudioPlayer.getMediaPlayer().isPlaying()) {
                    viewVoice.startAnim();
                } else {
                    viewVoice.stopAnim();
                }

            }
        });


    }

    /**
     * A null record leaves the view unchanged. A record with no TreatyEntity updates only the date
     * header. Otherwise the status icon, title, content, label rows, signatures, image and voice
     * are filled in that order.
     */
    public void setDate(TreatyDetailEntity data) {
        if (data == null) {
            return;
        }
        dateHeadView.setData(data);
        TreatyEntity treatyEntity = data.getTreaty();
        if (treatyEntity == null) {
            return;
        }
        state(treatyEntity);
        tvTitle.setText(treatyEntity.getTreatyTitle());
        tvContent.setText(treatyEntity.getTreatyContent());
        setSecondCustomValueBeanList(treatyEntity);

        tvFirstName.setText(treatyEntity.getPlantAName());
        setFirstName(treatyEntity.getPlantASignUrl(), treatyEntity.getPlantASignTime());
        tvSecondName.setText(treatyEntity.getPlantBName());
        setSecondName(treatyEntity.getPlantBSignUrl(), treatyEntity.getPlantBSignTime());
        // Only the first FilesBean in the JSON array is shown. An empty string or an empty parsed
        // list hides the image; for example, "[]" parses to an empty list and ivImg becomes GONE.
        if (TextUtils.isEmpty(treatyEntity.getFiles())) {
            ivImg.setVisibility(View.GONE);
        } else {
            List<FilesBean> files = new Gson().fromJson(treatyEntity.getFiles(), new TypeToken<List<FilesBean>>() {
            }.getType());
            if (CollectionUtils.isEmpty(files)) {
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ivImg, files.get(0).getUrl());
                // Kept for the image click, so maxImages receives the same URL that was loaded
                // here.
                localMedia = new LocalMedia();
                localMedia.setPath(files.get(0).getUrl());
            }
        }
        // Voices follow the same pattern. The first clip's URL is prepared on the shared player,
        // and its size is passed to the voice view.
        if (TextUtils.isEmpty(treatyEntity.getVoices())) {
            viewVoice.setVisibility(View.GONE);
        } else {
            List<FilesBean> files = new Gson().fromJson(treatyEntity.getVoices(), new TypeToken<List<FilesBean>>() {
            }.getType());
            if (CollectionUtils.isEmpty(files)) {
                viewVoice.setVisibility(View.GONE);
            } else {
                viewVoice.setVisibility(View.VISIBLE);
                mAudioPlayer.prepareSource("", files.get(0).getUrl());
                viewVoice.setData(files.get(0).getSize(), false);
                viewVoice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the rows in a fixed order: party A values, party B values, second custom values, the
     * end-time row, the clock-rate row, first custom values, then one witnesses row. Empty JSON
     * strings are skipped without parsing, and parsed lists are filtered through getIsNotNullList.
     */
    private void setSecondCustomValueBeanList(TreatyEntity treatyEntity) {
        if (treatyEntity == null) {
            return;
        }
        // Clearing first means repeated setDate calls replace the rows instead of appending to
        // them.
        labelAdapter.setNewData(null);
        List<DealPublishEntity.SecondCustomValueBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(treatyEntity.getPartyAValue())) {
            list.addAll(getIsNotNullList(new Gson().fromJson(treatyEntity.getPartyAValue(), new TypeToken<List<DealPublishEntity.SecondCustomValueBean>>() {
            }.getType())));
        }
        if (!TextUtils.isEmpty(treatyEntity.getPartyBValue())) {
            list.addAll(getIsNotNullList(new Gson().fromJson(treatyEntity.getPartyBValue(), new TypeToken<List<DealPublishEntity.SecondCustomValueBean>>() {
            }.getType())));
        }
        if (!TextUtils.isEmpty(treatyEntity.getSecondCustomValue())) {
            list.addAll(getIsNotNullList(new Gson().fromJson(treatyEntity.getSecondCustomValue(), new TypeToken<List<DealPublishEntity.SecondCustomValueBean>>() {
            }.getType())));
        }
        // The end time becomes a row only when it is positive. It is formatted as yyyy-MM-dd under
        // a fixed label, with an empty first field.
        if (treatyEntity.getEndTime() > 0) {
            list.add(new DealPublishEntity.SecondCustomValueBean("", "截止时间", DateUtils.formatDate("yyyy-MM-dd", treatyEntity.getEndTime())));
        }
        if (!TextUtils.isEmpty(treatyEntity.getClockRate())) {
            list.add(new DealPublishEntity.SecondCustomValueBean("", "打卡汇报", treatyEntity.getClockRate()));
        }

        if (!TextUtils.isEmpty(treatyEntity.getFirstCustomValue())) {
            list.addAll(getIsNotNullList(new Gson().fromJson(treatyEntity.getFirstCustomValue(), new TypeToken<List<DealPublishEntity.SecondCustomValueBean>>() {
            }.getType())));
        }
        // When the parsed list has entries, the witnesses are joined into one row. Each is
        // formatted with the deal_witnesses string from its name and relationship, with commas
        // between entries and none after the last; for example, two witnesses give "w1,w2".
        List<DealPeopleEntity> witnesses = new Gson().fromJson(treatyEntity.getWitnesses(), new TypeToken<List<DealPeopleEntity>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(witnesses)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < witnesses.size(); i++) {
                builder.append(getResources().getString(R.string.deal_witnesses, witnesses.get(i).getName(), witnesses.get(i).getRelationship()));
                if (i != witnesses.size() - 1) {
                    builder.append(",");
                }
            }
            list.add(new DealPublishEntity.SecondCustomValueBean("", "见证人", builder.toString()));

        }

        labelAdapter.addData(list);
    }

    /**
     * Returns a new list of only the entries whose name and value are both non-empty, in their
     * original order. Empty input yields an empty list, so callers can call addAll directly. For
     * example, [{a,1},{b,""}] returns [{a,1}].
     */
    private List<DealPublishEntity.SecondCustomValueBean> getIsNotNullList(List<DealPublishEntity.SecondCustomValueBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            List<DealPublishEntity.SecondCustomValueBean> valueBeanListNew = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getName()) && !TextUtils.isEmpty(list.get(i).getValue())) {
                    valueBeanListNew.add(list.get(i));
                }
            }
            return valueBeanListNew;
        }
    }

    /**
     * Chooses the status icon from party B's sign type and the over-time flag. The header's start
     * time is shown only for ACCEPT.
     */
    private void state(TreatyEntity treatyEntity) {
        if (treatyEntity == null) {
            return;
        }
        ivState.setVisibility(View.VISIBLE);
        // WAIT shows the cancellation icon when over time. Otherwise it shows the wait icon only
        // when the current user's id equals party A's, and no icon for any other user. REFACE
        // always shows the cancellation icon, and any unlisted value hides the icon.
        switch (treatyEntity.getPlantBSignType()) {
            case "ACCEPT"://已签署
                dateHeadView.setTvStarTimeVisibility(View.VISIBLE);
                if (treatyEntity.isOverTime()) {
                    ivState.setImageResource(R.mipmap.ic_comm_complete);
                } else {
                    ivState.setImageResource(R.mipmap.ic_comm_ing);
                }

                break;
            case "WAIT":
                dateHeadView.setTvStarTimeVisibility(View.GONE);
                if (treatyEntity.isOverTime()) {
                    ivState.setImageResource(R.mipmap.ic_comm_cancellation);
                } else {
                    if (treatyEntity.getPlantAUserId() == UserManager.getInstance().getUser().getId()) {
                        ivState.setImageResource(R.mipmap.ic_comm_wait);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                }
                break;
            case "REFACE":
                ivState.setImageResource(R.mipmap.ic_comm_cancellation);
                dateHeadView.setTvStarTimeVisibility(View.GONE);
                break;
            default:
                ivState.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty URL hides the signature block and its date. Otherwise the image is loaded, the date
     * is shown as a fixed prefix plus yyyy-MM-dd, and the delete button is hidden.
     */
    public void setFirstName(String signUrl, long signTime) {
        if (TextUtils.isEmpty(signUrl)) {
            rlFirstName.setVisibility(View.GONE);
            tvFirstTime.setVisibility(View.GONE);
        } else {
            rlFirstName.setVisibility(View.VISIBLE);
            tvFirstTime.setVisibility(View.VISIBLE);
            ivFirstDelete.setVisibility(View.GONE);
            ImageLoader.loadImage(ivFirstName, signUrl);
            tvFirstTime.setText("日期：" + DateUtils.formatDate("yyyy-MM-dd", signTime));
        }

    }

    /**
     * The delete button's visibility is set from isShow after the base call, which always leaves
     * it hidden when a URL is present.
     */
    public void setFirstName(String signUrl, long signTime, boolean isShow) {
        setFirstName(signUrl, signTime);
        ivFirstDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setSecondName(String signUrl, long signTime) {
        if (TextUtils.isEmpty(signUrl)) {
            rlSecondName.setVisibility(View.GONE);
            tvSecondTime.setVisibility(View.GONE);
        } else {
            rlSecondName.setVisibility(View.VISIBLE);
            tvSecondTime.setVisibility(View.VISIBLE);
            ivSecondDelete.setVisibility(View.GONE);
            ImageLoader.loadImage(ivSecondName, signUrl);
            tvSecondTime.setText("日期：" + DateUtils.formatDate("yyyy-MM-dd", signTime));
        }
    }

    public void setSecondName(String signUrl, long signTime, boolean isShow) {
        setSecondName(signUrl, signTime);
        ivSecondDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Deleting a signature first empties that party's block by passing an empty URL, then reports
     * clearSign. Both parties report the same clearSign event.
     */
    @OnClick({R.id.iv_img, R.id.iv_first_delete, R.id.iv_second_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                if (callback != null) {
                    callback.maxImages(localMedia);
                }
                break;
            case R.id.iv_first_delete:
                setFirstName("", 0);
                if (callback != null) {
                    callback.clearSign();
                }
                break;
            case R.id.iv_second_delete:
                setSecondName("", 0);
                if (callback != null) {
                    callback.clearSign();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted 200 ms later on a Handler bound to the calling thread's looper, so the scroll runs
     * after work already queued there.
     */
    public void scrollBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //滚动到底部
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    public void setVisibilityDate(int visibility) {
        this.dateHeadView.setVisibility(visibility);
    }

    /**
     * Re-registers the listener that onDetachedFromWindow removes, so a view that is reattached
     * still stops its animation when playback ends.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAudioPlayer.setCompletionListener(mCompletionListener);
    }

    /**
     * Pauses playback and stops the animation only while audio is playing. It then clears the
     * listener so the shared player stops calling into this view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaPlayer mediaPlayer = mAudioPlayer.getMediaPlayer();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            viewVoice.stopAnim();
        }
        mAudioPlayer.setCompletionListener(null);
    }

}
