/*
 * Checks the thread detail screen: with the stub server up, a thread loads as a header plus two
 * replies, and the test praises, collects, follows, reports, replies through a long-press menu,
 * comments and opens the author. Every action is checked against the screen and the stub server's
 * recorded requests. With the server down, taps on the header before any detail arrives lead only
 * to the network-failure toast, and the dialog is closed. The test reads activity fields such as
 * postList and commentPopup directly.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position; without a bound
        // holder findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsThreadAndActsOnIt() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("thread_id", "1");
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        final PostDetailActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_post_detail);
        waitFor(() -> list.getAdapter().getItemCount() == 3); // the thread header and its two replies
        // Gives the freshly filled list a pass to lay out before the header is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View header = row(list, 0);

        WebView webView = (WebView) header.findViewById(R.id.webView1);
        // The header's web view loads the thread's info page with the stored user's token in the
        // query string.
        assertEquals("https://api.threads.example/index.php/v1/infos/1?access-token=seed-token-1", shadowOf(webView).getLastLoadedUrl());

        // praise the second reply: its count goes up and the stub records it
        View row = row(list, 2);
        TextView likeCount = (TextView) row.findViewById(R.id.like_count);
        // The count is read first so the check is relative to whatever the seed holds.
        int likes = Integer.parseInt(likeCount.getText().toString());
        row.findViewById(R.id.like_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is looked up again because the adapter may have rebound it after the count
        // changed.
        assertEquals(String.valueOf(likes + 1), ((TextView) row(list, 2).findViewById(R.id.like_count)).getText().toString());
        // The praise request is sent in the background; waiting makes sure it is recorded before
        // its post_id is read.
        waitFor(() -> server.lastRequest("/index.php/v1/praises") != null);
        // List row 2 is postList index 1, because row 0 is the thread header.
        assertEquals(activity.postList.get(1).id, server.lastRequest("/index.php/v1/praises").param("post_id"));

        // collect and follow the thread
        TextView collectCount = (TextView) header.findViewById(R.id.tv_header_love_count);
        int collects = Integer.parseInt(collectCount.getText().toString());
        header.findViewById(R.id.layout_header_collect).performClick();
        // The collect count changes at once, before the server answers, so it is checked without
        // waiting.
        assertEquals(String.valueOf(collects + 1), collectCount.getText().toString());
        waitFor(() -> server.lastRequest("/index.php/v1/collects") != null);
        header.findViewById(R.id.layout_header_attention).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // long-press a reply, then report the thread from its menu
        row(list, 1).performLongClick();
        // Choosing report opens a second dialog, so the latest dialog is now the report-type
        // chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_porn).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chosen report type reaches the server as type "1".
        assertEquals("1", server.lastRequest("/index.php/v1/reports").param("type"));

        // the long-press menu's reply opens the floor's replies
        row(list, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen gets the floor's post id and its author's name from the same postList
        // entry as the long-pressed row.
        assertEquals(activity.postList.get(1).id, reply.getStringExtra("post_id"));
        assertEquals(activity.postList.get(1).userInfo.getUsername(), reply.getStringExtra("postUserName"));

        // comment: the new reply shows after the reload
        activity.findViewById(R.id.layout_comment).performClick();
        // The comment popup's content view holds the input field and the send button.
        View popup = activity.commentPopup.getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("谢谢分享");
        popup.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Four items: the header, the two seed replies and the new one, which lands at postList
        // index 2.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("谢谢分享", activity.postList.get(2).content);

        // the author link
        header.findViewById(R.id.iv_avatar).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), author.getComponent().getClassName());
        // The header avatar opens the thread author's page, user 1.
        assertEquals("1", author.getStringExtra("user_id"));
        controller.destroy(); // its screens stop listening for results
    }

    @Test
    public void failedDetailClosesItsDialogAndHeaderTapsWaitForIt() throws Exception {
        // The server is down for the whole test, so the detail request fails.
        server.stop();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("thread_id", "1");
            ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
            PostDetailActivity activity = controller.get();
            // Share and follow are tapped before any detail has come.
            activity.findViewById(R.id.layout_header_share).performClick();
            activity.findViewById(R.id.layout_header_attention).performClick();
            waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // The dialog shown while loading is closed once the load fails.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            controller.destroy();
        } finally {
            // Reassigned in finally so the class teardown stops a running server even when an
            // assert above fails.
            server = StubApiServer.start();
        }
    }
}
