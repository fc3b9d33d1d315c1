/*
 * Shows the signed-in user's threads in a paged XRecyclerView. Requests go out on the shared
 * EventBus with the token and user id taken from the stored "strUser" JSON. Replies come back
 * through onResult, which replaces the list or, when loadingMore is set, appends to it. The
 * activity registers with the bus in onCreate before initData posts the page-1 request, and it
 * unregisters in onDestroy.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.ThreadAdapter2;
import com.umeng.fb.example.proguard.ThreadListPageRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyThreadBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyThreadsActivity extends ToolbarActivity {
    XRecyclerView recyclerView;
    LinearLayout emptyView;
    private ProgressBar progressBar;

    List<MyThreadBean.Thread> threads;
    private ThreadAdapter2 adapter;
    private HorizontalDividerItemDecoration divider;
    MyThreadBean myThreadBean;
    boolean loadingMore = false;

    /**
     * Posts a request for one page; initData starts at page 1. With no stored user JSON, both the
     * token and the user id stay empty strings and the request is still posted. The reply is not
     * returned here; it arrives later in onResult.
     */
    void requestThreads(int pageIndex) {
        String token = "";
        String userId = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (!strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            userId = user.getUser_id();
        }
        // The page index is sent as text, so page 2 becomes "2".
        ThreadListPageRequest request = new ThreadListPageRequest(token, userId, pageIndex + "");
        EventBus.getInstance().post(request);
    }

    private void initViews() {
        showBackButton();
        setTitle("我的帖子");

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this);
        divider = builder.color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.list_divider_size)
                .build();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // This guard adds the layout manager and the divider only once, so a repeated initViews
        // call cannot stack a second divider.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
            recyclerView.addItemDecoration(divider);
        }
    }

    private void initData() {
        threads = new ArrayList<>();
        // The adapter starts out holding this same empty list object. A non-paging reply in
        // onResult later swaps in the response's own list.
        adapter = new ThreadAdapter2(this, threads);
        adapter.setListener(new MyThreadsItemListener(this));
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new MyThreadsRefreshListener(this));

        // The progress bar stays up until the first onResult call, which hides it whatever the
        // outcome.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        requestThreads(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_threads);
        // Registered before initData posts its first request, so the reply can reach onResult.
        EventBus.getInstance().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof ThreadListPageRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // Paging: the new page's items are appended to the adapter's current list, and the
                // load-more footer is ended.
                if (loadingMore == true) {
                    myThreadBean = ((ThreadListPageRequest) request).getThread();
                    adapter.threads.addAll(myThreadBean.items);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreComplete();
                } else {
                    myThreadBean = ((ThreadListPageRequest) request).getThread();
                    // First page or refresh: this field and the adapter both point at the
                    // response's item list, so the old list object is dropped.
                    threads = myThreadBean.items;
                    adapter.threads = threads;
                    adapter.notifyDataSetChanged();
                }
                // Cleared after every successful result, so the next reply replaces the list
                // unless paging sets the flag again.
                loadingMore = false;
            } else {
                // On failure the list is kept as it was. The flag and the load-more state are
                // reset, and the server's error message is shown.
                loadingMore = false;
                recyclerView.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // This check runs for any BaseRequest delivered here, not only thread-list replies. In
        // this class, only initData hides the empty view.
        if (threads.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        // Ends any pull-to-refresh animation, whatever kind of request arrived.
        recyclerView.refreshComplete();
    }
}
