/*
 * Runs the check-in screen: it shows the user's profile, points, streak and total check-in counts,
 * and a one-month calendar of check-ins. init fixes the calendar to the current month and calls
 * requestData. On success, onSignInHomeLoaded fills the counters, sets the check-in button and
 * chains userSignLog, which turns this month's log into "yyyy-M-d" strings and hands them to the
 * DatePickerController singleton before a redraw. Tapping the check-in image calls signIn; on
 * success a dialog shows the result and the whole chain reruns. The loading indicator opened by
 * requestData or signIn is closed in the log request's completion handler or in an error handler.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SignInDialog;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.date.DPMode;
import me.tallaro.android.bydeal.base.widget.date.DatePickerController;
import me.tallaro.android.bydeal.base.widget.date.DPDecor;
import me.tallaro.android.bydeal.base.widget.date.TaskDatePicker;
import me.tallaro.android.bydeal.webview.H5Fragment;

/**
 * <p>签到</p>
 */
@LayoutRes(resId = R.layout.frag_sign_in)
public class SignInFrag extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_explain)
    TextView tvIntegralExplain;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.tv_continuous_sign_in)
    TextView tvContinuousSignIn;
    @BindView(R.id.tv_all_sign_in)
    TextView tvAllSignIn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.month_view)
    TaskDatePicker monthView;
    Unbinder unbinder;

    /**
     * Streak from the last summary load, kept so onSignedIn can show the streak after today's
     * check-in without another request.
     */
    private int continuousSignIn;
    /**
     * Set once in initDateTime and passed both to monthView.setDate and to the log request, so the
     * calendar and the marked dates cover the same month.
     */
    private int currYear;
    /**
     * Month number starting at 1, not Calendar's zero-based value.
     */
    private int currMonth;

    public static SignInFrag newInstance() {
        Bundle args = new Bundle();
        SignInFrag fragment = new SignInFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "签到";
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        DatePickerController.getInstance().reset();
        initDateTime();
        setCmTitleRightText("明细");
        tvName.setText(UserManager.getInstance().getNickName());
        ImageLoader.loadImage(ivHead, UserManager.getInstance().getLogo());
        // The button stays disabled until onSignInHomeLoaded knows whether today is already
        // checked in, so no check-in can be sent before that state is loaded.
        ivSignIn.setEnabled(false);
        requestData();
    }

    @Override
    public void onRightTextClick() {
        start(IntegralListFrag.newInstance());
    }

    private void requestData() {
        // Success does not dismiss this indicator; it stays up through onSignInHomeLoaded and
        // userSignLog until the log request completes.
        showLoading();
        RepoProvider.getInstance().getIndexRepo()
                .userSignInHome()
                .subscribe(new RxSubscribe<UserSignInHomeEntity>() {
                    @Override
                    protected void _onNext(UserSignInHomeEntity userSignInHomeEntity) {
                        onSignInHomeLoaded(userSignInHomeEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Sends the check-in request; the Integer result is passed as the first dialog argument. On
     * success the indicator stays up, because onSignedIn calls requestData, which restarts the
     * load chain.
     */
    private void signIn() {
        showLoading();
        RepoProvider.getInstance().getIndexRepo()
                .userSignIn()
                .subscribe(new RxSubscribe<Integer>() {
                    @Override
                    protected void _onNext(Integer integral) {
                        onSignedIn(integral);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Disables the button at once, before the refresh, so it cannot be tapped a second time. The
     * streak shown is the value loaded before this check-in plus one, e.g. 4 becomes 5.
     * requestData then reloads the counters and the calendar marks.
     */
    protected void onSignedIn(Integer integral) {
        ivSignIn.setImageResource(R.mipmap.ic_signin_yes);
        ivSignIn.setEnabled(false);
        SignInDialog.newInstance(String.valueOf(integral), String.valueOf(continuousSignIn + 1))
                .show(getFragmentManager(), "");
        requestData();
    }

    /**
     * Saves the streak for onSignedIn. The button image and its enabled state both come from
     * isSignIn, so a day already checked in shows ic_signin_yes and cannot be tapped. userSignLog
     * gets false because requestData already shows the indicator.
     */
    protected void onSignInHomeLoaded(UserSignInHomeEntity userSignEntity) {
        continuousSignIn = userSignEntity.getContinuousSignInNum();
        tvIntegral.setText(getResources().getString(R.string.sign_in_integral, String.valueOf(userSignEntity.getIntegral())));
        tvContinuousSignIn.setText(getResources().getString(R.string.sign_in_continue_number, String.valueOf(userSignEntity.getContinuousSignInNum())));
        tvAllSignIn.setText(getResources().getString(R.string.sign_in_number, String.valueOf(userSignEntity.getSignInNum())));
        ivSignIn.setImageResource(userSignEntity.isSignIn() ? R.mipmap.ic_signin_yes : R.mipmap.ic_signin);
        ivSignIn.setEnabled(!userSignEntity.isSignIn());
        userSignLog(false);
    }

    /**
     * Both bound views route here. The explanation label opens an H5Fragment at the base H5 URL
     * with "LuckyIntegral" appended; the check-in image calls signIn.
     */
    @OnClick({R.id.tv_integral_explain, R.id.iv_sign_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_explain:
                H5Fragment h5Fragment = (H5Fragment) H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "LuckyIntegral", true);
                start(h5Fragment);
                break;
            case R.id.iv_sign_in:
                signIn();
                break;
        }
    }

    /**
     * Reads the current year and month for the log request and fixes the calendar to that month.
     * It uses single-selection mode, with scrolling, festival labels and the today marker all
     * turned off.
     */
    private void initDateTime() {
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so January comes back as 0 and is stored as 1.
        currMonth = currMonth + 1;
        tvTime.setText(DateUtils.formatDate("yyyy年MM月", System.currentTimeMillis()));
        monthView.setDate(currYear, currMonth);
        monthView.setFestivalDisplay(false);
        monthView.setMode(DPMode.SINGLE);
        monthView.setIsScroll(false);
        monthView.setTodayDisplay(false); //设置是否显示今日
        // The decor fills a circle of colour fc_ffd500 centred in each cell it is called for, with
        // radius width / 3.2, so a 64-pixel-wide cell gets a 20-pixel radius.
        monthView.setDPDecor(new DPDecor() {
            @Override
            public void draw(Canvas canvas, Rect rect, Paint paint, String date) {
                paint.setColor(_mActivity.getResources().getColor(R.color.fc_ffd500));
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3.2f, paint);
            }
        });
    }

    /**
     * When refresh is true this request shows its own indicator. On completion it dismisses the
     * indicator; on error it only shows a toast.
     */
    private void userSignLog(boolean refresh) {
        if (refresh) showLoading();
        RepoProvider.getInstance().getIndexRepo()
                .userSignLog(currYear, currMonth)
                .subscribe(new RxSubscribe<List<SignInEntity>>() {
                    @Override
                    protected void _onNext(List<SignInEntity> signInEntities) {
                        onSignLogLoaded(signInEntities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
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

    /**
     * A null list still reaches updateTime as an empty list, so old marks are cleared. Each
     * signDate timestamp becomes a "yyyy-M-d" string with no zero padding: day 5 of month 3 gives
     * "<year>-3-5".
     */
    protected void onSignLogLoaded(List<SignInEntity> list) {
        List<String> taskDates = new ArrayList<>();
        if(list==null){
            updateTime(taskDates);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            StringBuilder builder=new StringBuilder();
            builder.append(DateUtils.formatTimestamp("yyyy-M-d", list.get(i).getSignDate()));
            taskDates.add(builder.toString());
        }
        updateTime(taskDates);
    }

    /**
     * A null or empty list is swapped for a new empty list before it is handed to the controller.
     * The controller is reset and given the new marks, then invalidate redraws monthView with
     * them.
     */
    public void updateTime(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        DatePickerController.getInstance().reset();
        DatePickerController.getInstance().setMarkedDates(list);
        monthView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView because it needs the inflated view; until then
        // every @BindView field is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and detaches the click listeners; a second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
