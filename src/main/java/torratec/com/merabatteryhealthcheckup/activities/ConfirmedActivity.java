/*
 * Shows a paged list of confirmed orders for the stored location and today's date, fetched with
 * Retrofit and appended to a RecyclerView. init wires pull-to-refresh, the end-of-list scroll
 * listener and the retry button into dataOption. dataOption cancels any running call, then either
 * clears everything and reloads (TOP_REFRESH) or asks for the next page while morePages holds
 * (BOTTOM_REFRESH). getOrderdetails steps currentPage up before each request. updateData then
 * takes the server's page number on success, while resetToNetwork steps currentPage back on an
 * HTTP error or failure, so a retry asks for the same page again.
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
import torratec.com.merabatteryhealthcheckup.adapter.ConfirmedAdapter;
import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.common.EndlessRecyclerViewScrollListener;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;
import torratec.com.merabatteryhealthcheckup.model.UserPage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmedActivity extends BaseActivity {

    private TextView tvTitle1,tvTitle2,tvTitle3,tvTitle4,tvNetworkError,tvNetworkRetry,tvEmptyView,tvServerErrorRetry;
    private ProgressBar pgBar;
    private RecyclerView rvList;
    private LinearLayout llNetwork;

    /**
     * init replaces this list before handing it to ConfirmedAdapter, so the list given to the
     * adapter is the one later filled, cleared and followed by notifyDataSetChanged.
     */
    public ArrayList<OrderNumbers> orderNumbers =  new ArrayList<OrderNumbers>();
    private ConfirmedAdapter mAdapter;
    /**
     * Starts at -1 so the first increment in getOrderdetails requests page 0; a value of -1 also
     * tells the retry button that no page has loaded yet.
     */
    private int currentPage = -1,totalPages;
    /**
     * The most recent request; dataOption and onDestroy cancel it before it can be replaced or
     * outlive the screen.
     */
    private Call<UserPage> call;
    private String errorText;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * While true, BOTTOM_REFRESH may request another page. It is set to false on an empty or
     * missing result, and otherwise is the opposite of the server's isLastPage().
     */
    private boolean morePages = true;
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;
    private ArrayList<String> rowIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmed_list);
        createServiceReciever();
        setDrawerState(true);
        // The title views are looked up before init because init sets their visibility.
        tvTitle1 = (TextView)findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView)findViewById(R.id.tvTitle2);
        tvTitle3 = (TextView)findViewById(R.id.tvTitle3);
        tvTitle4 = (TextView)findViewById(R.id.tvTitle4);

        init();

    }

    private void init(){
        tvNetworkError = (TextView)findViewById(R.id.networkError);
        tvNetworkRetry = (TextView)findViewById(R.id.networkErrorRetry);
        tvServerErrorRetry = (TextView)findViewById(R.id.reportBug);
        tvServerErrorRetry.setVisibility(View.GONE);
        tvServerErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvNetworkRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A failed first load is incremented from -1 to 0 by getOrderdetails and stepped
                // back to -1 by resetToNetwork. So -1 here means redo the full top refresh with
                // the spinner shown; otherwise fetch the page after the last one loaded.
                if(currentPage == -1){
                    swipeRefreshLayout.setRefreshing(true);
                    dataOption(TOP_REFRESH);
                }else {
                    dataOption(BOTTOM_REFRESH);
                }
            }
        });
        tvEmptyView = (TextView)findViewById(R.id.emptyView);
        pgBar = (ProgressBar)findViewById(R.id.pgBar);
        llNetwork = (LinearLayout)findViewById(R.id.llNetwork);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataOption(TOP_REFRESH);
            }
        });
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        tvTitle3.setVisibility(View.GONE);
        tvTitle4.setVisibility(View.GONE);

        /**
         * The recycle view contains scroll listener for when we have reached the bottom of the list (so we can load more)
         * and a divider decoration between the rows.
         */

        rvList = (RecyclerView)findViewById(R.id.rvList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // Every bottom-reached event goes through dataOption, so the morePages gate decides whether
        // a request is actually made.
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                dataOption(BOTTOM_REFRESH);
            }
        };
        DividerItemDecoration itemDecoration = new DividerItemDecoration(rvList.getContext(),linearLayoutManager.getOrientation());
        rvList.addItemDecoration(itemDecoration);
        rvList.addOnScrollListener(endlessRecyclerViewScrollListener);

        rvList.setOnClickListener(null);
        orderNumbers = new ArrayList<OrderNumbers>();
        mAdapter = new ConfirmedAdapter(ConfirmedActivity.this, orderNumbers);
        rvList.setAdapter(mAdapter);
        // The spinner is switched on by hand because dataOption does not start it for the first
        // load.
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
     * Empties the rows and paging state so the next getOrderdetails increments -1 to page 0. It
     * hides the empty, error and bottom progress views; the swipe spinner is left to the caller.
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

    private void getOrderdetails() {

        // Today's date as four-digit year, month and day joined by dashes, in ASCII digits, sent
        // with the request to filter the list.
        DateFormat fmtDateAndTime =new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String    dateStr = fmtDateAndTime.format(new Date());
        Log.v("date","date"+dateStr);

        // For example, after page 2 has loaded, currentPage 2 becomes 3 and page 3 is requested;
        // if that fails, resetToNetwork brings it back to 2.
        currentPage++;
        call = MeraBatteryRestApi.get().getMeraBatteryRestService().getConfirmedList(DataManager.PreferenceManager.getLocation(this),currentPage,dateStr);
        call.enqueue(new Callback<UserPage>() {
            @Override
            public void onResponse(Call<UserPage> call, Response<UserPage> response) {
                Log.v("response","response" + response);

                // A 200 with no body goes to updateData(null), which treats it as the end of the
                // data.
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        updateData(response.body());
                    } else {
                        updateData(null);
                    }
                } else {
                    // Codes other than 500 and 404 still show the network panel, but they leave
                    // errorText and the error label as they were.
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
                    resetToNetwork(true);
                }

            }
        });
    }

    /**
     * Undoes the increment made in getOrderdetails before the request, so the retry button asks
     * for the same page. failure is true for transport failures from onFailure and false for
     * non-200 replies.
     */
    private void resetToNetwork(boolean failure) {
        swipeRefreshLayout.setRefreshing(false);
        currentPage--;
        llNetwork.setVisibility(View.VISIBLE);
        pgBar.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);

        if (!failure) {
            tvServerErrorRetry.setVisibility(View.GONE);
        } else {
            tvServerErrorRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Used only for BOTTOM_REFRESH: it shows the progress bar for the page being appended and
     * hides the error and empty views.
     */
    private void resetToBottomRefresh() {

        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
    }

    private void updateData(UserPage page) {

        swipeRefreshLayout.setRefreshing(false);
        if (page != null) {
            // An empty order list shows the empty view when no rows are shown, and stops any
            // further bottom loads.
            if (page.getOrderList() == null || page.getOrderList().size() <= 0) {

                morePages = false;
                pgBar.setVisibility(View.GONE);
                tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);

            } else {

                // currentPage is taken from the server's page number rather than the local
                // counter, so the next increment asks for the page after the one actually
                // returned.
                totalPages = page.getTotalPages();
                morePages = !page.isLastPage();
                currentPage = page.getPageNumber();
                // New rows are appended after the existing ones; only resetToTopRefresh removes
                // rows.
                orderNumbers.addAll(page.getOrderList());
                Log.v("orderNumbers","orderNumbers"+orderNumbers);

                mAdapter.notifyDataSetChanged();
                llNetwork.setVisibility(View.GONE);
                pgBar.setVisibility(View.GONE);
                tvEmptyView.setVisibility(View.GONE);
            }
        } else {
            // A missing page is handled like an empty one: bottom loads stop, and the empty view
            // appears only if nothing has been shown yet.
            morePages = false;
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * TOP_REFRESH clears and reloads from the start. BOTTOM_REFRESH appends the next page only
     * while morePages is true.
     */
    private void dataOption(int context) {
        // A cancelled call reaches onFailure with isCanceled true, so it shows no error. Its
        // earlier increment of currentPage is not undone there.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

        // Values other than the two constants do nothing beyond the cancel above.
        switch (context) {

            case TOP_REFRESH:

                resetToTopRefresh();
                getOrderdetails();
                break;

            case BOTTOM_REFRESH:

                if (morePages) {
                    resetToBottomRefresh();
                    getOrderdetails();
                } else {
                    // With no more pages, a scroll to the bottom only clears any loading
                    // indicators and sends no request.
                    swipeRefreshLayout.setRefreshing(false);
                    pgBar.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // drawerLayout comes from the base class; the back key closes an open drawer first and
        // only finishes the activity when it is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request; its onFailure then sees isCanceled and skips
        // resetToNetwork.
        if (call != null) {
            call.cancel();
        }
        orderNumbers.clear();
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are added, but returning true still lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every selection is reported as handled without any action.
        return true;
    }
}
