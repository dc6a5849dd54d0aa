/*
 * Shows a dialog that offers an app update described by a GetVersionDTO passed in through the
 * fragment arguments. onCreateView reads the DTO and shows its version text. It uses the DTO's
 * force flag to decide whether the dialog can be cancelled and whether the "later" button shows.
 * It also turns the DTO's JSON description into one line per entry. onStart sizes the window, and
 * onClick either dismisses or hands the DTO to the registered OnUpdateClickListener before
 * dismissing.
 */
package me.tallaro.android.bydeal.base.util.update;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.GetVersionDTO;
import me.tallaro.android.bydeal.base.entity.VersionDescriptionEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * 更新提醒
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_DTO = "extra_dto";
    private static final String EXTRA_FORCE = "extra_force";

    private TextView mTvVersion;
    private ProgressBar mProgressBar;
    private TextView mTvVersionDescription;
    private TextView mTvUpdateNow;
    private TextView mTvUpdateNext;
    private GetVersionDTO mDto;
    private OnUpdateClickListener mClickListener;

    /**
     * Values go into the arguments Bundle rather than fields so that the fragment manager can
     * restore them when it recreates the fragment. This is why GetVersionDTO must be Parcelable.
     */
    public static UpdateDialogFragment newInstance(GetVersionDTO dto, boolean isForce) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DTO, dto);
        args.putBoolean(EXTRA_FORCE, isForce);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent); //设置dialog的内容背景透明
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕大小
            // The width is three quarters of the screen, truncated to an int, so a 1080 px wide
            // display gives an 810 px dialog; the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽高
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, so this runs
        // here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_update, container, false);
        mTvVersion = (TextView) view.findViewById(R.id.tvVersionName);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_download);
        mTvVersionDescription = (TextView) view.findViewById(R.id.tvVersionDescription);
        mTvUpdateNow = (TextView) view.findViewById(R.id.tv_update_now);
        mTvUpdateNext = (TextView) view.findViewById(R.id.tv_update_next);
        mDto = getArguments().getParcelable(EXTRA_DTO);
        if (mDto != null) {
            boolean isForce = mDto.getIsForce();
            // A forced update cannot be dismissed with back or an outside tap, and the next line
            // hides the "later" button, leaving only "update now".
            setCancelable(!isForce);
            mTvVersion.setText(getString(R.string.update_version_name, mDto.getAppVersion()));
            mTvUpdateNext.setVisibility(isForce ? View.GONE : View.VISIBLE);

            String description = mDto.getDescription();
            //如果不为空 去掉首位
            if (TextUtils.isEmpty(description) == false) {
                try {

                    List<VersionDescriptionEntity> descriptionEntities = new ArrayList<>();
                    // The description must be a JSON array of VersionDescriptionEntity. Malformed
                    // JSON, or a JSON null that makes addAll fail, lands in the catch and leaves
                    // the layout's default text.
                    descriptionEntities.addAll((Collection<? extends VersionDescriptionEntity>) new Gson()
                            .fromJson(description, new TypeToken<List<VersionDescriptionEntity>>() {
                            }.getType()));
                    if (!CollectionUtils.isEmpty(descriptionEntities)) {
                        StringBuilder builder = new StringBuilder();
                        // Each name is followed by a newline, so entries named A and B build
                        // "A\nB\n". The trailing newline is then deleted and the result trimmed,
                        // giving two lines.
                        for (int i = 0; i < descriptionEntities.size(); i++) {
                            builder.append(descriptionEntities.get(i).getName());
                            builder.append("\n");
                        }
                        //去掉首位换行符
                        if (!TextUtils.isEmpty(builder.toString().trim())) {
                            builder.deleteCharAt(builder.length() - 1);
                            mTvVersionDescription.setText(builder.toString().trim());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTvUpdateNext.setOnClickListener(this);
            mTvUpdateNow.setOnClickListener(this);
        }
        return view;
    }

    /**
     * 隐藏底部按钮，显示进度条
     */
    private void hideBottom() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvUpdateNext.setVisibility(View.GONE);
        mTvUpdateNow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // "Later" only closes the dialog; the listener is not told.
        if (v == mTvUpdateNext) {
            dismiss();
        } else if (v == mTvUpdateNow) {
            GetVersionDTO dto = getArguments().getParcelable(EXTRA_DTO);
            if (dto != null) {
                // With an empty URL the user gets a toast and no callback. With no listener set
                // there is neither toast nor callback. In every case the dialog is dismissed
                // below.
                if (TextUtils.isEmpty(dto.getUrl()) == false) {
                    if (mClickListener != null) {
                        ToastUtils.showToast(getContext(), "安装包后台下载中...", Toast.LENGTH_LONG);
                        mClickListener.onUpdateClick(mDto);
                    }
                } else {
                    ToastUtils.showToast(getContext(), "无法下载更新包，请配置url", Toast.LENGTH_LONG);
                }
            }
            dismiss();
        }
    }

    /**
     * The listener is held only in a field, so it is not restored when the fragment is recreated
     * and must be set again on each new instance.
     */
    public void setOnUpdateClickListener(OnUpdateClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(GetVersionDTO dto);
    }
}
