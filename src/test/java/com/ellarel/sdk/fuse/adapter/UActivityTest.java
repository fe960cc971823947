/*
 * Runs the demo's init so its event listener is registered, caches a logged-in user, and then
 * clicks the right-hand button of UActivity. The assertions check that event 11 arrived: the
 * demo's logout toast, the cleared cached user, and the menu finishing.
 */
package com.ellarel.sdk.fuse.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ellarel.demo.MainActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UActivityTest {

    @Test
    public void logoutButtonSendsEvent11ToTheGame() {
        // the demo registers its event listener with init
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_init).performClick();
        TextView log = main.findViewById(R.id.tv);
        // Init reports its result in the demo's log text asynchronously, so the test polls until
        // the success text appears.
        Waits.until(() -> log.getText().toString().contains("初始化成功"));
        // The cached user gives the logout a login record to drop.
        UserRepository.getInstance().cacheUser(new User("menuuser", "2001", "token2001", "pwd"));

        UActivity menu = Robolectric.buildActivity(UActivity.class).setup().get();
        // The button id is looked up by name through MRecsource rather than taken from the demo's
        // R class.
        menu.findViewById(MRecsource.getId(menu, "imb_btn_right")).performClick();

        // event 11 reaches the demo's listener at once, after the login record is dropped
        assertEquals("退出账户成功", ShadowToast.getTextOfLatestToast());
        assertNull(UserRepository.getInstance().getCacheUser());
        assertTrue(menu.isFinishing());
    }
}
