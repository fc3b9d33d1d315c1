/*
 * Pages through another user's posted threads in an XRecyclerView with pull-to-refresh and
 * load-more, both handled by HisThreadsRefreshListener. loadThreads posts a ThreadListRequest for
 * one page, and onResult appends or replaces the list according to the loading flag. initData
 * requests the first page while a progress bar shows. Every reply hides that bar, ends the refresh
 * indicator, and shows the empty layout if no threads are held.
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
import com.umeng.fb.example.proguard.EventBus;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ThreadAdapter;
import com.umeng.fb.example.proguard.ThreadListRequest;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyThreadBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class HisThreadsActivity extends ToolbarActivity {

    /**
     * When true, the next OK reply is appended as a further page. When false, it replaces the
     * list. Cleared on each ThreadListRequest reply.
     */
    boolean loading = false;
    LinearLayout emptyLayout;
    /**
     * Holds the most recent OK reply's data.
     */
    MyThreadBean threadBean;
    XRecyclerView recyclerView;
    List<MyThreadBean.Thread> threads;

    private ProgressBar progressBar;
    private HorizontalDividerItemDecoration decoration;

    private ThreadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_threads);
        EventBus.getInstance().register(this);
        initViews();
        initData();
    }

    /**
     * The page goes out as text, for example 3 becomes "3". The token comes from preferences when
     * a user is stored, and the user id from the "userId" extra.
     */
    void loadThreads(int page) {
        String token = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
        }
        String userId = getIntent().getStringExtra("userId");
        ThreadListRequest request = new ThreadListRequest(token, userId, page + "");
        EventBus.getInstance().post(request);
    }

    private void initViews() {
        showBackButton();
        setTitle("他的发表");
        decoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.divide_line_height_01).build();
        progressBar = (ProgressBar) findViewById(R.id.threads_progressbar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (XRecyclerView) findViewById(R.id.threads_recycler_view);
        // The layout manager and divider are set only when none exists yet, so the divider is not
        // stacked twice.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(decoration);
        }
    }

    private void initData() {
        threads = new ArrayList<>();
        adapter = new ThreadAdapter(this, threads);
        adapter.setItemListener(new HisThreadsItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new HisThreadsRefreshListener(this));
        // The progress bar shows and the empty layout stays hidden until the first reply.
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadThreads(1);
    }

    @Override
    public void onResult(final BaseRequest request) {
        if (request instanceof ThreadListRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                if (loading) {
                    threadBean = ((ThreadListRequest) request).getThread();
                    // Appends into the adapter's list, then ends the load-more footer.
                    adapter.threads.addAll(threadBean.items);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreComplete();
                } else {
                    threadBean = ((ThreadListRequest) request).getThread();
                    // On a replace, the activity and the adapter share the reply's list, so later
                    // appends and the size check see the same items.
                    threads = threadBean.items;
                    adapter.threads = threads;
                    adapter.notifyDataSetChanged();
                }
                // Reset on every reply, so a refresh after a failed load-more replaces the list.
                loading = false;
            } else {
                loading = false;
                // Ends the load-more footer on failure as well, then shows the server's message.
                recyclerView.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Checked after every reply, failures included, so a failed first load shows the empty
        // layout.
        if (threads.size() == 0) {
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
