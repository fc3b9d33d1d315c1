package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.acz;
import com.umeng.fb.example.proguard.aez;
import com.umeng.fb.example.proguard.agi;
import com.umeng.fb.example.proguard.agm;
import com.umeng.fb.example.proguard.ahk;
import com.umeng.fb.example.proguard.ahl;
import com.umeng.fb.example.proguard.zn;
import com.umeng.fb.example.proguard.zp;
import com.umeng.fb.example.proguard.zq;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.ConcernBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivity extends agi implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyView;

    private acz adapter;

    private void bindViews() {
        e();
        a("我的关注");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.concern_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.concern_list);
        emptyView = (ImageView) findViewById(R.id.concern_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.a(new DividerItemDecoration(this, 1));
        refreshLayout.setColorSchemeColors(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorDivider);
    }

    List<ConcernBean> concerns;

    private void initAdapter() {

        concerns = new ArrayList<ConcernBean>();
        adapter = new acz(this, concerns);
        adapter.a(new MyConcernItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
    }



    private void updateEmptyView() {
        if (concerns.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(zn obj) {
        if (obj instanceof aez) {
            if (obj.d() == zp.OK) {
                concerns = ((aez) obj).g();
                adapter.a = concerns;
                adapter.e();
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(false);
                ahl.a(this, obj.f());
            }
        }
        updateEmptyView();
        agm.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
        zq.d().a(this);
        bindViews();
        initAdapter();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zq.d().b(this);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        String token = "";
        String uid = "";
        String strUser = ahk.a(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }
        aez concernsRequest = new aez(token, uid);
        zq.d().b(concernsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //第一次显示
        if (concerns.size() < 1) {
            agm.a(this);
            onRefresh();
        }

    }

}
