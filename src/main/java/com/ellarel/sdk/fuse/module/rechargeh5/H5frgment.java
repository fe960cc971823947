/*
 * Reads a payment URL and pay platform from the host activity's intent extras, shows the page in a
 * WebView, and lets TYWebViewClient launch wallet-app links for a result. The first onResume loads
 * the page, adding a Referer header when the platform equals Common.weixin. A result for request
 * 10002 closes the activity at once. A result for 10003 sets isAlipay, so each later resume on the
 * Common.alipay platform posts CLOSE 2000 ms ahead. mHandler acts on CLOSE only while resumed and
 * unlocked, and onPause and onDestroy drop any pending CLOSE.
 */
package com.ellarel.sdk.fuse.module.rechargeh5;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;

import java.util.HashMap;
import java.util.Map;

public class H5frgment extends BaseFragment implements View.OnClickListener{
    private String url;

    private String ty_pay_platform;

    private WebView wv;

    /**
     * Message code handled by mHandler; it is posted from onResume and removed by onPause,
     * onDestroy and TYWebViewClient when a wallet launch fails.
     */
    public static final int CLOSE=2001;

    /**
     * Makes only the first onResume load the URL; later resumes, such as coming back from a wallet
     * app, take the alipay branch instead.
     */
    boolean hasLoad=false;

    /**
     * Counts delayed closes scheduled after an alipay return; it is only logged.
     */
    private int alipayTimesResume=0;

    /**
     * Set in onActivityResult for request 10003; Android delivers that result before onResume, so
     * the same resume already sees it.
     */
    private boolean isAlipay=false;

    /**
     * Tracks whether the fragment is between onResume and onPause, so a CLOSE that fires while
     * paused is ignored.
     */
    private boolean isResume=false;

    /**
     * 为 true 时不自动关闭窗口
     * */
    public boolean lockWindow=false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==CLOSE&&isResume){
                if(!lockWindow){
                    hideLoading();
                    finishActivity();
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getActivity().getIntent();
        if(intent!=null){
            Bundle bundle=intent.getBundleExtra("ml_game_extra");
            if(bundle!=null){
                url=bundle.getString("ml_re_url");
                ty_pay_platform=bundle.getString("ml_pay_platform");
                // An empty or missing URL ends the activity; a missing bundle leaves url null and
                // nothing here stops it.
                if(TextUtils.isEmpty(url)){
                    toast("拉起支付异常...");
                    finishActivity();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(MRecsource.getLayoutId(getActivity(),"ml_fuse_frg_recharge_h5"),container,false);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_close")).setOnClickListener(this);

        wv= view.findViewById(MRecsource.getId(getActivity(),"wv"));
        initWebView();

        return view;
    }

    void initWebView() {
        wv.setVerticalScrollBarEnabled(false);

        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setSaveFormData(false);
        wv.getSettings().setSavePassword(false);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.getSettings().setSupportZoom(false);

        // Lets page scripts open windows without a user gesture.
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.requestFocus(View.FOCUS_DOWN);
        // TYWebViewClient keeps this fragment so it can start activities for result, toast, and
        // set lockWindow.
        wv.setWebViewClient(new TYWebViewClient(H5frgment.this));

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 ends the spinner shown in the first onResume.
                if(newProgress==100)
                    hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume=true;

        if(!hasLoad){
            showLoading(false);
            hasLoad=true;
            // The platform check runs before equals, so a null platform falls through to a plain
            // loadUrl.
            if(!TextUtils.isEmpty(ty_pay_platform)&&Common.weixin.equals(ty_pay_platform)){
                Map<String,String> headers=new HashMap<>();
                headers.put("Referer","https://www.shop.example");
                loadUrl(wv,url,headers);
            }else
                wv.loadUrl(url);
        }else if(Common.alipay.equals(ty_pay_platform)){
            MLLog.d("apTimesResume:" + alipayTimesResume);
            if(isAlipay){
                alipayTimesResume++;
                // With a 2000 ms delay, a pause inside that window cancels the close through
                // onPause.
                mHandler.sendEmptyMessageDelayed(CLOSE,2000L);
            }
        }

    }

    // 4.4.3/4.4.4 上 loadUrl 带的请求头不生效，改用脚本跳转
    void loadUrl(WebView wv, String url, Map<String, String> headers) {
        // On releases "4.4.3" and "4.4.4" the page is loaded as an inline script that sets
        // window.location. The shop address is used as its base URL in place of the header map,
        // which goes unused on that path.
        if("4.4.3".equals(Build.VERSION.RELEASE)||"4.4.4".equals(Build.VERSION.RELEASE))
            wv.loadDataWithBaseURL("https://www.shop.example","<script>\n" +
                    "window.location.href=\""+url+"\";\n" +
                    "</script>","text/html","utf-8",null);
        else
            wv.loadUrl(url,headers);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 is the request code TYWebViewClient uses for weixin links, so any return from that
        // app closes the page.
        if(requestCode==10002){
            hideLoading();
            finishActivity();
        }else if(requestCode==10003){
            isAlipay=true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume=false;
        hideLoading();
        // Removing CLOSE here stops a close scheduled just before leaving from firing later.
        mHandler.removeMessages(CLOSE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wv.destroy();
        mHandler.removeMessages(CLOSE);
    }

    @Override
    public void onClick(View v) {
        int vid=v.getId();
        // The close button id is looked up by name through MRecsource, the same lookup used when
        // the listener was attached.
        if(MRecsource.getId(getActivity(),"img_btn_close")==vid){
            finishActivity();
        }
    }

    /**
     * Exposes the toast to TYWebViewClient.
     */
    public void sendToast(String msg){
        toast(msg);
    }
}
