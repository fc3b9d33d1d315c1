/*
 * Shows the user's comments in a paged XRecyclerView with pull-to-refresh and load-more.
 * requestComments(page) builds a CommentListRequest from the stored user's token and id and posts
 * it on the EventBus. onResult appends the page when loadingMore is set and replaces the list
 * otherwise, then hides the loading bar and ends the refresh state. MyCommentsRefreshListener and
 * MyCommentsItemListener receive this activity and use its package-visible fields and methods.
 * initList requests page 1 once the views are bound.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.CommentAdapter2;
import com.umeng.fb.example.proguard.CommentListRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends ToolbarActivity {
    XRecyclerView commentList;
    private ProgressBar loadingBar;
    LinearLayout emptyLayout;
    private HorizontalDividerItemDecoration itemDecoration;
    private CommentAdapter2 adapter;

    CommentBean commentBean;

    List<CommentBean.Comment> comments;

    /**
     * The page number is sent as its decimal string, so 2 becomes "2". When no user is stored, an
     * empty token and uid are sent.
     */
    void requestComments(int page) {
        String token = "";
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }

        CommentListRequest commentListRequest = new CommentListRequest(token,uid,""+page);
        EventBus.getInstance().post(commentListRequest);
    }


    private void bindViews() {
        showBackButton();
        setTitle("我的评论");
        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.SmallDivider)
                .build();
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        commentList = (XRecyclerView) findViewById(R.id.comment_list);
        // The layout manager and divider are added only when no layout manager is set yet, so a
        // repeated call does not stack a second decoration.
        if (commentList.getLayoutManager() == null) {
            commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            commentList.addItemDecoration(itemDecoration);
        }
    }

    private void initList() {

        comments = new ArrayList<CommentBean.Comment>();
        adapter = new CommentAdapter2(this, comments);
        adapter.setListener(new MyCommentsItemListener(this));
        commentList.setAdapter(adapter);
        commentList.setRefreshProgressStyle(22); //  设置下拉刷新样式
        commentList.setLoadingMoreProgressStyle(4); //加载更多样式
        commentList.setLoadingListener(new MyCommentsRefreshListener(this));
        // The empty layout starts hidden and the loading bar visible. The bar stays up until
        // onResult hides it.
        emptyLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Pages are numbered from 1, so the first request asks for page 1.
        requestComments(1);

    }

    /**
     * onResult uses this flag to choose between appending a page and replacing the list. onResult
     * resets it to false after every CommentListRequest result, whether it succeeded or failed.
     */
    boolean loadingMore = false;

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof CommentListRequest) {
            if (request.getResultCode() == ResultCode.OK) {

                if (loadingMore) {
                    commentBean = ((CommentListRequest) request).getComment();
                    // Appends to adapter.comments, which is the same list object as comments. The
                    // size check below therefore counts the appended items.
                    adapter.comments.addAll(commentBean.items);
                    adapter.notifyDataSetChanged();
                    commentList.loadMoreComplete();
                } else {
                    commentBean = ((CommentListRequest) request).getComment();
                    // After a replace, comments and adapter.comments still point at one list,
                    // which the next append relies on.
                    comments = commentBean.items;
                    adapter.comments = comments;
                    adapter.notifyDataSetChanged();
                }
                loadingMore = false;
            } else {
                loadingMore = false;
                // On failure, the load-more footer is also ended, so the list can ask for another
                // page.
                commentList.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }

        // This is the only place the empty layout is shown; for example, a first page with zero
        // items shows it. No code in this method hides it again.
        if (comments.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        loadingBar.setVisibility(View.GONE);
        // Called after every result, so the pull-to-refresh header stops after load-more calls and
        // errors as well.
        commentList.refreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        EventBus.getInstance().register(this);
        bindViews();
        initList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

}
