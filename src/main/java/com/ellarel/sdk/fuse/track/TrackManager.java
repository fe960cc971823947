/*
 * Holds a single TrackManager that forwards every TrackInterface call to an ordered list of
 * trackers. MLTrack is always first, and loadCls appends classes named in the "trackcls" array of
 * the assets file mlcollect.json. Typed overloads pack their arguments into a map under TY_TRACK_*
 * keys, then call the map-based method, which loops over the list in order. Trackers added by
 * loadCls receive only the calls made after loading.
 */
package com.ellarel.sdk.fuse.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ellarel.sdk.collect.util.CommonUtil;
import com.ellarel.sdk.fuse.track.impl.MLTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackManager implements TrackInterface{

    /**
     * Created lazily in getInstance without synchronization.
     */
    private  static TrackManager _trackManager;

    /**
     * List order is call order. Trackers are called with no catch, so an exception in one skips
     * the ones after it.
     */
    private List<TrackInterface> interfaces;

    private boolean hasLoadCls=false;

    /**
     * interfaces is always null when the constructor runs, so the check always creates the list.
     */
    private TrackManager(){
        if(interfaces==null)
            interfaces=new ArrayList<>();

        interfaces.add(new MLTrack());
    }

    public static TrackManager getInstance(){
        if(_trackManager==null)
            _trackManager=new TrackManager();
        return _trackManager;
    }

    /**
     * 从 assets 配置中加载额外的埋点实现类，只加载一次
     * */
    public void loadCls(Context context){
        // Once the flag is set, later calls return at once, so loaded classes are never added
        // twice.
        if(hasLoadCls) {
            return;
        }
        String mlCollect=CommonUtil.getFromAssets(context,"mlcollect.json");
        // A missing or empty asset returns without setting hasLoadCls, so a later call tries
        // again.
        if(TextUtils.isEmpty(mlCollect)){
            return;
        }
        try {
            JSONObject jsonObject=new JSONObject(mlCollect);
            // Each entry is instantiated and cast in array order. For ["a.B","c.D"], if a.B cannot
            // be created, createClass returns null and c.D is still added. If a.B exists but does
            // not implement TrackInterface, the cast throws, the outer catch ends the loop, and
            // c.D is skipped.
            if(jsonObject.has("trackcls")){
                JSONArray jsonArray=jsonObject.optJSONArray("trackcls");
                if(jsonArray!=null){
                    for (int i=0;i<jsonArray.length();i++){
                        TrackInterface loadCls=(TrackInterface)createClass(jsonArray.getString(i));
                        if(loadCls!=null){
                            interfaces.add(loadCls);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This also runs after a JSON or cast failure, so a bad config is not retried and any
        // trackers added before the failure stay.
        hasLoadCls=true;
    }

    /**
     * Needs a class with an accessible no-argument constructor; any failure is printed and returns
     * null, which loadCls skips.
     */
    Object createClass(String ty_cls_name){
        try {
            return Class.forName(ty_cls_name).newInstance();
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the key in a one-entry map under "key" for the map-based init.
     */
    public void init(Context context,String key){
        Map<String,String> params=new HashMap<>();
        params.put("key",key);
        init(context,params);
    }

    /**
     * HashMap keeps null arguments, so trackers can receive keys whose values are null.
     */
    public void reg(Context context,String username,String uid,String serverId,String plaform){
        Map<String,Object> params=new HashMap<>();
        params.put(TY_TRACK_USER_NAME,username);
        params.put(TY_TRACK_USER_ID,uid);
        params.put(TY_TRACK_SERVER_ID,serverId);
        params.put(TY_TRACK_PLAFORM,plaform);
        reg(context,params);
    }

    public void login(Context context , String username ,
                     String uid, String serverId,String roleId, String plaform){
        Map<String,Object> params=new HashMap<>();
        params.put(TY_TRACK_USER_NAME,username);
        params.put(TY_TRACK_USER_ID,uid);
        params.put(TY_TRACK_SERVER_ID,serverId);
        params.put(TY_TRACK_ROLE_ID,roleId);
        params.put(TY_TRACK_PLAFORM,plaform);
        login(context, params);
    }

    /**
     * The amount is passed on as the caller's String, with no parsing.
     */
    public void pay(Context context , String username , String uid, String serverId,String serverName,String roleId,String roleName ,
                    String ty_out_trade_no , String ty_amount, String ty_pay_plaform ,String plaform){
        Map<String,Object> params=new HashMap<>();
        params.put(TY_TRACK_USER_NAME,username);
        params.put(TY_TRACK_USER_ID,uid);
        params.put(TY_TRACK_SERVER_ID,serverId);
        params.put(TY_TRACK_SERVER_NAME,serverName);
        params.put(TY_TRACK_ROLE_ID,roleId);
        params.put(TY_TRACK_ROLE_NAME,roleName);
        params.put(TY_TRACK_ORDER_ID,ty_out_trade_no);
        params.put(TY_TRACK_AMOUNT,ty_amount);
        params.put(TY_TRACK_ORDER_PLAFORM,ty_pay_plaform);
        params.put(TY_TRACK_PLAFORM,plaform);
        pay(context,params);
    }

    /**
     * Also sends TY_TRACK_ROLE_CREATE_TIME, a key not named in the interface's updateLevel docs.
     */
    public void updateLevel(Context context , String username , String uid,
                            String serverId,String serverName,String roleId, String roleName ,String level,
                            String createTime, String plaform, String ty_update_type) {
        Map<String,Object> params=new HashMap<>();
        params.put(TY_TRACK_USER_NAME,username);
        params.put(TY_TRACK_USER_ID,uid);
        params.put(TY_TRACK_SERVER_ID,serverId);
        params.put(TY_TRACK_SERVER_NAME,serverName);
        params.put(TY_TRACK_ROLE_ID,roleId);
        params.put(TY_TRACK_ROLE_NAME,roleName);
        params.put(TY_TRACK_LEVEL,level);
        params.put(TY_TRACK_ROLE_CREATE_TIME,createTime);
        params.put(TY_TRACK_UPDATE_TYPE,ty_update_type);
        params.put(TY_TRACK_PLAFORM,plaform);
        updateLevel(context,params);
    }

    @Override
    public void onApplicationCreate(Context context) {
        // Each fan-out loop uses the list as it stands when called.
        for (TrackInterface trackInterface:interfaces)
            trackInterface.onApplicationCreate(context);
    }

    @Override
    public void init(Context context, Map<String, String> params) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.init(context,params);
    }

    @Override
    public void active(Context context) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.active(context);
    }

    @Override
    public void reg(Context context, Map<String, Object> params) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.reg(context,params);
    }

    @Override
    public void login(Context context, Map<String, Object> params) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.login(context,params);
    }

    @Override
    public void pay(Context context, Map<String, Object> params) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.pay(context,params);
    }

    @Override
    public void updateLevel(Context context, Map<String, Object> params) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.updateLevel(context,params);
    }

    @Override
    public void exitGame(Context context) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.exitGame(context);
    }

    @Override
    public void callOnCreate(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnCreate(activity);
    }

    @Override
    public void callOnRestart(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnRestart(activity);
    }

    @Override
    public void callOnResume(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnResume(activity);
    }

    @Override
    public void callOnStart(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnStart(activity);
    }

    @Override
    public void callOnStop(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnStop(activity);
    }

    @Override
    public void callOnPause(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnPause(activity);
    }

    @Override
    public void callOnDestroy(Activity activity) {
        for (TrackInterface trackInterface:interfaces)
            trackInterface.callOnDestroy(activity);
    }
}
