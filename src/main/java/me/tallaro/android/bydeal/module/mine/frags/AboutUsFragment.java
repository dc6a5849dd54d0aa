/*
 * Shows the about screen: init fills the version label, and one click handler serves every
 * tappable row. The update row fetches the latest Android version record from the profile
 * repository and asks VersionChecker whether an update exists. If one does, an update dialog opens
 * whose button hands the download URL to MainActivity; if not, a plain dialog says the app is
 * already current. The other rows open the store listing for this package, the app share sheet, or
 * an H5 page for the agreement or privacy policy built on the API service's H5 base URL. The
 * loading indicator is shown before the version request and hidden in its completion callback.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.MainActivity;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.GetVersionDTO;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.AppInfoUtil;
import me.tallaro.android.bydeal.base.util.update.UpdateDialogFragment;
import me.tallaro.android.bydeal.base.util.update.VersionChecker;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;

@LayoutRes(resId = R.layout.frag_about_us)
public class AboutUsFragment extends BaseFragment {

    /**
     * Filled by AboutUsFragment_ViewBinding, which throws if the layout has no tv_version, so init
     * can use it without a null check.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private boolean isNewVersion;


    /**
     * An empty argument bundle is attached, so getArguments never returns null for this fragment.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.about_us);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The version name is appended right after the word with no space, so a version name of
        // 1.2.0 shows as version1.2.0.
        tvVersion.setText("version"+ AppInfoUtil.getVersionName(getContext()));
    }

    /**
     * One handler serves five rows; the binding class wraps each in a debouncing listener, so a
     * quick double tap does not start two requests or two pages.
     */
    @OnClick({R.id.item_update, R.id.item_encourage, R.id.item_share, R.id.item_register, R.id.item_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_update:
                getVersionData();
                break;
            case R.id.item_encourage:
                // Passing the app's own package name makes the store open this app's listing.
                goToMarket(getContext(),getContext().getPackageName());
                break;
            case R.id.item_share:
                SharePlatformDialog.doShareWithType(getContext(), SharePlatformDialog.ShareType.APP_SHARE, null);
                break;
            case R.id.item_register:
                // The page name is concatenated directly, so the H5 base URL must already end with
                // whatever separator the page path needs.
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "Agreement", true));
                break;
            case R.id.item_privacy:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "PrivacyPolicy", true));
                break;
        }
    }


    /**
     * Shows the loading indicator before subscribing; the single emitted value is cast to
     * GetVersionDTO in _onNext, and _onComplete hides the indicator.
     */
    private void getVersionData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().androidAppVersion()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes into the fragment's subscription list, so the
                        // request can be cancelled along with the fragment's other work.
                        addSubscription(d);
                    }


                    @Override
                    protected void _onNext(Object o) {
                        handleVersion((GetVersionDTO) o);
                    }

                    protected void handleVersion(GetVersionDTO result) {
                        // A null result shows neither dialog; the tap then only flashes the
                        // loading indicator.
                        if (result != null) {
                            VersionChecker checker = VersionChecker.getInstance(getContext(), result);
                            if (checker.isUpdateAvailable()) {
                                UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(result, false);
                                updateDialogFragment.setOnUpdateClickListener(new UpdateDialogFragment.OnUpdateClickListener() {
                                    @Override
                                    public void onUpdateClick(GetVersionDTO result) {
                                        // The download is delegated to MainActivity; in any other
                                        // host activity the update button does nothing.
                                        if (result != null && getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).downloadApkNewestVersion(result.getUrl(), result.getAppVersion());
                                        }
                                    }
                                });
                                // The child fragment manager ties the dialog to this fragment
                                // rather than to the activity.
                                updateDialogFragment.show(getChildFragmentManager(), UpdateDialogFragment.class.getSimpleName());
                            } else {
                                // With no update available, a confirm-only dialog tells the user
                                // they already have the newest version; it uses the parent
                                // fragment manager and an empty tag.
                                CmDialogFragment.getInstance(null, "当前已是最新版本", null, getString(R.string.picture_confirm))
                                        .show(getFragmentManager(), "");
                            }

                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Builds a market: details URI for the package; if no installed app handles that scheme, the
     * ActivityNotFoundException is caught and only printed, so the tap silently does nothing.
     */
    private void goToMarket(Context context, String packageName) {
        Uri marketUri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
