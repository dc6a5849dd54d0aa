/*
 * Shows an IM group's details: its name and number, up to ten members in a five-column grid with
 * the total count, and an exit button. init reads the tribe id and fetches the tribe and its
 * members from the server on background threads. Each result is posted to the main thread before
 * any view is touched. Tapping a member resolves that user by IM id and opens a person page
 * through ARouter, while tapping the member area opens the full member list. Exiting asks for
 * confirmation, deletes the local conversation, posts an ImEvent and finishes the activity.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.biz.im.MessageJsonFixer;
import me.tallaro.android.bydeal.base.biz.im.event.ImEvent;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.message.IMMessageEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_tribe_info)
public class TribeInfoFrag extends BaseFragment {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_tribe_name)
    TextView tvTribeName;
    @BindView(R.id.tv_tribe_id)
    TextView tvTribeId;
    @BindView(R.id.tv_exit_tribe)
    Button tvExitTribe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * tribeService is set in requestData only when the IM kit exists. tribeId comes from the
     * arguments and keys every tribe call.
     */
    private IYWTribeService tribeService;
    private YWIMKit imKit;
    private long tribeId;
    private BaseQuickAdapter<YWTribeMember, BaseViewHolder> tribeAdapter;

    /**
     * This is the only place the tribeId argument is set. init reads it from getArguments without
     * a null check, so the fragment must be created here.
     */
    public static TribeInfoFrag newInstance(long tribeId) {
        Bundle args = new Bundle();
        args.putLong("tribeId", tribeId);
        TribeInfoFrag fragment = new TribeInfoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        tribeId = getArguments().getLong("tribeId");
        // The kit may be null, in which case requestData does nothing and the views keep their
        // layout defaults.
        imKit = ImManager.getInstance().getImKit();

        // The grid never scrolls on its own. At most ten members are shown, which fills two rows
        // of five.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        tribeAdapter = new BaseQuickAdapter<YWTribeMember, BaseViewHolder>(R.layout.item_tribe_member_grid) {
            @Override
            protected void convert(BaseViewHolder helper, YWTribeMember item) {
                // Names and avatars come from the IM contact service by user id and app key. When
                // no profile is returned, the row is left unbound.
                IYWContactService ywContactService = imKit.getContactService();
                IYWContact contactProfileInfo = ywContactService.getContactProfileInfo(item.getUserId(), ImManager.appKey);
                if (contactProfileInfo == null) {
                    return;
                }
                helper.setText(R.id.tv_name, contactProfileInfo.getShowName());
                ImageLoader.load((ImageView) helper.getView(R.id.iv_logo), contactProfileInfo.getAvatarPath(), R.mipmap.ic_my_default_white);
            }
        };
        recyclerView.setAdapter(tribeAdapter);

        requestData();

        // A tap passes the member's IM user id to gotoPersonView.
        tribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YWTribeMember member = (YWTribeMember) adapter.getItem(position);
                if (member != null) {
                    gotoPersonView(member.getUserId());
                }
            }
        });
    }

    /**
     * The person page needs the numeric user id, so the IM id is first resolved to a UserEntity on
     * the server. Loading is dismissed in _onComplete.
     */
    private void gotoPersonView(String imId) {
        showLoading();
        RepoProvider.getInstance().getBizRepo().getUserInfoByImId(imId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                openPersonView((UserEntity) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void openPersonView(UserEntity userEntity) {
                ARouter.getInstance().build("/extra/ExtraActivity")
                        .withString("type", "person")
                        .withLong("id", userEntity.getId())
                        .navigation();
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });

    }

    /**
     * Starts two independent server requests, then checks the cached tribe synchronously. Only the
     * member request shows and dismisses the loading indicator, and errors from the tribe-detail
     * request are ignored.
     */
    private void requestData() {
        if (imKit != null) {
            tribeService = imKit.getTribeService();

            TaskRunner.executeOnBackground(new Runnable() {
                @Override
                public void run() {
                    tribeService.getTribeFromServer(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // A null tribe leaves the name and number unset.
                            final YWTribe ywTribe = (YWTribe) objects[0];
                            if (ywTribe == null) {
                                return;
                            }
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    // The tribe name holds JSON. The short key n wins over name,
                                    // and flag falls back to f. If parsing throws, the fixed raw
                                    // string is shown as the name.
                                    String tribeName = MessageJsonFixer.fixJson(ywTribe.getTribeName());
                                    if (!TextUtils.isEmpty(tribeName)) {
                                        try {
                                            Gson gson = new Gson();
                                            IMMessageEntity tribeEntity = gson.fromJson(tribeName,
                                                    IMMessageEntity.class);
                                            if (tribeEntity != null) {
                                                if (TextUtils.isEmpty(tribeEntity.getN())) {
                                                    tvTribeName.setText(tribeEntity.getName());
                                                } else {
                                                    tvTribeName.setText(tribeEntity.getN());
                                                }

                                                String flag = tribeEntity.getFlag();
                                                if (TextUtils.isEmpty(flag)) {
                                                    flag = tribeEntity.getF();
                                                }
                                                //不显示退群按钮
                                                if (!TextUtils.isEmpty(flag) && ("palmar".contains(flag)
                                                        || "pa".equals(flag))) {
                                                    // The button is hidden when the flag is any
                                                    // substring of "palmar", such as "p", "pa" or "mar".
                                                    // An empty flag never hides it. This result can
                                                    // override the visibility set from the cached tribe
                                                    // below.
                                                    tvExitTribe.setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            tvTribeName.setText(tribeName);
                                        }
                                    }

                                    // The group number is shown whenever the tribe was returned,
                                    // even if its name is empty.
                                    tvTribeId.setText(String.format("群号：%s", tribeId));
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    }, tribeId);
                }
            });

            showLoading();

            TaskRunner.executeOnBackground(new Runnable() {
                @Override
                public void run() {
                    tribeService.getMembersFromServer(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            final List<YWTribeMember> members = (List<YWTribeMember>) objects[0];
                            Logger.d(objects);
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first ten members go into the grid, while the count
                                    // uses the full size. With 23 members, the grid shows ten and
                                    // the text reads 共23人.
                                    if (members.size() > 10) {
                                        tribeAdapter.setNewData(members.subList(0, 10));
                                    } else {
                                        tribeAdapter.setNewData(members);
                                    }

                                    // Tells the adapter there is nothing more to load, so no
                                    // further pages are requested.
                                    tribeAdapter.loadMoreEnd();
                                    tvCount.setText(String.format(Locale.getDefault(), "共%d人", members.size()));

                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String error) {
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed member request shows the error text and still
                                    // dismisses the loading indicator.
                                    ToastUtils.showToast(_mActivity, error);
                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    }, tribeId);
                }
            });

            // getTribe reads the locally known tribe. If it is absent, the exit button keeps its
            // layout visibility.
            YWTribe tribe = tribeService.getTribe(tribeId);
            if (tribe == null) {
                return;
            }
            YWTribeType type = tribe.getTribeType();
            //聊天群或普通群成员时显示退群按钮
            boolean showExitBtn = false;
            // Chat groups always offer exit. Other tribe types offer it only to plain members, so
            // any role other than TRIBE_MEMBER gets no button.
            if (YWTribeType.CHATTING_GROUP == type) {
                showExitBtn = true;
            } else {
                YWTribeRole role = tribe.getTribeRole();
                if (role == YWTribeRole.TRIBE_MEMBER) {
                    showExitBtn = true;
                }
            }
            tvExitTribe.setVisibility(showExitBtn ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.view_group, R.id.tv_exit_tribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_tribe:
                // Exit runs only after the dialog's primary button is pressed. The kit is fetched
                // again at that moment, and nothing happens if it is null.
                CmDialogFragment.getInstance("确定退出群聊？").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        final YWIMKit kit = ImManager.getInstance().getImKit();
                        if (null != kit) {
                            showLoading();
                            kit.getTribeService().exitFromTribe(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    TaskRunner.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Deletes the local conversation for this tribe, posts
                                            // ImEvent for subscribers elsewhere, then closes the
                                            // whole activity.
                                            IYWConversationService ywConversationService = kit.getConversationService();
                                            YWConversation conversation = ywConversationService.getTribeConversation(tribeId);
                                            ywConversationService.deleteConversation(conversation);
                                            EventBus.getDefault().post(new ImEvent());
                                            ToastUtils.showToast(_mActivity, "你已成功退出群聊");
                                            dismissLoading();
                                            _mActivity.finish();
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, final String error) {
                                    TaskRunner.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(_mActivity, error);
                                            dismissLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            }, tribeId);
                        }
                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.view_group:
                // Opens the full member list for this tribe.
                start(TribeMemberFrag.newInstance(tribeId));
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Back from the toolbar or the system closes the hosting activity instead of popping this
        // fragment. Returning true marks the system back press as handled.
        _mActivity.finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        _mActivity.finish();
        return true;
    }

    @Override
    protected String getTitle() {
        return "聊天信息";
    }
}
