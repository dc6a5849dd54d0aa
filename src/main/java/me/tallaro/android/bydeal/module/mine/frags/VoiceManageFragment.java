/*
 * Shows the current user's voice recordings stored in Realm as a list, and lets the user record
 * new clips, play one clip with a progress update each second, and rename, delete or share clips.
 * In the single or multi pattern it also returns the ticked clips to the caller. newInstance packs
 * the pattern and the preselected list into the arguments; init reads them, opens Realm and wires
 * the adapter, and getLocalVoice loads rows newest first and marks the preselected ones. The
 * recorder's onStop callback saves each finished clip as a new Realm row at the top of the list.
 * The position state in mPlayPosition, mapIsClick and mCheckedIndex is adjusted on inserts,
 * deletes and play changes so it keeps pointing at the intended row.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogInputFragment;
import me.tallaro.android.bydeal.base.dialog.ShareDoubleDialog;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.util.audio.AudioRecorder;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.mine.adapter.VoiceAdapter;
import me.tallaro.sharesdk.content.ShareContent;

/**
 * 我的录音
 */
@LayoutRes(resId = R.layout.frag_my_voice)
public class VoiceManageFragment extends BaseFragment{

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;

    private VoiceAdapter mAdapter = null;
    private ArrayList<VoiceEntity> mListVoice = null;
    /**
     * Starts as the preselection read from the arguments; onTitleRightTextClick reuses it and
     * refills it with the ticked clips before returning it as the result.
     */
    private ArrayList<VoiceEntity> mListChoose = null;

    private AudioRecorder mRecorder = null;
    private AudioPlayer mPlayer = null;
    private Realm realm = null;
    /**
     * Subscription of the playback ticker, assigned in onSubscribe by each startPlay; stopPlay
     * disposes it to end the progress updates.
     */
    private Disposable mDis = null;

    /**
     * One of the PATTERN constants read from the arguments; SINGLE and MULTI both turn on choose
     * mode and the save button.
     */
    private int mPattern = PATTERN_DEFAULT;
    /**
     * Adapter position of the ticked row in single-choose mode, or -1; it moves up by one when a
     * recording is inserted at the top and is adjusted when a row is deleted.
     */
    private int mCheckedIndex = -1;
    /**
     * Adapter position of the row last started, or -1; only deleteLocalVoice resets it, so it can
     * still point at a row whose playback has ended.
     */
    private int mPlayPosition = -1;

    /**
     * True between beginRecord and completeRecord; while set, playback is refused and the back
     * action asks for confirmation.
     */
    private boolean mIsBegin;

    public static final int PATTERN_DEFAULT = 0;
    public static final int PATTERN_SINGLE  = 1;
    public static final int PATTERN_MULTI   = 2;

    public static final String RESULT_KEY = "key";

