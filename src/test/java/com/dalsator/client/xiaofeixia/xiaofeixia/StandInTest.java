package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Base of the tests: the server stand-in runs for each test class and the app points at it, as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static StandInServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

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

    /**
     * Ends the work the test set going before the next test starts: the app's requests still under way answer the
     * screens that sent them, then every screen the test opened is closed.
     */
    @After
    public void endTheTestsWork() {
        try {
            awaitRequests();
        } finally {
            for (int i = opened.size() - 1; i >= 0; i--) opened.remove(i).close();
        }
    }

    /** Runs the main looper until every request of the app has answered the screen that sent it. */
    protected static void awaitRequests() {
        do {
            await(() -> requestsUnderWay() == 0);
            shadowOf(Looper.getMainLooper()).idle(); // answers posted after the last look
        } while (requestsUnderWay() > 0);
    }

    /** Requests of the app's HTTP clients that are running or waiting to run. */
    private static int requestsUnderWay() {
        int n = 0;
        for (OkHttpClientManager m : new OkHttpClientManager[]{OkHttpClientManager.getInstance(), OkHttpClientManager.getSecureInstance()}) {
            Dispatcher d = ReflectionHelpers.<OkHttpClient>getField(m, "client").getDispatcher();
            n += d.getRunningCallCount() + d.getQueuedCallCount();
        }
        return n;
    }

    /** A screen built as Robolectric does; the test's end closes it. */
    protected static <T extends Activity> ActivityController<T> buildActivity(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller;
    }

    protected static <T extends Activity> ActivityController<T> buildActivity(Class<T> type) {
        return buildActivity(type, null);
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
        return buildActivity(type, intent).setup().get();
    }
}
