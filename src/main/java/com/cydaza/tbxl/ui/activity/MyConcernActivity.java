/*
 * Lists the accounts the user follows, with pull-to-refresh. onRefresh reads the stored "strUser"
 * JSON for the token and user id, then posts a ConcernsRequest on the EventBus. onResult swaps in
 * the returned list, stops the spinner, toggles the empty image and dismisses the LoadingDialog.
 * onResume loads whenever the list is empty, which relies on initAdapter having created the list
 * during onCreate. The activity is registered with the EventBus from onCreate until onDestroy.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.ConcernAdapter;
import com.umeng.fb.example.proguard.ConcernsRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.ConcernBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyView;

    private ConcernAdapter adapter;

    private void bindViews() {
        showBackButton();
        setTitle("我的关注");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.concern_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.concern_list);
        emptyView = (ImageView) findViewById(R.id.concern_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorDivider);
    }

    /**
     * Starts empty and is replaced by each successful response. The adapter holds the same
     * reference, so the size check in updateEmptyView matches what is displayed.
     */
    List<ConcernBean> concerns;

    private void initAdapter() {

        concerns = new ArrayList<ConcernBean>();
        adapter = new ConcernAdapter(this, concerns);
        // Item clicks are handled by MyConcernItemListener, which receives this activity.
        adapter.setListener(new MyConcernItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
    }



    private void updateEmptyView() {
        // Any item hides the empty image; zero items, after a failed load or an empty response,
        // show it.
        if (concerns.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof ConcernsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // The field and adapter.concerns are both reassigned to the returned list, and
                // notifyDataSetChanged redraws all rows.
                concerns = ((ConcernsRequest) request).getConcerns();
                adapter.concerns = concerns;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            } else {
                // On failure the old list is kept and only the spinner stops, so rows loaded
                // earlier stay on screen.
                refreshLayout.setRefreshing(false);
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Runs after every result, including other request types, and closes the LoadingDialog
        // that onResume opened.
        updateEmptyView();
        LoadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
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
        String token = "";
        // When no user is stored, the request is still posted, with empty token and uid strings.
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }
        ConcernsRequest concernsRequest = new ConcernsRequest(token, uid);
        EventBus.getInstance().post(concernsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //第一次显示
        if (concerns.size() < 1) {
            // Runs whenever the list is empty, not only on first display. For example, returning
            // after a response with zero entries triggers a new load.
            LoadingDialog.show(this);
            onRefresh();
        }

    }

}
