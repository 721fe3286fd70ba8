/*
 * Shows a paged, pull-to-refresh list of orders for the stored location and today's date, and
 * opens CustomerFormActivity for the order the user taps. Every load goes through dataOption,
 * which cancels any request in flight. A top refresh first clears the list and paging state. A
 * bottom load happens only while morePages is true. getOrderdetails advances currentPage before
 * each request. The Retrofit callback then hands the page to updateData or, on an error, to
 * resetToNetwork, which rolls currentPage back so that Retry asks for the same page again.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.adapter.CustomerDetailsAdapter;
import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.common.BaseDialogFragment;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.common.EndlessRecyclerViewScrollListener;
import torratec.com.merabatteryhealthcheckup.common.IntentHelper;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;
import torratec.com.merabatteryhealthcheckup.model.UserPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives row taps through onViewService and dialog button presses through onPositiveClick and
 * onNegetiveClick.
 */
public class HomeActivity extends BaseActivity implements CustomerDetailsAdapter.OnRecyclerViewItemClickListener, BaseDialogFragment.IDialogFragmentCallback {
    /**
     * Backing list for the adapter, which is built from this field. Each change to it is followed
     * by notifyDataSetChanged.
     */
    public ArrayList<OrderNumbers> orderNumbers = new ArrayList<>();
    private TextView tvTitle,tvNetworkError, tvNetworkRetry, tvServerErrorRetry,tvEmptyView;
    private RecyclerView rvList;
    private ProgressBar pgBar;
    private LinearLayout llNetwork;
    /**
     * Index of the last page loaded, where -1 means none yet. It is raised before each request and
     * lowered again in resetToNetwork when the request fails.
     */
    private int currentPage = -1;
    // true while more pages can still be loaded
    private boolean morePages = true;
    /**
     * Mode arguments for dataOption. TOP reloads from page 0, and BOTTOM appends the next page.
     */
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;
    private int totalPages;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomerDetailsAdapter mAdapter;
    /**
     * The latest request. dataOption and onDestroy cancel it, so at most one load is expected to
     * be in flight.
     */
    private Call<UserPage> call;
    private String errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        createServiceReciever();
        // Looked up before init(), because init() sets this view's visibility.
        tvTitle = (TextView) findViewById(R.id.tvTitle2);
        init();
    }

    private void init() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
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
                // A value of -1 means the first page never loaded, so Retry reruns the whole top
                // refresh with the pull spinner. Otherwise it asks for the page after the last
                // loaded one. For example, if page 2 is shown and page 3 failed, currentPage is
                // back at 2 and the retry requests 3.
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
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataOption(TOP_REFRESH);
            }
        });
        tvTitle.setVisibility(View.VISIBLE);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // The page and count passed in are ignored; paging is tracked by currentPage and morePages.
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
        // The adapter receives this activity both as a constructor argument and as the click
        // listener, so a row tap calls onViewService.
        mAdapter = new CustomerDetailsAdapter(orderNumbers, this);
        mAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mAdapter);
        // The first load shows the pull spinner and requests page 0 through the same path as a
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
    public void onViewService(OrderNumbers orderNumbers) {
        // Copies the tapped order's fields into Bundle extras under the Constants keys, and
        // CustomerFormActivity receives them when it is opened.
        Bundle bundle=new Bundle();
        Log.v("orders","orders"+orderNumbers);
            bundle.putInt(Constants.EXTRA_ORDID,orderNumbers.getOrdid());
            bundle.putString(Constants.EXTRA_ORDERNUMBER, orderNumbers.getOrdernumber());
            bundle.putString(Constants.EXTRA_CONSUMERNAME, orderNumbers.getConsumername());
            bundle.putString(Constants.EXTRA_CONSUMERMOBNUMBER, orderNumbers.getConsumermobnumber());
            bundle.putString(Constants.EXTRA_PRODUCTTYPE, orderNumbers.getProducttype());
            bundle.putString(Constants.EXTRA_VEHNAME, orderNumbers.getVehname());
            bundle.putString(Constants.EXTRA_VEHMODEL, orderNumbers.getVehmodel());
            bundle.putString(Constants.EXTRA_PRODUCTCAPACITY, orderNumbers.getProductcapacity());
            bundle.putString(Constants.EXTRA_QUANTITY, orderNumbers.getQuantity());
            bundle.putString(Constants.EXTRA_EMAIL, orderNumbers.getEmail());
        Log.v("bundle","bundle"+bundle);
        IntentHelper.openActivity(this, CustomerFormActivity.class, bundle, true);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Empties the list and paging state so the next request asks for page 0. morePages goes back to
     * true so bottom loads are allowed again.
     */
    private void resetToTopRefresh() {
        orderNumbers.clear();
        // The adapter is told about the clear immediately, so the RecyclerView does not keep rows
        // for positions that no longer exist.
        mAdapter.notifyDataSetChanged();
        currentPage = -1;
        morePages = true;
        tvEmptyView.setVisibility(View.GONE);
        llNetwork.setVisibility(View.GONE);
        pgBar.setVisibility(View.GONE);
    }

    /**
     * Requests the next page of orders for the stored location and today's date, formatted as
     * yyyy-MM-dd in ASCII digits whatever the device locale.
     */
    private void getOrderdetails() {
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        String currentdate = simpleDateFormat.format(new Date());
        Log.v("date","date"+currentdate);
        // Moves to the page being requested. After a top refresh, -1 becomes 0. After page 2 has
        // loaded, a bottom load asks for 3.
        currentPage++;
       call= MeraBatteryRestApi.get().getMeraBatteryRestService().getOrderList(DataManager.PreferenceManager.getLocation(this),currentPage,currentdate);
       call.enqueue(new retrofit2.Callback<UserPage>() {
           @Override
           public void onResponse(Call<UserPage> call, Response<UserPage> response) {
               Log.v("response","response"+response);
               // Only HTTP 200 reaches updateData. A 200 with no body is passed as null, which
               // ends paging and may show the empty view.
               if (response.code() == 200) {
                   if (response != null && response.body() != null) {
                       updateData(response.body());

                   } else updateData(null);
               } else {
                   // Any other status shows the network panel. Only 500 and 404 set their own
                   // message, so other codes leave whatever text the error view already holds.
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
               if (!call.isCanceled())
                   resetToNetwork(true);

           }
       });
    }
    /**
     * Undoes the increment made in getOrderdetails, so the page that failed is the one the next
     * request asks for. It also stops both spinners and shows the network panel instead of the
     * empty view.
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
     * A page with at least one order appends it and takes paging state from the server. A null
     * page or an empty list stops further bottom loads, hides the bottom spinner and shows the
     * empty view when no rows are on screen.
     */
    private void updateData(UserPage orderPage) {
        swipeRefreshLayout.setRefreshing(false);
        if (orderPage != null && orderPage.getOrderList() != null && orderPage.getOrderList().size() > 0) {
            // Paging state comes from the server's page rather than the local counter, so
            // currentPage ends up equal to the page number the server reported.
            totalPages = orderPage.getTotalPages();
            morePages = !orderPage.isLastPage();
            currentPage = orderPage.getPageNumber();
            // Rows are appended. A top refresh has already emptied the list, so page 0 replaces
            // the old contents instead of adding to them.
            orderNumbers.addAll(orderPage.getOrderList());
            Log.v("orderNumbers","orderNumbers"+orderNumbers);
            mAdapter.notifyDataSetChanged();
            llNetwork.setVisibility(View.GONE);
            pgBar.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.GONE);
        } else {
            morePages = false;
            pgBar.setVisibility(View.GONE);
            // An empty page after rows are already on screen keeps those rows and hides the empty
            // view. Only a list that is still empty shows it.
            tvEmptyView.setVisibility(orderNumbers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Single entry point for every load: the initial load, pull-to-refresh, scrolling to the end,
     * and Retry.
     */
    private void dataOption(int refresh) {
        // isExecuted is true once a call has been enqueued. A cancelled call reports through
        // onFailure, where the isCanceled check keeps the error panel from appearing for a request
        // that was replaced.
        if (call != null && call.isExecuted())
            call.cancel();
        switch (refresh) {
            case TOP_REFRESH:
                // The reset must come before the request, so that currentPage goes from -1 to 0
                // and the cleared list receives page 0.
                resetToTopRefresh();
               getOrderdetails();
                break;
            case BOTTOM_REFRESH:
                // With no more pages, only the loading indicators are cleared.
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
    public void onPositiveClick(int requestCode) {
        // Confirming the exit dialog, or a dialog raised with request code 102 or 404, closes this
        // screen.
        if (requestCode == DialogHelper.MENU_EXIT || requestCode == 102 || requestCode == 404)
            finish();
    }

    @Override
    public void onNegetiveClick(int requestCode) {
        // Declining the exit dialog opens the navigation drawer from the start edge.
        if (requestCode == DialogHelper.MENU_EXIT)
            drawerLayout.openDrawer(GravityCompat.START);
    }



    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. With the drawer closed, Back finishes the activity.
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.LEFT);
        else finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request in flight so its callback takes the cancelled path in onFailure,
        // instead of updating this screen's views after it is destroyed.
        if (call != null)
            call.cancel();
        orderNumbers.clear();
        super.onDestroy();
    }
}
