/*
 * Checks MLGameActivity's routing: the intent's ml_game_extra bundle carries an action, which
 * picks a fragment class from Route.ROUTE, and ml_game_content_name, which picks the layout it
 * goes in. The open helper builds that intent and takes the activity through setup. The route test
 * asserts that each mapped fragment sits visible in the container view. The other tests show that
 * an unknown action or a missing layout finishes the activity with no fragment added. The user
 * cached by the route test is removed after every test, so each test starts logged out.
 */
package com.ellarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Route;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MLGameActivityTest {

    @After
    public void logOut() {
        // Both the in-memory cache and the stored users are cleared.
        UserRepository.getInstance().clearCache();
        UserRepository.getInstance().deleteAll();
    }

    @Test
    public void everyRoutedScreenShowsInsideItsLayout() throws Exception {
        // a logged-in player, and the extras the callers of the user, binding and pay screens pass
        User user = new User("routeuser", "1001", "token1001", "pwd");
        UserRepository.getInstance().cacheUser(user);
        Bundle extra = new Bundle();
        extra.putString("ml_user_name", user.getUsername());
        extra.putParcelable("ml_user_info", user);
        extra.putParcelable("ml_fuse_user", new PlatformUser("1001", "routeuser", "token1001", "ellarel", "", 0));
        // The recharge data travels as a JSON string keyed by MLPayConstant names: user
        // routeuser/1001, amount 600, order ty_1.
        extra.putString("ml_game_extra_recharge", new JSONObject()
                .put(MLPayConstant.USER_NAME, "routeuser").put(MLPayConstant.USER_ID, "1001")
                .put(MLPayConstant.AMOUNT, "600").put(MLPayConstant.ORDER_NUM, "ty_1").toString());
        extra.putStringArrayList("platform", new ArrayList<>(Arrays.asList("alipay", "weixin")));
        extra.putString("ml_re_url", "http://127.0.0.1/pay/page");

        // One extras bundle serves every route; open copies it before setting action and layout,
        // so nothing leaks between iterations.
        for (Map.Entry<String, Class> route : Route.ROUTE.entrySet()) {
            // the SDK's inner screens open in ml_activity_default, the fuse layer's (pay) in ml_fuse_aty_default
            String layout = route.getValue().getName().startsWith("com.ellarel.sdk.fuse.")
                    ? "ml_fuse_aty_default" : "ml_activity_default";
            ActivityController<MLGameActivity> screen = open(route.getKey(), layout, extra);
            MLGameActivity activity = screen.get();
            Fragment fragment = activity.getSupportFragmentManager()
                    .findFragmentById(MRecsource.getId(activity, "container"));
            assertFalse(route.getKey(), activity.isFinishing());
            // assertSame on the classes demands exactly the mapped class, not a subclass.
            assertSame(route.getKey(), route.getValue(), fragment.getClass());
            View container = activity.findViewById(MRecsource.getId(activity, "container"));
            // The fragment's view must be attached directly to the container, so it was placed in
            // the layout's slot and not elsewhere.
            assertSame(route.getKey(), container, fragment.getView().getParent());
            assertEquals(route.getKey(), View.VISIBLE, fragment.getView().getVisibility());
            // Each screen is torn down before the next opens, so only one MLGameActivity is alive
            // at a time.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void customerServiceAndUserCentreOpenTheirScreens() {
        // A plain Activity takes the game's place, and expandInterface starts MLGameActivity from
        // it.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row pairs the name passed to expandInterface with the Route action the started
        // intent must carry.
        String[][] calls = {{"customer_service", Route.ACTION_CT_SER}, {"user_center", Route.ACTION_USER_DETAIL}};
        for (String[] call : calls) {
            MLGame.expandInterface(game, call[0], "");
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // its own.
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(MLGameActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(call[1], intent.getBundleExtra("ml_game_extra").getString("action"));
        }
    }

    @Test
    public void unknownActionFinishes() {
        // The empty bundle gets only action and layout, and this action has no Route entry.
        MLGameActivity activity = open("no.such.action", "ml_activity_default", new Bundle()).get();
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(MRecsource.getId(activity, "container")));
    }

    @Test
    public void missingLayoutFinishes() {
        MLGameActivity activity = open(Route.ACTION_LOGIN, "ml_no_such_layout", new Bundle()).get();
        assertTrue(activity.isFinishing());
        // A valid action with a nonexistent layout name must leave no fragment at all, not merely
        // none in container.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static ActivityController<MLGameActivity> open(String action, String layout, Bundle extras) {
        // Copies extras, so the caller's bundle stays unchanged from one call to the next.
        Bundle extra = new Bundle(extras);
        extra.putString("action", action);
        extra.putString("ml_game_content_name", layout);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MLGameActivity.class)
                .putExtra("ml_game_extra", extra);
        // setup takes the activity through create, start, resume and becoming visible before the
        // checks run.
        return Robolectric.buildActivity(MLGameActivity.class, intent).setup();
    }
}
