/*
 * Shows one treaty's details, loaded by id, and adapts the header actions and the bottom signing
 * panel to the current user's role and to party B's sign status. init reads the id and calls
 * requestData, which hands the result to setView. setView stores the entity, works out the log
 * permission and the set of already-clocked days, then lets state choose the initiator or
 * recipient layout. User actions come back through onClick, the DealDetailView callback (date
 * picks for clocking, clearing a signature, image preview) and the bottom-panel callback (reject,
 * saved signature or hand signature). A signature reaches signUrl from a saved file or from
 * SignatureActivity's result, and it must be set before the submit action sends it; a successful
 * sign or reject posts a DealUpdateEvent and closes the page, while a successful clock reloads the
 * detail.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.entity.deal.TreatyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.event.DealUpdateEvent;
import me.tallaro.android.bydeal.module.deal.acts.SignatureActivity;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.deal.view.DealDetailView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_deal_detail)
public class DealDetailFrag extends BaseFragment {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvRightTextLog)
    TextView tvRightTextLog;
    @BindView(R.id.deal_detail_view)
    DealDetailView dealDetailView;
    @BindView(R.id.view_bottom)
    DealDetailBottomView viewBottom;
    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Shared by both SignatureActivity launches; onActivityResult acts only on results that carry
     * this code.
     */
    private final int REQUEST_CODE = 0X01;

    /**
     * Signature chosen for submission: set by defaultSign or onActivityResult and emptied by
     * clearSign; while it is null or empty, the submit action only shows sign_hint.
     */
    private String signUrl;

    /**
     * Last loaded detail, null until the first successful load; onDatePicked checks for null
     * before using it.
     */
    private TreatyDetailEntity entity;

    /**
     * init overwrites this with the "treaty_id" argument, which becomes 0 if the argument is
     * missing.
     */
    private long trearyId = 14;

    /**
     * True only when the current user is the recipient, B has accepted, and the treaty is not over
     * time; passed to LogListFrag.
     */
    private boolean isAddLog;//是否写日志的权限

    /**
     * Days already clocked, rebuilt on each load in unpadded "yyyy-M-d" form so they compare equal
     * to the date picker's strings; a clock time with month 03 and day 05 is stored ending in
     * "-3-5".
     */
    private ArrayList<String> clockList = new ArrayList<>();

    /**
     * Stores the id under "treaty_id", the key that init reads back.
     */
    public static DealDetailFrag newInstance(long trearyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("treaty_id", trearyId);
        DealDetailFrag frag = new DealDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Puts the content under a fully transparent status bar (alpha 0) and offsets the header
     * rlHead so the bar does not cover it.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, rlHead);
        return true;
    }

    @Override
    protected void init(View rootView, Bundle saveState) {
        // The detail is requested as soon as the view is initialised, so every visit shows fresh
        // data.
        trearyId = getArguments().getLong("treaty_id", 0);
        requestData();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Shows the loading state, emits the detail as a TreatyDetailEntity into setView, shows errors
     * as a toast, and hides loading on completion; the Disposable goes to addSubscription.
     */
    private void requestData() {
        showLoading();
        RepoProvider.getInstance().getDealRepo().treatyDetail(trearyId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onDetailLoaded((TreatyDetailEntity) o);
            }

            protected void onDetailLoaded(TreatyDetailEntity model) {
                setView(model);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // The page closes when the user logs out, because its layout depends on the signed-in
        // user's id.
        pop();
    }

    private void setView(TreatyDetailEntity data) {
        // Null data or a missing treaty leaves the earlier view and entity untouched.
        if(data==null || data.getTreaty()==null) return;
        // entity is stored before the callbacks are attached, so a date pick always sees the
        // current treaty.
        entity = data;
        isAddLog = (data.getTreaty().getReviceUserId() == UserManager.getInstance().getId()) &&
                data.getTreaty().getPlantBSignType().equals("ACCEPT") &&
                !data.getTreaty().isOverTime();
        // The header action is reset to the share text before state() runs, and state() may
        // replace it with submit_sign; onClick decides which action to take by comparing this
        // text.
        tvRightText.setText(getString(R.string.common_share));
        dealDetailView.setDate(data);
        // The clocking date area is shown only for treaties that need clocking.
        dealDetailView.setVisibilityDate(data.getTreaty().isNeedClock() ? View.VISIBLE : View.GONE);
        dealDetailView.setCallback(listener);
        viewBottom.setCallback(callback);
        state(data.getTreaty());
        // Cleared first so that a reload after sendClock includes the new clock and no day appears
        // twice.
        clockList.clear();
        if(!CollectionUtils.isEmpty(data.getClocks())){
            for(int i=0;i<data.getClocks().size();i++){
                long time = DateUtils.parseToMillis(data.getClocks().get(i).getClockTime(),"yyyy-MM-dd");
                clockList.add(DateUtils.formatTimestamp("yyyy-M-d",time));
            }
        }
    }

    /**
     * The initiator (A) gets the initiator layout and the recipient gets the recipient layout; any
     * other viewer also gets the initiator layout, which never shows the signing panel. A user who
     * matches both ids is treated as initiator.
     */
    private void state(TreatyEntity entity){
        if(entity==null) return;
        if(entity.getPlantAUserId()==UserManager.getInstance().getId()){
            setViewInitiator(entity);
        }else if(entity.getReviceUserId()==UserManager.getInstance().getId()){
            setViewRecipient(entity);
        }else{
            setViewInitiator(entity);
        }
    }



    /**
     * 发起方视角：通过B方签署状态控制界面效果
     */
    private void setViewInitiator(TreatyEntity entity){
        if(entity==null) return;
        // The initiator never signs, so the bottom panel stays hidden and only the header actions
        // follow B's status.
        viewBottom.setVisibility(View.GONE);
        // A status that matches no case leaves both header views as they were.
        switch (entity.getPlantBSignType()){
            case "WAIT"://待签署
                tvRightText.setVisibility(View.GONE);
                tvRightTextLog.setVisibility(View.GONE);
                break;
            case "ACCEPT"://已签署
                tvRightText.setVisibility(View.VISIBLE);//显示分享
                tvRightTextLog.setVisibility(entity.isNeedClock()?View.VISIBLE:View.GONE);
                break;
            case "REFACE"://拒绝
                tvRightText.setVisibility(View.GONE);
                tvRightTextLog.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 通过B方签署状态控制界面效果
     */
    private void setViewRecipient(TreatyEntity entity){
        if(entity==null) return;
        // Hidden by default; only the unexpired WAIT branch shows the signing panel.
        viewBottom.setVisibility(View.GONE);
        switch (entity.getPlantBSignType()){
        case "WAIT"://待签署
                // An expired pending treaty can no longer be signed, so every action is hidden.
                if(entity.isOverTime()){
                    tvRightText.setVisibility(View.GONE);
                    tvRightTextLog.setVisibility(View.GONE);
                }else{
                    viewBottom.setVisibility(View.VISIBLE);
                    tvRightText.setVisibility(View.VISIBLE);//显示签合同
                    // This text also serves as the mode flag that onClick reads to choose between
                    // submitting and sharing.
                    tvRightText.setText(getString(R.string.submit_sign));
                    tvRightTextLog.setVisibility(View.GONE);
                }
                break;
            case "ACCEPT"://已签署
                tvRightText.setVisibility(View.VISIBLE);//显示分享
                tvRightTextLog.setVisibility(entity.isNeedClock()?View.VISIBLE:View.GONE);
                break;
            case "REFACE"://拒绝
                tvRightText.setVisibility(View.GONE);
                tvRightTextLog.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Back closes the page. The right text submits the signature when its text equals submit_sign,
     * and shares otherwise. The log button opens the log list with the permission computed in
     * setView.
     */
    @OnClick({R.id.imgBack, R.id.tvRightText, R.id.tvRightTextLog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                pop();
                break;
            case R.id.tvRightText:
                if(getString(R.string.submit_sign).equals(tvRightText.getText().toString())){
                    // Submitting without a signature stops here with a hint, so no request is
                    // sent.
                    if (TextUtils.isEmpty(signUrl)) {
                        ToastUtils.showToast(getContext(), getString(R.string.sign_hint));
                        return;
                    }
                    treatySign(signUrl);
                }else{//分享
                    share();
                }

                break;
            case R.id.tvRightTextLog:
                start(LogListFrag.newInstance(trearyId,isAddLog));
                break;
        }

    }

    /**
     * Fetches the share description, picture and link for this treaty id, then opens the platform
     * share dialog.
     */
    private void share(){
        showLoading();
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.TREATY_SHARE.getShareTag(), String.valueOf(trearyId), null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onShareLoaded((ShareDataEntity) o);
                    }

                    protected void onShareLoaded(ShareDataEntity data) {
                        String title = String.format("我签了一份约定，请大家围观见证：“%1$s”",entity.getTreaty().getTreatyTitle());
                        String desc = data.getShareExplain();
                        String image = data.getSharePic();
                        String url = data.getShareUrl();
                        SharePlatformDialog.share(_mActivity, title, desc, url, image, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Shown after clocking today. The primary "Add log" button opens PublishLogFrag for the new
     * clock id, and cancel just closes the dialog.
     */
    private void todaySignDialog(final long clockId){
        CmDialogFragment.getInstance(null, "今日已完成，加油！", getString(R.string.common_cancel), "添加日志")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        start(PublishLogFrag.newInstance(clockId));
                    }
                })
                .show(getFragmentManager(), "");
    }

    /**
     * Same flow as todaySignDialog, but the message confirms a make-up clock for a past day.
     */
    private void retroactiveDialog(final long clockId){
        CmDialogFragment.getInstance(null, "补签成功，继续努力！", getString(R.string.common_cancel), "添加日志")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        start(PublishLogFrag.newInstance(clockId));
                    }
                })
                .show(getFragmentManager(), "");

    }

    /**
     * 拒签
     */
    private void onReject(){
        // On success it shows "rejected", posts DealUpdateEvent so that listeners can refresh
        // their treaty data, and closes the page.
        showLoading();
        RepoProvider.getInstance().getDealRepo().treatyReface(trearyId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onRejectSuccess((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onRejectSuccess(Boolean data) {
                        ToastUtils.showToast(getContext(),"已拒签");
                        //通知刷新约定数据
                        EventBus.getDefault().post(new DealUpdateEvent());
                        pop();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void rejectDialog(){
       // The message warns that rejecting voids the treaty; only the primary "reject" button calls
       // onReject.
       CmDialogFragment.getInstance(null,"拒签后该约定作废\n是否拒签？",getString(R.string.common_cancel),"拒签")
       .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
           @Override
           public void onPrimaryClick() {
                onReject();
           }
       })
       .show(getFragmentManager(),"");


    }


    private void treatySign(String url) {
        showLoading();

        // Sends the signature url for this treaty; on success it posts DealUpdateEvent and closes
        // the page, as rejection does.
        RepoProvider.getInstance().getDealRepo().treatySign(trearyId, url)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onSignSuccess((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onSignSuccess(Boolean data) {
                        ToastUtils.showToast(getContext(), "签订成功");
                        //通知刷新约定数据
                        EventBus.getDefault().post(new DealUpdateEvent());
                        pop();

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void sendClock(final String selectDay, long millis) {
        showLoading();
        // Splits the picked day into year, month and day; Calendar months start at 0, so a March
        // day gives MONTH 2, which is sent as 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        RepoProvider.getInstance().getDealRepo().sendClock(trearyId, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The emitted Integer is the new clock id that the follow-up dialogs pass
                        // to PublishLogFrag.
                        onClockSent((Integer)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onClockSent(Integer clockId) {
                        // The reload refreshes clockList, so the same day cannot be clocked again.
                        requestData();
                        // Today is formatted with the same unpadded "yyyy-M-d" pattern as
                        // selectDay, so the string comparison tells a same-day clock from a
                        // make-up clock.
                        String currentDay = DateUtils.formatTimestamp("yyyy-M-d", System.currentTimeMillis());
                        if (currentDay.equals(selectDay)) {
                            todaySignDialog(clockId);
                        } else {
                           retroactiveDialog(clockId);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE that carries "sign_url" changes anything; if
        // the user cancels, signUrl keeps its earlier value.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) return;
            if (data.hasExtra("sign_url")) {
                signUrl = data.getStringExtra("sign_url");
                // Previews the signature stamped with the current time and scrolls down so the
                // user sees it.
                dealDetailView.setSecondName(signUrl, System.currentTimeMillis(), true);
                dealDetailView.scrollBottom();
            }
        }
    }

    /**
     * Callback given to DealDetailView in setView, and replaced with each load.
     */
    private DealDetailView.DealDetailCallback listener = new DealDetailView.DealDetailCallback() {
        @Override
        public void onDatePicked(String selectDay) {
            long millis = DateUtils.parseToMillis(selectDay,"yyyy-M-d");
            // Clocking is allowed only for the recipient, on an accepted treaty that is not over
            // time; for anyone else a date pick does nothing.
            if(entity!=null && entity.getTreaty()!=null
                    && ((UserManager.getInstance().getId() == entity.getTreaty().getReviceUserId()) && !entity.getTreaty().isOverTime())
                    && "ACCEPT".equals(entity.getTreaty().getPlantBSignType())){
                // A day already in clockList is skipped, so no second clock request is sent for
                // it.
                if(!clockList.contains(selectDay)){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(millis);
                    sendClock(selectDay, millis);
                }
            }


        }

        @Override
        public void clearSign() {
            // Emptying the signature makes the submit action show sign_hint until a new signature
            // is chosen.
            signUrl = "";
        }

        @Override
        public void maxImages(LocalMedia localMedia) {
            // Passes a one-item list at position 0 to PictureUtils.openPickerInSwipeBack; a null
            // item is ignored.
            if (localMedia == null) return;
            ArrayList<LocalMedia> images = new ArrayList<>();
            images.add(localMedia);
            PictureUtils.openPickerInSwipeBack(DealDetailFrag.this, 0, images);
        }
    };

    /**
     * Callback for the bottom signing panel, which is visible only to the recipient of an
     * unexpired pending treaty.
     */
    private DealDetailBottomView.SignCallback callback = new DealDetailBottomView.SignCallback() {
        @Override
        public void reject() {
            rejectDialog();
        }

        @Override
        public void defaultSign() {
            // A saved signature is previewed at once; without one, SignatureActivity is opened and
            // its result arrives in onActivityResult.
            if (FileUtils.hasSignature(getContext())) {
                signUrl = FileUtils.getSignature(getContext());
                dealDetailView.setSecondName(signUrl, System.currentTimeMillis(), true);
                dealDetailView.scrollBottom();
            } else {
                Intent i = new Intent(getContext(), SignatureActivity.class);
                startActivityForResult(i, REQUEST_CODE);
            }
        }

        @Override
        public void handSign() {
            // Always opens SignatureActivity in HEAD_SIGN mode, even when a saved signature
            // exists.
            Intent i = new Intent(getContext(), SignatureActivity.class);
            i.putExtra("type_key", SignatureActivity.HEAD_SIGN);
            startActivityForResult(i, REQUEST_CODE);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared AudioPlayer when the page leaves the foreground, and onDestroy stops
        // it completely.
        AudioPlayer.getInstance().pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stop();
    }
}
