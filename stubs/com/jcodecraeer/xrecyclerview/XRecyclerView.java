// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView without header or footer
// views that calls its LoadingListener's onLoadMore() when the list (longer than the screen) stops
// scrolling at its last item, and onRefresh() when a touch that went down at the top of the list is
// lifted more than a header's height below where it went down. No spinners are drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (in dp) a pull-down must go to refresh: about the height of the real view's header. */
    private static final int REFRESH_PULL_DP = 50;

    private LoadingListener loadingListener;
    private boolean loadingMore;
    /** Where the touch went down while the list was at its top, or -1. */
    private float pullStartY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** The real view picks a spinner style; the stand-in draws none. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The real view picks a spinner style; the stand-in draws none. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Like the real view, this also ends a load-more still running. */
    public void refreshComplete() {
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = canScrollVertically(-1) ? -1 : event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pullStartY >= 0 && loadingListener != null
                    && event.getY() - pullStartY > REFRESH_PULL_DP * getResources().getDisplayMetrics().density) {
                // No refreshing state is kept, so every long enough pull calls onRefresh again,
                // even before refreshComplete; the real view ignores pulls while its header is
                // refreshing.
                loadingListener.onRefresh();
            }
            pullStartY = -1;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.getChildCount() > 0 && itemCount > layoutManager.getChildCount()
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
