/*
 * Logs in a fresh account through UserCentreTest's helpers, then checks the float ball over the
 * demo. It covers the ball's lifecycle under pause and resume, a drag telling itself apart from a
 * click, and logout from the menu. After logout, the menu and the user centre rows only ask the
 * player to log in. The @After hook clears the shared demo controller, screens map and FloatManger
 * singleton, so no ball carries over to the next test.
 */
package com.ellarel.sdk.inner.module;

import static com.ellarel.demo.DemoPlayer.click;
import static com.ellarel.demo.DemoPlayer.unique;
import static com.ellarel.sdk.inner.module.UserCentreTest.floatBall;
import static com.ellarel.sdk.inner.module.UserCentreTest.loginNewAccount;
import static com.ellarel.sdk.inner.module.UserCentreTest.openFloatMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ellarel.demo.MainActivity;
import com.ellarel.sdk.MLGame;
import com.ellarel.sdk.data.source.UserRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The float ball shown over the game after login, and its menu's logout. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    @After
    public void pauseDemo() {
        UserCentreTest.pauseRunningDemo();
    }

    @Test
    public void floatBallShowsWhileTheGameIsInFront() {
        ActivityController<MainActivity> controller = loginNewAccount(unique("fb"));
        MainActivity demo = controller.get();
        assertNotNull(floatBall(demo));

        // Pausing the demo removes the ball from its window, and resuming adds it back.
        controller.pause();
        assertNull(floatBall(demo));

        controller.resume();
        assertNotNull(floatBall(demo));

        // a second resume report leaves one ball, and a second pause report removes nothing more
        MLGame.onResume(demo);
        controller.pause();
        // One pause after two resume reports leaves no ball, so the extra resume did not add a
        // second one.
        assertNull(floatBall(demo));
        // A pause report while no ball is shown must not throw.
        MLGame.onPause(demo);
    }

    @Test
    public void draggingTheBallMovesItAndOpensNoMenu() {
        Activity demo = loginNewAccount(unique("fm")).get();
        View ball = floatBall(demo).getChildAt(0);
        // obtain takes down time, event time, action, x, y and meta state, so this is a press at
        // 0,0 and then a move to x=5.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, 0, 0));
        // The 5-pixel move shows up as window x 5 before the finger is lifted.
        assertEquals(5, ((WindowManager.LayoutParams) floatBall(demo).getLayoutParams()).x);
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5, 0, 0));
        // Anything the release posted runs first, so a click started from it would be visible
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started, so the drag was not handled as a click.
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    @Test
    public void floatMenuLogsOut() {
        Activity demo = loginNewAccount(unique("fo")).get();
        Activity menu = openFloatMenu(demo);

        // The right-hand menu button logs out.
        click(menu, "imb_btn_right");

        assertEquals("退出账户成功", ShadowToast.getTextOfLatestToast());
        assertNull(UserRepository.getInstance().getCacheUser());
        assertTrue(menu.isFinishing());
        // logged out, the menu asks to log in and closes
        Activity again = openFloatMenu(demo);
        assertEquals("请登陆...", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        // and so do the rows of the user centre that the game opens
        MLGame.expandInterface(demo, "user_center", "");
        Activity centre = UserCentreTest.next(demo, "user_detail");
        for (String row : new String[]{"img_left_3", "img_left_4", "img_left_5"}) {
            // The reset makes each row's toast its own, instead of one left over from the previous
            // row.
            ShadowToast.reset();
            click(centre, row);
            assertEquals("请登陆...", ShadowToast.getTextOfLatestToast());
        }
    }
}
