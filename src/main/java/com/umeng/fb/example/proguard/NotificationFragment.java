/*
 * Notice list screen with pull-to-refresh and paging. onRefresh posts a NoticeListRequest for page
 * 1, and onResult replaces the list with its result. Scrolling to the last row shows a footer and
 * calls loadMore for the next page, which onResult appends because loading is true. Taps open the
 * post and long presses open a delete dialog. The helper listeners read and change the
 * package-private fields notices, adapter, recyclerView, lastVisiblePosition and deleteDialog
 * directly.
 */
package com.umeng.fb.example.proguard;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Notification;
import com.cydaza.tbxl.model.User;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ImageView emptyView;
    private HorizontalDividerItemDecoration decoration;

    /**
     * Shared with the adapter by reference; after a page-1 result it becomes the list object taken
     * from the response.
     */
    List<Notification.Notices> notices;
    NoticeAdapter adapter;
    /**
     * Last successful page result; its _meta page counts drive loadMore, and null means no page
     * has loaded yet.
     */
    private Notification notification;

    RecyclerView recyclerView;
    /**
     * Written by NotificationScrollListener.onScrolled and read when scrolling stops.
     */
    int lastVisiblePosition;
    /**
     * True while a next-page request is out, so the next NoticeListRequest result is appended
     * instead of replacing the list.
     */
    private boolean loading = false;
    AlertDialog deleteDialog;

    private void setupAdapter() {
        // Runs on every onCreateView, so each view creation gets a new adapter over the same
        // notices list.
        adapter = new NoticeAdapter(getActivity(), notices);
        adapter.setOnNoticeClickListener(new NotificationItemClickListener(this));
        adapter.setOnNoticeLongClickListener(new NotificationLongClickListener(this));
        recyclerView.setAdapter(adapter);
        // The view is kept and bound again when the tab comes back: one scroll listener only.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new NotificationScrollListener(this));
    }

    private void bindViews(View view) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        // The layout manager stays on the retained view, so this check keeps the divider from
        // being added again on each onCreateView.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(decoration);
        }

        emptyView = (ImageView) view.findViewById(R.id.empty);

        refreshLayout.setColorSchemeResources(R.color.color_scheme_1, R.color.color_scheme_2,
                                              R.color.color_scheme_3, R.color.color_scheme_4);
    }

    private void setupRefresh() {

        refreshLayout.setOnRefreshListener(this);
    }

    final void showDeleteDialog(final int position) {

        // A new dialog is made for each long press and kept in deleteDialog so that
        // DeleteConfirmListener can dismiss it.
        deleteDialog = new AlertDialog.Builder(getActivity()).create();
        View deleteView = View.inflate(getActivity(), R.layout.delete_dialog, null);

        deleteView.setOnClickListener(new DeleteConfirmListener(this, position));

        deleteDialog.setCanceledOnTouchOutside(true);
        // The custom view is put into the window after show, and WRAP_CONTENT sizes the window to
        // that view.
        deleteDialog.show();

        Window window = deleteDialog.getWindow();
        window.setContentView(deleteView);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    final void loadMore() {

        // With no page loaded yet there is nothing to continue from, so the footer is hidden at
        // once and the footer is updated at position notices.size() + 1.
        if (notification == null) {
            adapter.showFooter = false;
            adapter.updateFooter(notices.size() + 1);
            return;
        }

        // For example, pageCount 3 and currentPage 2 request page "3". At currentPage 3 no request
        // is sent, and the footer is hidden after 1500 ms.
        if (notification._meta.pageCount > notification._meta.currentPage) {

            // Set before posting, so that onResult appends the next page.
            loading = true;

            String token = "";
            String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
            if (!strUser.isEmpty())
                token = User.parse(strUser).getToken();

            NoticeListRequest request = new NoticeListRequest(token, (notification._meta.currentPage + 1) + "");
            EventBus.getInstance().post(request);
        } else {
            refreshLayout.postDelayed(new LoadMoreResetRunnable(this), 1500);
        }
    }

    final void updateEmptyView() {

        if (notices.size() <= 0)
            emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResult(BaseRequest request) {

        // Both outcomes reset loading and the footer and stop the refresh spinner, so a failed
        // page does not leave the list stuck in a loading state.
        if (request instanceof NoticeListRequest) {

            if (request.getResultCode() == ResultCode.OK) {

                notification = ((NoticeListRequest) request).getNotification();

                // A next page is appended; a refresh result replaces the field with
                // notification.items.
                if (loading) {
                    notices.addAll(notification.items);
                } else {
                    // clear empties the old list object, which the adapter also holds, before the
                    // field points at the new one.
                    notices.clear();
                    notices = notification.items;
                }

                // Points the adapter at the current list again, because a refresh has just
                // replaced the object.
                adapter.notices = notices;
                loading = false;
                adapter.showFooter = false;
                adapter.refresh();

                refreshLayout.setRefreshing(false);

            } else {
                loading = false;
                adapter.showFooter = false;
                refreshLayout.setRefreshing(false);
                adapter.refresh();
            }

        } else if (request instanceof DeleteNoticeRequest) {

            // A toast appears only on success; a failed delete shows nothing here.
            if (request.getResultCode() == ResultCode.OK) {

                ToastUtil.show(getActivity(), "删除成功");
            }
        }

        // Runs for every result delivered to this fragment, including request types it did not
        // post.
        updateEmptyView();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        // Built once per fragment instance and reused across view recreations; bindViews adds it
        // only when it sets up a new layout manager.
        decoration = new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.rgb(220, 226, 228))
                                                         .marginResId(R.dimen.dp30, R.dimen.dp10)
                                                         .sizeResId(R.dimen.dp4)
                                                         .build();

        // Created in onCreate so the list exists before onCreateView builds the adapter over it.
        notices = new ArrayList<>();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        }

        // Binding, adapter and refresh setup run on every call, including when the retained view
        // is reused.
        bindViews(rootView);
        setupAdapter();
        setupRefresh();

        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {

        // Cleared before requesting page "1" so the result replaces the list.
        loading = false;
        // The spinner is turned on here because onResume also calls onRefresh, not only a swipe.
        refreshLayout.setRefreshing(true);

        String token = "";
        String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
        if (!strUser.isEmpty())
            token = User.parse(strUser).getToken();

        NoticeListRequest request = new NoticeListRequest(token, "1");
        EventBus.getInstance().post(request);
    }

    @Override public void onResume() {
        super.onResume();

        // Loads page 1 on each resume until a request has succeeded; once notification is set,
        // coming back keeps the current list.
        if (notification == null)
            onRefresh();
    }
}
