/*
 * Lists the users another user follows, in a pull-to-refresh list. onRefresh posts a
 * ConcernsRequest to the EventBus, and onResult replaces the adapter's list with the reply.
 * onResume starts a load with a loading dialog whenever the list is still empty. Taps on items go
 * to HisConcernItemListener.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ConcernAdapter;
import com.umeng.fb.example.proguard.ConcernsRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.ConcernBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HisConcernActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts empty, and is swapped for each OK reply's list.
     */
    List<ConcernBean> concerns;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyView;
    private ConcernAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_concern);
        EventBus.getInstance().register(this);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        showBackButton();
        setTitle("她的关注");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.concern_refresher);
        recyclerView = (RecyclerView) findViewById(R.id.concern_recycler_view);
        emptyView = (ImageView) findViewById(R.id.concern_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        refreshLayout.setColorSchemeResources(R.color.color_theme_01, R.color.color_theme_02, R.color.color_theme_03, R.color.color_theme_04);
    }

    private void initData() {
        // Being empty at creation makes the first onResume fetch data.
        concerns = new ArrayList<>();
        adapter = new ConcernAdapter(this, concerns);
        adapter.setListener(new HisConcernItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on itself, because onResume calls this without a pull.
        refreshLayout.setRefreshing(true);
        String token = "";
        String userId = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        // the token and the user id are only sent when a user is logged in
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
            // Taken from the "user_id" intent extra.
            userId = getIntent().getStringExtra("user_id");
        }
        ConcernsRequest request = new ConcernsRequest(token, userId);
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Less than one item means nothing is loaded yet. Each resume then shows the dialog and
        // reloads.
        if (concerns.size() < 1) {
            LoadingDialog.show(this);
            onRefresh();
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof ConcernsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // The list is replaced, and the same reference goes to the adapter so concerns and
                // adapter.concerns stay one list.
                concerns = ((ConcernsRequest) request).getConcerns();
                adapter.concerns = concerns;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            } else {
                // The spinner stops on failure too, and the server's message is shown.
                refreshLayout.setRefreshing(false);
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Closes the loading dialog for any reply, not only a ConcernsRequest.
        LoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
