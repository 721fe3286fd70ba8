/*
 * Shows a paged list of cancelled orders for the stored location and today's date, fetched with
 * Retrofit and appended to a CancelledAdapter. A swipe refresh or the first load clears the list
 * and starts again at page 0, and scrolling near the end asks for the next page. dataOption is the
 * single entry point: it cancels any earlier call, then either resets or checks morePages before
 * getOrderdetails runs. currentPage, morePages and the stored call are shared between the request,
 * its callback and the reset helpers, and a failed request rolls currentPage back so Retry asks
 * for the same page again.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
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
import torratec.com.merabatteryhealthcheckup.adapter.CancelledAdapter;
import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.common.EndlessRecyclerViewScrollListener;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;
import torratec.com.merabatteryhealthcheckup.model.UserPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelledActivity extends BaseActivity {

    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvEmptyView;
    private ProgressBar pgBar;
    private LinearLayout llNetwork;
    /**
     * Request modes passed to dataOption: 1 restarts from the first page, 2 appends the next one.
     */
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;
    private CancelledAdapter mAdapter;
    public ArrayList<OrderNumbers> orderNumbers =new ArrayList<>();
    private TextView tvNetworkError;
    private TextView tvNetworkRetry;
    private TextView tvServerErrorRetry;
    /**
     * -1 means no page has been loaded; getOrderdetails increments it before each request, so the
     * first request asks for page 0.
     */
    private int currentPage = -1;
    private int totalPages;
    private boolean morePages = true;
    private String errorText;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvTitle4;

    /**
     * Holds the latest request so dataOption and onDestroy can cancel it.
     */
    private Call<UserPage> call;
    private ArrayList<String> rowIds = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the layout is inflated into the base content frame.
        setContentView(R.layout.activity_confirmed_list);
        createServiceReciever();
        // Locks the drawer closed and shows the Up arrow instead of the hamburger.
        setDrawerState(true);


        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        init();
    }

    private void init() {

        tvNetworkError = findViewById(R.id.networkError);
        tvNetworkRetry = findViewById(R.id.networkErrorRetry);
        tvServerErrorRetry = findViewById(R.id.reportBug);
        tvServerErrorRetry.setVisibility(View.GONE);
        tvServerErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tvNetworkRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing loaded yet, Retry reloads from the top with the swipe spinner
                // showing; otherwise it asks for the page that failed.
                if (currentPage == -1) {
                    swipeRefreshLayout.setRefreshing(true);
                    dataOption(TOP_REFRESH);
                } else {
                    dataOption(BOTTOM_REFRESH);
                }
            }
        });


        tvEmptyView = findViewById(R.id.emptyView);
        pgBar = findViewById(R.id.pgBar);
        llNetwork = findViewById(R.id.llNetwork);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataOption(TOP_REFRESH);
            }
        });

        // The layout is shared with other lists; only the third title is shown on this screen.
        tvTitle1.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.GONE);
        tvTitle3.setVisibility(View.VISIBLE);
        tvTitle4.setVisibility(View.GONE);
        rvList = findViewById(R.id.rvList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(mLayoutManager);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page argument is ignored; the next page number comes from currentPage.
                dataOption(BOTTOM_REFRESH);
            }
        };
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvList.getContext(), mLayoutManager.getOrientation());
        rvList.addItemDecoration(dividerItemDecoration);
        rvList.addOnScrollListener(scrollListener);
        rvList.setOnClickListener(null);
        orderNumbers = new ArrayList<>();
        mAdapter = new CancelledAdapter(this, orderNumbers);
        rvList.setAdapter(mAdapter);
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


    private void resetToTopRefresh() {
        // Clearing and notifying before the request removes the old rows right away, and
        // currentPage goes back to -1 so the next increment gives page 0.
        orderNumbers.clear();
        mAdapter.notifyDataSetChanged();
        currentPage = -1;
        morePages = true;
        tvEmptyView.setVisibility(View.GONE);
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.GONE);
    }




    private void getOrderdetails() {

        // The date is sent as yyyy-MM-dd in ASCII digits and is recomputed on each request, so
        // paging that runs past midnight switches dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateStr = sdf.format(new Date());
        Log.v("date","date"+dateStr);
        // For example, after page 2 has loaded the value is 2, so this request asks for page 3.
        currentPage++;
        call = MeraBatteryRestApi.get().getMeraBatteryRestService().getCancelledList(DataManager.PreferenceManager.getLocation(this) ,currentPage , dateStr);

        call.enqueue(new Callback<UserPage>() {
            @Override
            public void onResponse(Call<UserPage> call, Response<UserPage> response) {
                Log.v("response","response"+response);
                // A 200 response with no body goes to updateData(null) and counts as an empty
                // page.
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        updateData(response.body());
                    } else {
                        updateData(null);
                    }
                } else {
                    // Only 500 and 404 set a message; other error codes keep whatever text was
                    // shown before.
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
            public void onFailure(Call<UserPage> call, Throwable t) {
                // a call cancelled for a newer request is no failure to show
                if (!call.isCanceled()) {
                    // Shows the network panel and undoes the page increment.
                    resetToNetwork(true);
                }
            }
        });

    }


    private void resetToNetwork(boolean fromFailure) {
        swipeRefreshLayout.setRefreshing(false);
        // Undoes the increment from getOrderdetails, so if page 3 fails currentPage returns to 2
        // and Retry asks for page 3 again.
        currentPage--;
        llNetwork.setVisibility(View.VISIBLE);
        pgBar.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);
        if (!fromFailure) {
            tvServerErrorRetry.setVisibility(View.GONE);
        } else {
            tvServerErrorRetry.setVisibility(View.GONE);
        }
    }

    private void resetToBottomRefresh() {
        llNetwork.setVisibility(View.GONE);
        // Shows the bottom spinner while the next page loads; the rows already loaded stay
        // visible.
        pgBar.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
    }


    private void updateData(UserPage orderPage) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty page shows the empty view when no rows are shown, and sets morePages to false,
        // which stops any further BOTTOM_REFRESH requests.
        if (orderPage == null || orderPage.getOrderList() == null || orderPage.getOrderList().size() <= 0) {
            morePages = false;
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            totalPages = orderPage.getTotalPages();
            // currentPage takes the page number the server returned, so the next request counts
            // from that page.
            morePages = !orderPage.isLastPage();
            currentPage = orderPage.getPageNumber();
            orderNumbers.addAll(orderPage.getOrderList());
            Log.v("orderNumbers","orderNumbers"+orderNumbers);

            mAdapter.notifyDataSetChanged();
            llNetwork.setVisibility(View.GONE);
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    private void dataOption(int flag) {
        // enqueue marks a call as executed, so any call already sent is cancelled; its onFailure
        // then sees isCanceled and changes nothing on screen.
        if ((call != null) && (call.isExecuted())) {
            call.cancel();
        }
        switch (flag) {
            case TOP_REFRESH:
                resetToTopRefresh();
                getOrderdetails();
                break;
            case BOTTOM_REFRESH:
                // The next page is fetched only while morePages is true. resetToTopRefresh sets it
                // to true again.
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
        // The drawer is locked closed here, but an open drawer is still closed first before the
        // screen finishes.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            // Cancelling triggers onFailure with isCanceled true, so the callback makes no view
            // updates after the activity is gone.
            call.cancel();
        }
        orderNumbers.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every item without calling super, so BaseActivity's handling is skipped.
        return true;
    }
}
