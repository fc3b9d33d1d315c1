/*
 * Shows another user's feed in a list. A pull refreshes page 1, and HisDynamicsScrollListener,
 * added in initAdapter, reaches loadMore. dynamicsBean keeps the last reply, and loadMore compares
 * its pageCount with currentPage to decide whether to ask for currentPage + 1. The loading flag,
 * set by loadMore and cleared by every FeedsRequest reply, tells onResult whether to append or
 * replace. onResume starts a load with a loading dialog whenever the list is empty.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.DynamicsAdapter;
import com.umeng.fb.example.proguard.FeedsRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.DynamicsBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HisDynamicsActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * True only between a next-page request from loadMore and its reply.
     */
    private boolean loading = false;
    RecyclerView recyclerView;
    DynamicsAdapter adapter;
    List<DynamicsBean.Dynamics> dynamics;
    /**
     * Null until the first OK reply. Its _meta paging data drives loadMore.
     */
    private DynamicsBean dynamicsBean;
    int lastVisibleItem;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_dynamics);
        EventBus.getInstance().register(this);
        initViews();
        initAdapter();
        initListener();
    }

    private void initViews() {
        showBackButton();
        setTitle("他的动态");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.dynamics_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        refreshLayout.setColorSchemeResources(R.color.color_theme_01, R.color.color_theme_02, R.color.color_theme_03, R.color.color_theme_04);
    }

    private void initAdapter() {
        dynamics = new ArrayList<>();
        adapter = new DynamicsAdapter(this, dynamics);
        adapter.setItemListener(new HisDynamicsItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HisDynamicsScrollListener(this));
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on directly, because onResume also calls this.
        refreshLayout.setRefreshing(true);
        String token = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
        }
        String userId = getIntent().getStringExtra("user_id");
        // A refresh always asks for page "1". The arguments go as user id, then token, then page.
        FeedsRequest request = new FeedsRequest(userId, token, 1 + "");
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list means nothing is loaded, so each resume reloads with a dialog.
        if (dynamics.size() < 1) {
            LoadingDialog.show(this);
            onRefresh();
        }
    }

    /**
     * Has three outcomes. With no reply yet, the footer is hidden. With more pages, the next one
     * is requested. On the last page, HisDynamicsNoDataRunnable runs after 2000 ms. For example,
     * with pageCount 3 and currentPage 1 the request is for "2", while with currentPage 3 only the
     * runnable is posted.
     */
    final void loadMore() {
        if (dynamicsBean == null) {
            // nothing loaded yet: drop the footer
            adapter.showFooter = false;
            adapter.notifyItemChanged(dynamics.size() + 1);
        } else if (dynamicsBean._meta.pageCount > dynamicsBean._meta.currentPage) {
            // Set before posting, so the reply is appended rather than replacing the list.
            loading = true;
            String token = "";
            String strUser = PreferenceUtil.getString(this, "strUser", "");
            if (!strUser.isEmpty()) {
                token = User.parse(strUser).getToken();
            }
            String userId = getIntent().getStringExtra("user_id");
            FeedsRequest request = new FeedsRequest(userId, token, (dynamicsBean._meta.currentPage + 1) + "");
            EventBus.getInstance().post(request);
        } else {
            // last page reached
            refreshLayout.postDelayed(new HisDynamicsNoDataRunnable(this), 2000);
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof FeedsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                refreshLayout.setRefreshing(false);
                adapter.showFooter = false;
                // Stored before the branch, so _meta always reflects the page just received for
                // the next loadMore.
                dynamicsBean = ((FeedsRequest) request).getDynamics();
                if (loading) {
                    // Next page: the items are added after the ones already shown.
                    dynamics.addAll(dynamicsBean.items);
                } else {
                    // Refresh: the old list is emptied, then the reply's list takes its place.
                    dynamics.clear();
                    dynamics = dynamicsBean.items;
                }
                // The adapter is pointed at the current list in both branches before the redraw.
                adapter.items = dynamics;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                loading = false;
            } else {
                // Cleared on failure so a later reply is not treated as a further page.
                loading = false;
                refreshLayout.setRefreshing(false);
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every reply type and closes the loading dialog.
        LoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
