/*
 * Shows the recharge screen opened by Pay.doPay and drives one payment through Presenter. onCreate
 * reads the order JSON and platform list from the "ml_game_extra" bundle. onResume fills in the
 * amount and user and lists the platforms, and a tap asks the presenter for an order.
 * rechargeSuccess opens the payment page with request code 10001. When that page returns,
 * onActivityResult queries the order status, and orderStatus or checkOrder reports the outcome
 * through ListenerHolder and closes the Activity.
 */
package com.ellarel.sdk.fuse.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.bean.Order;
import com.ellarel.sdk.data.bean.PaymentInfo;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.ListenerHolder;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment implements  Contract.View, View.OnClickListener{
    private Contract.Presenter mPresenter;
    private ListView gv_pay;
    private TextView tv_amount,tv_amount_detail,tv_user;
    private PayInfoAdapter payInfoAdapter;
    PaymentInfo info = null;
    /**
     * list is the platform list now in the adapter, which click uses to map a tapped position to a
     * key; platforms is the list read from the intent.
     */
    List<String> list,platforms;
    /**
     * Set from the order response and read when the payment page returns.
     */
    String orderNo,orderPlatform;
    /**
     * Set by onActivityResult so the onResume that follows skips reloading the platform list; that
     * onResume clears it again.
     */
    boolean isCheckOrder = false;
    /**
     * The Presenter constructor calls setPresenter back, so mPresenter is set from construction
     * on.
     */
    public RechargeFragment(){
        new Presenter(this);
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            Bundle extra = intent.getBundleExtra("ml_game_extra");
            if(extra!=null){
                platforms = extra.getStringArrayList("platform");
                String string = extra.getString("ml_game_extra_recharge");
                if(!TextUtils.isEmpty(string)){
                    MLLog.d(string);
                    try {
                        JSONObject object = new JSONObject(string);
                        // Malformed JSON leaves info null, and onResume then closes the screen.
                        info = new PaymentInfo(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(),"ml_fuse_frg_recharge"),container,false);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_close")).setOnClickListener(this);


        gv_pay = view.findViewById(MRecsource.getId(getActivity(),"gv_pay"));
        tv_amount = view.findViewById(MRecsource.getId(getActivity(),"tv_amount"));
        tv_amount_detail = view.findViewById(MRecsource.getId(getActivity(),"tv_amount_detail"));
        tv_user = view.findViewById(MRecsource.getId(getActivity(),"tv_username"));
        return view;
    }
    void setView(){
        // The amount is read in cents: "600" gives 6.0, shown as ￥6.0.
        double price =Double.valueOf(info.getAmount())/100;
        tv_amount.setText("￥"+price);
        tv_amount_detail.setText("订单金额："+price);
        tv_user.setText(info.getUserName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, before any view is filled.
        if(info == null) {
            toast("无效的数据...");
            finishActivity();
            return;
        }
        setView();
        // After the payment page the screen only waits for the status query, and the list is left
        // as it is.
        if(isCheckOrder){
            isCheckOrder = false;
            return;
        }
        if(platforms!=null&&platforms.size()>0)
            getRechargeConfSuccess(platforms);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the payment page starts a status query, whatever its resultCode; with no
        // stored order number, only the flag is set.
        if(requestCode==10001){
           isCheckOrder = true;
           if(!TextUtils.isEmpty(orderNo))
           {
               showLoading();
               mPresenter.checkOrder(orderNo);
           }
        }
    }

    @Override
    public void rechargeSuccess(Order order) {
        hideLoading();
        // orderNo is stored right after launching; it is read only when the page returns a result.
        goRecharge(order.getPayUrl(),order.getPayPlatform());
        orderNo = order.getTradeNo();
        orderPlatform = order.getPayPlatform();
    }
    void goRecharge(String url, String  platform){
        Bundle extra = new Bundle();
        extra.putString("ml_pay_platform",platform);
        extra.putString("ml_re_url",url);
        Intent intent = buildIntent(getActivity(),"ml_fuse_aty_default","recharge.h5",extra);
        startActivityForResult(intent,10001);

    }

    @Override
    public void rechargeFail(String msg) {
        hideLoading();
        toast(msg);
    }



    void getRechargeConfSuccess(List<String> dao){
        if(dao!=null) {
            this.list = dao;
            // The adapter and click listener are created once; later calls only replace the data.
            if(payInfoAdapter==null){
                payInfoAdapter = new PayInfoAdapter(getActivity());
                gv_pay.setAdapter(payInfoAdapter);
                gv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        click( adapterView, view, i, l);
                    }
                });
            }
            payInfoAdapter.setList(dao);
            payInfoAdapter.notifyDataSetInvalidated();
        }else
            toast("加载数据失败...");
    }
    void click(AdapterView<?> adapterView, View view, int i, long l){
        // Ignores positions outside the current list.
        if(i>=0&&i<list.size()){
            String str = list.get(i);
            showLoading();
            if(Common.weixin.equals(str)) {
                // Sends the raw amount truncated to an integer, not divided by 100: "600.0" goes
                // out as "600", while the display divides the same value by 100.
                mPresenter.recharge(info.getOrderNum(),info.getProductName(),
                        String.valueOf(Double.valueOf(info.getAmount()).intValue()),str,"h5",Common.PARNET_MARK,
                        info.getUserName(), info.getUid(),"",Common.CHANNEL_MARK,info.getExtraInfo());
            }
            else if(Common.alipay.equals(str)){
                mPresenter.recharge(info.getOrderNum(),info.getProductName(),
                        String.valueOf(Double.valueOf(info.getAmount()).intValue()),str,"h5",Common.PARNET_MARK,
                        info.getUserName(), info.getUid(),"",Common.CHANNEL_MARK,info.getExtraInfo());
            }else{
                // Keys other than the two known platforms place no order.
                toast("未知的支付方式，请联系客服");
                hideLoading();
            }

        }
    }

    @Override
    public void orderStatus(String order, int status ,int price) {
        // Status 0 reports an unknown result, 1 success, 2 and 3 failures with different messages,
        // and any other value an unknown result; each case then closes the Activity.
        MLLog.d(String.format("order:%s status:%d price:%d",order,status,price));
        hideLoading();
       switch (status){
           case 0:
               ListenerHolder.getInstance().payUnknown("待支付");
               break;
           case 1:
               // 统计支付
               if(!TextUtils.isEmpty(orderPlatform))
                   TrackManager.getInstance().pay(getActivity(),info.getUserName(),info.getUid(),info.getServerId(),
                           info.getServerName(),info.getRoleId(),info.getRoleName(),order,
                           String.valueOf(Float.valueOf(info.getAmount())/100),orderPlatform,Common.PARNET_MARK);

               ListenerHolder.getInstance().paySuccess(order);
               break;
           case 2:
               ListenerHolder.getInstance().payFail("支付失败");
               break;
           case 3:
               ListenerHolder.getInstance().payFail("交易超时关闭");
               break;
           default:ListenerHolder.getInstance().payUnknown("某些原因导致支付结果未收到...");
       }
       finishActivity();
    }

    @Override
    public void checkOrder(String msg) {
        hideLoading();
        ListenerHolder.getInstance().payUnknown("某些原因导致支付结果未收到...");
        finishActivity();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View view) {

        // The close button reports a failure through ListenerHolder before closing the Activity.
        if(view.getId() == MRecsource.getId(getActivity(),"img_btn_close")){
            ListenerHolder.getInstance().payFail("用户取消支付");
            finishActivity();
        }
    }
}
