/*
 * Requests and responses travel over the shared EventBus. onRefresh posts a first-page
 * CommentRepliesRequest, and loadComments posts the next page. onResult receives those replies
 * together with CommentPostRequest outcomes from submitting a reply. The last successful response
 * is kept in commentReply, and its meta page counters decide whether another page exists. The
 * isLoadingMore flag chooses between appending to the list and replacing it. onResume triggers a
 * full refresh every time the screen comes forward.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.CommentPostRequest;
import com.umeng.fb.example.proguard.CommentRepliesRequest;
import com.umeng.fb.example.proguard.CommentReplyAdapter;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.SoftInputUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentReply;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists replies under one comment, identified by the post_id and thread_id extras. It supports
 * pull-to-refresh and paging, and results arrive through the EventBus callback onResult.
 */
public class CommentReplyActivity extends ToolbarActivity implements
        SwipeRefreshLayout.OnRefreshListener {


    /**
     * Holds the most recent successful page response. It is null until the first result arrives,
     * and loadComments treats null as meaning there is nothing to page through yet.
     */
    private CommentReply commentReply;
    /**
     * This is true only between posting a next-page request and receiving its result, and it makes
     * onResult append to the list instead of replacing it.
     */
    private boolean isLoadingMore = false;
    private Button submitButton;
    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    String postId;
    String threadId;
    List<CommentReply.Comment> comments;

    EditText commentInput;

    CommentReplyAdapter adapter;

    int pendingIndex;
    int lastVisibleItem;
    /**
     * Chooses which success toast a CommentPostRequest result shows. onResult sets it back to true
     * after a successful reply and after any failure.
     */
    boolean isCommenting = true;

    private void initViews() {
        showBackButton();
        setTitle("回复评论");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        commentInput = (EditText) findViewById(R.id.comment_input);
        submitButton = (Button) findViewById(R.id.submit_button);
        refreshLayout.setColorSchemeResources(
                R.color.color_schemes_1,
                R.color.color_schemes_2,
                R.color.color_schemes_3,
                R.color.color_schemes_4
        );
    }


    private void initData() {
        comments = new ArrayList<>();
        postId = getIntent().getStringExtra("post_id");
        threadId = getIntent().getStringExtra("thread_id");
        String postUserName = getIntent().getStringExtra("postUserName");

        // If the postUserName extra is missing, string concatenation puts the literal text "null"
        // into the hint.
        commentInput.setHint("回复:" + postUserName + " 的评论");
        adapter = new CommentReplyAdapter(this, comments);
        adapter.setListener(new CommentReplyFirstItemClickListener(this));
        adapter.setListener(new CommentReplySecondItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CommentReplyScrollListener(this));
    }

    /**
     * Handles three cases. With no response yet, it just clears the adapter's loading footer. When
     * more pages exist, it requests the next one. When none remain, it runs a finish task after a
     * delay.
     */
    final void loadComments() {
        if (commentReply == null) {
            adapter.isLoading = false;
            // This position is one past the item count, so it refreshes the slot just after the
            // list items.
            adapter.notifyItemChanged(comments.size() + 1);
        } else if (commentReply.meta.pageCount > commentReply.meta.currentPage) {
            isLoadingMore = true;
            // The token is read from the stored user JSON. When no user is stored, the request is
            // sent with an empty token.
            String strUser = PreferenceUtil.getString(this, "strUser", "");
            String accessToken = "";
            if (!strUser.isEmpty()) {
                User user = User.parse(strUser);
                accessToken = user.getToken();
            }
            CommentRepliesRequest request = new CommentRepliesRequest(accessToken, threadId, postId, "" + (commentReply.meta.currentPage + 1));
            EventBus.getInstance().post(request);
        } else {
            // The finish task runs on the UI thread after 1500 ms, posted through the refresh
            // layout's handler.
            refreshLayout.postDelayed(new CommentReplyLoadFinishTask(this), 1500);
        }
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        submitButton.setOnClickListener(new CommentReplySubmitListener(this));
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof CommentRepliesRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                refreshLayout.setRefreshing(false);
                commentReply = ((CommentRepliesRequest) request).getCommentReply();

                // A next-page result is appended to the list, and any other result replaces it.
                if (isLoadingMore) {
                    comments.addAll(commentReply.item);
                } else {
                    comments.clear();
                    // After this line, comments points at the response's own list. The adapter
                    // still holds the old list that was just cleared, so it is reassigned on the
                    // next line.
                    comments = commentReply.item;
                }
                adapter.items = comments;
                isLoadingMore = false;
                adapter.isLoading = false;
                adapter.notifyDataSetChanged();
            } else {
                // On failure, both loading flags are reset so that a later scroll or pull can
                // retry. commentReply keeps the previous page state.
                isLoadingMore = false;
                adapter.isLoading = false;
                refreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        } else if (request instanceof CommentPostRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                if (isCommenting) {
                    ToastUtil.show(this, "评论成功");
                    SoftInputUtil.hide(this);
                    // Both success branches reload the reply list from page 1 so that the new
                    // entry shows up.
                    onRefresh();
                } else {
                    ToastUtil.show(this, "回复成功");
                    SoftInputUtil.hide(this);
                    onRefresh();
                    isCommenting = true;
                }
            } else {
                // A failed post always resets the mode to plain commenting.
                isCommenting = true;
                ToastUtil.show(this, "评论失败");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_reply);

        // Paired with unregister in onDestroy, so responses stop reaching this screen once it
        // is destroyed.
        EventBus.getInstance().register(this);

        initViews();
        initData();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here, because onRefresh is also called directly from onResume
        // and onResult, not only when the user pulls.
        refreshLayout.setRefreshing(true);
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        String accessToken = "";
        if (!strUser.isEmpty()) {
            User user = User.parse(strUser);
            accessToken = user.getToken();
        }
        // A refresh always asks for page "1". isLoadingMore is left as it is, so a normal result
        // replaces the list.
        CommentRepliesRequest request = new CommentRepliesRequest(accessToken, threadId, postId, "1");
        EventBus.getInstance().post(request);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This also runs right after onCreate on first start, so the initial load comes from here.
        onRefresh();
    }
}
