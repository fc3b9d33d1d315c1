/*
 * Runs the paged home feed. onRefresh requests page 1 and replaces the list. HomeScrollListener
 * calls loadMore at the bottom, which requests currentPage + 1 from the last response's paging
 * metadata, and onResult then appends. The loadingMore flag alone tells onResult which of the two
 * to do. The adapter's showFooter flag controls the loading row at the end. posts, adapter,
 * recyclerView and lastVisiblePosition are package-private so the scroll, click and runnable
 * helpers can share them.
 */
package com.umeng.fb.example.proguard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.HomeBean;
import com.cydaza.tbxl.model.HomePost;
import com.cydaza.tbxl.model.User;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private TextView emptyView;


    HomePostAdapter adapter;
    List<HomePost> posts;

    /**
     * Last successful response. Its _meta supplies the current page and page count for loadMore.
     * It is null until the first success.
     */
    private HomeBean bean;

    private HorizontalDividerItemDecoration divider;

    /**
     * Written by HomeScrollListener.onScrolled and read when scrolling stops, to tell whether the
     * last row is on screen.
     */
    int lastVisiblePosition;
    /**
     * True from posting a next-page request until its result arrives. It makes onResult append
     * instead of replace.
     */
    private boolean loadingMore = false;

    private void setupContent() {
        // The layout manager, divider and scroll listener are attached only once per RecyclerView,
        // so a reused view does not get duplicate scroll callbacks.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(divider);
            // 监听滚动事件, 当用户滚动到底部时, 请求更多数据
            recyclerView.addOnScrollListener(new HomeScrollListener(this));
        }

        // The adapter outlives the view, so the click listener and adapter are attached again on
        // every view creation.
        adapter.setItemListener(new HomeItemClickListener(this));

        recyclerView.setAdapter(adapter);

    }


    private void initViews(View view) {
        setTitle("暖心社区");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swipe_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.pull_list);
        emptyView = (TextView)view.findViewById(R.id.empty_view);

        refreshLayout.setColorSchemeResources(R.color.red_permanent, R.color.orange_permanent, R.color.yellow_permanent, R.color.green_permanent);
    }


    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    final void loadMore() {
        // No response yet means no paging metadata, so the footer is hidden instead of sending a
        // request.
        if (bean == null) {
            adapter.showFooter = false;
            // 进行通知，刷新刚才出现的更多区域
            adapter.notifyItemChanged(posts.size() + 1);
        } else if (bean._meta.pageCount > bean._meta.currentPage) {
            // Example: with currentPage 2 and pageCount 5, this asks for page "3", and the flag
            // makes the result append.
            loadingMore = true;

            // The token stays empty when no user is stored, and the request is still sent.
            String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
            String token = "";
            if(!strUser.isEmpty()) {
                User user = User.parse(strUser);
                token = user.getToken();
            }

            HomeRequest request = new HomeRequest(token, "" + (bean._meta.currentPage + 1));
            EventBus.getInstance().post(request);
        } else {
            // 没有更多数据时, 两秒后隐藏底部加载区域
            refreshLayout.postDelayed(new HomeLoadDoneRunnable(this), 2000);
        }
    }


    private void updateEmptyView() {
        // The empty text is shown only when no posts are held.
        if (posts.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        //返回结果
        if(request instanceof HomeRequest) {
            if(request.getResultCode() == ResultCode.OK) {//操作成功
                refreshLayout.setRefreshing(false);

                adapter.showFooter = false;

                bean = ((HomeRequest)request).getHome();

                // A next page is appended to the existing list. A refresh instead adopts the
                // response's list object, which the adapter then shares.
                if(loadingMore) {
                    posts.addAll(bean.items);
                } else {
                    posts = bean.items;
                }

                adapter.posts = posts;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                // Cleared only after the result is applied, so a later refresh replaces the list.
                loadingMore = false;

            }else {//操作失败
                // Reset on failure too, otherwise the next refresh result would be appended.
                loadingMore = false;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        }

        // Runs for every request delivered here, not only HomeRequest results.
        updateEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("HomeFragment", "onCreate");
        // Paired with unregister in onDestroy, so results can arrive for as long as the fragment
        // exists.
        EventBus.getInstance().register(this);

        divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.rgb(209, 217, 220))
                .sizeResId(R.dimen.home_divider_height)
                .build();
        // The list and adapter are created here, once, so setupContent can attach the same adapter
        // to each new view.
        posts = new ArrayList<>();
        adapter = new HomePostAdapter(getActivity(), posts);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }

        initViews(rootView);
        setupContent();
        bindListeners();
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        Log.d("HomeFragment", "onDestroy");
    }

    @Override
    public void onRefresh() {
        // Cleared so the page-1 result replaces the list rather than being appended.
        loadingMore = false;
        refreshLayout.setRefreshing(true);

        String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");

        String token = "";
        if(!strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
        }

        // Always page "1". Later pages come only through loadMore.
        HomeRequest request = new HomeRequest(token, "1");
        EventBus.getInstance().post(request);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume");
        // Initial load, only when nothing has been loaded yet.
        if(posts.size() == 0) {//第一次进来初始化加载

            onRefresh();

        }

    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d("HomeFragment", "onStop");
    }
}
