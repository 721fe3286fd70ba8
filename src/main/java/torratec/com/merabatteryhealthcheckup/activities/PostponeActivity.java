/*
 * Shows a paged list of postponed orders for the stored location and today's date, loaded from the
 * REST service into a RecyclerView. A swipe down, the first load and a retry before any page has
 * loaded start a top refresh, which clears the list and requests page 0. Scrolling near the end
 * starts a bottom refresh, which requests the next page while morePages holds. getOrderdetails
 * raises currentPage before each request, updateData replaces it with the page number the server
 * reports, and resetToNetwork lowers it again after a failed response so that a retry asks for the
 * same page. Only one call is kept: dataOption cancels an executed call before starting another.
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
import torratec.com.merabatteryhealthcheckup.adapter.PostponeAdapter;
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

public class PostponeActivity extends BaseActivity {
    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvEmptyView, tvNetworkRetry, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvNetworkError
            , tvServerErrorRetry;
    private ProgressBar pgBar;
    private LinearLayout llNetwork;
    private PostponeAdapter mAdapter;
    public ArrayList<OrderNumbers> orderNumbers = new ArrayList<>();
    private Call<UserPage> call;
    /**
     * currentPage starts at -1 so the first request, after the raise in getOrderdetails, asks for
     * page 0; -1 also tells the retry handler that no page has loaded yet.
     */
    private int currentPage = -1, totalPages;
    /**
     * Cleared when a page comes back empty or is marked as the last one; while it is false, a
     * bottom refresh only hides the spinners and sends no request.
     */
    private boolean morePages = true;
    private String errorText;
    /**
     * Request kinds that dataOption switches on.
     */
    private final int TOP_REFRESH = 1, BOTTOM_REFRESH = 2;
    private ArrayList<String> rowIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmed_list);
        createServiceReciever();
        setDrawerState(true);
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
            public void onClick(View view) {
            }
        });

        // After a failed first page, resetToNetwork returns currentPage to -1, so retry restarts
        // from the top. Otherwise it asks again for the page that failed: if page 3 failed,
        // currentPage is back at 2 and the next request is for 3.
        tvNetworkRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentPage == -1){ //top refresh.
                    swipeRefreshLayout.setRefreshing(true);
                    dataOption(TOP_REFRESH);
                }else{ // bottom refresh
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
        tvTitle1.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.GONE);
        tvTitle3.setVisibility(View.GONE);
        tvTitle4.setVisibility(View.VISIBLE);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(mLayoutManager);
        // The page number this listener passes in is ignored; the next page comes from this
        // activity's own currentPage.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                dataOption(BOTTOM_REFRESH);
            }
        };
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rvList.getContext(),
                mLayoutManager.getOrientation());
        rvList.addItemDecoration(dividerItemDecoration);

        rvList.addOnScrollListener(scrollListener);
        rvList.setOnClickListener(null);

        // The list is handed to the adapter here and afterwards only changed in place with clear
        // and addAll, each followed by notifyDataSetChanged.
        orderNumbers = new ArrayList<>();
        mAdapter = new PostponeAdapter(this, orderNumbers);
        rvList.setAdapter(mAdapter);
        // Setting the refresh spinner from code does not fire onRefresh, so the first load is
        // started explicitly.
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
     * Empties the list, returns paging to its start (page -1, more pages assumed) and hides the
     * empty, error and bottom-progress views before a fresh first page is requested.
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

    private void getOrderdetails(){
        // Locale.US keeps the formatted digits in Latin form whatever the device locale.
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = DateFor.format(new Date());
        Log.v("date","date"+date);
        // Raised before the request: after page 2 has loaded, currentPage is 2 and this call asks
        // for page 3.
        currentPage = currentPage + 1;
        call = MeraBatteryRestApi.get().getMeraBatteryRestService().getPostponeList(
                DataManager.PreferenceManager.getLocation(this), currentPage,date);
        call.enqueue(new Callback<UserPage>() {
            @Override
            public void onResponse(Call<UserPage> call, Response<UserPage> response) {
                Log.v("response","response"+response);
                // Only a 200 reaches updateData; a 200 without a body is passed on as null, which
                // updateData treats as an empty page.
                if(response.code() == 200){
                    if(response != null && response.body() != null )
                        updateData(response.body());
                    else
                        updateData(null);

                } else {
                    // Only 500 and 404 set a message of their own; other non-200 codes leave the
                    // error view with the text it already shows.
                    if(response.code() == 500){
                        errorText = "Internal Server error";
                        tvNetworkError.setText("Internal Server error");
                    }
                    if(response.code() == 404) {
                        errorText = "Error occured";
                        tvNetworkError.setText("Error occured");
                    }
                    resetToNetwork(false);
                }
            }

            @Override
            public void onFailure(Call<UserPage> call, Throwable t) {
                // a call cancelled for a newer request is no failure to show
                if(!call.isCanceled())
                    resetToNetwork(true);
            }
        });
    }
    /**
     * Undoes the raise made by getOrderdetails so the retry link asks for the same page again,
     * stops the refresh spinner and shows the network-error block in place of the progress and
     * empty views.
     */
    private void resetToNetwork(boolean isFailure) {
        swipeRefreshLayout.setRefreshing(false);
        currentPage = currentPage-1;
        llNetwork.setVisibility(View.VISIBLE);
        pgBar.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);
        if(!isFailure)
            tvServerErrorRetry.setVisibility(View.GONE);
        else
            tvServerErrorRetry.setVisibility(View.GONE);
    }
    /**
     * Shows the bottom progress bar while the next page loads, with the error and empty views
     * hidden.
     */
    private void resetToBottomRefresh() {
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
    }

    /**
     * A missing or empty page stops paging, and the empty view appears only if nothing was loaded
     * before, so an empty later page keeps the rows already shown. Otherwise the server's page
     * number, last-page flag and total are taken and the rows are appended.
     */
    private void updateData(UserPage body) {

        swipeRefreshLayout.setRefreshing(false);
        if (body == null || body.getOrderList() == null || body.getOrderList().size() <= 0) {
            morePages = false;
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        totalPages = body.getTotalPages();
        morePages = !body.isLastPage();
        // Taking the page number the server reports keeps the next request in step with what was
        // actually returned.
        currentPage = body.getPageNumber();
        orderNumbers.addAll(body.getOrderList());
        Log.v("orderNumbers","orderNumbers"+orderNumbers);
        mAdapter.notifyDataSetChanged();
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.GONE);
    }


    private void dataOption(int topRefresh) {
        // The cancelled call reaches onFailure with isCanceled true and shows no error, so after a
        // swipe during a page load only the newer result is shown.
        if(call != null && call.isExecuted())
            call.cancel();
        switch (topRefresh) {
            case TOP_REFRESH:
                resetToTopRefresh();
                getOrderdetails();
                break;
            case BOTTOM_REFRESH:
                if (morePages) {
                    resetToBottomRefresh();
                    getOrderdetails();
                } else {
                    // At the end of the data a bottom refresh only hides the spinners and sends
                    // nothing.
                    swipeRefreshLayout.setRefreshing(false);
                    pgBar.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(Gravity.LEFT);
        else
            finish();
    }


    @Override
    protected void onDestroy() {
        // A pending request is cancelled so that its callback does not update the views of a
        // destroyed activity.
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
