/*
 * Pages through another user's friends in an XRecyclerView that has pull-to-refresh and load-more,
 * both handled by HisFriendsRefreshListener. loadFriends posts a FriendsListRequest for one page.
 * onResult appends or replaces the list according to the loading flag. The first page is requested
 * from initData with a progress bar. Every reply hides that bar, ends the refresh indicator, and
 * shows the empty layout when no friends are held.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.FriendAdapter;
import com.umeng.fb.example.proguard.FriendsListRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyFriendsBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class HisFriendsActivity extends ToolbarActivity {
    /**
     * When true, the next OK reply is appended as a further page. When false, it replaces the
     * list. Cleared on each FriendsListRequest reply.
     */
    boolean loading = false;
    LinearLayout emptyLayout;
    /**
     * Holds the most recent OK reply's data.
     */
    MyFriendsBean friendsBean;
    XRecyclerView recyclerView;
    List<MyFriendsBean.Friend> friends;
    private ProgressBar progressBar;
    private HorizontalDividerItemDecoration decoration;

    private FriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        EventBus.getInstance().register(this);
        initViews();
        initData();
    }

    /**
     * The page is sent as text, for example 1 becomes "1". The token comes from stored
     * preferences, and the user id from the "userId" extra.
     */
    void loadFriends(int page) {
        String token = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (!strUser.isEmpty()) {
            token = User.parse(strUser).getToken();
        }
        String userId = getIntent().getStringExtra("userId");
        FriendsListRequest request = new FriendsListRequest(token, userId, page + "");
        EventBus.getInstance().post(request);
    }

    private void initViews() {
        showBackButton();
        setTitle("他的病友");
        decoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.rgb(220, 226, 228))
                .sizeResId(R.dimen.divide_line_height_01).build();
        progressBar = (ProgressBar) findViewById(R.id.friends_progressbar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (XRecyclerView) findViewById(R.id.friends_recycler_view);
        // The layout manager and divider are set only when no layout manager exists yet, which
        // keeps the divider from being added twice.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(decoration);
        }

    }

    private void initData() {
        friends = new ArrayList<>();
        adapter = new FriendAdapter(this, friends);
        adapter.setItemListener(new HisFriendsItemListener(this));
        recyclerView.setAdapter(adapter);
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(22);
        //设置上拉加载更多样式
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new HisFriendsRefreshListener(this));
        // The progress bar shows and the empty layout stays hidden until the first reply.
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadFriends(1);
    }

    @Override
    public void onResult(final BaseRequest request) {
        if (request instanceof FriendsListRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                if (loading) {
                    friendsBean = ((FriendsListRequest) request).getFriends();
                    // Appends into the adapter's list, then ends the load-more footer.
                    adapter.friends.addAll(friendsBean.items);
                    adapter.notifyDataSetChanged();
                    recyclerView.loadMoreComplete();
                } else {
                    friendsBean = ((FriendsListRequest) request).getFriends();
                    // On a replace, the activity and the adapter share the reply's list, so later
                    // appends and the size check see the same items.
                    friends = friendsBean.items;
                    adapter.friends = friends;
                    adapter.notifyDataSetChanged();
                }
                // Reset on every reply, so a refresh after a failed load-more replaces the list.
                loading = false;
            } else {
                loading = false;
                // Ends the load-more footer on failure as well, so it does not keep spinning.
                recyclerView.loadMoreComplete();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
        // Checked after every reply, failures included, so a failed first load shows the empty
        // layout.
        if (friends.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        // Ends the pull-refresh indicator whatever the reply was.
        recyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
