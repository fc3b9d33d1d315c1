/*
 * Shows another user's profile page, chosen by the "user_id" intent extra. From it the viewer can
 * follow that user, chat, or open their comments, threads, patients, collection, follows and
 * activity. onRefresh posts a UserPageRequest on the shared EventBus. onResult stores the returned
 * PersonPage, and bindData fills the avatar, gendered labels, counts and forum tags from it. A
 * FollowRequest that succeeds triggers onRefresh, so the button text follows the new state. The
 * follow and chat bar is hidden when the id matches the stored signed-in user.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qoo.common.view.CircleImageView;
import com.umeng.fb.example.proguard.FollowRequest;
import com.umeng.fb.example.proguard.UserPageRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PersonPage;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.widget.MyItemView;
import com.cydaza.tbxl.ui.widget.WrapViewGroup;

/**
 * 个人主页界面
 */
public class PersonPageActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout swipeRefresh;
    private CircleImageView avatar;
    private ImageView genderIcon;
    private TextView usernameText;
    private TextView locationText;
    private LinearLayout commentsLayout;
    private TextView postCountText;
    private LinearLayout threadsLayout;
    private TextView threadCountText;
    private LinearLayout friendsLayout;
    private TextView followingCountText;
    private TextView commentsLabel;
    private TextView threadsLabel;
    private TextView friendsLabel;
    private WrapViewGroup forumLabels;
    private MyItemView collectionItem;
    private MyItemView concernItem;
    private MyItemView dynamicsItem;
    private LinearLayout actionBar;
    private Button followButton;
    private Button chatButton;
    /**
     * The last successfully loaded page. It stays null until the first load; onResume uses that to
     * decide whether to load, and several click cases use it to do nothing.
     */
    PersonPage personPage;

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        genderIcon = (ImageView) findViewById(R.id.genderIcon);
        usernameText = (TextView) findViewById(R.id.usernameText);
        locationText = (TextView) findViewById(R.id.locationText);
        commentsLayout = (LinearLayout) findViewById(R.id.commentsLayout);
        threadsLayout = (LinearLayout) findViewById(R.id.threadsLayout);
        friendsLayout = (LinearLayout) findViewById(R.id.friendsLayout);
        postCountText = (TextView) findViewById(R.id.postCountText);
        threadCountText = (TextView) findViewById(R.id.threadCountText);
        followingCountText = (TextView) findViewById(R.id.followingCountText);
        commentsLabel = (TextView) findViewById(R.id.commentsLabel);
        threadsLabel = (TextView) findViewById(R.id.threadsLabel);
        friendsLabel = (TextView) findViewById(R.id.friendsLabel);
        forumLabels = (WrapViewGroup) findViewById(R.id.forumLabels);
        collectionItem = (MyItemView) findViewById(R.id.collectionItem);
        concernItem = (MyItemView) findViewById(R.id.concernItem);
        dynamicsItem = (MyItemView) findViewById(R.id.dynamicsItem);
        actionBar = (LinearLayout) findViewById(R.id.actionBar);
        followButton = (Button) findViewById(R.id.followButton);
        chatButton = (Button) findViewById(R.id.chatButton);
    }

    private void initData() {
        showBackButton();
        // Default title, replaced in bindData once the gender is known.
        setTitle("他的主页");

        String strUser = PreferenceUtil.getString(this, "strUser", "");
        // Stays null when no user is stored, which leaves the action bar visible.
        User me = null;
        if (!strUser.isEmpty()) {
            me = User.parse(strUser);
        }
        String userId = getIntent().getStringExtra("user_id");
        // When a user is stored, the comparison calls equals on the extra, so the "user_id" extra
        // must then be present.
        if (me != null && userId.equals(me.getUser_id())) {
            // INVISIBLE keeps the bar's space in the layout while hiding follow and chat on the
            // viewer's own page.
            actionBar.setVisibility(View.INVISIBLE);
        }
    }

    private void initListeners() {
        collectionItem.setOnClickListener(this);
        concernItem.setOnClickListener(this);
        dynamicsItem.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        threadsLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_page);
        // Registered before onResume fires the first load, so the reply reaches onResult.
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

    /**
     * Fills every view from personPage, so it may only run once that field is set; onResult calls
     * it right after assigning. Each call clears and rebuilds the forum tags.
     */
    private void bindData() {
        // 头像
        Glide.with(this)
                .load(personPage.avatar)
                .placeholder(R.mipmap.default_head)
                .centerCrop()
                .into(avatar);
        // 性别
        if (personPage.gender.equals("1")) {
            // Gender "1" picks the male icon and 他 wording; "2" picks the female icon and 她
            // wording. Any other value goes to the last branch. The gender must be non-null, since
            // equals is called on it.
            genderIcon.setImageResource(R.mipmap.male);
            setTitle("他的主页");
            commentsLabel.setText("他的评论");
            threadsLabel.setText("他的帖子");
            friendsLabel.setText("他的病友");
            collectionItem.setText("他的收藏");
            concernItem.setText("他的关注");
            dynamicsItem.setText("他的动态");
        } else if (personPage.gender.equals("2")) {
            genderIcon.setImageResource(R.mipmap.female);
            setTitle("她的主页");
            commentsLabel.setText("她的评论");
            threadsLabel.setText("她的帖子");
            friendsLabel.setText("她的病友");
            collectionItem.setText("她的收藏");
            concernItem.setText("她的关注");
            dynamicsItem.setText("她的动态");
        } else {
            // Any other gender value, including an empty one, hides the icon but keeps its space,
            // and uses the 他 wording.
            genderIcon.setVisibility(View.INVISIBLE);
            setTitle("他的主页");
            commentsLabel.setText("他的评论");
            threadsLabel.setText("他的帖子");
            friendsLabel.setText("他的病友");
            collectionItem.setText("他的收藏");
            concernItem.setText("他的关注");
            dynamicsItem.setText("他的动态");
        }
        // 昵称
        usernameText.setText(personPage.username);
        // 地址
        locationText.setText(personPage.location);
        // 数量
        postCountText.setText(personPage.post_count);
        threadCountText.setText(personPage.thread_count);
        followingCountText.setText(personPage.following_count);
        // 标签
        forumLabels.removeAllViews();
        // Inflates one tag view per forum entry. Each click listener gets this activity and that
        // tag's position i.
        for (int i = 0; i < personPage.forumLabel.size(); i++) {
            View view = View.inflate(this, R.layout.label_item, null);
            TextView labelText = (TextView) view.findViewById(R.id.nameText);
            labelText.setBackgroundResource(R.drawable.sky_blue_square_bg);
            labelText.setText(personPage.forumLabel.get(i).forum_name);
            view.setOnClickListener(new ForumClickListener(this, i));
            forumLabels.addView(view);
        }
        // 关注
        if (personPage.isFollow != null) {
            // A null isFollow leaves the button text unchanged. "0" shows 关注, and any other value
            // is treated as followed.
            if (personPage.isFollow.equals("0")) {
                followButton.setText("关注");
            } else {
                followButton.setText("已关注");
            }
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof UserPageRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // The spinner is stopped before binding, so it also stops if bindData throws.
                swipeRefresh.setRefreshing(false);
                personPage = ((UserPageRequest) request).getPerson();
                bindData();
            } else {
                swipeRefresh.setRefreshing(false);
                // Whatever page was shown before stays on screen; only a network-error toast is
                // added.
                Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_LONG).show();
            }
        } else if (request instanceof FollowRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                // personPage still holds the state from before the toggle, so "0" (or none, which
                // leaves the button at 关注) means this call followed the user. onRefresh then
                // reloads the page to pick up the new state.
                if (personPage.isFollow == null || personPage.isFollow.equals("0")) {
                    ToastUtil.show(this, "关注成功");
                } else {
                    ToastUtil.show(this, "已取消");
                }
                onRefresh();
            } else {
                // Nothing is reloaded on failure, so the button keeps its old text.
                ToastUtil.show(this, "网络异常");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner itself, because this runs from onResume and after a follow, not only
        // from a pull gesture.
        swipeRefresh.setRefreshing(true);
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        String token = "";
        if (!strUser.isEmpty()) {
            User user = User.parse(strUser);
            // An empty token is sent when no user is stored.
            token = user.getToken();
        }
        String user_id = getIntent().getStringExtra("user_id");
        UserPageRequest request = new UserPageRequest(token, user_id);
        EventBus.getInstance().post(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while nothing is loaded yet, so returning from a child screen keeps the shown
        // data instead of fetching again.
        if (personPage == null) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentsLayout: { // 他的评论
                // These three pass the loaded page's user_id under the key "userId", so they
                // do nothing until personPage is set.
                if (personPage == null) break;
                Intent intent = new Intent(this, HisCommentsActivity.class);
                intent.putExtra("userId", personPage.user_id);
                startActivity(intent);
                break;
            }
            case R.id.threadsLayout: { // 他的帖子
                if (personPage == null) break;
                Intent intent = new Intent(this, HisThreadsActivity.class);
                intent.putExtra("userId", personPage.user_id);
                startActivity(intent);
                break;
            }
            case R.id.friendsLayout: { // 他的病友
                if (personPage == null) break;
                Intent intent = new Intent(this, HisFriendsActivity.class);
                intent.putExtra("userId", personPage.user_id);
                startActivity(intent);
                break;
            }
            case R.id.collectionItem: { // 他的收藏
                // Unlike the three cases above, these three forward the launching intent's extra
                // under the key "user_id". They therefore work before the page has loaded.
                Intent intent = new Intent(this, HisCollectionActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(intent);
                break;
            }
            case R.id.concernItem: { // 他的关注
                Intent intent = new Intent(this, HisConcernActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(intent);
                break;
            }
            case R.id.dynamicsItem: { // 他的动态
                Intent intent = new Intent(this, HisDynamicsActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(intent);
                break;
            }
            case R.id.followButton: { // 关注
                // The same request is sent whether or not the user is already followed. onResult
                // picks its toast from the state held before the call.
                if (personPage == null) break;
                String strUser = PreferenceUtil.getString(this, "strUser", "");
                String token = "";
                if (!strUser.isEmpty()) {
                    User user = User.parse(strUser);
                    token = user.getToken();
                }
                FollowRequest request = new FollowRequest(token, personPage.user_id);
                EventBus.getInstance().post(request);
                break;
            }
            case R.id.chatButton: { // 聊天
                if (personPage == null) break;
                // Passes the loaded page's id, name and avatar value, so chat is only possible
                // after a successful load.
                Intent intent = new Intent(this, SendMessageActivity.class);
                intent.putExtra("userId", personPage.user_id);
                intent.putExtra("toChatUsername", personPage.username);
                intent.putExtra("toChatUserHeader", personPage.avatar);
                startActivity(intent);
                break;
            }
        }
    }
}
