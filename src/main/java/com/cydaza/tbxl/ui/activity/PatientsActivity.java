/*
 * Lists the members of one forum, taken from the "forum_id" intent extra, with pull-to-refresh and
 * paging. onRefresh posts a page-1 ForumFriendsRequest on the shared EventBus. onResume calls
 * onRefresh, so the list reloads each time the screen comes to the front. loadMore asks for
 * currentPage + 1 while the last response's _meta reports more pages. onResult then replaces or
 * extends friendList, depending on loadingMore, and hands the list to FriendAdapter2.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.umeng.fb.example.proguard.FriendAdapter2;
import com.umeng.fb.example.proguard.ForumFriendsRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Friends;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛病友界面
 */
public class PatientsActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    FriendAdapter2 adapter;
    List<Friends.Friend> friendList;
    /**
     * Set once in initData from the stored user JSON and reused by every onRefresh. It stays empty
     * when no user is stored.
     */
    String token = "";
    User user = null;
    String userJson = "";
    private String forumId;
    /**
     * Holds the latest successful response. Its _meta decides whether loadMore requests another
     * page, and null means nothing has loaded yet.
     */
    private Friends friends;
    boolean loadingMore = false;
    int lastVisibleItem;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        showBackButton();
        setTitle("本圈病友");
        swipeRefresh.setColorSchemeResources(R.color.blueviolet, R.color.red, R.color.orange, R.color.green);

    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that value is passed into
        // requests as it is.
        forumId = getIntent().getStringExtra("forum_id");
        userJson = PreferenceUtil.getString(this, "strUser", "");
        if (!userJson.isEmpty()) {
            user = User.parse(userJson);
            token = user.getToken();
        }

        friendList = new ArrayList<>();
        adapter = new FriendAdapter2(this, friendList);
        adapter.setOnFriendClickListener(new PatientClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PatientsScrollListener(this));
    }

    private void initListeners() {
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 加载更多
     */
    final void loadMore() {
        // No response has arrived yet, so the footer is switched off. The adapter is notified at
        // position size + 1; with 10 friends that is position 11.
        if (friends == null) { // 隐藏加载项
            adapter.showFooter = false;
            adapter.notifyItemInserted(friendList.size() + 1);
        } else if (friends._meta.pageCount > friends._meta.currentPage) {
            // 触发请求加载更多
            loadingMore = true;
            // Here the token is read again from preferences instead of using the field set in
            // initData.
            String strUser = PreferenceUtil.getString(this, "strUser", "");
            String token = "";
            if (!strUser.isEmpty()) {
                User user = User.parse(strUser);
                token = user.getToken();
            }
            ForumFriendsRequest request = new ForumFriendsRequest(token, forumId, (friends._meta.currentPage + 1) + "");
            EventBus.getInstance().post(request);
        } else {
            // The last page is already loaded, so PatientsRefreshTask is posted to the refresh
            // view's queue to run after 2000 ms.
            swipeRefresh.postDelayed(new PatientsRefreshTask(this), 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patients);
        // Registration comes before onResume, whose onRefresh call posts the first request.
        EventBus.getInstance().register(this);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof ForumFriendsRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // Stored before branching, so the next loadMore reads this page's _meta.
                friends = ((ForumFriendsRequest) request).getFriends();
                if (loadingMore == true) {
                    friendList.addAll(friends.items);
                } else {
                    // The old list is cleared, then the field is pointed at the response's list.
                    // On the first reply, the cleared list is the one the adapter was built with.
                    friendList.clear();
                    friendList = friends.items;
                }
                // The adapter is re-pointed in both branches because the replacing branch swaps
                // the list object.
                adapter.friends = friendList;
                loadingMore = false;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            } else {
                // On failure the shown list is left as it was. Only the spinner, the paging flag
                // and the footer are reset.
                swipeRefresh.setRefreshing(false);
                loadingMore = false;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Read again from the launching intent on each refresh.
        forumId = getIntent().getStringExtra("forum_id");
        ForumFriendsRequest request = new ForumFriendsRequest(token, forumId, "1");
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, so the initial load is this page-1 request.
        onRefresh();
    }
}
