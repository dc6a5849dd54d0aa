/*
 * Detail screen for one palm agreement, whose id comes from the arguments. init loads the detail
 * from the repository. setView caches it, works out isAddLog and the clocked dates, and calls
 * state(), which rebuilds dataList (the actions behind the title bar's right text) according to
 * whether the current user is party A, party B or neither, and to B's sign type. Signing and
 * rejecting go through the repository, post PalmStatusChangedEvent and pop the screen, while a
 * clock-in reloads the detail. The fragment stays registered on EventBus from init to onDestroy,
 * so a PalmEvaluateEvent can refresh the actions.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmRightMorePop;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.audio.AudioPlayer;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.acts.SignatureActivity;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.palm.event.PalmStatusChangedEvent;
import me.tallaro.android.bydeal.module.palm.event.PalmEvaluateEvent;
import me.tallaro.android.bydeal.module.palm.view.PlamAboutDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 掌约总览
 */
@LayoutRes(resId = R.layout.frag_plam_about_detail)
public class PlamAboutDetailFrag extends BaseFragment {

    /**
     * Shared by both signature launches; onActivityResult only reads results that carry this code.
     */
    private final int REQUEST_CODE = 1;

    @BindView(R.id.view_bottom)
    DealDetailBottomView viewBottom;
    @BindView(R.id.view_detail)
    PlamAboutDetailView viewDetail;
    private String palmId;
    /**
     * Last loaded detail. It stays null until setView receives a non-null entry, and the menu and
     * date callbacks read it.
     */
    private PalmarDetailEntry entity;
    /**
     * Title-bar actions, rebuilt by state(). Its first element decides whether the title click
     * submits a signature or opens the popup.
     */
    private List<ActionEntity> dataList;
    private CmRightMorePop moreDialog;
    /**
     * Clocked days in the yyyy-M-d pattern that onDatePicked parses, so that contains() can spot a
     * day already clocked.
     */
    private ArrayList<String> clockList = new ArrayList<>();
    /**
     * Signature picked in this session. Null or empty means none, which makes the submit attempt
     * show the sign hint instead.
     */
    private String signUrl;
    /**
     * True only when the current user is B, has accepted, and the agreement is not over time; it
     * is passed on to the log list screen.
     */
    private boolean isAddLog;

    public static PlamAboutDetailFrag newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("palm_id", id);
        PlamAboutDetailFrag fragment = new PlamAboutDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    public PlamAboutDetailFrag() {
        dataList = new ArrayList<>();
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Throws if the fragment has no arguments; newInstance sets them.
        palmId = getArguments().getString("palm_id");
        requestData();
        // The guard avoids the exception EventBus raises when the same subscriber registers twice,
        // for example if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected String getTitle() {
        return "掌约详情";
    }

    @Override
    public void onRightTextClick() {
        moreDialg();
    }