    /**
     * The pattern and chooseList are stored under "pattern" and "choose", and init reads them
     * back, so the fragment must be created here for init to find its arguments.
     */
    public static VoiceManageFragment newInstance(int pattern, ArrayList<VoiceEntity> chooseList) {
        Bundle args = new Bundle();
        args.putInt("pattern", pattern);
        args.putSerializable("choose", chooseList);
        VoiceManageFragment fragment = new VoiceManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the list that onTitleRightTextClick stores under RESULT_KEY from the result bundle the
     * caller receives.
     */
    public static ArrayList<VoiceEntity> getChooseList(Bundle bundle) {
        return (ArrayList<VoiceEntity>) bundle.getSerializable(RESULT_KEY);
    }

    /**
     * Marks, by adapter position, a row whose play button started playback; on a second tap of the
     * same row a present key means stop and a missing key means start again.
     */
    private Map<Integer, Boolean> mapIsClick = new HashMap<>();

    @Override
    protected String getTitle() {
        return getString(R.string.my_voice);
    }

    @Override
    protected void init(@Nullable View view, @Nullable Bundle savedInstanceState) {
        // Order matters: init creates the realm, the list and the adapter that getLocalVoice
        // fills, and initListener needs the adapter and the recorder to exist.
        init();
        getLocalVoice();
        initListener();
    }

    @Override
    public void onTitleRightTextClick() {
        if (mListChoose == null){
            mListChoose = new ArrayList<>();
        }

        if (mListChoose.size() > 0 ){
            mListChoose.clear();
        }

        for (int i = 0; i < mListVoice.size(); i++) {
            if (mListVoice.get(i).isChoose()){
                mListChoose.add(mListVoice.get(i));
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_KEY, mListChoose);

        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    @OnClick(R.id.iv_status)
    public void onClick(View view) {
        // One button toggles the recorder: the first tap starts recording and the next stops it.
        if (!mIsBegin) {
            beginRecord();
        } else {
            completeRecord();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        dialogFinish();
        return true;
    }

    @Override
    public void onBackClick() {
        dialogFinish();
    }

    private void dialogFinish(){
        // Leaving during a recording would drop the clip, so a confirm dialog is shown and only
        // its primary button pops the page; otherwise the page pops directly.
        if (mIsBegin){
            CmDialogFragment.getInstance("正在录音，返回将无法保存\n确定返回？")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            pop();
                        }
                    }).show(getFragmentManager(), null);
        }else {
            pop();
        }
    }

    private void init(){
        // getArguments() is dereferenced here, so the arguments set by newInstance must be
        // present.
        mPattern = getArguments().getInt("pattern");
        mListChoose = (ArrayList<VoiceEntity>) getArguments().getSerializable("choose");

        // Only the choose patterns show the right title text, as a save button that triggers
        // onTitleRightTextClick.
        if (isChoosePattern()){
            titleBar.getRightText().setVisibility(View.VISIBLE);
            setCmTitleRightText(getString(R.string.save));
        }else {
            titleBar.getRightText().setVisibility(View.GONE);
        }

        // Asks for storage and record-audio permission when the two are not both granted.
        checkWritePermission();

        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        mListVoice = new ArrayList<>();
        // The recorder is built with the app's voice directory, where the recordings are written.
        mRecorder = new AudioRecorder(StorageConstants.getVoiceDir(_mActivity));
        mPlayer = AudioPlayer.getInstance();

        mAdapter = new VoiceAdapter();

        rvVoice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVoice.setAdapter(mAdapter);
        // With no item animator, the setData refreshes made once per second during playback redraw
        // rows in place.
        rvVoice.setItemAnimator(null);

        // The empty placeholder is a third of the screen tall, for example 640 px on a 1920 px
        // screen.
        mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_my_norecord)
                .setEmptyContent("暂时还没有录音~").show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext())/3));
    }

    private static final int WRITE_PERMISSION_CODE = 1;
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许录音权限!";
    /**
     * checkWritePermission requests both permissions together under code 1.
     */
    private static final String WRITE_PERMISSION_PARAMS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    private void checkWritePermission() {
        if (!checkPermission(getContext(), WRITE_PERMISSION_PARAMS)) {
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }

    private boolean isChoosePattern(){
        return mPattern == PATTERN_MULTI || mPattern == PATTERN_SINGLE;
    }

    private boolean isSingleChoose(){
        return mPattern == PATTERN_SINGLE;
    }

    /**
     * Resets the row's play time, progress and playing flag, redraws the row, stops the shared
     * player and ends the ticker; it leaves mPlayPosition alone, and callers remove the mapIsClick
     * key themselves where needed.
     */
    private void stopPlay(int position, VoiceEntity entity){
        entity.setPlayTime(0);
        entity.setProgress(0);
        entity.setPlaying(false);

        mAdapter.setData(position, entity);

        mPlayer.stop();

        if (!mDis.isDisposed()) {
            mDis.dispose();
        }
    }

    /**
     * Starts the shared player on the clip's file and subscribes to a one-second interval on the
     * io scheduler, observed on the main thread, whose ticks drive updateProgress; the first tick
     * arrives after one second.
     */
    private void startPlay(int position, final VoiceEntity entity){
        mPlayer.start(entity.getFilePath());

        // 每秒刷新一次播放进度
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stopPlay can cancel this ticker.
                        mDis = d;
                    }

                    @Override
                    public void onNext(Long elapsedSeconds) {
                        updateProgress(elapsedSeconds);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void updateProgress(Long elapsedSeconds){
                        // Progress is a percentage of the clip's length in whole seconds: a 10500
                        // ms clip gives a total of 10, and tick 4 gives 4*100/10 = 40.
                        long time = entity.getTime();
                        long total = time / 1000;
                        int progress = (int) (elapsedSeconds * 100 / total);

                        entity.setPlaying(true);
                        entity.setProgress(progress);
                        // Play time is stored in milliseconds derived from the elapsed seconds, so
                        // tick 4 stores 4000.
                        entity.setPlayTime(elapsedSeconds * 1000);

                        mAdapter.setData(position, entity);

                        // Stops once the tick count reaches the length in whole seconds, for
                        // example tick 10 for the 10500 ms clip, and clears the row's tap mark so
                        // the next tap starts the clip again.
                        if (elapsedSeconds == mAdapter.getItem(position).getTime() / 1000){
                            mapIsClick.remove(position);
                            stopPlay(position, mAdapter.getItem(position));
                        }
                    }
                });
    }

    private void initListener(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child view of a row is dispatched by its id, and the entity is taken from
                // the adapter at the tapped position.
                final VoiceEntity entity = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_content:
                        // Flips the row's operate flag and redraws only that row.
                        entity.setOperate(!entity.isOperate());
                        mAdapter.setData(position, entity);
                        break;
                    case R.id.tv_edit:
                        //编辑录音名称
                        dialogEdit(position, entity.getId(), entity.getName());
                        break;
                    case R.id.tv_delete:
                        //删除录音
                        dialogDelete(position, entity.getId());
                        break;
                    case R.id.iv_status:
                        //录音列表操作
                        if (mIsBegin){
                            ToastUtils.showToast(getContext(), "正在录音中，不能播放");
                            return;
                        }

                        // When the same row is tapped again, a present tap mark means the clip is
                        // playing, so it is stopped; a missing mark, for example after playback
                        // ended by itself, starts it again.
                        if (mPlayPosition == position){
                            if (mapIsClick.containsKey(position)){
                                mapIsClick.remove(position);
                                stopPlay(position, mAdapter.getItem(position));
                            }else {
                                mapIsClick.put(position, true);
                                startPlay(position, mAdapter.getItem(position));
                                mPlayPosition = position;
                            }
                        }else {
                            // 停止上个录音
                            if (mPlayPosition != -1) {
                                // mPlayPosition may point at a row that has already finished, in
                                // which case stopPlay only resets it again.
                                stopPlay(mPlayPosition, mAdapter.getItem(mPlayPosition));
                            }

                            mapIsClick.put(position, true);
                            startPlay(position, entity);
                            mPlayPosition = position;
                        }
                        break;
                    case R.id.tv_share:
                        //分享数据
                        dialogShare(entity);
                        break;
                }
            }
        });

        mAdapter.setOnSelectListener(new VoiceAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isChecked){
                // In multi-choose mode each row keeps its own flag, independent of the others.
                if (!isSingleChoose()){
                    VoiceEntity entity = mAdapter.getItem(position);
                    entity.setChoose(isChecked);

                    mAdapter.setData(position, entity);
                }else {
                    //未滚动且正在计算布局时不刷新
                    if (rvVoice.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || !rvVoice.isComputingLayout()){
                        //单选切换
                        if (mCheckedIndex != -1) {
                            // Unticks the previously chosen row before ticking the new one.
                            VoiceEntity entity = mAdapter.getItem(mCheckedIndex);

                            if (entity != null){
                                entity.setChoose(false);
                                mAdapter.setData(mCheckedIndex, entity);
                            }
                        }

                        VoiceEntity entity = mAdapter.getItem(position);
                        entity.setChoose(isChecked);

                        mAdapter.setData(position, entity);
                        // Remembered so the next switch can untick this row.
                        mCheckedIndex = position;
                    }
                }
            }
        });

        mRecorder.setStatusListener(new AudioRecorder.OnAudioStatusUpdateListener() {

            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onRecoding(long fileTime) {
                // The stop button, disabled in beginRecord, is enabled again once the clip passes
                // one second, for example at 1001 ms.
                if (fileTime > 1000){
                    ivStatus.setEnabled(true);
                }

                tvTime.setText(DateUtils.formatDuration(fileTime));
            }

            @Override
            public void onStop(final String filePath, final long duration) {
                // Resets the button, its label and mIsBegin whenever the recorder reports a stop.
                completeRecord();

                // Saves the finished clip as a new row keyed by a random UUID under the current
                // user, then updates the list inside the same transaction.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        String uuid = UUID.randomUUID().toString();

                        VoiceEntity voice = realm.createObject(VoiceEntity.class, uuid);

                        voice.setUserId(UserManager.getInstance().getUser().getId());
                        voice.setFileName(FileUtils.getFileName(filePath));
                        voice.setFilePath(filePath);
                        voice.setSize(new File(filePath).length());
                        voice.setCreateTime(System.currentTimeMillis());
                        voice.setUpdateTime(System.currentTimeMillis());
                        // The default name is the millisecond clock's decimal text cut to its
                        // first 12 characters, so a 13-digit value loses its last digit.
                        voice.setName(String.valueOf(System.currentTimeMillis()).substring(0, 12));
                        voice.setTime(duration);
                        voice.setType(3);
                        voice.setChoosePattern(isChoosePattern());

                        //录音完重置时间
                        tvTime.setText(DateUtils.formatDuration(0));

                        //录音数据更新
                        mAdapter.addData(0, voice);
                        rvVoice.scrollToPosition(0);
                        // The new row at position 0 pushes every row down by one, so the
                        // single-choose index is moved to keep following its row.
                        if (mCheckedIndex != -1) {
                            mCheckedIndex++;
                        }

                        // Then rescans for a row that is both preselected and ticked; the last
                        // matching position wins and overrides the shifted index.
                        if (isChoosePattern()){
                            if (!CollectionUtils.isEmpty(mListChoose)){
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    for (int j = 0; j < mListChoose.size(); j++) {
                                        if (mAdapter.getItem(i).getId().equals(mListChoose.get(j).getId()) && mAdapter.getItem(i).isChoose()){
                                            mCheckedIndex = i;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Within one transaction it stops playback, clears the tap marks and the play position, moves
     * mCheckedIndex, deletes the file and the row, and removes the row from the adapter; nothing
     * happens when no row has the id.
     */
    private void deleteLocalVoice(final int position, final String id){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VoiceEntity mCurrentVoice = realm.where(VoiceEntity.class)
                        .equalTo("id", id).findFirst();

                if (mCurrentVoice != null) {
                    if (mPlayPosition != -1) {
                        stopPlay(mPlayPosition, mAdapter.getItem(mPlayPosition));
                    }
                    mapIsClick.clear();
                    mPlayPosition = -1;
                    // For example, with row 5 checked, deleting row 2 makes the checked index 4,
                    // deleting row 5 makes it -1, and deleting row 7 leaves it at 5.
                    if (mCheckedIndex == position) {
                        mCheckedIndex = -1;
                    } else if (mCheckedIndex > position) {
                        mCheckedIndex--;
                    }
                    // The path is read from the adapter before deleteFromRealm and remove, both of
                    // which act on this row.
                    File file = new File(mAdapter.getItem(position).getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    mCurrentVoice.deleteFromRealm();
                    mAdapter.remove(position);
                }
            }
        });
    }

    /**
     * Looks up the row by id, writes the new name, the choose state and the update time, and
     * redraws the row with the managed object; callers pass the id of the row at the given
     * position.
     */
    private void updateVoiceName(final int position, final String id, final String name){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VoiceEntity mCurrentVoice = realm.where(VoiceEntity.class)
                        .equalTo("id", id).findFirst();

                mCurrentVoice.setName(name);
                mCurrentVoice.setChoosePattern(isChoosePattern());
                // Carries over the tick currently shown in the adapter, so renaming a row keeps
                // its choice.
                mCurrentVoice.setChoose(mAdapter.getItem(position).isChoose());
                mCurrentVoice.setUpdateTime(System.currentTimeMillis());

                realm.copyToRealmOrUpdate(mCurrentVoice);

                mAdapter.setData(position, mCurrentVoice);
            }
        });
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        getLocalVoice();
    }

    /**
     * Replaces the list with the current user's rows, newest first, and in choose mode ticks each
     * row whose id appears in mListChoose. It then hands the list to the adapter and sets
     * mCheckedIndex to the last ticked position, leaving the index unchanged when no row is
     * ticked.
     */
    private void getLocalVoice(){
        //查询录音
        io.realm.RealmResults<VoiceEntity> query = realm.where(VoiceEntity.class)
                .equalTo("userId", UserManager.getInstance().getUser().getId())
                .sort("createTime", Sort.DESCENDING)
                .findAll();

        if (mListVoice.size() > 0){
            mListVoice.clear();
        }

        mListVoice.addAll(query);

        if (isChoosePattern()){
            //设置已选参数
            for (VoiceEntity entity: mListVoice) {
                entity.setChoosePattern(true);
                entity.setSingleChoose(isSingleChoose());

                if (!CollectionUtils.isEmpty(mListChoose)){
                    for (VoiceEntity choose : mListChoose) {
                        if (TextUtils.equals(entity.getId(), choose.getId())){
                            entity.setChoose(true);
                        }
                    }
                }
            }
        }

        mAdapter.setNewData(mListVoice);

        if (isChoosePattern()){
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).isChoose()){
                    mCheckedIndex = i;
                }
            }
        }
    }

    /**
     * 开始录音
     */
    private void beginRecord() {
        // The button stays disabled until onRecoding reports more than one second.
        ivStatus.setEnabled(false);
        mRecorder.startRecording();

        ivStatus.setImageResource(R.mipmap.ic_voice_stop);
        tvStatus.setText(getString(R.string.common_finish));

        mIsBegin = true;
        // Stops every row whose playing flag is set, and then also the last started row by its
        // position.
        stopAllPlay();

        if (mPlayPosition != -1) {
            stopPlay(mPlayPosition, mAdapter.getItem(mPlayPosition));
        }
    }

    /**
     * 录音停止
     */
    private void completeRecord() {
        mRecorder.stopRecording();

        ivStatus.setImageResource(R.mipmap.ic_voice_start);
        tvStatus.setText(getString(R.string.begin));

        mIsBegin = false;
    }

    private void stopAllPlay(){
        // Finds the rows to stop by each entity's playing flag, which every playback tick sets.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            VoiceEntity entity = mAdapter.getData().get(i);
            if (entity.isPlaying()){
                stopPlay(i, entity);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback and discards any recording in progress when the view goes away; realm
        // stays open until onDestroy closes it.
        stopAllPlay();

        mPlayer.stop();
        mRecorder.cancelRecording();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) realm.close();
    }

    private void dialogDelete(final int position, final String id){
        CmDialogFragment.getInstance(null, "确定删除录音？", "取消", "删除")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteLocalVoice(position, id);
                    }
                })
                .show(getChildFragmentManager(), null);
    }

    /**
     * Compares the new name with every other row's name, case-sensitively, skipping the row being
     * renamed, so keeping the same name is allowed; on the first match it shows a toast and
     * returns true.
     */
    private boolean isRepeat(int position, String content){
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (position != i && content.equals(mAdapter.getItem(i).getName())){
                ToastUtils.showToast(getContext(), "该文件名称已存在");
                return true;
            }
        }

        return false;
    }

    /**
     * The input dialog stays open on an empty or duplicate name and closes only after
     * updateVoiceName has run.
     */
    private void dialogEdit(final int position, final String id, String name){
        CmDialogInputFragment.getInstance("输入录音名称", name)
                .setOnPrimaryListener(new CmDialogInputFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick(DialogFragment dialog_fragment, String content) {
                        if (TextUtils.isEmpty(content)){
                            ToastUtils.showToast(getContext(), "请输入名称");
                        }else if (!isRepeat(position, content)){
                            updateVoiceName(position, id, content);

                            dialog_fragment.dismiss();
                        }
                    }
                })
                .show(getFragmentManager(), null);
    }

    private void dialogShare(final VoiceEntity entity) {
        // Both the WeChat and QQ branches send the clip's local file path as the music URL and its
        // file name as the title, and their listeners only log the outcome.
        ShareDoubleDialog.create(getContext()).setOnShareClickListener(new ShareDoubleDialog.OnShareClickListener() {
            @Override
            public void onShare(final ShareDoubleDialog.ShareType shareType) {
                if (shareType == ShareDoubleDialog.ShareType.WECHAT) {
                    new ShareContent().setFilePath(entity.getFilePath());
                    Wechat wechat = new Wechat(_mActivity);

                    Wechat.ShareParams wechatShare = new Wechat.ShareParams();
                    wechatShare.setMusicUrl(entity.getFilePath());
                    wechatShare.setShareType(Platform.SHARE_MUSIC);
                    wechatShare.setTitle(entity.getFileName());

                    wechat.share(wechatShare);
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Logger.d(hashMap.toString());

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Logger.d(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Logger.d("i"+i);
                        }
                    });

                } else if (shareType == ShareDoubleDialog.ShareType.QQ) {
                    QQ qq = new QQ(_mActivity);
                    QQ.ShareParams qqShare = new QQ.ShareParams();
                    qqShare.setTitle(entity.getFileName());
                    qqShare.setShareType(Platform.SHARE_MUSIC);
                    qqShare.setMusicUrl(entity.getFilePath());

                    qq.share(qqShare);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Logger.d(hashMap.toString());
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Logger.d(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Logger.d("i"+i);
                        }
                    });
                }
            }
        }).show();
    }
}
