/*
 * Shows one forum: a header with its icon, name, follow count, follow button and recommended
 * posts, above a paged list of its posts. Requests go out through the EventBus and their replies
 * arrive in onResult. A ForumRequest reply either replaces the list or appends a page, depending
 * on the loading flag, and a ForumRequest2 reply flips the follow state locally. The forum_id
 * intent extra identifies the forum in every request. onResume loads page 1 when no forum has been
 * loaded yet.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.example.proguard.ForumAdapter;
import com.umeng.fb.example.proguard.ForumRequest;
import com.umeng.fb.example.proguard.ForumRequest2;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Forums;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SufferersCircleActivity extends ToolbarActivity implements
        OnRefreshListener,
        View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ForumAdapter adapter;
    /**
     * Holds the last successful ForumRequest reply and stays null until one arrives. loadMore,
     * bindForumInfo and the follow toggle all read it without checking for null.
     */
    Forums forum;
    /**
     * The adapter's forums field points at this same list. A first-page reply replaces the
     * reference, and a next-page reply appends to the existing list.
     */
    List<Forums.Items> items;
    View headerView;
    ImageView forumIcon;
    TextView forumName;
    TextView followCount;
    Button followButton;
    LinearLayout recommendContainer;
    int lastVisibleItem;

    /**
     * Must run before initRecycler, because initRecycler uses the recyclerView found here.
     */
    private void initViews() {
        setTitle("");
        showBackButton();
        setLeftImageButton(R.mipmap.ic_new_post, new NewPostClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_scheme_1,
                R.color.color_scheme_2,
                R.color.color_scheme_3,
                R.color.color_scheme_4);
    }

    /**
     * The adapter is created before initHeaderView runs, because the header is installed on that
     * adapter.
     */
    private void initRecycler() {
        items = new ArrayList<Forums.Items>();
        adapter = new ForumAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        initHeaderView();
        adapter.setOnForumClickListener(new SufferersItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SufferersScrollListener(this));
    }
    
    /**
     * Chooses between appending and replacing in onResult. True while a next-page request is
     * pending; cleared after each ForumRequest reply.
     */
    boolean loading = false;
    
    /**
     * Shows the footer and sets loading before checking the page metadata, so the reply is
     * appended. Example: currentPage 2 of pageCount 3 requests page "3", while 3 of 3 sends
     * nothing. Needs forum to be non-null.
     */
    final void loadMore() {
        adapter.showFooter = true;
        loading = true;
        adapter.notifyDataSetChanged();
        if (forum._meta.currentPage < forum._meta.pageCount) {
            User user = null;
            // An empty or missing stored string means no user is saved (the logout receiver writes ""
            // under this key), and an empty token is sent.
            String userString = PreferenceUtil.getString(this, "strUser", "");
            if (!userString.isEmpty()) {
                user = User.parse(userString);
            }
            String forumId = getIntent().getStringExtra("forum_id");
            // The page string is built left to right: 2 + 1 gives 3, then + "" gives "3".
            ForumRequest request = new ForumRequest(user == null ? "" : user.getToken(),
                    forumId,
                    forum._meta.currentPage + 1 + "");
            EventBus.getInstance().post(request);
        }
        else {
            // On this path nothing here clears showFooter or loading; SufferersRefreshTask runs
            // after 2500 ms.
            refreshLayout.postDelayed(new SufferersRefreshTask(this), 2500);
        }
    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }
    
    /**
     * Inflates the header once and gives it to the adapter. bindForumInfo fills these views later.
     * Clicks on followCount reach onClick but match no case there.
     */
    private void initHeaderView() {
        headerView = View.inflate(SufferersCircleActivity.this,
                R.layout.layout_sufferers_circle_header,
                null);
        forumIcon = (ImageView) headerView.findViewById(R.id.forum_icon);
        forumName = (TextView) headerView.findViewById(R.id.forum_name);
        followCount = (TextView) headerView.findViewById(R.id.follow_count);
        followButton = (Button) headerView.findViewById(R.id.follow_button);
        recommendContainer = (LinearLayout) headerView.findViewById(R.id.recommend_container);
        forumIcon.setOnClickListener(this);
        followButton.setOnClickListener(this);
        followCount.setOnClickListener(this);
        adapter.setHeaderView(headerView);
    }

    /**
     * Repaints the header from forum after each successful page reply. isFollow 1 shows the
     * followed label, and any other value shows the follow label.
     */
    private void bindForumInfo() {
        setTitle(forum.forum.forum_name);
        Glide.with(this).load(forum.forum.forum_icon).into(forumIcon);
        forumName.setText(forum.forum.forum_name);
        followCount.setText(forum.forum.follow_count + "");
        if (forum.forum.isFollow == 1) {
            followButton.setText("已关注");
        }
        else {
            followButton.setText("+关注");
        }
        // The recommendation views are cleared first, so repeated calls rebuild the row instead of
        // adding duplicates.
        recommendContainer.removeAllViews();
        for (int i = 0; i < forum.recommend.size(); i++) {
            View view = View.inflate(this,
                    R.layout.item_recommend,
                    null);
            // Each view captures its own index i, so its listener knows which recommend entry was
            // tapped.
            view.setOnClickListener(new RecommendClickListener(this, i));
            ImageView cover = (ImageView) view.findViewById(R.id.cover);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(forum.recommend.get(i).title);
            recommendContainer.addView(view);
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        // ForumRequest replies carry page data, and ForumRequest2 replies answer a follow toggle.
        if (request instanceof ForumRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                forum = ((ForumRequest) request).getForum();
                // Example: with 10 items shown, a page-2 reply of 10 appends to make 20, while a
                // refresh reply swaps in its own list of 10.
                if (loading) {
                    items.addAll(forum.items);
                    adapter.forums = items;
                }
                else {
                    // The reference is replaced rather than cleared, so the adapter must be
                    // pointed at the new list as well.
                    items = forum.items;
                    adapter.forums = items;
                    refreshLayout.setRefreshing(false);
                }
                // loading is reset on every ForumRequest reply, whether it succeeds or fails, so
                // the next reply is treated as a replacement unless loadMore sets loading again.
                loading = false;
                adapter.showFooter = false;
                refreshLayout.setRefreshing(false);
                bindForumInfo();
                adapter.notifyDataSetChanged();
            }
            else {
                loading = false;
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        }
        else if (request instanceof ForumRequest2) {
            if (request.getResultCode() == ResultCode.OK) {
                // The follow state is toggled locally instead of refetched. Example: following
                // with a count of 5 gives 6 and isFollow 1, and unfollowing reverses that.
                if (forum.forum.isFollow == 1) {
                    followButton.setText("+关注");
                    forum.forum.follow_count = forum.forum.follow_count - 1;
                    followCount.setText(forum.forum.follow_count + "");
                    forum.forum.isFollow = 0;
                }
                else {
                    followButton.setText("已关注");
                    forum.forum.follow_count = forum.forum.follow_count + 1;
                    followCount.setText(forum.forum.follow_count + "");
                    forum.forum.isFollow = 1;
                }
            }
            else {
                ToastUtil.show(this, "关注失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK reloads page 1; any other result is ignored here.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                onRefresh();
            }
        }
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sends the same ForumRequest2 whether the user is following or not; the reply handler
		// picks the direction from the current isFollow.
		case R.id.follow_button:
			User user = null;
			String userString = PreferenceUtil.getString(this, "strUser", "");
			if (!userString.isEmpty()) {
				user=User.parse(userString);
			}
			String forumId= getIntent().getStringExtra("forum_id"); 
			ForumRequest2 request= new ForumRequest2(user == null ? "" : user.getToken(), forumId);
			EventBus.getInstance().post(request);
			break;

		case R.id.forum_icon:
			Intent intent=new Intent(this, PatientsActivity.class);
			// Icon taps before the first successful reply do nothing, because forum is still null.
			if (forum!=null) {
				intent.putExtra("forum_id", forum.forum.forum_id);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sufferers_circle);
        // Registers with the EventBus before any request is posted, so that onResult receives the
        // replies.
        EventBus.getInstance().register(this);
        initViews();
        initRecycler();
        bindRefreshListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so the destroyed activity stops
        // receiving replies.
        EventBus.getInstance().unregister(this);
    }

    /**
     * Always requests page 1. loading is not reset here, so if a next-page request is still
     * pending, this reply will be appended.
     */
    @Override
    public void onRefresh() {
    	refreshLayout.setRefreshing(true);
        User user = null;
        String userString = PreferenceUtil.getString(this, "strUser", "");
        if (!userString.isEmpty()) {
            user = User.parse(userString);
        }
        String forumId = getIntent().getStringExtra("forum_id");
        ForumRequest request = new ForumRequest(user == null ? "" : user.getToken(), forumId, "1");
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume with no forum loaded triggers a fetch; later resumes keep the data already
        // shown.
        if (forum == null) {
            onRefresh();
        }
    }
}
