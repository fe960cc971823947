/*
 * Covers two fuse entry points: AdapterFactory picks an adapter class by channel name, and
 * FuseManager.getRoleInfo reads the game's ml_ keys into a RoleInfo. An unknown channel name must
 * raise FuseExcaption instead of returning null. The role test also checks that getRoleInfo
 * rewrites the caller's map.
 */
package com.ellarel.sdk.fuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellarel.sdk.data.bean.RoleInfo;
import com.ellarel.sdk.fuse.adapter.channel.ty.IAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuseTest {

    @Test
    public void adapterIsLoadedByChannelName() throws Exception {
        // The channel name "ty" resolves to the ty channel's IAdapterImpl.
        assertTrue(AdapterFactory.getInstance().loadAdapter(new String[]{"ty"}) instanceof IAdapterImpl);
        assertThrows(FuseExcaption.class,
                () -> AdapterFactory.getInstance().loadAdapter(new String[]{"nosuchchannel"}));
    }

    @Test
    public void roleInfoIsReadFromTheGamesMapWithCreateTimeInSeconds() {
        Map<String, String> params = new HashMap<>();
        params.put("ml_user_id", "u1");
        params.put("ml_role_id", "r1");
        params.put("ml_role_name", "hero");
        params.put("ml_role_level", "12");
        params.put("ml_server_id", "s1");
        params.put("ml_server_name", "one");
        params.put("ml_role_vip", "3");
        params.put("ml_balance", "600");
        // A 13-digit millisecond value; the RoleInfo holds 1700000000, which is 1700000000123
        // divided by 1000 with the remainder dropped.
        params.put("ml_role_create_time", "1700000000123");
        params.put("ml_party_name", "guild");

        RoleInfo info = FuseManager.getInstance().getRoleInfo(params);

        assertEquals("u1|r1|hero|12|s1|one|3|600|1700000000|guild",
                String.join("|", info.getUid(), info.getRoleId(), info.getRoleName(), info.getRoleLevel(),
                        info.getServerId(), info.getServerName(), info.getRoleVip(), info.getRoleBalance(),
                        info.getRoleCreateTime(), info.getRolePartyName()));
        // the adapters read the same map afterwards
        assertEquals("1700000000", params.get("ml_role_create_time"));
    }
}
