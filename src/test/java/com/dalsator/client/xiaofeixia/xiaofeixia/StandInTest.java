package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StandInServer;

/** Base of the tests: the server stand-in runs for each test class and the app points at it, as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Spf.put(SpfKey.ENVIRONMENT, server.baseUrl());
        Spf.put(SpfKey.ENVIRONMENTWEB, server.baseUrl());
        // Spf keeps the first Application's context across tests: start each test logged out.
        for (String key : new String[]{SpfKey.agentId, SpfKey.account, SpfKey.token}) Spf.put(key, "");
        Spf.put(SpfKey.timestamp, 0L);
    }

    /** Stores a seed account as the web login would (timestamp = expiry, in the future). */
    protected static void login(String agentId) {
        Spf.put(SpfKey.agentId, agentId);
        Spf.put(SpfKey.account, server.account(agentId).get("account").getAsString());
        Spf.put(SpfKey.token, server.account(agentId).get("token").getAsString());
        Spf.put(SpfKey.timestamp, System.currentTimeMillis() + 3600_000L);
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads first). */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The next activity the app started, checked for its class and set up the way Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
