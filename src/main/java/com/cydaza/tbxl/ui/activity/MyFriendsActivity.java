/*
 * Shows the user's friends in a paged XRecyclerView with pull-to-refresh and load-more.
 * requestFriends(page) builds a FollowsListRequest from the stored user's token and id and posts
 * it on the EventBus. onResult appends the page when loadingMore is set and replaces the list
 * otherwise, then hides the loading bar and ends the refresh state. MyFriendsRefreshListener and
 * MyFriendsItemListener receive this activity and use its package-visible fields and methods.
 * initList requests page 1 after the views are bound.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.FriendsAdapter;
import com.umeng.fb.example.proguard.FollowsListRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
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
    private HorizontalDividerItemDecoration itemDecoration;
    private FriendsAdapter adapter;

    /**
     * The page is sent as a string, so page 3 becomes "3". Without a stored user, an empty token
     * and uid are sent and the request is still posted.
     */
    void requestFriends(int page) {
        String token = "";
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }


        FollowsListRequest followsListRequest = new FollowsListRequest(token,uid,""+page);
        EventBus.getInstance().post(followsListRequest);
    }


    private void bindViews() {
        showBackButton();
        setTitle("我的病友");
        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.SmallDivider)
                .build();
        loadingBar = (ProgressBar) findViewById(R.id.friend_loading_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        friendList = (XRecyclerView) findViewById(R.id.friend_list);

        // The layout manager and divider are added only while no layout manager is set, which
        // prevents a duplicate divider on a repeated call.
        if ( friendList.getLayoutManager() == null) {
            friendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            friendList.addItemDecoration(itemDecoration);
        }
    }

    MyFriendsBean friendsBean;

    List<MyFriendsBean.Friend> friends;

    private void initList() {

        friends = new ArrayList<MyFriendsBean.Friend>();
        adapter = new FriendsAdapter(this, friends);
        adapter.setListener(new MyFriendsItemListener(this));
        friendList.setAdapter(adapter);
        friendList.setRefreshProgressStyle(22); //  设置下拉刷新样式
        friendList.setLoadingMoreProgressStyle(4); //加载更多样式
        friendList.setLoadingListener(new MyFriendsRefreshListener(this));

        // The loading bar shows until the first result arrives, and the empty layout stays hidden
        // until a result shows zero friends.
        loadingBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Paging starts at 1.
        requestFriends(1);
    }

    /**
     * onResult uses this flag to choose between appending and replacing. onResult resets it to
     * false after every FollowsListRequest result, whether it succeeded or failed.
     */
    boolean loadingMore = false;

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof FollowsListRequest) {
            if (request.getResultCode() == ResultCode.OK) {

                if (loadingMore) {
                    friendsBean = ((FollowsListRequest) request).getFriends();
                    // adapter.friends is the same list object as friends, so the appended items
                    // are included in the size check further down.
                    adapter.friends.addAll(friendsBean.items);
                    adapter.notifyDataSetChanged();
                    friendList.loadMoreComplete();
                } else {
                    friendsBean = ((FollowsListRequest) request).getFriends();
                    // After a replace, friends and adapter.friends still point at one list, which
                    // later appends rely on.
                    friends = friendsBean.items;
                    adapter.friends = friends;
                    adapter.notifyDataSetChanged();
                }
                loadingMore = false;
            } else {
                loadingMore = false;
                // On failure, the load-more footer is ended too, so another page can be requested.
                friendList.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }

        // This is the only place the empty layout is shown. For example, a first page with zero
        // friends shows it, and no code here hides it again.
        if (friends.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        loadingBar.setVisibility(View.GONE);
        // Runs after every result, so the pull-to-refresh header stops after load-more calls and
        // errors as well.
        friendList.refreshComplete();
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
