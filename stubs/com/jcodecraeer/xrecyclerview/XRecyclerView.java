// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView without header or footer
// views that calls its LoadingListener's onLoadMore() when the list (longer than the screen) stops
// scrolling at its last item. It has no pull-down, so onRefresh() is never called. No spinners are drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMore;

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
