package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.example.proguard.aco;
import com.umeng.fb.example.proguard.aew;
import com.umeng.fb.example.proguard.agi;
import com.umeng.fb.example.proguard.agm;
import com.umeng.fb.example.proguard.ahk;
import com.umeng.fb.example.proguard.ahl;
import com.umeng.fb.example.proguard.zn;
import com.umeng.fb.example.proguard.zp;
import com.umeng.fb.example.proguard.zq;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CollectsBean;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends agi implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private ImageView emptyView;

    aco adapter;

    private void bindViews() {
        e();
        a("我的收藏");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.collect_list);
        emptyView = (ImageView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.a(new DividerItemDecoration(this, 1));
        refreshLayout.setColorSchemeColors(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorDivider);
    }

    List<CollectsBean> collects;

    private void initAdapter() {
        collects = new ArrayList<CollectsBean>();
        adapter = new aco(this, collects);
        adapter.a(new MyCollectionItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.a(new MyCollectionScrollListener(this));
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
    public void a(zn obj) {
        if (obj instanceof aew) {
            if (obj.d() == zp.OK) {
                collects = ((aew) obj).g();
                adapter.a = collects;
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
        setContentView(R.layout.activity_my_collection);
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
        aew collectsRequest = new aew(token, uid);
        zq.d().b(collectsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //第一次显示
        if (collects.size() < 1) {
            agm.a(this);
            onRefresh();
        }

    }

    int page;
}
