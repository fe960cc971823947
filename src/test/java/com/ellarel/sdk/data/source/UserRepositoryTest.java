/*
 * Tests UserRepository's account cache on top of the TYData store. setUp initialises the database,
 * drops the singleton, empties the store and waits for the disk executor, so each test starts with
 * no accounts. Writes go through cacheUser and reads through getAll. drainDiskIO acts as the
 * barrier between a queued disk task and the assertions that depend on it. A separate test checks
 * that TYData counts its opens and closes.
 */
package com.ellarel.sdk.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ellarel.sdk.data.database.TYData;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.AppExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRepositoryTest {

    @Before
    public void setUp() throws Exception {
        TYData.getInstance().init(RuntimeEnvironment.getApplication());
        // Clearing INSTANCE makes getInstance build a new repository, so no in-memory list
        // survives from an earlier test.
        UserRepository.INSTANCE = null;
        UserRepository.getInstance().deleteAll();
        // Waiting here ensures the delete has finished before the test's first write can be
        // queued.
        drainDiskIO();
    }

    /** Waits until the single disk thread has run everything given to it so far. */
    static void drainDiskIO() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The countdown is queued behind every earlier disk task, so once it runs they have all
        // finished; the ten-second bound turns a stuck queue into a failure instead of a hang.
        new AppExecutors().diskIO().execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void keepsTheTenNewestAccountsNewestFirst() throws Exception {
        // Eleven accounts against a cap of ten, so the oldest one, user0, has to be dropped.
        for (int i = 0; i < 11; i++) {
            UserRepository.getInstance().cacheUser(new User("user" + i, "uid" + i, "token", "pwd"));
            drainDiskIO();
            // Distinct creation times make newest-first order well defined.
            Thread.sleep(2); // each account its own creation time
        }
        UserRepository.INSTANCE = null; // the next start reads the store back

        List<User> loaded = getAll();
        assertEquals(10, loaded.size());
        // With user0 to user10 written and user0 dropped, newest first puts user10 at index 0 and
        // user1 at index 9.
        assertEquals("user10", loaded.get(0).getUsername());
        assertEquals("user1", loaded.get(9).getUsername());

        // after a restart, one login lists every stored account, not the logged-in one alone
        UserRepository.INSTANCE = null;
        // A fresh repository adds user11 to the ten stored accounts, which pushes out user1 and
        // keeps the size at ten.
        UserRepository.getInstance().cacheUser(new User("user11", "uid11", "token", "pwd"));
        loaded = getAll();
        assertEquals(10, loaded.size());
        assertEquals("user11", loaded.get(0).getUsername());
    }

    @Test
    public void theDatabaseStaysOpenUntilItsLastUserCloses() {
        TYData data = TYData.getInstance();
        data.open();
        data.open();
        data.close();
        // Two opens need two closes; after the first close the database is still open.
        assertTrue(data.getSQLiteDatabase().isOpen());
        data.close();
        assertFalse(data.getSQLiteDatabase().isOpen());
    }

    private static List<User> getAll() throws InterruptedException {
        final List<User> loaded = new ArrayList<>();
        // onDataNotAvailable does nothing, so an empty store leaves the list empty rather than
        // failing the test.
        UserRepository.getInstance().getAll(new DataSource.LoadCallback<User>() {
            @Override
            public void onLoaded(List<User> list) {
                loaded.addAll(list);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        // The callback fires only after the disk task has run and the main looper has run what it
        // posted, so both are drained before the list is returned.
        drainDiskIO();
        shadowOf(Looper.getMainLooper()).idle();
        return loaded;
    }
}
