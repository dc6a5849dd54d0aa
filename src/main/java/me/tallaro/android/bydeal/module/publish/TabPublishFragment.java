/*
 * Shows a grid of publish entries, three to a row, and sends a tapped entry to the matching
 * screen, to a share dialog or to a share backed by the server. init builds a fixed list of
 * PublishBean items and hands it to a BaseQuickAdapter, whose convert draws each label, hot badge
 * and top icon. Clicks are dispatched on each item's type key. Several destinations need a
 * logged-in user and open LoginFragment for guests instead. The close button and both share paths
 * pop this fragment.
 */
package me.tallaro.android.bydeal.module.publish;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.PublishBean;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.frag.AllCircleCategoryFrag;
import me.tallaro.android.bydeal.module.deal.frags.DealMainFragment;
import me.tallaro.android.bydeal.module.law.frag.PublishLowConsultingFrag;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.mine.frags.VoiceManageFragment;
import me.tallaro.android.bydeal.module.palm.frag.PalmMainFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingSearchFragment;
import me.tallaro.android.bydeal.module.receipt.frags.ReceiptPublishFrag;
import me.tallaro.android.bydeal.webview.H5Fragment;

@LayoutRes(resId = R.layout.frag_tab_publish)
public class TabPublishFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // convert runs for every bound row. The drawable is set as the top compound drawable so
        // the icon sits above the label. iv_hot is set in both directions because recycled rows
        // would otherwise keep a stale badge.
        BaseQuickAdapter<PublishBean, BaseViewHolder> publishEntryAdapter = new BaseQuickAdapter<PublishBean, BaseViewHolder>(R.layout.item_publish_entry) {
            @Override
            protected void convert(BaseViewHolder helper, PublishBean item) {
                TextView tvMenu = helper.getView(R.id.tv_menu);
                tvMenu.setText(item.getName());
                helper.setVisible(R.id.iv_hot, item.isHot());
                tvMenu.setCompoundDrawablesWithIntrinsicBounds(0, item.getResId(), 0, 0);
            }
        };
        // The order of this list is the grid order. The click listener reads this same list by
        // position, so it must stay in step with the adapter's data.
        final List<PublishBean> publishItems = new ArrayList<>();
        publishItems.add(new PublishBean("发起掌约", R.mipmap.ic_publish_fqzy, "publish_fqzy"));
        publishItems.add(new PublishBean("发起有言", R.mipmap.ic_publish_fqyy, "publish_fqyy"));
        publishItems.add(new PublishBean("评论商号", R.mipmap.ic_publish_plsh, "publish_plsh"));
        publishItems.add(new PublishBean("法务求助", R.mipmap.ic_publish_fwqu, "publish_fwqz"));
        publishItems.add(new PublishBean("录音", R.mipmap.ic_publish_ly, "publish_ly"));
        publishItems.add(new PublishBean("发帖", R.mipmap.ic_publish_circle, "publish_circle"));
        publishItems.add(new PublishBean("票据夹",R.mipmap.ic_publish_receipt,"publish_receipt"));
        publishItems.add(new PublishBean("分享", R.mipmap.ic_publish_share, "publish_share"));
        publishItems.add(new PublishBean("爱心财富", R.mipmap.ic_publish_axqb, "publish_pocket", true));
        publishItems.add(new PublishBean("商号App", R.mipmap.ic_publish_yysh, "publish_merchant_share"));
        publishEntryAdapter.addData(publishItems);
        // With three columns, the ten entries fill three full rows and leave one item in a fourth
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        publishEntryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublishBean bean = publishItems.get(position);
                // Type keys with no case here fall to default and do nothing. The cases guarded
                // for guests call LoginFragment.intent instead of startWithPop and leave this
                // fragment in place.
                switch (bean.getType()) {
                    case "publish_fqzy": //发起掌约
                        if (UserManager.getInstance().isGuest()) {
                            LoginFragment.intent(TabPublishFragment.this);
                        } else {
                            startWithPop(new PalmMainFragment());
                        }
                        break;
                    // This entry and the rating search below have no guest check and open for any
                    // user.
                    case "publish_fqyy": //发起有言
                        startWithPop(new DealMainFragment());
                        break;
                    case "publish_fwqz"://法务求助
                        if (UserManager.getInstance().isGuest()) {
                            LoginFragment.intent(TabPublishFragment.this);
                        } else {
                            startWithPop(PublishLowConsultingFrag.newInstance());
                        }
                        break;
                    case "publish_ly":    //录音
                        if (UserManager.getInstance().isGuest()) {
                            LoginFragment.intent(TabPublishFragment.this);
                        } else {
                            startWithPop(VoiceManageFragment.newInstance(0,null));
                        }
                        break;
                    case "publish_plsh":
                        startWithPop(RatingSearchFragment.newInstance());
                        break;
                    case "publish_circle":
                        if (UserManager.getInstance().isGuest()) {
                            LoginFragment.intent(TabPublishFragment.this);
                        } else {
                            startWithPop(AllCircleCategoryFrag.newInstance(true));
                        }
                        break;
                    case "publish_receipt":
                        if (UserManager.getInstance().isGuest()) {
                            LoginFragment.intent(TabPublishFragment.this);
                        } else {
                            startWithPop(ReceiptPublishFrag.newInstance());
                        }
                        break;
                    // The dialog is given the host activity rather than this fragment, which is
                    // popped just before it opens.
                    case "publish_share":
                        pop();
                        SharePlatformDialog.doShareWithType(_mActivity, SharePlatformDialog.ShareType.APP_SHARE, null);
                        break;
                    case "publish_pocket": //爱心财富
                        // "invitesell" is added directly to the base activity H5 URL; no separator
                        // is added here.
                        startWithPop(H5Fragment.newInstance(ApiService.getInstance().getBaseActivityH5Url() + "invitesell", true));
                        break;
                    case "publish_merchant_share": //商号App分享
                        doBusinessShare();
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(publishEntryAdapter);
    }

    /**
     * Fetches share content for "appBusiness", passing the current user's invitation code, or null
     * when there is no user, and opens the share dialog with the returned title, text, link and
     * picture. The loading indicator shown here is dismissed in _onComplete. The subscription is
     * registered with addSubscription in onSubscribe.
     */
    private void doBusinessShare() {
        showLoading();
        String url = null;
        if (UserManager.getInstance().getUser() != null) {
            url = UserManager.getInstance().getUser().getMeInvitationCode();
        }
        RepoProvider.getInstance().getBizRepo().getShareUrl("appBusiness", url, null).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object response) {
                // RxSubscribe is untyped, so the response is cast here. A payload of any other
                // type would throw ClassCastException.
                handleShareData((ShareDataEntity) response);
            }

            protected void handleShareData(ShareDataEntity response) {
                String shareTitle = response.getShareTitle();
                String shareContext = response.getShareExplain();
                String shareIcon = response.getSharePic();
                String shareUrl = response.getShareUrl();
                // The fragment is popped only after the data arrives. On error it stays open and
                // the toast shows the server's message.
                pop();
                // All three callbacks are empty, so completing, failing or cancelling the share
                // gives no feedback in this fragment.
                SharePlatformDialog.share(_mActivity, shareTitle, shareContext, shareUrl, shareIcon, new PlatformActionListener() {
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

    @OnClick(R.id.iv_close)
    public void onClick() {
        pop();
    }
}
