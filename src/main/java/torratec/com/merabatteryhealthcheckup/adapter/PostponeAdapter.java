/*
 * Shows postponed orders in a RecyclerView, one row per OrderNumbers entry, using the
 * confirmed-orders row layout with its background set to the yellowDark resource.
 * onCreateViewHolder inflates a row, and ItemHolder looks up its views and sets the colour once.
 * onBindViewHolder fills the order number, customer name and postpone date from the list entry at
 * that position, numbering rows from one. The row count follows the size of the list passed to the
 * list constructor.
 */
package torratec.com.merabatteryhealthcheckup.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.activities.PostponeActivity;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;

import java.util.List;

public class PostponeAdapter extends RecyclerView.Adapter<PostponeAdapter.ItemHolder> {

    /**
     * Activity used as the inflation context and to resolve the row background colour.
     */
    private PostponeActivity taskActivity;
    private Cursor cursor;
    private int size;
    private List<OrderNumbers> orderList;

    public PostponeAdapter(PostponeActivity taskActivity, List<OrderNumbers> orderList) {
        this.taskActivity = taskActivity;
        this.orderList = orderList;
    }

    public PostponeAdapter(PostponeActivity taskActivity, Cursor cursor, int flags) {
        this.taskActivity = taskActivity;
        this.cursor = cursor;
        initCursor();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        View view = LayoutInflater.from(taskActivity).inflate(R.layout.layout_confirmed_orders, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        // A zero-based position becomes a one-based serial, so position 9 shows "S.No : 10".
        int sno = position + 1;
        itemHolder.tvSno.setText("S.No : " +sno);
        itemHolder.tvOrderNumber.setText("Order Number : " + orderList.get(position).getOrdernumber());
        itemHolder.tvCustomerName.setText("Customer Name : " + orderList.get(position).getConsumername());
        // The postpone line is made visible on each bind so that every recycled holder shows it.
        itemHolder.tvPostpone.setVisibility(View.VISIBLE);
        // The date is concatenated exactly as the model returns it, with no formatting applied.
        itemHolder.tvPostpone.setText("Postpone Date : " + orderList.get(position).getPostponedate());

    }


    @Override
    public int getItemCount() {
        // The count comes only from orderList, so that list must be non-null before the
        // RecyclerView queries the adapter.
        return orderList.size();
    }

    /**
     * Stores the cursor's row count in size and moves the cursor to its first row; a null cursor
     * gives zero.
     */
    private void initCursor() {
        if (cursor != null) {
            size = cursor.getCount();
            cursor.moveToFirst();
        } else {
            size = 0;
        }
    }

    /**
     * Replaces the cursor and recomputes size without calling any notify method.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        initCursor();
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout llService;
        TextView tvSno,tvOrderNumber,tvCustomerName,tvPostpone;

        public ItemHolder(View itemView) {
            super(itemView);

            llService = (LinearLayout) itemView.findViewById(R.id.llService);
            // The colour is applied once at holder creation, so recycled rows keep it without any
            // reset in onBindViewHolder.
            llService.setBackgroundColor(taskActivity.getResources().getColor(R.color.yellowDark));
            tvSno = itemView.findViewById(R.id.tvSno);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvPostpone = itemView.findViewById(R.id.tvPostpone);
        }
    }
}
