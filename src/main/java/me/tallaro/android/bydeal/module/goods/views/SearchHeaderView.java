/*
 * A search bar made of an editable field and a cancel label, reporting to one Callback. The
 * keyboard's search action reports non-empty text through onSearch. Any edit that leaves the field
 * empty reports onClear. A tap on the cancel label reports onCancel. Every report is skipped while
 * no callback is set.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SearchHeaderView extends AutoLinearLayout {

  @BindView(R.id.et_search)
  ClearEditText etSearch;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;

  /**
   * Wired to the cancel label by the binding class, which calls this method from its click
   * listener.
   */
  @OnClick(R.id.tv_cancel)
  public void onViewClicked() {
    if(callback != null) {
      callback.onCancel();
    }
  }

  /**
   * onSearch gets the field's text only when it is non-empty; onClear fires after each change that
   * leaves the field empty, including a clear done in code.
   */
  public interface Callback {

    void onCancel();

    void onSearch(String editTextValue);

    void onClear();
  }

  public SearchHeaderView(Context context) {
    this(context, null);
  }

  public Callback getCallback() {
    return callback;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  Callback callback;

  public SearchHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_lawyer_header, this);
    ButterKnife.bind(this);
    // Focus is asked for as soon as the view is built, so the search field is the active input
    // from the start.
    etSearch.requestFocus();
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; Enter or other actions fall through with no
        // callback.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
          String editTextValue = etSearch.getEditTextValue();
          if (!TextUtils.isEmpty(editTextValue) && callback != null) {
            callback.onSearch(editTextValue);
          }
        }
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs after onSearch.
        return false;
      }
    });

    etSearch.addTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String editTextValue = etSearch.getEditTextValue();
        // Deleting the last character triggers onClear; typing into an empty field does not.
        if (TextUtils.isEmpty(editTextValue) && callback != null) {
          callback.onClear();
        }
      }
    });
  }

  public void setEtSearchHint(String hint) {
    this.etSearch.setHint(hint);
  }

  public ClearEditText getEtSearch() {
    return etSearch;
  }

  public void requestEditFocus() {
    etSearch.requestFocus();
  }
}
