/*
 * Lists the user's saved collections with pull-to-refresh. onRefresh reads the stored "strUser"
 * JSON for the token and user id, then posts a CollectsRequest on the EventBus. onResult swaps in
 * the returned list, stops the spinner, toggles the empty image and dismisses the LoadingDialog.
 * onResume starts a load whenever the list is empty, which relies on initAdapter having created
 * the list during onCreate. The activity stays registered with the EventBus from onCreate until
 * onDestroy.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.CollectsAdapter;
import com.umeng.fb.example.proguard.CollectsRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CollectsBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private ImageView emptyView;

    CollectsAdapter adapter;

    private void bindViews() {
        showBackButton();
        setTitle("我的收藏");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.collect_list);
        emptyView = (ImageView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Sets the four colors the pull-to-refresh spinner shows while refreshing.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorDivider);
    }

    /**
     * Starts as an empty list and is replaced, not appended to, by each successful response. The
     * adapter holds the same reference.
     */
    List<CollectsBean> collects;

    private void initAdapter() {
        collects = new ArrayList<CollectsBean>();
        adapter = new CollectsAdapter(this, collects);
        // Separate classes handle item and scroll events, and each receives this activity.
        adapter.setListener(new MyCollectionItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyCollectionScrollListener(this));
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);

    }


    final void noop() {
    }

    private void updateEmptyView() {
        if (collects.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof CollectsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // The field and adapter.items are both reassigned to the new list so they stay one
                // object; notifyDataSetChanged then redraws every row.
                collects = ((CollectsRequest) request).getCollects();
                adapter.items = collects;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(false);
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Runs after every result, including other request types. It also closes the LoadingDialog
        // that onResume opened.
        updateEmptyView();
        LoadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        EventBus.getInstance().register(this);
        bindViews();
        initAdapter();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // When no user is saved, the request is still posted, with empty strings for token and
        // uid.
        String token = "";
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }
        CollectsRequest collectsRequest = new CollectsRequest(token, uid);
        EventBus.getInstance().post(collectsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //第一次显示
        if (collects.size() < 1) {
            // Runs whenever the list is empty, not only on first display. For example, coming back
            // to a screen whose last response had zero collections triggers a new load. onRefresh
            // also turns on the refresh spinner.
            LoadingDialog.show(this);
            onRefresh();
        }

    }

    int lastVisibleItem;
}
