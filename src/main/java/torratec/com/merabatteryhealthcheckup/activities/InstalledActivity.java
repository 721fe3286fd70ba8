/*
 * Shows a paged, pull-to-refresh list of health-check records fetched for the mobile number stored
 * in preferences. Every load goes through dataOption, which cancels the previous call. A top
 * refresh clears the list and starts again at page 0, and a bottom load is allowed only while
 * morePages is true. getOrderdetails advances currentPage before each request, and the Retrofit
 * callback either appends the page in updateData or calls resetToNetwork. resetToNetwork rolls the
 * counter back so Retry asks for the same page. Rows only display, with no tap handling wired
 * here.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.adapter.InstalledAdapter;
import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.common.EndlessRecyclerViewScrollListener;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.HealthCheckDetails;
import torratec.com.merabatteryhealthcheckup.model.InstalledPage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class InstalledActivity extends BaseActivity {
    /**
     * Backing list for InstalledAdapter. init() replaces it with a new list before building the
     * adapter.
     */
    public ArrayList<HealthCheckDetails> orderNumbers = new ArrayList<>();
    private TextView tvNetworkError, tvNetworkRetry, tvServerErrorRetry, tvEmptyView,tvTitle1,tvTitle2,tvTitle3,tvTitle4;
    private RecyclerView rvList;
    private ProgressBar pgBar;
    private LinearLayout llNetwork;
    /**
     * Index of the last page loaded, where -1 means none. It is raised before each request and
     * lowered again when the request fails.
     */
    private int currentPage = -1;
    // true while more pages can still be loaded
    private boolean morePages = true;
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;
    private int totalPages;
    private SwipeRefreshLayout swipeRefreshLayout;
    private InstalledAdapter mAdapter;
    /**
     * The latest request. dataOption and onDestroy cancel it.
     */
    private Call<InstalledPage> call;
    private String errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmed_list);
        createServiceReciever();
        setDrawerState(true);
        // The title views are looked up before init(), because init() makes only the second one
        // visible.
        tvTitle1 = (TextView) findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView) findViewById(R.id.tvTitle2);
        tvTitle3 = (TextView) findViewById(R.id.tvTitle3);
        tvTitle4 = (TextView) findViewById(R.id.tvTitle4);
        init();
    }

    private void init() {
        tvNetworkError = (TextView) findViewById(R.id.networkError);
        tvNetworkRetry = (TextView) findViewById(R.id.networkErrorRetry);
        tvServerErrorRetry = (TextView) findViewById(R.id.reportBug);
        tvServerErrorRetry.setVisibility(View.GONE);
        tvServerErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvNetworkRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When currentPage is -1, no page has loaded yet, so Retry repeats the full top
                // refresh. Otherwise it requests the next page. For example, after page 1 loads
                // and page 2 fails, currentPage is back at 1 and the retry asks for 2.
                if (currentPage == -1) {
                    swipeRefreshLayout.setRefreshing(true);
                    dataOption(TOP_REFRESH);
                } else {
                    dataOption(BOTTOM_REFRESH);
                }
            }
        });
        tvEmptyView = (TextView) findViewById(R.id.emptyView);
        pgBar = (ProgressBar) findViewById(R.id.pgBar);
        llNetwork = (LinearLayout) findViewById(R.id.llNetwork);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataOption(TOP_REFRESH);
            }
        });
        // The shared layout carries four titles, and this list shows only the second.
        tvTitle1.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.VISIBLE);
        tvTitle3.setVisibility(View.GONE);
        tvTitle4.setVisibility(View.GONE);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // The arguments are ignored; dataOption decides from currentPage and morePages whether to
        // load.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                dataOption(BOTTOM_REFRESH);
            }
        };
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvList.getContext(),
                linearLayoutManager.getOrientation());
        rvList.addItemDecoration(dividerItemDecoration);
        rvList.addOnScrollListener(scrollListener);
        rvList.setOnClickListener(null);
        // The new list has to be assigned before the adapter is built, so the adapter and this
        // activity work on the same instance.
        orderNumbers=new ArrayList<>();
        mAdapter = new InstalledAdapter(this,orderNumbers);
        rvList.setAdapter(mAdapter);
        // The first load shows the pull spinner and goes through the same top-refresh path as a
        // manual refresh.
        swipeRefreshLayout.setRefreshing(true);
        dataOption(TOP_REFRESH);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Empties the list and paging state. currentPage goes back to -1 so the next request asks for
     * page 0, and morePages goes back to true so bottom loads are allowed again.
     */
    private void resetToTopRefresh() {
        orderNumbers.clear();
        mAdapter.notifyDataSetChanged();
        currentPage = -1;
        morePages = true;
        tvEmptyView.setVisibility(View.GONE);
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.GONE);
    }
    /**
     * Requests the page after currentPage for the stored mobile number. This request carries no
     * date.
     */
    private void getOrderdetails() {
        currentPage++;
       call= MeraBatteryRestApi.get().getMeraBatteryRestService().getInstalledList(DataManager.PreferenceManager.getMobilenumber(this),currentPage);
        call.enqueue(new retrofit2.Callback<InstalledPage>() {
            @Override
            public void onResponse(Call<InstalledPage> call, Response<InstalledPage> response) {
                Log.v("response","response"+response);
                // Only HTTP 200 goes to updateData. A 200 with no body counts as an empty page,
                // which ends paging.
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        updateData(response.body());

                    } else updateData(null);
                } else {
                    // Other statuses show the network panel. Only 500 and 404 change the message
                    // text.
                    if (response.code() == 500) {
                        errorText = "Internal Server error";
                        tvNetworkError.setText("Internal Server error");
                    }
                    if (response.code() == 404) {
                        errorText = "Error occured";
                        tvNetworkError.setText("Error occured");

                    }
                    resetToNetwork(false);
                }
            }

            @Override
            public void onFailure(Call<InstalledPage> call, Throwable t) {
                // a call cancelled for a newer request is no failure to show
                if (!call.isCanceled())
                    resetToNetwork(true);

            }
        });
    }


    /**
     * Undoes the increment from getOrderdetails, so the next request retries the failed page. It
     * also stops both spinners and shows the network panel.
     */
    private void resetToNetwork(boolean error) {
        swipeRefreshLayout.setRefreshing(false);
        currentPage--;
        llNetwork.setVisibility(View.VISIBLE);
        pgBar.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);
        if (!error)
            tvServerErrorRetry.setVisibility(View.GONE);
        else
            tvServerErrorRetry.setVisibility(View.GONE);
    }

    /**
     * Shows the bottom spinner and hides the error panel and empty view while the next page loads.
     */
    private void resetToBottomRefresh() {
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
    }

    /**
     * A null page or an empty list sets morePages false, which blocks bottom loads, hides the
     * bottom spinner and shows the empty view when no rows are on screen.
     */
    private void updateData(InstalledPage installedPage) {
        swipeRefreshLayout.setRefreshing(false);
        // When a page has at least one record, its paging fields replace the local ones, and its
        // records are appended after those already shown.
        if (installedPage != null && installedPage.getOrderList() != null && installedPage.getOrderList().size() > 0) {
            totalPages = installedPage.getTotalPages();
            morePages = !installedPage.isLastPage();
            // currentPage takes the page number reported by the server rather than the value set
            // before the request.
            currentPage = installedPage.getPageNumber();
            orderNumbers.addAll(installedPage.getOrderList());
            Log.v("orderNumbers","orderNumbers"+orderNumbers);
            mAdapter.notifyDataSetChanged();
            llNetwork.setVisibility(View.GONE);
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.GONE);
        } else {
            morePages = false;
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Single entry point for every load, from the initial load, pull-to-refresh, end of scroll and
     * Retry.
     */
    private void dataOption(int refresh) {
        // Any call that has been enqueued is cancelled. Its onFailure then sees isCanceled and
        // shows no error.
        if (call != null && call.isExecuted())
            call.cancel();
        switch (refresh) {
            case TOP_REFRESH:
                resetToTopRefresh();
                getOrderdetails();
                break;
            case BOTTOM_REFRESH:
                // When morePages is false, no request is made and the loading indicators are
                // hidden.
                if (morePages) {
                    resetToBottomRefresh();
                    getOrderdetails();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    pgBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it finishes the activity.
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.LEFT);
        else finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling routes the pending callback to onFailure's cancelled check, so it does not
        // touch this activity's views after destroy.
        if (call != null)
            call.cancel();
        orderNumbers.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
