/*
 * Shows the exit confirmation screen, reports the user's choice to MLFuseGameSDK and then closes
 * the hosting activity. The constructor creates a Presenter, which calls setPresenter on this
 * fragment, so the two are linked before any lifecycle method runs. Layout and view ids are
 * resolved by name through MRecsource at runtime. This happens once when inflating and again when
 * onClick matches the clicked id.
 */
package com.ellarel.sdk.inner.module.exit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.sdk.utils.MRecsource;

public class ExitFragment extends BaseFragment implements Contract.View, View.OnClickListener {
    private Contract.Presenter mPresenter;
    private ImageView img;
    public ExitFragment() {
        new Presenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(MRecsource.getLayoutId(getActivity(),"ml_frg_exit"),container,false);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_close")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"btn_exit")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"btn_cancle")).setOnClickListener(this);
        img=view.findViewById(MRecsource.getId(getActivity(),"img"));
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false here without reaching the base class, so a back press sends
        // no exit event from this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getImgSuccess(Bitmap bitmap) {
        
    }

    @Override
    public void getImgFail(String error) {
        toast(error);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==MRecsource.getId(getActivity(),"img_btn_close")){
            MLFuseGameSDK.getInstance().sendExit(MLEventSdkListener.EVENT_EXIT_FAIL);
            finishActivity();
        }else if(id==MRecsource.getId(getActivity(),"btn_cancle")){
            MLFuseGameSDK.getInstance().sendExit(MLEventSdkListener.EVENT_EXIT_FAIL);
            finishActivity();
        }else if(id==MRecsource.getId(getActivity(),"btn_exit")){
            MLFuseGameSDK.getInstance().sendExit(MLEventSdkListener.EVENT_EXIT_SUCCESS);
            finishActivity();
        }
    }
    
}
