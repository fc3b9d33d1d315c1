/*
 * Posts requests straight to the EventBus singleton against a stub API server and catches what
 * comes back through a registered observer. The send helper registers, posts, waits for the first
 * result and always unregisters. This means one test's observer never collects another test's
 * results.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.cydaza.tbxl.ui.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubApiServer;

/** The dispatcher's answers that every screen rests on: a refused token and a failed connection. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private static StubApiServer server;
    /**
     * Filled by the observer on whatever thread the bus delivers on. JUnit makes a new instance
     * for each test, so each test starts with an empty list.
     */
    private final List<BaseRequest> results = new ArrayList<BaseRequest>();
    private final ResultObserver observer = new ResultObserver() {
        @Override
        public void onResult(BaseRequest request) {
            results.add(request);
        }
    };

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private BaseRequest send(BaseRequest request) throws Exception {
        EventBus.getInstance().register(observer);
        try {
            EventBus.getInstance().post(request);
            waitFor(() -> !results.isEmpty());
        } finally {
            // This runs in finally, so a timed-out wait does not leave the observer registered on
            // the shared singleton.
            EventBus.getInstance().unregister(observer);
        }
        // The bus hands back the very request object that was posted, with its result filled in.
        assertSame(request, results.get(0));
        return request;
    }

    @Test
    public void refusedTokenSendsTheUserBackToLoginSayingWhy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored user's token matches the one the request carries, so there is a stored user
        // to clear when the server refuses it.
        PreferenceUtil.putString(app, "strUser", "{\"token\":\"stale-token\"}");

        BaseRequest request = send(new NoticeListRequest("stale-token", "1"));
        assertEquals(ResultCode.ERROR, request.getResultCode());

        // Clearing the stored user to an empty string may finish after the result arrives, so the
        // test waits for it.
        waitFor(() -> PreferenceUtil.getString(app, "strUser", null).isEmpty());
        // The start is recorded on the application's shadow, not an activity's, and the 401 extra
        // tells the login screen why it was opened.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(401, next.getIntExtra("code", 0));
    }

    @Test
    public void failedConnectionIsAnErrorWithAMessage() throws Exception {
        // The host is under the reserved example name, which never resolves, so the request fails
        // before it reaches any server.
        BaseRequest request = send(new JsonArrayDataRequest("http://api.unknown.example/index.php/v1/users"));
        assertEquals(ResultCode.ERROR, request.getResultCode());
        assertEquals("网络连接失败", request.getErrorMessage());
        assertNull(((JsonArrayDataRequest) request).getData());
    }
}
