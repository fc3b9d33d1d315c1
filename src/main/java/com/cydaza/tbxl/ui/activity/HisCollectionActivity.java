/*
 * Shows another user's collections in a pull-to-refresh list. onRefresh posts a CollectsRequest to
 * the EventBus, and onResult swaps in the returned list and toggles an empty-state image. onResume
 * starts a load with a loading dialog whenever the list is still empty, so coming back to an empty
 * screen reloads it. Taps on items go to HisCollectionItemListener, which holds this activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.CollectsAdapter;
import com.umeng.fb.example.proguard.CollectsRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CollectsBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HisCollectionActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same list reference the adapter is given. onResult replaces both together so they stay
     * one list.
     */
    List<CollectsBean> collects;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyView;
    private CollectsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_collections);
        EventBus.getInstance().register(this);
        initViews();
        initAdapter();
        initListener();
    }

    private void initViews() {
        showBackButton();
        setTitle("他的收藏");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.collection_refresher);
        recyclerView = (RecyclerView) findViewById(R.id.collection_recycler_view);
        emptyView = (ImageView) findViewById(R.id.collection_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        refreshLayout.setColorSchemeResources(R.color.color_theme_01, R.color.color_theme_02, R.color.color_theme_03, R.color.color_theme_04);
    }

    private void initAdapter() {
        // Starts empty, so the first onResume sees size 0 and triggers the first load.
        collects= new ArrayList<>();
        adapter = new CollectsAdapter(this, collects);
        adapter.setListener(new HisCollectionItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on directly, because onResume calls this method without any pull
        // gesture.
        refreshLayout.setRefreshing(true);
        String token = "";
        String userId = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        // the token and the user id are only sent when a user is logged in
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
            // This screen reads the "user_id" extra, while the comments, friends and threads
            // screens read "userId".
            userId = getIntent().getStringExtra("user_id");
        }
        CollectsRequest request = new CollectsRequest(token, userId);
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Less than one item means nothing was loaded yet or the last reply was empty. Either way
        // each resume reloads.
        if (collects.size() < 1) {
            LoadingDialog.show(this);
            onRefresh();
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof CollectsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                collects = ((CollectsRequest) request).getCollects();
                // The adapter receives the same list object, then redraws all rows.
                adapter.items = collects;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(false);
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Runs for every reply, including other request types, so any reply refreshes the empty
        // view and closes the loading dialog.
        updateEmptyView();
        LoadingDialog.dismiss();
    }

    /**
     * The image shows exactly when the current list has no items.
     */
    private void updateEmptyView() {
        if (collects.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery once the activity is gone, balancing the register in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
