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
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.aia;
import com.umeng.fb.example.proguard.aib;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyFriendsBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsActivity extends ToolbarActivity {
    XRecyclerView friendList;
    private ProgressBar loadingBar;
    LinearLayout emptyLayout;
    private aia itemDecoration;
    private ade adapter;

    private void requestFriends(int page) {
        String token = "";
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }


        afm followsListRequest = new afm(token,uid,""+page);
        EventBus.getInstance().post(followsListRequest);
    }


    private void bindViews() {
        showBackButton();
        setTitle("我的病友");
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
    public void onResult(BaseRequest obj) {
        if (obj instanceof afm) {
            if (obj.getResultCode() == ResultCode.OK) {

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
                ToastUtil.show(this, obj.getErrorMessage());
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
        EventBus.getInstance().register(this);
        bindViews();
        initList();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

}
