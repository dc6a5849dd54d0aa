/*
 * Shows the outcome of a certification request. init reads the entity that newInstance put in the
 * arguments, and the entity's business status selects one of three views: rejected, under review
 * or enabled. Each view sets the icon, headline and reason text. Only the rejected view makes the
 * resubmit button visible from code, and tapping it opens FreelanceAuthFragment for the same
 * business id in place of this page. Logging out pops the page.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;

@LayoutRes(resId = R.layout.frag_lawyer_auth_result)
public class FreelanceAuthResultFragment extends BaseFragment {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_commit_again)
    Button btnCommitAgain;

    /**
     * Stays null when there are no arguments or no parcel under the key, and init then leaves
     * every view as the layout defines it.
     */
    private FreelanceSimpleEntity mEntity = null;;

    /**
     * Stores the entity under the "entity" key, the same key init reads back, so both places must
     * change together.
     */
    public static FreelanceAuthResultFragment newInstance(FreelanceSimpleEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity",entity);
        FreelanceAuthResultFragment fragment = new FreelanceAuthResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            mEntity = bundle.getParcelable("entity");
        }

        // Status strings are matched exactly, so any other value or a null status passes all three
        // branches and the layout defaults stay on screen.
        if(mEntity != null) {
            // Rejected: the entity's change info becomes the reason text shown under the fail
            // headline.
            if("status_auditReject".equals(mEntity.getBusinessStatus())){
               fail(mEntity.getChangeInfo());
            }else if("status_auditTo".equals(mEntity.getBusinessStatus())){
                 loading();
            }else if("status_enabled".equals(mEntity.getBusinessStatus())){
                success();
            }
        }



    }

    @OnClick({R.id.btn_commit_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_again:
                // Passes the same business id so the resubmission form works on the same record,
                // and startWithPop removes this result page as the form opens.
                startWithPop(FreelanceAuthFragment.newInstance(mEntity.getBusinessId()));
                break;

        }
    }

    /**
     * Leaves tvReason and the resubmit button as the layout sets them, because only the other two
     * states make tvReason visible.
     */
    private void success(){
        ivResult.setImageResource(R.mipmap.ic_master_success);
        tvResult.setText("恭喜您！认证成功~");
    }

    private void loading(){
        tvReason.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.ic_master_loading);
        tvResult.setText("审核中，请耐心等待！");
        tvReason.setText("结果将会在1～7个工作日之内反馈");
    }

    /**
     * This is the only state that makes the resubmit button visible from code, so onClick is
     * normally reached after a rejected status.
     */
    private void fail(String reason){

        tvReason.setVisibility(View.VISIBLE);
        btnCommitAgain.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.mipmap.ic_master_fail);
        tvResult.setText("认证失败");
        tvReason.setText(reason);
    }


    @Override
    public void onLogout() {
        super.onLogout();
        pop();
    }

    @Override
    protected String getTitle() {
        return "商号认证";
    }
}
