/*
 * Runs the reply screen against StubApiServer. It loads two replies for comment 1 of thread 1,
 * refuses an empty reply, then posts one and checks that it is appended with the signed-in user's
 * id.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cydaza.tbxl.R;
import com.google.gson.Gson;
import com.umeng.fb.example.proguard.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CommentReplyActivityTest {

    private static StubApiServer server;

    /**
     * One server serves the whole class and is shut down in stopServer after all tests.
     */
    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsRepliesAndPostsOne() throws Exception {
        // The screen reads the signed-in user from the strUser preference, so the server's record
        // for this phone number is saved there as JSON first.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000002")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                .putExtra("thread_id", "1").putExtra("post_id", "1").putExtra("postUserName", "张医生");
        ActivityController<CommentReplyActivity> controller = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup();
        final CommentReplyActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_comments);
        // Replies arrive through EventBus on the main looper, so waitFor must keep idling it until
        // both are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        EditText input = (EditText) activity.findViewById(R.id.comment_input);
        // The hint is built from the postUserName extra.
        assertEquals("回复:张医生 的评论", input.getHint().toString());

        activity.findViewById(R.id.submit_button).performClick();
        // Submitting with nothing typed yields this prompt.
        assertEquals("请写点内容", ShadowToast.getTextOfLatestToast());

        input.setText("我也是这样吃的");
        activity.findViewById(R.id.submit_button).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The server records that the comments request arrived over a secure connection.
        assertTrue(server.lastRequest("/index.php/v1/comments").secure);
        assertEquals("我也是这样吃的", activity.comments.get(2).content);
        // The new third reply carries the typed text and user id 2.
        assertEquals("2", activity.comments.get(2).user_id);
        controller.destroy(); // its screens stop listening for results
    }
}
