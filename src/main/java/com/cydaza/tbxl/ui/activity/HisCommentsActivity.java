/*
 * Pages through another user's comments in an XRecyclerView that offers pull-to-refresh and
 * load-more, both handled by HisCommentsRefreshListener. loadPage posts a CommentListRequest for
 * one page. onResult either appends the reply's items or replaces the list, depending on the
 * loading flag. The first page is requested from initData while a progress bar shows. Every reply
 * hides that bar, ends the refresh indicator, and shows the empty layout if no comments are held.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.CommentAdapter;
import com.umeng.fb.example.proguard.CommentListRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class HisCommentsActivity extends ToolbarActivity {

    /**
     * When true, the next OK reply is appended as a further page. When false, it replaces the
     * list. onResult clears it on each CommentListRequest reply.
     */
    boolean loading = false;
    LinearLayout emptyLayout;
    /**
     * Holds the most recent OK reply's data and is replaced on each success.
     */
    CommentBean commentBean;
    XRecyclerView recyclerView;

    private ProgressBar progressBar;
    private List<CommentBean.Comment> comments;

    private CommentAdapter adapter;
    private HorizontalDividerItemDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_comments);
        EventBus.getInstance().register(this);
        initViews();
        initData();
    }

    /**
     * Sends the page as decimal text, for example 2 becomes "2". The token is read from
     * preferences on each call, and the user id comes from the "userId" extra.
     */
    void loadPage(int page) {
        String token = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
        }
        String userId = getIntent().getStringExtra("userId");
        CommentListRequest request = new CommentListRequest(token, userId, page + "");
        EventBus.getInstance().post(request);
    }

    private void initViews() {
        showBackButton();
        setTitle("他的评论");
        decoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.divide_line_height_01).build();
        progressBar = (ProgressBar) findViewById(R.id.comments_progressbar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (XRecyclerView) findViewById(R.id.comments_recycler_view);
        // The layout manager and divider are added only when no layout manager is set yet, which
        // keeps the divider from being stacked a second time.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(decoration);
        }

    }

    private void initData() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter(this, comments);
        adapter.setItemListener(new HisCommentsItemListener(this));
        recyclerView.setAdapter(adapter);
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(22);
        //设置上拉加载更多样式
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new HisCommentsRefreshListener(this));
        // The progress bar shows and the empty layout is hidden until the first reply arrives.
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadPage(1);
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof CommentListRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                if (loading) {
                    commentBean = ((CommentListRequest) request).getComment();
                    // Appends into the adapter's own list, then ends the load-more footer.
                    adapter.comments.addAll(commentBean.items);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreComplete();
                } else {
                    commentBean = ((CommentListRequest) request).getComment();
                    // On a replace, the activity and the adapter both point at the reply's list,
                    // so later appends and the size check see the same items.
                    comments = commentBean.items;
                    adapter.comments = comments;
                    adapter.notifyDataSetChanged();
                }
                // Reset on every reply, so a refresh after a failed load-more replaces the list.
                loading = false;
            } else {
                loading = false;
                // Ends the load-more footer on failure as well. Otherwise it would keep spinning.
                recyclerView.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Checked after every reply, failures included, so a failed first load shows the empty
        // layout.
        if (comments.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        // Ends the pull-refresh indicator whatever the reply was.
        recyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
