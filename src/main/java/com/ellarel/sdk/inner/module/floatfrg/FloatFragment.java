/*
 * Shows a floating menu for a logged-in user, and each button does one thing: open the
 * "user_detail" screen, open the "ct_ser" screen, log out through MLFuseGameSDK, or just close.
 * The cached user is read once in onCreate and checked in onResume. Without a cached user, the
 * menu shows a toast and finishes at once. Every action closes the menu's activity after it runs.
 */
package com.ellarel.sdk.inner.module.floatfrg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;

public class FloatFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Snapshot of the cached user, taken only in onCreate; it is not reread if the cache changes
     * while this fragment lives.
     */
    private User mUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = UserRepository.getInstance().getCacheUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_float_menu"), container, false);
        v.findViewById(MRecsource.getId(getActivity(), "imb_btn_top")).setOnClickListener(this);
        v.findViewById(MRecsource.getId(getActivity(), "imb_btn_left")).setOnClickListener(this);
        v.findViewById(MRecsource.getId(getActivity(), "imb_btn_right")).setOnClickListener(this);
        v.findViewById(MRecsource.getId(getActivity(), "fl_bac")).setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUser == null) {
            toast("请登陆...");
            finishActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved with the clicked view's context. The two navigation branches pass an
        // empty Bundle to buildIntent and start the new screen before finishing this one.
        int id = v.getId();
        if (id == MRecsource.getId(v.getContext(), "imb_btn_top")) {//用户详情
            Bundle bundle = new Bundle();
            Intent intent = buildIntent(v.getContext(), "user_detail", bundle);
            v.getContext().startActivity(intent);
            finishActivity();
        } else if (id == MRecsource.getId(v.getContext(), "imb_btn_left")) {//客服
            Bundle bundle = new Bundle();
            Intent intent = buildIntent(v.getContext(), "ct_ser", bundle);
            v.getContext().startActivity(intent);
            finishActivity();
        } else if (id == MRecsource.getId(v.getContext(), "imb_btn_right")) {//退出
            MLFuseGameSDK.getInstance().sendLogout();
            finishActivity();
        } else if (id == MRecsource.getId(v.getContext(), "fl_bac")) {//关闭
            finishActivity();
        }
    }


}
