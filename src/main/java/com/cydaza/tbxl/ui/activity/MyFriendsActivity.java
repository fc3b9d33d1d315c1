package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.ade;
import com.umeng.fb.example.proguard.afm;
import com.umeng.fb.example.proguard.agi;
import com.umeng.fb.example.proguard.ahk;
import com.umeng.fb.example.proguard.ahl;
import com.umeng.fb.example.proguard.aia;
import com.umeng.fb.example.proguard.aib;
import com.umeng.fb.example.proguard.zn;
import com.umeng.fb.example.proguard.zp;
import com.umeng.fb.example.proguard.zq;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyFriendsBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsActivity extends agi {
    XRecyclerView friendList;
    private ProgressBar loadingBar;
    LinearLayout emptyLayout;
    private aia itemDecoration;
    private ade adapter;

    private void requestFriends(int page) {
        String token = "";
        String uid = "";
        String strUser = ahk.a(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }


        afm followsListRequest = new afm(token,uid,""+page);
        zq.d().b(followsListRequest);
    }


    private void bindViews() {
        e();
        a("我的病友");
        itemDecoration = new aib(this)
                .a(Color.rgb(220, 226, 228))
                .c(R.dimen.SmallDivider)
                .b();
        loadingBar = (ProgressBar) findViewById(R.id.friend_loading_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        friendList = (XRecyclerView) findViewById(R.id.friend_list);

        if ( friendList.getLayoutManager() == null) {
            friendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            friendList.a(itemDecoration);
        }
    }

    MyFriendsBean friendsBean;

    List<MyFriendsBean.Friend> friends;

    private void initList() {

        friends = new ArrayList<MyFriendsBean.Friend>();
        adapter = new ade(this, friends);
        adapter.a(new MyFriendsItemListener(this));
        friendList.setAdapter(adapter);
        friendList.setRefreshProgressStyle(22); //  设置下拉刷新样式
        friendList.setLoadingMoreProgressStyle(4); //加载更多样式
        friendList.setLoadingListener(new MyFriendsRefreshListener(this));

        loadingBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        requestFriends(1);
    }

    boolean loadingMore = false;

    @Override
    public void a(zn obj) {
        if (obj instanceof afm) {
            if (obj.d() == zp.OK) {

                if (loadingMore) {
                    friendsBean = ((afm) obj).g();
                    adapter.a.addAll(friendsBean.items);
                    adapter.e();
                    friendList.s();
                } else {
                    friendsBean = ((afm) obj).g();
                    friends = friendsBean.items;
                    adapter.a = friends;
                    adapter.e();
                }
                loadingMore = false;
            } else {
                ahl.a(this, obj.f());
            }
        }

        if (friends.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        loadingBar.setVisibility(View.GONE);
        friendList.t();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        zq.d().a(this);
        bindViews();
        initList();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        zq.d().b(this);
    }

}
