/*
 * Shows the signed-in user's profile summary and opens the other personal screens. Data flows one
 * way: onRefresh sends a UserInfoRequest through EventBus, onResult keeps the returned PersonPage
 * in myPage, and bindData copies it into the views. A load starts on resume while myPage is still
 * empty and on pull-to-refresh. The bus registration and the receiver both last from onCreate to
 * onDestroy.
 */
package com.umeng.fb.example.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PersonPage;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.activity.AboutUsActivity;
import com.cydaza.tbxl.ui.activity.EditMyInfoActivity;
import com.cydaza.tbxl.ui.activity.FamilyMedicalRecordActivity;
import com.cydaza.tbxl.ui.activity.FeedBackActivity;
import com.cydaza.tbxl.ui.activity.MyCollectionActivity;
import com.cydaza.tbxl.ui.activity.MyCommentsActivity;
import com.cydaza.tbxl.ui.activity.MyConcernActivity;
import com.cydaza.tbxl.ui.activity.MyFriendsActivity;
import com.cydaza.tbxl.ui.activity.MyThreadsActivity;
import com.cydaza.tbxl.ui.activity.SettingsActivity;

/**
 * The "我的" tab: the signed-in user's summary and the entries to his own lists and the other
 * screens. It reloads when the profile editor broadcasts "com.cydaza.tbxl.success_my_info".
 */
public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private CircleImageView avatar;
    private TextView usernameText;
    private TextView postCountText;
    private TextView threadCountText;
    private TextView followingCountText;
    private ViewGroup forumLabels;

    /**
     * The last loaded page. It is null until the first successful load, which both onResume and
     * the profile entry in onClick check.
     */
    private PersonPage myPage;

    /**
     * A matching broadcast triggers a full reload even while the tab is not shown, since the
     * receiver stays registered until onDestroy.
     */
    private final BroadcastReceiver myInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout_myfragment);
        avatar = (CircleImageView) view.findViewById(R.id.civ_icon);
        usernameText = (TextView) view.findViewById(R.id.tv_username);
        postCountText = (TextView) view.findViewById(R.id.tv_post_count);
        threadCountText = (TextView) view.findViewById(R.id.tv_thread_count);
        followingCountText = (TextView) view.findViewById(R.id.tv_following_count);
        forumLabels = (ViewGroup) view.findViewById(R.id.ll_forum_label);
    }

    private void bindListeners(View view) {
        refreshLayout.setOnRefreshListener(this);
        // Every id here must exist in the layout, or findViewById returns null and the loop fails.
        // Each must also be handled in onClick.
        int[] entries = {R.id.ll_my, R.id.ll_my_answer, R.id.ll_my_post, R.id.ll_my_friends, R.id.my_family,
                R.id.my_collection, R.id.my_concern, R.id.feedback, R.id.my_about_us, R.id.my_settings};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    private void bindData() {
        // The default head shows until the avatar loads, and dontAnimate makes the image appear
        // without a transition.
        Glide.with(this).load(myPage.avatar).placeholder(R.mipmap.default_head).dontAnimate().into(avatar);
        usernameText.setText(myPage.username);
        postCountText.setText(myPage.post_count);
        threadCountText.setText(myPage.thread_count);
        followingCountText.setText(myPage.following_count);
        // Old labels are removed first, so each reload shows the current forums once instead of
        // appending a second set.
        forumLabels.removeAllViews();
        if (myPage.forumLabel != null) {
            for (int i = 0; i < myPage.forumLabel.size(); i++) {
                // Each forum gets its own inflated label_item with the blue square background.
                View view = View.inflate(getActivity(), R.layout.label_item, null);
                TextView labelText = (TextView) view.findViewById(R.id.nameText);
                labelText.setBackgroundResource(R.drawable.sky_blue_square_bg);
                labelText.setText(myPage.forumLabel.get(i).forum_name);
                forumLabels.addView(view);
            }
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        // Every request finished on the shared bus reaches here, so other request types are
        // ignored.
        if (request instanceof UserInfoRequest) {
            // The spinner stops on success and failure alike.
            refreshLayout.setRefreshing(false);
            if (request.getResultCode() == ResultCode.OK) {
                myPage = ((UserInfoRequest) request).getPerson();
                bindData();
            } else {
                ToastUtil.show(getActivity(), request.getErrorMessage());
            }
        }
    }

    @Override
    public void onRefresh() {
        // strUser holds the signed-in user's JSON. The empty default means nobody is signed in, so
        // the spinner is stopped and nothing is sent.
        String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
        if (strUser.isEmpty()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        // The request carries the user's token and id, and its result arrives later in onResult on
        // the main thread.
        User user = User.parse(strUser);
        EventBus.getInstance().post(new UserInfoRequest(user.getToken(), user.getUser_id()));
    }

    @Override
    public void onClick(View v) {
        // Each other entry sets the screen that is started after the switch.
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.ll_my:
                // The profile editor shows the loaded page, so it opens only once the page is here.
                if (myPage != null) {
                    Intent intent = new Intent(getActivity(), EditMyInfoActivity.class);
                    intent.putExtra("myPage", myPage);
                    startActivity(intent);
                }
                return;
            case R.id.ll_my_answer:
                screen = MyCommentsActivity.class;
                break;
            case R.id.ll_my_post:
                screen = MyThreadsActivity.class;
                break;
            case R.id.ll_my_friends:
                screen = MyFriendsActivity.class;
                break;
            case R.id.my_family:
                screen = FamilyMedicalRecordActivity.class;
                break;
            case R.id.my_collection:
                screen = MyCollectionActivity.class;
                break;
            case R.id.my_concern:
                screen = MyConcernActivity.class;
                break;
            case R.id.feedback:
                screen = FeedBackActivity.class;
                break;
            case R.id.my_about_us:
                screen = AboutUsActivity.class;
                break;
            case R.id.my_settings:
                screen = SettingsActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), screen));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy. Without the removal, the singleton bus and the
        // activity would keep delivering to a destroyed fragment.
        EventBus.getInstance().register(this);
        getActivity().registerReceiver(myInfoReceiver, new IntentFilter("com.cydaza.tbxl.success_my_info"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may hand back an existing root view; only when it returns none is
        // fragment_my inflated. Views are looked up and listeners bound again either way.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
        }
        initViews(rootView);
        bindListeners(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no page has been loaded yet; later reloads come from pulling the list
        // or from the broadcast.
        if (myPage == null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myInfoReceiver);
        EventBus.getInstance().unregister(this);
    }
}
