/*
 * Backs a list view with a list of users, showing each user's name in a row inflated from the
 * ml_item_info_2 layout. setUserList swaps the list and refreshes the view; the other methods are
 * the standard adapter callbacks.
 */
package com.ellarel.sdk.inner.module.autologin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts offered by the auto-login screen, one user name a row.
 */
public class UserInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null: starts empty and setUserList replaces null with an empty list.
     */
    private List<User> userList = new ArrayList<>();

    public UserInfoAdapter(Context context) {
        this.context = context;
    }

    public void setUserList(List<User> userList) {
        // The given list is kept as is, not copied, so later changes to it show once
        // notifyDataSetChanged runs.
        this.userList = userList == null ? new ArrayList<User>() : userList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        return userList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when the list view supplies one and inflates a new one only
        // otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(MRecsource.getLayoutId(context, "ml_item_info_2"), viewGroup, false);
        }
        TextView tvUsername = view.findViewById(MRecsource.getId(context, "tv_username"));
        tvUsername.setText(userList.get(i).getUsername());
        return view;
    }
}
