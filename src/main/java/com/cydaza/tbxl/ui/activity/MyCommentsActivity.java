package com.cydaza.tbxl.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.fb.example.proguard.act;
import com.umeng.fb.example.proguard.afl;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.aia;
import com.umeng.fb.example.proguard.aib;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentBean;
import com.cydaza.tbxl.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends ToolbarActivity {
    XRecyclerView commentList;
    private ProgressBar loadingBar;
    LinearLayout emptyLayout;
    private aia itemDecoration;
    private act adapter;

    CommentBean commentBean;

    List<CommentBean.Comment> comments;

    private void requestComments(int page) {
        String token = "";
        String uid = "";
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            User user = User.parse(strUser);
            token = user.getToken();
            uid = user.getUser_id();
        }

        afl commentListRequest = new afl(token,uid,""+page);
        EventBus.getInstance().post(commentListRequest);
    }


    private void bindViews() {
        showBackButton();
        setTitle("我的评论");
        itemDecoration = new aib(this)
                .a(Color.rgb(220, 226, 228))
                .c(R.dimen.SmallDivider)
                .b();
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        commentList = (XRecyclerView) findViewById(R.id.comment_list);
        if (commentList.getLayoutManager() == null) {
            commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            commentList.a(itemDecoration);
        }
    }

    private void initList() {

        comments = new ArrayList<CommentBean.Comment>();
        adapter = new act(this, comments);
        adapter.a(new MyCommentsItemListener(this));
        commentList.setAdapter(adapter);
        commentList.setRefreshProgressStyle(22); //  设置下拉刷新样式
        commentList.setLoadingMoreProgressStyle(4); //加载更多样式
        commentList.setLoadingListener(new MyCommentsRefreshListener(this));
        emptyLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        requestComments(1);

    }

    boolean loadingMore = false;

    @Override
    public void onResult(BaseRequest obj) {
        if (obj instanceof afl) {
            if (obj.getResultCode() == ResultCode.OK) {

                if (loadingMore) {
                    commentBean = ((afl) obj).g();
                    adapter.a.addAll(commentBean.items);
                    adapter.e();
                    commentList.s();
                } else {
                    commentBean = ((afl) obj).g();
                    comments = commentBean.items;
                    adapter.a = comments;
                    adapter.e();
                }
                loadingMore = false;
            } else {
                ToastUtil.show(this, obj.getErrorMessage());
            }
        }

        if (comments.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        loadingBar.setVisibility(View.GONE);
        commentList.t();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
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
