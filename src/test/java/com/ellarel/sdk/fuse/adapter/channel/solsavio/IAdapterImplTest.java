/*
 * Inits the solsavio adapter on a plain activity while ListenerHolder collects the event codes,
 * and waits for init success before each test. Role and pay calls are then checked by reading the
 * channel's calls back from the GrAPI log tag. lastLog picks the latest message with a given
 * prefix.
 */
package com.ellarel.sdk.fuse.adapter.channel.solsavio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.fuse.ListenerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The solsavio adapter's rules between the SDK's maps and codes and the channel's. */
@RunWith(RobolectricTestRunner.class)
public class IAdapterImplTest {

    private final List<Integer> events = new ArrayList<>();
    private Activity activity;
    private IAdapterImpl adapter;

    @Before
    public void initChannel() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every event code is recorded in events, and initChannel waits until that list holds
        // EVENT_INIT_SUCCESS.
        ListenerHolder.getInstance().init(activity, (code, bundle) -> events.add(code));
        adapter = new IAdapterImpl();
        adapter.init(activity, new HashMap<>(), null);
        Waits.until(() -> events.contains(MLEventSdkListener.EVENT_INIT_SUCCESS));
    }

    @Test
    public void roleEventIsSentAsTheChannelsDataTypeWithTheCachedLevel() {
        Map<String, String> role = new HashMap<>();
        role.put("ml_role_id", "7001");
        role.put("ml_role_name", "hero");
        role.put("ml_role_level", "12");
        role.put("ml_server_id", "s1");
        role.put("ml_server_name", "一服");
        // The SDK's role type 2 is sent as the channel's dataType=3, and the missing create time
        // is sent as 0.
        adapter.updateRoleInfo(activity, 2, role);
        assertTrue(lastLog("grSubmitExtendData").contains("dataType=3, serverID=s1, serverName=一服, roleID=7001, roleName=hero, roleLevel=12, roleCreateTime=0,"));

        // The order map carries no level, so roleLevel=12 in the pay log comes from the role event
        // above.
        adapter.pay(activity, order("600"));
        assertTrue(lastLog("grPay").contains("roleLevel=12,"));

        // a later role event without a level keeps the cached one for the next pay
        role.remove("ml_role_level");
        adapter.updateRoleInfo(activity, 2, role);
        adapter.pay(activity, order("1200"));
        assertTrue(lastLog("grPay").contains("roleLevel=12,"));
    }

    /**
     * Only amount, trade number, product name and role id are set; any other role field in the pay
     * log comes from the adapter's cached role.
     */
    private static Map<String, String> order(String fen) {
        Map<String, String> order = new HashMap<>();
        order.put("ml_amount", fen);
        order.put("ml_trade_no", "T-" + fen);
        order.put("ml_product_name", "60元宝");
        order.put("ml_role_id", "7001");
        return order;
    }

    /**
     * Returns null when no message has the prefix, so the contains call on it throws and the test
     * fails.
     */
    private static String lastLog(String prefix) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GrAPI")) {
            // Later entries overwrite earlier ones, so the last match wins.
            if (item.msg.startsWith(prefix)) {
                last = item.msg;
            }
        }
        return last;
    }
}
