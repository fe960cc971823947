/*
 * Demo screen that drives the MLGame SDK from buttons: one tap each for init, login, the three
 * role reports, recharge, logout and exit. Every lifecycle callback, new intent, activity result
 * and configuration change is forwarded to MLGame after the framework call. SDK results come back
 * through the listener field, which stores the logged-in user, shows toasts and appends lines to
 * an on-screen log through a Handler. Only the init button hands that listener to the SDK, so this
 * screen receives no events before that tap.
 */
package com.ellarel.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLGame;
import com.ellarel.sdk.MLInitParams;
import com.ellarel.sdk.MLSplashListener;
import com.ellarel.sdk.demo.R;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener {


    /**
     * Read by getPayInfo on each recharge tap; its text is a decimal amount that getPayInfo
     * multiplies by 100 to get fen.
     */
    EditText et_amount;
    TextView tv;
    /**
     * Log shown in tv. It starts with a separator line and only grows, since each handled message
     * appends its text plus a newline.
     */
    StringBuffer stringBuffer  = new StringBuffer("====================\n");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Nothing here waits on the splash's finish callback; setup below continues as soon as
        // splash returns.
        MLGame.splash(this, new MLSplashListener() {
            @Override
            public void finish() {

            }
        });
        MLGame.onCreate(this);
        et_amount = ((EditText) findViewById(R.id.et_amount));
        tv = ((TextView) findViewById(R.id.tv));

        // All eight buttons share onClick, which dispatches on the view id.
        findViewById(R.id.btn_init).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_commit_create_role).setOnClickListener(this);
        findViewById(R.id.btn_commit_enter_server).setOnClickListener(this);
        findViewById(R.id.btn_commit_level_up).setOnClickListener(this);
        findViewById(R.id.btn_charge).setOnClickListener(this);
        findViewById(R.id.btn_quit).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    /**
     * These three values are passed to MLInitParams when the init button is tapped.
     */
    String appid = "YOUR_APP_ID";
    String appkey = "YOUR_APP_KEY";
    String gKey = "YOUR_GAME_KEY";


    /**
     * Each lifecycle override below calls the framework method first and then forwards the same
     * event to MLGame with this activity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MLGame.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLGame.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MLGame.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MLGame.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLGame.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLGame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLGame.onNewIntent(this,intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLGame.onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLGame.onConfigurationChanged(this,newConfig);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_init) {
            // Registers the listener field; every later SDK result for this screen arrives through
            // its event method.
            MLGame.init(this, new MLInitParams(appid, appkey, gKey), listener);
        } else if (id == R.id.btn_login) {
            MLGame.login(this);

        } else if (id == R.id.btn_commit_create_role) {
            // Role creation, entering the server and level-up send the same fixed role, server and
            // guild values.
            MLGame.createRole(this, getRoleInfo("1", "124", "安妮2号", "1002", "天启1服", "0", "0", "0", "天启工会"));

        } else if (id == R.id.btn_commit_enter_server) {
            MLGame.enterServer(this, getRoleInfo("1", "124", "安妮2号", "1002", "天启1服", "0", "0", "0", "天启工会"));

        } else if (id == R.id.btn_commit_level_up) {
            MLGame.levelUp(this, getRoleInfo("2", "124", "安妮2号", "1002", "天启1服", "0", "0", "0", "天启工会"));

        } else if (id == R.id.btn_charge) {
            // userId and userName are filled by the login-success event (3) and cleared by the
            // logout event (11), so charging while logged out just shows a toast.
            if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)){
                Toast.makeText(this,"请登陆...",Toast.LENGTH_SHORT).show();
                return;
            }
            // The order id is "ty_" plus the current time in milliseconds; extrainfo appends
            // server 1002 and role 124, the same ids passed to getPayInfo below.
            String orderid = "ty_" + System.currentTimeMillis();
            String extrainfo = orderid + "_1002_124";
            // Product id and name are fixed; only the amount comes from the text field.
            MLGame.recharge(this, getPayInfo(userName, userId, orderid, extrainfo, "124", "安妮2号", "1002", "天启1服", "com.ty.diamond6", "6yuanzhubao"));

        } else if (id == R.id.btn_logout) {
            MLGame.logout(this);

        } else if (id == R.id.btn_quit) {
            MLGame.exit(this);

        }
    }


    /**
     * The demo passes role level "1" on role creation and entering the server, and "2" on level-up.
     */
    Map<String,String> getRoleInfo(String roleLevel, String roleId, String roleName, String serverId, String serverName, String roleVip, String balance, String createTime, String groupName){
        Map<String,String> map = new HashMap<>();
        map.put("ml_role_id",roleId);//角色id
        map.put("ml_role_name",roleName);//角色名称
        map.put("ml_role_level",roleLevel);//角色等级
        map.put("ml_server_id",serverId);//服务器id
        map.put("ml_server_name",serverName);//服务器名称
        map.put("ml_role_vip",roleVip);//vip等级
        map.put("ml_balance",balance);//余额
        map.put("ml_role_create_time",createTime);//角色创建时间
        map.put("ml_party_name",groupName);//工会
        return map;
    }


    /**
     * The amount text must be a decimal number that Double.valueOf can parse.
     */
    Map<String,String> getPayInfo(String userName, String uid, String orderId, String extraInfo, String roleId, String roleName, String serverId, String serverName, String productId, String productName){
        String amount = et_amount.getText().toString();
        // An empty field falls back to 0.1: 100 * 0.1 is 10.000000000000002 in double arithmetic,
        // which Math.round turns into 10 fen.
        if(TextUtils.isEmpty(amount)){
            amount = "0.1";
        }
        // Converts the entered amount to whole fen, rounded: "6" gives 600 and "19.99" gives 1999.
        String fen = String.valueOf(Math.round(100 * Double.valueOf(amount)));
        Map<String,String> map = new HashMap<>();
        map.put("ml_user_name",userName);//用户名
        map.put("ml_user_id",uid);//用户id
        map.put("ml_amount",fen);//充值金额，单位(分)
        map.put("ml_order_num",orderId);//订单号
        map.put("ml_extrainfo",extraInfo);//透传字段
        map.put("ml_product_id",productId);//商品id
        map.put("ml_product_name",productName);//商品名称
        map.put("ml_role_id",roleId);
        map.put("ml_role_name",roleName);
        map.put("ml_server_id",serverId);
        map.put("ml_server_name",serverName);
        return map;
    }


    /**
     * Login state shared by the listener and onClick. The token is only written to the on-screen
     * log and is never sent with a payment.
     */
    private String userId;
    private String userName;
    private String token;
    /**
     * Events with no matching case are ignored. Only init and login-success results go to the
     * on-screen log; the other handled events just toast or finish.
     */
    MLEventSdkListener listener = new MLEventSdkListener() {
        @Override
        public void event(int event, Bundle b) {
            switch (event){
                case EVENT_INIT_SUCCESS:
                    Toast.makeText(MainActivity.this,"初始化成功",Toast.LENGTH_SHORT).show();
                    addRet("初始化成功\n");
                    break;
                case EVENT_INIT_FAIL:
                    Toast.makeText(MainActivity.this,"初始化失败",Toast.LENGTH_SHORT).show();
                    addRet("初始化失败\n");
                    break;
                case EVENT_LOGOUT:
                    userId = null;
                    userName = null;
                    token = null;
                    Toast.makeText(MainActivity.this,"退出账户成功",Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_LOGIN_SUCCESS: //登陆成功
                    userId = b.getString("ml_user_id");
                    userName = b.getString("ml_user_name");
                    token = b.getString("ml_user_toke");
                    addRet("登陆结果\nuserId:" + userId + "\nuserName:" + userName + "\ntoken:" + token);
                    break;
                case EVENT_LOGIN_FAIL: //登陆失败
                    String errorInfo = b.getString("ml_msg");
                    Toast.makeText(MainActivity.this,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_PAY_SUCCESS://充值成功
                    String orderNo = b.getString("ml_order_id");
                    Toast.makeText(MainActivity.this,"支付成功：" + orderNo,Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_PAY_FAIL:
                    errorInfo = b.getString("ml_msg");
                    Toast.makeText(MainActivity.this,errorInfo,Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_EXIT_FAIL://退出失败
                    Toast.makeText(MainActivity.this,"退出失败",Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_EXIT_SUCCESS://退出成功
                    // Only this event closes the activity; the back key and the quit button just
                    // ask the SDK to exit and then wait for this reply.
                    MainActivity.this.finish();
                    break;
                case EVENT_UPDATE://执行更新
                    Toast.makeText(MainActivity.this,"执行更新",Toast.LENGTH_SHORT).show();
                    break;
                case EVENT_PAY_UNKNOWN:
                    String error = b.getString("ml_msg");
                    Toast.makeText(MainActivity.this,error,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Wraps the text in a Message for handler, so the TextView is updated on the handler's thread
     * rather than on the thread that delivered the event.
     */
    private void addRet(String ret) {
        Message message = new Message();
        message.obj = ret;
        handler.sendMessage(message);
    }

    /**
     * Built during field initialisation, so it binds to the Looper of the thread that constructs
     * the activity. Returning true marks each message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String ret = (String) msg.obj;
            stringBuffer.append(ret).append("\n");
            tv.setText(stringBuffer.toString());
            return true;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into an SDK exit request; other keys get the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            MLGame.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
