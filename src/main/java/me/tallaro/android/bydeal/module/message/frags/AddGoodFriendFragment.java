/*
 * Shows the add-friend screen with two entries: searching by phone number and browsing phone
 * contacts. The contact list arrives in the arguments bundle from newInstance, is read back in
 * init, and is passed on unchanged to the contacts screen when that entry is tapped.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;

@LayoutRes(resId = R.layout.frag_add_good_friend)
public class AddGoodFriendFragment extends BaseFragment {

    /**
     * Starts empty, so a fragment created without arguments still has a list to pass on.
     */
    private List<LinkContactsEntity> mListContacts = new ArrayList<>();

    public static AddGoodFriendFragment newInstance(ArrayList<LinkContactsEntity> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        AddGoodFriendFragment fragment = new AddGoodFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_friend);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the same "list" key that newInstance writes.
            mListContacts = (List<LinkContactsEntity>) bundle.getSerializable("list");
        }
    }

    @OnClick({R.id.tv_search_phone, R.id.tv_phone_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_phone:
                // Search opens in add-friend mode with no extra argument.
                start(SearchFriendFragment.newInstance(SearchFriendFragment.ADD_FRIENDS, null));
                break;
            case R.id.tv_phone_contact:
                start(ContactsIMFrag.newInstance((ArrayList) mListContacts, false));
                break;
            default:
                break;
        }
    }
}
