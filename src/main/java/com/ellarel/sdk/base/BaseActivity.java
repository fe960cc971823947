/*
 * Hosts one support-library fragment chosen by an "action" string carried in the launching
 * intent's "ml_game_extra" bundle. onCreate runs initData to read the action and a layout name,
 * resolves that layout through MRecsource and sets it, and only then calls loaddata, which looks
 * the action up in Route.ROUTE, instantiates the class and adds it to the "container" view. Key
 * presses go to the fragment first when it is a BaseFragment. A child result of 990000 under
 * request code 700000 is copied to this activity's result before it finishes.
 */
package com.ellarel.sdk.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ellarel.sdk.fuse.Route;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;

public class BaseActivity extends BasePermissionActivity {

    /**
     * Set only when the routed class is a support Fragment; otherwise it stays null and onKeyDown
     * falls back to default handling.
     */
    Fragment fragment;
    String mAction;
    String layoutId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData already calls finish when the extra bundle is missing, so this finish can run a
        // second time; returning keeps setContentView from running.
        if (!initData()) {
            finish();
            return;
        }
        // Android never hands out 0 as a resource id, so 0 here means the name in layoutId did not
        // resolve to a layout.
        int id = MRecsource.getLayoutId(this, layoutId);
        if (id == 0) {
            finish();
            return;
        }
        setContentView(id);
        // Must follow setContentView, because loadFragment adds the fragment into the "container"
        // view of that layout.
        loaddata();
    }

    boolean initData() {
        Bundle extras = getIntent().getBundleExtra("ml_game_extra");
        if (null == extras) {
            finish();
            return false;
        }
        // Bundle.getString returns the default when the key is absent or null, so the empty check
        // below fires only for an explicit "" value: e.g. "action" set to "" gives an empty
        // mAction, shows the toast and ends the activity.
        mAction = extras.getString("action", "float");
        layoutId = extras.getString("ml_game_content_name", "ml_fuse_aty_default");
        if (TextUtils.isEmpty(layoutId) || TextUtils.isEmpty(mAction)) {
            Toast.makeText(this, "资源未找到", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void loadFragment() {
        // An action with no entry in the route table ends the activity without any message.
        Class<?> cls = Route.ROUTE.get(mAction);
        if (null == cls) {
            finish();
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor; if it throws, the stack
            // trace is printed and the activity stays open with no fragment.
            Object obj = cls.newInstance();
            //support包下的Fragment
            if (obj instanceof Fragment) {
                fragment = (Fragment) obj;
                getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(MRecsource.getId(this, "container"), fragment).commit();
            }
            //系统框架的Fragment，不支持
            else if (obj instanceof android.app.Fragment) {
                MLLog.e("this class must extands from android.support.v4.app.Fragment");
                finish();
                return;
            } else {
                MLLog.e("this class:" + cls.getName() + " isnot a Fragment");
                finish();
                return;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    void loaddata() {
        loadFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment's onKeyDown returns false, super is skipped and the method returns
        // false, so default handling such as Back closing the activity does not run.
        if (fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).onKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with result 990000 is passed up; any other result leaves the
        // activity open.
        if (700000 == requestCode) {
            if (990000 == resultCode) {
                setResult(resultCode, data);
                finish();
            }
        }

    }

    /**
     * Both overloads use request code -1. Android treats a negative request code as not wanting a
     * result, so onActivityResult is not called for these launches.
     */
    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1, null);

    }

    public void startActivity(Intent intent, Bundle options) {
        startActivityForResult(intent, -1, options);
    }

    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        // The three-argument startActivityForResult with an options Bundle exists only from API
        // 16, so on API 15 the options are dropped.
        if (Build.VERSION.SDK_INT == 15) {
            super.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }

    }

    private void FinishAll(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

}
