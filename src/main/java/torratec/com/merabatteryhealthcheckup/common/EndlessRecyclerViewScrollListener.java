package torratec.com.merabatteryhealthcheckup.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * This EndlessRecyclerViewScrollListener implements OnScrollListener interface for RecyclerView.
 * It first registers with the RecyclerView which will be increased to infinity scroll when LayoutManager of RcyclerView will be Grid ,Staggred or Linear,
 * then calls onLoadMore method when call back from recyclerView's onScrolled.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items left before the end that triggers a load. The grid constructors multiply it
     * by the span count, so 3 spans give 15.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so that the first scroll with items only records the count and does not request
     * a page.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager mLayoutManager;

    /*
     * This constructor will be executed when layoutManger of RecyclerView is GridLayoutManger.
     */
    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // A threshold counted in rows becomes one counted in items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /*
     * This constructor will be executed when layoutManger of RecyclerView is LinearLayoutManger.
     */
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /*
     * This constructor will be executed when layoutManger of RecyclerView is StaggeredGridLayoutManager.
     */
    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /*
     * Returns the max value in the array.
     *
     * @param lastVisibleItemPositions
     * @return maximum value in the array
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // An empty array returns 0. The first element seeds the maximum, so an array of all -1
        // returns -1.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;

        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate the array, one entry per span.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // A smaller count means the data was replaced, so paging restarts from startingPageIndex.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;

            // With an empty list, the next growth is treated as the first page arriving.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Growth while loading means the requested page arrived, so another load may be requested.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;

        }

        // Example: threshold 5, 20 items, last visible 16. Since 21 > 20, the next page loads.
        // loading stays true until the count grows, which blocks repeat calls.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Incremented before the callback, so with startingPageIndex 0 the first call gets
            // page 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /**
     * Call this when the list is cleared or replaced outside of paging.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
