/*
 * Header above the contact list with search, new-friend, tribe and group entries. The constructor
 * inflates the layout and then binds it, so the bound fields exist only once the constructor has
 * finished. Clicks on the four entries reach onViewClicked, which forwards each one to the
 * Callback if one is set.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class LinkManHeaderView extends AutoLinearLayout {
    /**
     * Receivers for the four header entries, set through setCallback.
     */
    public interface Callback{
        void searchClick();
        void onNewFriendClick();
        void tribeClick();
        void onGroupClick();
    }
    @BindView(R.id.view_top) View viewTop;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_new_friend)
    TextView tvNewFriend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_mine_tribe)
    TextView tvMineTribe;
    @BindView(R.id.tv_mine_tribe_num)
    TextView tvMineTribeNum;
    @BindView(R.id.tv_mine_group)
    TextView tvMineGroup;
    @BindView(R.id.tv_mine_group_num)
    TextView tvMineGroupNum;
    Callback callback;

    /**
     * Shows the unread badge only for counts above zero, with the count as its text; zero or a
     * negative count hides it.
     */
    public void setFriendUnread(int unread){
        if (unread > 0){
            tvNum.setVisibility(VISIBLE);
            tvNum.setText(String.valueOf(unread));
        }else {
            tvNum.setVisibility(GONE);
        }

    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public LinkManHeaderView(Context context) {
        this(context,null);
    }

    public LinkManHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_link_man,this);
        // Binding must come after inflate, because it looks up views in the inflated layout and
        // throws if a required one is missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_search, R.id.tv_new_friend, R.id.tv_mine_tribe, R.id.tv_mine_group})
    public void onViewClicked(View view) {
        // With a null callback, any of the four clicks does nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                if (callback!=null)
                callback.searchClick();
                break;
            case R.id.tv_new_friend:
                if (callback!=null)
                callback.onNewFriendClick();
                break;
            case R.id.tv_mine_tribe:
                if (callback!=null)
                callback.tribeClick();
                break;
            case R.id.tv_mine_group:
                if (callback!=null)
                callback.onGroupClick();
                break;
        }
    }
}
