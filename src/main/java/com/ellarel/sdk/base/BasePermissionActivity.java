/*
 * On API 23 and later, onCreate asks for READ_PHONE_STATE when it is not yet granted and otherwise
 * logs that it is held. The request does not block, so subclass onCreate code runs before the user
 * answers. onRequestPermissionsResult only logs, and only when the first entry of a result for its
 * own request code is a grant.
 */
package com.ellarel.sdk.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.ellarel.sdk.utils.MLLog;

public class BasePermissionActivity extends FragmentActivity {
    /**
     * Lets the result callback tell this request apart from others the activity may make.
     */
    public static final int PERMISSION_REQUEST_CODE = 10001;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.READ_PHONE_STATE;
            if (PackageManager.PERMISSION_GRANTED
                    != checkSelfPermission(permission)) {
                requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
            } else {
                MLLog.d(String.format("permission %s is granteds", permission));
            }
        }
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // the result arrays are empty when the request was interrupted
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Only one permission is requested, so the first entry is the only one checked.
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                MLLog.d(String.format("permission %s is granted", permissions[0]));
            }
        }
    }
}
