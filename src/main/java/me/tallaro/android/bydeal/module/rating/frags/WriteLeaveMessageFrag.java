/*
 * Form for writing a leave-message on the project named by the key and type arguments. The title
 * bar's left text cancels through the activity's back handling, and the right text submits.
 * Content shorter than 15 characters is rejected before any request. After a non-empty response,
 * an EmptyModelTwo is posted on the default EventBus, which RatingMessageBoardFrag's subscriber uses to
 * reload, and this page is popped.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.model.EmptyModelTwo;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_write_leave_message)
public class WriteLeaveMessageFrag extends BaseFragment {

  @BindView(R.id.et_content)
  ClearEditText etContent;

  private String mProjectKey = null;
  private String mProjectType = null;

  public static WriteLeaveMessageFrag newInstance(String projectKey, String projectType) {
    Bundle args = new Bundle();
    args.putString("projectKey", projectKey);
    args.putString("projectType", projectType);
    WriteLeaveMessageFrag frag = new WriteLeaveMessageFrag();
    frag.setArguments(args);
    return frag;
  }


  @Override
  protected String getTitle() {
    return getString(R.string.leave_message);
  }

  @Override
  protected void init(View view, Bundle bundle) {
    mProjectKey = getArguments().getString("projectKey");
    mProjectType = getArguments().getString("projectType");
    // Swaps the back arrow for a cancel text that calls the activity's onBackPressed.
    titleBar.getImgBack().setVisibility(View.GONE);
    titleBar.getLeftText().setVisibility(View.VISIBLE);
    titleBar.getLeftText().setText(getString(R.string.common_cancel));
    setCmTitleRightText(getString(R.string.commit));
    titleBar.getLeftText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getBaseActivity().onBackPressed();
      }
    });
  }

  @Override
  public void onTitleRightTextClick() {
    String content = etContent.getEditTextValue();

    // Length counts UTF-16 chars. For example, 10 characters shows the minimum-length toast, and
    // 15 or more goes on to sendComment.
    if (content.length() == 0) {
      ToastUtils.showToast(getContext(), "请输入留言内容");
      return;
    } else if (content.length() < 15) {
      ToastUtils.showToast(getContext(), "内容不能少于15个字");
      return;
    }
    // The parent message id, callback id and anonymous flag are all null, so this always posts
    // without a parent message.
    sendComment(mProjectKey, mProjectType, content, null, null, null);
  }

  private void sendComment(String projectKey, String projectType, String leaveMessage,
                           String parentLeaveMessageId, String callbackId, String anonymous) {
    showLoading();
    // Disabling the submit text blocks a second request while one is pending; _onComplete enables
    // it again.
    titleBar.getRightText().setEnabled(false);
    RepoProvider.getInstance().getCommentRepo().sendLeaveWord(projectKey, projectType, leaveMessage,
        parentLeaveMessageId, callbackId, anonymous).subscribe(new RxSubscribe<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        addSubscription(d);
      }

      @Override
      protected void _onNext(String result) {
        // An empty result string leaves the page open and shows no toast.
        if (!TextUtils.isEmpty(result)) {
          EventBus.getDefault().post(new EmptyModelTwo());
          ToastUtils.showToast(getContext(), "发表成功");
          pop();
        }
      }

      @Override
      protected void _onError(String code, String errorMsg) {
        // Only the error text is shown; the page is not popped, so the typed content stays for
        // another try.
        ToastUtils.showToast(getContext(), errorMsg);
      }

      @Override
      protected void _onComplete() {
        dismissLoading();
        titleBar.getRightText().setEnabled(true);
      }
    });
  }

}