    private void moreDialg() {
        // While B still has to sign, state() leaves only the submit-sign entry in dataList, so the
        // title click submits the signature directly instead of showing a menu.
        if (dataList.size() > 0 && getString(R.string.submit_sign).equals(dataList.get(0).getText())) {
            if (TextUtils.isEmpty(signUrl)) {
                ToastUtils.showToast(getContext(), getString(R.string.sign_hint));
            } else {
                treatySign(signUrl);
            }
        } else {
            // A new popup is built on each click from the current dataList. Items are matched by
            // their localized text, so these labels must match the ones added in setViewInitiator
            // and setViewRecipient.
            moreDialog = new CmRightMorePop(getActivity(), dataList);
            moreDialog.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(View view, int position, ActionEntity entity) {
                    if (getString(R.string.palm_share).equals(entity.getText())) {
                        share();
                    } else if (getString(R.string.palm_look_log).equals(entity.getText())) {
                        start(PalmLogListFrag.newInstance(palmId, isAddLog));
                    } else if (getString(R.string.palm_evaluate).equals(entity.getText())) {
                        // PlamAboutDetailFrag.this is needed because the callback parameter named
                        // entity hides the field.
                        start(PublishPalmEvaluateFrag.newInstance(PlamAboutDetailFrag.this.entity.getPalmarEntry()));
                    } else if (getString(R.string.palm_tribe).equals(entity.getText())) {
                        String tribeId = PlamAboutDetailFrag.this.entity.getPalmarEntry().getTribeId();
                        if (!TextUtils.isEmpty(tribeId)) {
                            ImUtils.openTribeChatting(_mActivity,tribeId);
                        }
                    }
                    // Dismissed after every tap, including one that matched no branch or had an
                    // empty tribe id.
                    moreDialog.dismiss();
                }
            });
            // Without a title bar there is no anchor, so the popup is not shown.
            if (titleBar != null) {
                moreDialog.showPopupWindow(titleBar);
            }

        }
    }


    private void share() {
        showLoading();
        // Asks the server for the share text, image and link for this palm id; the share dialog
        // opens from the result.
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.PALMAR_SHARE.getShareTag(), String.valueOf(palmId), null)
                .subscribe(new RxSubscribe<ShareDataEntity>() {
                    @Override
                    protected void _onNext(ShareDataEntity shareDataEntity) {
                        onShareDataLoaded(shareDataEntity);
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

                    private void onShareDataLoaded(ShareDataEntity shareDataEntity) {
                        // The title inserts the agreement's own title through %1$s, while the
                        // description, image and link come from the server.
                        String title = String.format("我签了一份掌约，请大家围观见证：“%1$s”", PlamAboutDetailFrag.this.entity.getPalmarEntry().getTitle());
                        String desc = shareDataEntity.getShareExplain();
                        String logo = shareDataEntity.getSharePic();
                        String url = shareDataEntity.getShareUrl();
                        SharePlatformDialog.share(_mActivity, title, desc, url, logo, new PlatformActionListener() {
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
                });
    }

    private void requestData() {
        showLoading();
        // The loading indicator shown here is hidden in _onComplete, and the subscription is kept
        // through addSubscription.
        RepoProvider.getInstance().getPalmAboutRepo()
                .palmarDetail(palmId)
                .subscribe(new RxSubscribe<PalmarDetailEntry>() {

                    @Override
                    protected void _onNext(PalmarDetailEntry palmarDetailEntry) {
                        onDetailLoaded(palmarDetailEntry);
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

                    private void onDetailLoaded(PalmarDetailEntry entity) {
                        setView(entity);
                    }
                });
    }

    private void setView(PalmarDetailEntry entity) {
        // A null detail or null inner entry leaves the previous state and menu untouched.
        if (entity == null || entity.getPalmarEntry() == null) {
            return;
        }
        // Cached before state() runs, because setViewInitiator and setViewRecipient read the tribe
        // id from this.entity.
        this.entity = entity;
        dataList.clear();
        // Worked example: the current user as B with sign type ACCEPT and not over time gives
        // true; the same user with WAIT, or once the agreement is over time, gives false.
        isAddLog = (entity.getPalmarEntry().getPlantBUserId() == UserManager.getInstance().getId() && entity.getPalmarEntry().getPlantBSignType().equals("ACCEPT"))
                && !entity.getPalmarEntry().isOverTime();
        viewDetail.setDate(this, entity);
        // The date area is visible only when the agreement needs clock-ins and already has some.
        viewDetail.setVisibilityDate(entity.getPalmarEntry().isNeedClock() && entity.getPalmarEntry().isHasClock() ? View.VISIBLE : View.GONE);
        viewDetail.setCallback(listener);
        viewBottom.setCallback(callback);
        state(entity.getPalmarEntry());
        // Rebuilt from scratch on each load so that dates from an earlier response do not linger.
        clockList.clear();
        if (!CollectionUtils.isEmpty(entity.getClocks())) {
            for (int i = 0; i < entity.getClocks().size(); i++) {
                // Parsed as yyyy-MM-dd and re-formatted without zero padding, so a month 03 and
                // day 05 become 3 and 5, matching the strings onDatePicked checks against.
                long timeStamp = DateUtils.parseToMillis(entity.getClocks().get(i).getClockTime(), "yyyy-MM-dd");
                clockList.add(DateUtils.formatTimestamp("yyyy-M-d", timeStamp));
            }
        }
    }

    private void state(PalmEntity entity) {
        if (entity == null) {
            return;
        }
        // The "more" text is set first and cleared at the end if no action was added, so an empty
        // menu is not offered.
        setCmTitleRightText("更多");
        dataList.clear();
        // A user who is neither party gets the initiator view. Its evaluate entry checks party A's
        // id again, so such a user sees at most the log, share and tribe entries.
        if (entity.getPlantAUserId() == UserManager.getInstance().getId()) {
            setViewInitiator(entity);
        } else if (entity.getPlantBUserId() == UserManager.getInstance().getId()) {
            setViewRecipient(entity);
        } else {
            setViewInitiator(entity);
        }
        if (CollectionUtils.isEmpty(dataList)) {
            setCmTitleRightText("");
        }
    }

    private void setViewInitiator(PalmEntity entity) {
        if (entity == null) {
            return;
        }
        // The bottom sign bar is hidden here; only the recipient's WAIT branch shows it.
        viewBottom.setVisibility(View.GONE);
        // WAIT, REFACE and any unlisted value add no actions, so dataList stays empty and state()
        // clears the title text.
        switch (entity.getPlantBSignType()) {
            case "WAIT":
                break;
            case "ACCEPT":
                // Evaluate is offered only to party A, only once the agreement is over time, and
                // only until A has evaluated; the PalmEvaluateEvent handler sets that flag, which
                // removes the entry.
                if (entity.isOverTime() && !entity.isPlantAEvaluate() && entity.getPlantAUserId() == UserManager.getInstance().getId()) {
                    dataList.add(new ActionEntity(R.mipmap.ic_deal_write, getString(R.string.palm_evaluate)));
                }
                if (entity.isNeedClock()) {
                    dataList.add(new ActionEntity(R.mipmap.ic_deal_log, getString(R.string.palm_look_log)));
                }
                dataList.add(new ActionEntity(R.mipmap.ic_deal_share, getString(R.string.palm_share)));
                // Reads the tribe id from the cached this.entity rather than the parameter; both
                // callers of state() pass that same entry.
                if (!TextUtils.isEmpty(this.entity.getPalmarEntry().getTribeId())) {
                    dataList.add(new ActionEntity(R.mipmap.ic_plamb_tribe, getString(R.string.palm_tribe)));
                }
                break;
            case "REFACE":
                break;
        }
    }


    private void setViewRecipient(PalmEntity entity) {
        if (entity == null) {
            return;
        }
        viewBottom.setVisibility(View.GONE);
        switch (entity.getPlantBSignType()) {
            case "WAIT":
                // Only a pending, not over-time agreement lets B act. The bottom bar appears, and
                // submit-sign becomes both the single action and the title text, which moreDialg
                // checks for.
                if (!entity.isOverTime()) {
                    viewBottom.setVisibility(View.VISIBLE);
                    dataList.add(new ActionEntity(R.mipmap.ic_deal_log, getString(R.string.submit_sign)));
                    setCmTitleRightText(getString(R.string.submit_sign));
                }
                break;
            case "ACCEPT":
                // B's accepted menu is the initiator's without the evaluate entry.
                if (entity.isNeedClock()) {
                    dataList.add(new ActionEntity(R.mipmap.ic_deal_log, getString(R.string.palm_look_log)));
                }
                dataList.add(new ActionEntity(R.mipmap.ic_deal_share, getString(R.string.palm_share)));
                if (!TextUtils.isEmpty(this.entity.getPalmarEntry().getTribeId())) {
                    dataList.add(new ActionEntity(R.mipmap.ic_plamb_tribe, getString(R.string.palm_tribe)));
                }
                break;
            case "REFACE":

                break;
        }
    }


    /**
     * Handles taps on a date in the detail view; a tap becomes a clock-in request only when every
     * guard passes.
     */
    private PlamAboutDetailView.PalmDetailCallback listener = new PlamAboutDetailView.PalmDetailCallback() {
        @Override
        public void onDatePicked(String date) {
            long time = DateUtils.parseToMillis(date, "yyyy-M-d");
            // Clock-ins are allowed only for party B on an accepted, not over-time agreement, and
            // only for a day not already in clockList. Any other tap is ignored silently.
            if (entity == null || entity.getPalmarEntry() == null || UserManager.getInstance().getId() != entity.getPalmarEntry().getPlantBUserId()
                    || entity.getPalmarEntry().isOverTime() || !"ACCEPT".equals(entity.getPalmarEntry().getPlantBSignType())
                    || clockList.contains(date)) {
                return;
            }
            sendClock(date, time);
        }

        @Override
        public void clearSign() {
            // Clearing the signature makes the next submit attempt show the sign hint instead of
            // submitting.
            signUrl = "";
        }

    };

    /**
     * Shown after clocking in for today; the primary button opens the log editor for the returned
     * clock id.
     */
    private void todaySignDialog(final String id) {
        CmDialogFragment.getInstance(null, "今日已完成，加油！", getString(R.string.common_cancel), "添加日志").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                start(PublishPalmLogFrag.newInstance(id));
            }
        }).show(getFragmentManager(), "");
    }

    /**
     * Same flow as todaySignDialog, used when the clocked day is not today.
     */
    private void retroactiveDialog(final String id) {
        CmDialogFragment.getInstance(null, "补签成功，继续努力！", getString(R.string.common_cancel), "添加日志").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                start(PublishPalmLogFrag.newInstance(id));
            }
        }).show(getFragmentManager(), "");
    }

    private void onReject() {
        showLoading();
        // Records B's refusal on the server. On success it notifies subscribers through
        // PalmStatusChangedEvent and closes this screen.
        RepoProvider.getInstance().getPalmAboutRepo().palmarBReface(palmId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onRejectSuccess(aBoolean);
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

                    // The Boolean value is not inspected; any onNext is treated as success.
                    private void onRejectSuccess(Boolean aBoolean) {
                        ToastUtils.showToast(getContext(), "已拒签");
                        EventBus.getDefault().post(new PalmStatusChangedEvent());
                        pop();
                    }
                });
    }

    private void rejectDialog() {
        // Confirmation step; onReject runs only from the primary button.
        CmDialogFragment.getInstance(null, "拒签后该约定作废\n是否拒签？", getString(R.string.common_cancel), "拒签").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                onReject();
            }
        }).show(getFragmentManager(), "");
    }

    private void treatySign(String url) {
        showLoading();
        // Submits the signature URL for this palm id. It is reached only from the title click, and
        // only when signUrl is non-empty.
        RepoProvider.getInstance().getPalmAboutRepo().palmarBSign(palmId, url)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onSignSuccess(aBoolean);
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

                    private void onSignSuccess(Boolean aBoolean) {
                        ToastUtils.showToast(getContext(), "签订成功");
                        EventBus.getDefault().post(new PalmStatusChangedEvent());
                        pop();
                    }
                });
    }


    /**
     * Splits the picked day into year, month and day for the request. Calendar months are
     * zero-based, so the third month (index 2) is sent as 3.
     */
    private void sendClock(String date, long timeStamp) {
        showLoading();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        RepoProvider.getInstance().getPalmAboutRepo().sendClock(palmId, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String clockId) {
                        onClockSuccess(clockId);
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

                    private void onClockSuccess(String id) {
                        // Reloads the detail so that clockList and the date view include the new
                        // clock-in. It then picks the dialog by comparing the day with today in
                        // the same yyyy-M-d pattern.
                        requestData();
                        if (DateUtils.formatTimestamp("yyyy-M-d", System.currentTimeMillis()).equals(date)) {
                            todaySignDialog(id);
                        } else {
                            retroactiveDialog(id);
                        }
                    }
                });
    }


    /**
     * Handlers for the bottom sign bar, which is shown only while B may still sign or reject.
     */
    private DealDetailBottomView.SignCallback callback = new DealDetailBottomView.SignCallback() {
        @Override
        public void defaultSign() {
            // A saved signature is reused at once. Otherwise the signature screen opens, and its
            // result arrives in onActivityResult.
            if (FileUtils.hasSignature(getContext())) {
                signUrl = FileUtils.getSignature(getContext());
                // Shows the signature in the detail view with the current time, then scrolls to
                // the bottom so it is visible.
                viewDetail.setSecondName(signUrl, System.currentTimeMillis(), true);
                viewDetail.scrollBottom();
            } else {
                Intent intent = new Intent(getContext(), SignatureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void handSign() {
            Intent intent = new Intent(getContext(), SignatureActivity.class);
            // Unlike defaultSign, this always opens the signature screen, passing HEAD_SIGN under
            // type_key.
            intent.putExtra("type_key", SignatureActivity.HEAD_SIGN);
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void reject() {
            rejectDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE that carries sign_url replaces signUrl; a cancelled
        // screen keeps the previous signature.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) return;
            if (data.hasExtra("sign_url")) {
                signUrl = data.getStringExtra("sign_url");
                viewDetail.setSecondName(signUrl, System.currentTimeMillis(), true);
                viewDetail.scrollBottom();
            }
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Closes the detail on logout, because the party checks compare against the current user
        // id.
        pop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared AudioPlayer when the screen leaves the foreground; onDestroy stops it.
        AudioPlayer.getInstance().pausePlayback();
    }

    @Subscribe
    public void onScubscribe(PalmEvaluateEvent event) {
        if (entity == null || entity.getPalmarEntry() == null) {
            return;
        }
        entity.getPalmarEntry().setPlantAEvaluate(true);
        state(entity.getPalmarEntry());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stop();
        // Pairs with the registration in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
