/*
 * Static helpers for an analytics SDK that read device, network, app and time facts and pack them
 * into JSON or delimited strings. Most readers first check a permission with checkPermissions and
 * fall back to "unknown" or null when it is missing or the platform returns nothing.
 * getBaseContextJson combines many of these readers, so SetSdkNameAndVer should run before it for
 * the SDK fields to be filled. The three netflow methods share one SharedPreferences file and
 * report the change since the last stored reading. Debug output goes through
 * CollectConst.DebugMode, so most logging disappears when that flag is off.
 */
package com.ellarel.sdk.collect.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.ellarel.sdk.collect.CollectConst;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class CommonUtil {
	private static final String TAG = "TY.collect";
	/**
	 * Holds the last value returned by GetLong; it is shared by all callers and overwritten on
	 * each call.
	 */
	private static long RLong;

	/**
	 * Checks against this app's own package, so it reports what the host app was granted, not what
	 * any other package holds.
	 */
	public static boolean checkPermissions(Context context, String permission) {
		return PackageManager.PERMISSION_GRANTED == context
				.getPackageManager().checkPermission(permission,
						context.getPackageName());
	}
	/**
	 * Writes global fields in CollectConst that getBaseContextJson later reads, so this must run
	 * before that JSON is built.
	 */
	public static void  SetSdkNameAndVer(String ml_sdk_name,String ml_sdk_ver){
		CollectConst.ty_sdk_name=ml_sdk_name;
		CollectConst.ty_sdk_ver =ml_sdk_ver;
	}
	
	/**
	 * Always formats in fixed GMT+8, not the device zone: time 0 gives "1970-01-01 08:00:00".
	 */
	public static String getTime(long time) {
		Date date = new Date(time);
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 设置时区
		TimeZone mTimeZone = TimeZone.getTimeZone("GMT+8");
		sdf.setTimeZone(mTimeZone);
		return sdf.format(date);
	}

	/**
	 * Returns the stored long, or the current time when the key is absent or stored as 0; the
	 * fallback is not written back, so each such call returns a fresh timestamp.
	 */
	public static long GetLong(Context mContext, String sp_name, String key) {
		SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
				sp_name, Activity.MODE_PRIVATE);
		RLong = mSharedPreferences.getLong(key, 0);
		if (RLong == 0)
			RLong = System.currentTimeMillis();
		return RLong;
	}

	/**
	 * Uses the raw offset, so daylight saving is ignored, and integer division drops minutes: an
	 * offset of 5h30m gives "+5", -5h gives "-5", and zero gives "0" with no sign.
	 */
	public static String getTimeZone() {
		String timeZone = "";
		TimeZone tz = TimeZone.getDefault();
		int hours = tz.getRawOffset() / 1000 / 3600;
		if (hours > 0) {
			timeZone = "+" + hours;
		} else {
			timeZone += hours;
		}
		return timeZone;
	}

	public static String getActivityName(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the first entry of the running task list, which is the foreground task, and
		// returns its short class name.
		if (checkPermissions(context, Manifest.permission.GET_TASKS)) {
			RunningTaskInfo taskInfo = manager.getRunningTasks(1).get(0);
			ComponentName componentName = taskInfo.topActivity;
			return componentName.getShortClassName();
		} else {
			if (CollectConst.DebugMode)
				Log.e("lost permission", android.Manifest.permission.GET_TASKS);
		}
		return null;
	}

	public static String getPackageName(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Same task lookup as getActivityName, but returns the package of the top activity.
		if (checkPermissions(context, Manifest.permission.GET_TASKS)) {
			RunningTaskInfo taskInfo = mActivityManager.getRunningTasks(1)
					.get(0);
			ComponentName componentName = taskInfo.topActivity;
			return componentName.getPackageName();
		} else {
			if (CollectConst.DebugMode)
				Log.e("lost permission", android.Manifest.permission.GET_TASKS);
		}
		return null;
	}

	public static String getDeviceID(Context mContext) {
		String ret = "unknown";
		if (checkPermissions(mContext, Manifest.permission.READ_PHONE_STATE)) {
			String deviceId = "";
			// The inner check tests the same permission as the outer one; when the telephony ID is
			// null the code falls back to ANDROID_ID before giving up.
			if (checkPhoneState(mContext)) {
				deviceId = ((TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				if (deviceId == null)
					deviceId = Settings.Secure.getString(
							mContext.getContentResolver(),
							Settings.Secure.ANDROID_ID);
			}

			// Only a null ID becomes "unknown"; an empty string is returned unchanged.
			if (deviceId == null) {
				ret = "unknown";
				if (CollectConst.DebugMode)
					Log.e(TAG, "deviceId is null");
			} else {
				ret = deviceId;
				if (CollectConst.DebugMode)
					printLog(TAG, "deviceId:" + ret);
			}
		} else {
			ret = "unknown";
			if (CollectConst.DebugMode)
				Log.e("lost permissioin",
						"lost----->" + android.Manifest.permission.READ_PHONE_STATE);
		}
		return ret;
	}

	public static String getAndroidId(Context mContext) {
		String deviceId = Settings.Secure.getString(
				mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null)
			deviceId = "unknown";
		return deviceId;
	}

	public static String getOperatorName(Context mContext) {

		if (checkPermissions(mContext, Manifest.permission.READ_PHONE_STATE)) {
			String op = "unknown";
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);

			String o = tm.getSimOperatorName();
			if (o != null) {
				// An empty operator name, as on a device without a SIM, is reported as "unknown".
				op = o.equals("") ? "unknown" : o;
				if (CollectConst.DebugMode)
					printLog(TAG, "op:" + op);
			} else {
				if (CollectConst.DebugMode)
					Log.e(TAG, "deviceId is null");
				op = "unknown";
			}
			return op;
		} else {
			if (CollectConst.DebugMode)
				Log.e("lost permissioin",
						"lost----->" + android.Manifest.permission.READ_PHONE_STATE);
		}
		return "unknown";
	}

	public static String getPhoneResolution(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		StringBuilder sb = new StringBuilder();
		// Width and height are joined with "*", for example "1080*1920", in the display's current
		// orientation.
		sb.append(dm.widthPixels).append("*").append(dm.heightPixels);
		return sb.toString();
	}

	/**
	 * 检测是否获取Imei的权限; true已经获取权限;false
	 */
	public static boolean checkPhoneState(Context mContext) {
		// Tests the same permission as checkPermissions with READ_PHONE_STATE; both branches
		// return isFlag, so the result is just whether it is granted.
		boolean isFlag = false;
		int isHavePermission = mContext.getPackageManager().checkPermission(
				"android.permission.READ_PHONE_STATE", mContext.getPackageName());
		if (isHavePermission == PackageManager.PERMISSION_GRANTED) {
			isFlag = true;
		} else {
			return isFlag;
		}

		return isFlag;
	}

	public static String getSdkVersion(Context mContext) {
		String osVersion = null;
		// The OS release string is returned only when READ_PHONE_STATE is granted; otherwise the
		// caller gets null.
		if (!checkPhoneState(mContext)) {
			if (CollectConst.DebugMode)
				Log.e("android_osVersion", "OsVerson get failed");
			osVersion = null;
		} else {
			osVersion = Build.VERSION.RELEASE;
			if (CollectConst.DebugMode)
				Log.e("android_osVersion", "OsVerson" + osVersion);
		}

		return osVersion;
	}

	public static String getCurVersion(Context context) {
		String curVersion = "";

		try {

			PackageManager packageManager = context.getPackageManager();

			PackageInfo info = packageManager.getPackageInfo(
					context.getPackageName(), 0);

			curVersion = info.versionName;
			// A missing or empty versionName and a failed package lookup both end as "".
			if (curVersion == null || curVersion.length() <= 0) {
				curVersion = "";
			}

		} catch (Exception e) {

			if (CollectConst.DebugMode)
				Log.e("VersionInfo", "Exception", e);

		}

		return curVersion;

	}

	public static boolean isHaveGravity(Context mContext) {
		boolean isFlag = false;
		SensorManager scm = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);

		// Only checks that the sensor service exists; no particular sensor is queried.
		if (null != scm) {
			isFlag = true;
		}

		return isFlag;
	}

	public static String getConnectType(Context context) {
		ConnectivityManager mgrConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = mgrConnectivity.getActiveNetworkInfo();
		String ret = "unknown";
		if (info != null) {

			try {
				if (info.isConnected()) {
					// Wi-Fi is reported before mobile subtypes are examined; any other connected
					// type, such as Ethernet, gives "unknown".
					if (info.getType() == ConnectivityManager.TYPE_WIFI) {
						ret = "WIFI";
					} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
						// Maps the mobile subtype to a generation, for example NETWORK_TYPE_LTE
						// gives "4G" and NETWORK_TYPE_EDGE gives "2G"; a subtype not listed falls
						// to default and keeps the initial "unknown".
						switch (info.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
							ret = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_CDMA:
							ret = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_EDGE:
							ret = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
							ret = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_HSDPA:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPA:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_HSUPA:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							ret = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_IDEN:
							ret = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							ret = "4G";
							break;
						case TelephonyManager.NETWORK_TYPE_NR:
							ret = "5G";
							break;
						// Unknown
						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
							ret = "unknown";
							break;

						default:

						}
					} else {
						ret = "unknown";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ret = "unknown";
			}

		} else {

			ret = "unknown";

		}
		return ret;
	}

	public static boolean isWapConnected(Context mContext) {
		boolean ret = false;

		// Without INTERNET the method returns false without looking at the network.
		if (checkPermissions(mContext, Manifest.permission.INTERNET)) {

			String mGprsProxy = null;
			ConnectivityManager mConnectivity = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Returns true only when mobile data is connected and a non-empty default proxy host is
			// set.
			NetworkInfo info = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (info != null && info.isAvailable() && info.isConnected()) {
				mGprsProxy = Proxy.getDefaultHost();
				if (mGprsProxy != null && !mGprsProxy.equals("")) {

					ret = true;
				}
			}
		} else {
			if (CollectConst.DebugMode)
				Log.e(" lost  permission", "lost----> " + android.Manifest.permission.INTERNET);
		}
		return ret;
	}

	public static String getVersion(Context context) {
		String curVersion = "";

		try {

			PackageManager packageManager = context.getPackageManager();

			PackageInfo info = packageManager.getPackageInfo(
					context.getPackageName(), 0);

			curVersion = info.versionName;
			// Same lookup as getCurVersion, differing only in the log tag used on failure.
			if (curVersion == null || curVersion.length() <= 0) {
				curVersion = "";
			}

		} catch (Exception e) {

			if (CollectConst.DebugMode)
				Log.e(TAG, "Exception", e);
		}

		return curVersion;
	}

	/**
	 * The three print helpers log at debug, warning and error level and do nothing when DebugMode
	 * is off.
	 */
	public static void printLog(String name, String msg) {
		if (CollectConst.DebugMode) {
			Log.d(name, msg);
		}
	}

	public static void printWarningLog(String name, String msg) {
		if (CollectConst.DebugMode) {
			Log.w(name, msg);
		}
	}

	public static void printErrLog(String name, String msg) {
		if (CollectConst.DebugMode) {
			Log.e(name, msg);
		}
	}

	public static boolean isTablet(Context context) {
		// Masks the size bits of screenLayout, so true means LARGE or XLARGE.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isNullOrEmpty(String original) {
		// Whitespace-only strings count as empty: "  " gives true.
		return (original == null || original.trim().length() == 0) ? true
				: false;
	}

	public static String checkStringValue(String original, String defVal,
			String warningMsg) {
		// defVal must be non-null because equals is called on it; the warning is logged both when
		// the default was substituted and when the caller passed the default itself.
		if (isNullOrEmpty(original))
			original = defVal;
		if (defVal.equals(original))
			printWarningLog(TAG, warningMsg);
		return original;
	}

	public static String getLocalMacAddress(Context context) {
		String ret = "unknown";
		// Without ACCESS_WIFI_STATE this logs an error even when DebugMode is off and returns
		// "unknown".
		if (checkPermissions(context, Manifest.permission.ACCESS_WIFI_STATE)) {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			ret = info.getMacAddress();
		} else {
			Log.e(TAG, "!!!MISSING permission ["
					+ android.Manifest.permission.ACCESS_WIFI_STATE + "]");
		}
		return ret;
	}

	
	public static JSONObject getBaseJson(String app_id, String what, long delt_time) {
		JSONObject pJsonObj = new JSONObject();
		//只要appid what 和when 
		try {  
			pJsonObj.put("appid", app_id);
			pJsonObj.put("what", what);
			// "when" is the current time shifted by delt_time milliseconds and formatted by
			// getTime in GMT+8; a delt_time of 3600000 moves it one hour ahead.
			pJsonObj.put("when", getTime(System.currentTimeMillis()+delt_time));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pJsonObj;
	}

	public static JSONObject getBaseContextJson(Context context,
			String channelID) {
		JSONObject pJsonObj = new JSONObject();
		try {
			pJsonObj.put("ml_sdk_name", CollectConst.ty_sdk_name);
			pJsonObj.put("ml_sdk_ver", CollectConst.ty_sdk_ver);
			
			// Each helper supplies its own "unknown" fallback, so missing permissions leave
			// placeholder values instead of absent keys.
			pJsonObj.put("deviceid", getDeviceID(context));
			pJsonObj.put("androidid", getAndroidId(context));
			pJsonObj.put("ryosversion", android.os.Build.VERSION.RELEASE + "");
			pJsonObj.put("ryos", 	android.os.Build.VERSION.SDK_INT + "");
			pJsonObj.put("rydevicetype", android.os.Build.MODEL);
			
			pJsonObj.put("serverid", "unknown");
			pJsonObj.put("channelid",
					channelID == null ? "unknown" : channelID);
			pJsonObj.put("devicetype", android.os.Build.MANUFACTURER + "|"
					+ android.os.Build.BRAND + "|" + android.os.Build.MODEL);
			pJsonObj.put("op", getOperatorName(context));
			// The tablet flag is stored as the strings "table" or "activity", not as a boolean.
			pJsonObj.put("istablet", isTablet(context) ? "table" : "activity");
			pJsonObj.put("network", getConnectType(context));
			pJsonObj.put(
					"os",
					android.os.Build.VERSION.RELEASE != null ? "Android "
							+ android.os.Build.VERSION.RELEASE : "unknown");
			pJsonObj.put("resolution", getPhoneResolution(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pJsonObj;
	}

	static public String getInstalledApplications(Context ctx) {

		PackageManager pm = ctx.getPackageManager();

		List<ApplicationInfo> apps = pm.getInstalledApplications(0);

		StringBuilder sb = new StringBuilder();

		for (int i = 0, count = apps.size(); i < count; i++) {

			ApplicationInfo info = apps.get(i);

			// Only apps without FLAG_SYSTEM are listed; each gives five fields separated by char 5
			// and ended by char 6.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				sb.append(getAppPackageName(info));
				sb.append((char) 5);
				sb.append(getAppLabelName(pm, info));
				sb.append((char) 5);
				sb.append(getAppFirstTime(info));
				sb.append((char) 5);
				// The last three fields come from stubs that always return "unknown", so a record
				// looks like "pkg", label, then three "unknown" values.
				sb.append(getAppUsageTime(info));
				sb.append((char) 5);
				sb.append(getAppUsageCount(info));
				sb.append((char) 6);
			}

		}

		// Drops the final char 6 so records are only separated; an empty list leaves "" and
		// compresses to "".
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		String pkg_list = sb.toString();
		if (CollectConst.DebugMode)
			printLog(TAG, "pkglist before compress:" + pkg_list);

		return compressString(pkg_list);
	}

	/**
	 * getActions and the three app stubs below always return the constant "unknown".
	 */
	public static String getActions() {
		return "unknown";
	}

	private static String getAppFirstTime(ApplicationInfo info) {
		return "unknown";
	}

	private static String getAppUsageTime(ApplicationInfo info) {
		return "unknown";
	}

	private static String getAppUsageCount(ApplicationInfo info) {
		return "unknown";
	}

	private static String getAppPackageName(ApplicationInfo info) {
		return info.packageName;
	}

	private static String getAppLabelName(PackageManager pm,
			ApplicationInfo info) {
		return pm.getApplicationLabel(info).toString();
	}

	final static public String compressString(String original) {

		StringBuffer new_string = new StringBuffer();
		byte[] b = null;
		try {
			b = original.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// packs two UTF-8 bytes into each char
		for (int i = 0; i < b.length; i += 2) {
			// Each char holds two bytes, the first in the high half: "ab" (0x61, 0x62) becomes
			// 0x6162, and an odd final byte is padded with 0, so "abc" gives 0x6162, 0x6300.
			char combined = (char) (((b[i] & 0xff) << 8) + (i + 1 < b.length ? (b[i + 1] & 0xff)
					: 0));
			new_string.append(combined);
		}
		return new_string.toString();
	}

	public static String getDeviceIps() {
		String result = "unknown";
		try {
			Enumeration networkInterfaces = NetworkInterface
					.getNetworkInterfaces();
			for (Enumeration enumeration = networkInterfaces; enumeration
					.hasMoreElements();) {
				NetworkInterface networkInterface = (NetworkInterface) enumeration
						.nextElement();
				Enumeration inetAddresses = networkInterface.getInetAddresses();
				for (Enumeration enumerationIp = inetAddresses; enumerationIp
						.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumerationIp
							.nextElement();
					// IPv6 addresses are skipped, leaving IPv4 only.
					if (inetAddress instanceof Inet6Address) {
						continue;
					}
					if (!"127.0.0.1".equals(inetAddress.getHostAddress())) {
						result = inetAddress.getHostAddress();
						// The break leaves only the inner loop, so later interfaces can overwrite
						// the result; the returned address is the first non-loopback IPv4 of the
						// last interface that has one.
						break;
					}
				}
			}

		} catch (SocketException e) {
			e.printStackTrace();
			result = "unknown";
		}
		return result;
	}

	public static String getNetflow(Context mContext) {
		long curTotalFlow = TrafficStats.getTotalRxBytes()
				+ TrafficStats.getTotalTxBytes();
		SharedPreferences mSp = mContext.getSharedPreferences("netflow",
				Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first call returns the whole counter since boot.
		long lastTotalFlow = mSp.getLong("netflow_total", 0);
		Editor edit = mSp.edit();
		edit.putLong("netflow_total", curTotalFlow);
		edit.commit();
		// When the counter fell below the stored value, as after a reboot, the current total is
		// returned instead of a negative change: stored 1000, current 1500 gives "500"; stored
		// 1500, current 200 gives "200".
		if (lastTotalFlow <= curTotalFlow)
			return String.valueOf(curTotalFlow - lastTotalFlow);
		return String.valueOf(curTotalFlow);
	}

	public static String getNetflowWifi(Context mContext) {
		SharedPreferences mSp = mContext.getSharedPreferences("netflow",
				Context.MODE_PRIVATE);
		// Reads the totals last saved by getNetflow and getNetflowMobile rather than live
		// counters, so its result depends on whether those two ran first in the same cycle.
		long lastTotalFlow = mSp.getLong("netflow_total", 0);
		long lastMobileFlow = mSp.getLong("netflow_mobile", 0);
		long lastWifiFlow = mSp.getLong("netflow_wifi", 0);
		// Derives Wi-Fi traffic as stored total minus stored mobile: total 5000 and mobile 2000
		// give 3000, and a previous Wi-Fi value of 1000 makes the result "2000".
		long curWifiFlow = lastTotalFlow - lastMobileFlow;
		Editor edit = mSp.edit();
		edit.putLong("netflow_wifi", curWifiFlow);
		edit.commit();
		if (lastWifiFlow <= curWifiFlow)
			return String.valueOf(curWifiFlow - lastWifiFlow);
		return String.valueOf(curWifiFlow);
	}

	public static String getNetflowMobile(Context mContext) {
		long curMobileFlow = TrafficStats.getMobileRxBytes()
				+ TrafficStats.getMobileTxBytes();
		SharedPreferences sp = mContext.getSharedPreferences("netflow",
				Context.MODE_PRIVATE);
		// Stores the new mobile total before returning, so consecutive calls report the traffic
		// between them, with the same reset rule as getNetflow.
		long lastMobileFlow = sp.getLong("netflow_mobile", 0);
		Editor edit = sp.edit();
		edit.putLong("netflow_mobile", curMobileFlow);
		edit.commit();
		if (lastMobileFlow <= curMobileFlow)
			return String.valueOf(curMobileFlow - lastMobileFlow);
		return String.valueOf(curMobileFlow);
	}

	public static String getLocalMacAddressForAndroid6() {
		String mac = null;
		try {
			mac = macAddress();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Falls back to sysfs when interface enumeration fails or finds no wlan0; since getMac
		// never returns null, the result is at worst "".
		if (isNullOrEmpty(mac)) {
			mac =  getMac();
		}
		return mac;
	}
	
	
	/**
	 * Returns the hardware address of the wlan0 interface, or null.
	 */
	public static String macAddress() throws SocketException {
		String mac = null;
		Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
		while (networkInterfaces.hasMoreElements()) {
			NetworkInterface networkInterface = (NetworkInterface) networkInterfaces
					.nextElement();
			// Interfaces without a hardware address, such as loopback, are skipped.
			byte[] address = networkInterface.getHardwareAddress();
			// 有的手机获取不到mac地址，需要进行判断。
			if (address == null || address.length == 0) {
				continue;
			}
			StringBuilder builder = new StringBuilder();
			for (byte b : address) {
				// Each byte becomes two uppercase hex digits and a colon, so bytes 0x00 0x1A give
				// "00:1A:" before the trailing colon is removed.
				builder.append(String.format("%02X:", b));
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			String mac_s = builder.toString();
			// Only the interface named wlan0 sets the result; other addresses are built and then
			// discarded.
			if (networkInterface.getName().equals("wlan0")) {
				mac = mac_s;
			}
		}
		return mac;
	}

	public static String getMac() {
		String macAddress = "";
		BufferedReader bufferedReader = null;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			bufferedReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line="";
			// Takes the first line the command prints, trimmed, and stops there.
			while(line != null){
		        line = bufferedReader.readLine();
			    if(line != null){
			      macAddress = line.trim();
				  break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null)
					bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The process is destroyed in finally so it does not outlive the read, even after an
			// exception.
			if (process != null)
				process.destroy();
		}
		if (macAddress == null || "".equals(macAddress)) {
			try {
				// The eth0 fallback is uppercased and cut to 17 characters, the length of six
				// colon-joined hex pairs; a shorter file makes substring throw, which is caught
				// and leaves "".
				macAddress = loadFileAsString("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return macAddress;
	}

	static public String loadFileAsString(String fileName) throws Exception {
		// The reader is closed only when reading succeeds; an exception passes to the caller.
		FileReader reader = new FileReader(fileName);
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	static public String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		// Reads in 4096-char chunks until read returns -1, appending only the chars actually read.
		int readLength = reader.read(buffer);
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}

	public static String getFromAssets(Context mContext, String fileName) {

		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(mContext
					.getResources().getAssets().open(fileName));

			bufReader = new BufferedReader(inputReader);

			String line = "";

			String Result = "";

			// Lines are joined with no separator, so line breaks in the asset are lost.
			while ((line = bufReader.readLine()) != null)

				Result += line;

			return Result;

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			try {
				if (bufReader != null)
					bufReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached only after an exception, so null means the asset could not be read; an empty
		// asset returns "".
		return null;

	}
}
