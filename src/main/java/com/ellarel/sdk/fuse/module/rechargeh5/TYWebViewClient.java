/*
 * Intercepts WebView navigation for H5frgment. URLs starting with Common.weixinPay or
 * Common.alipay are parsed as intent URIs and started for result with codes 10002 and 10003, and
 * true is returned. Every other URL returns false.
 */
package com.ellarel.sdk.fuse.module.rechargeh5;

import android.content.Intent;
import android.webkit.WebView;

import com.ellarel.sdk.base.BaseWebViewClient;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.utils.MLLog;

class TYWebViewClient extends BaseWebViewClient {


    private H5frgment h5frgment;

    public TYWebViewClient(H5frgment h5frgment){
        this.h5frgment=h5frgment;
    }

    @Override
    protected boolean doCheckUrl(WebView view, String url) {
        MLLog.d(url);
        if (url.startsWith(Common.weixinPay)) {// 微信
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector makes the launch resolve by action, data and
                // the BROWSABLE category, not by a class named inside the URL.
                intent.setComponent(null);
                intent.setSelector(null);
                h5frgment.startActivityForResult(intent,10002);
            } catch (Exception e) {
                h5frgment.sendToast("请安装微信");
                e.printStackTrace();
            }
            return true;
        } else if (url.startsWith(Common.alipay)) {//支付宝
            try {
                Intent intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME );
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                h5frgment.startActivityForResult(intent, 10003);
            } catch (Exception e) {
                // When no app can take the alipay intent, the page is locked open and any pending
                // CLOSE is dropped, so the user keeps the page and sees the install prompt.
                h5frgment.lockWindow=true;
                h5frgment.mHandler.removeMessages(H5frgment.CLOSE);
                h5frgment.sendToast("未检测到相关应用，请安装后重试。");
            }
            return true;
        }
        return false;
    }
}
