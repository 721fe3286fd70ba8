/*
 * Shows cancelled orders in a RecyclerView, one row per OrderNumbers entry, using the shared
 * confirmed-orders row layout with its background set to the colorRed resource. onCreateViewHolder
 * inflates a row, and ItemHolder looks up its views and sets the colour once. onBindViewHolder
 * then fills the row from the list entry at that position, numbering rows from one and showing the
 * order reason. The item count follows the list's size, so the list passed to the list constructor
 * decides what is displayed.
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
import torratec.com.merabatteryhealthcheckup.activities.CancelledActivity;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;

import java.util.List;

public class CancelledAdapter extends RecyclerView.Adapter<CancelledAdapter.ItemHolder> {

    /**
     * Activity used as the inflation context and to resolve the row background colour.
     */
    private CancelledActivity taskActivity;
    private Cursor cursor;
    private int size;
    private List<OrderNumbers> orderList;

    public CancelledAdapter(CancelledActivity taskActivity, List<OrderNumbers> orderList) {
        this.taskActivity = taskActivity;
        this.orderList = orderList;
    }

    public CancelledAdapter(CancelledActivity taskActivity, Cursor cursor, int flags) {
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
        // Positions are zero-based, so position 0 shows "S.No : 1" and position 4 shows "S.No :
        // 5".
        int sno = position + 1;
        itemHolder.tvSno.setText("S.No : " +sno);
        itemHolder.tvOrderNumber.setText("Order Number : " + orderList.get(position).getOrdernumber());
        itemHolder.tvCustomerName.setText("Customer Name : " + orderList.get(position).getConsumername());
        // Visibility is set on every bind, so each recycled holder shows the reason line.
        itemHolder.tvReasons.setVisibility(View.VISIBLE);
        itemHolder.tvReasons.setText("Order Reason : " + orderList.get(position).getOrderreasons());
    }


    @Override
    public int getItemCount() {
        // The count comes only from the list, so the list must be non-null before the RecyclerView
        // asks for it.
        return orderList.size();
    }

    /**
     * Stores the cursor's row count in size and moves the cursor to its first row; a null cursor
     * gives a size of zero.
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
     * Replaces the cursor and recomputes size; no notify method is called here.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        initCursor();
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout llService;
        TextView tvSno,tvOrderNumber,tvCustomerName, tvReasons;

        public ItemHolder(View itemView) {
            super(itemView);

            llService = (LinearLayout) itemView.findViewById(R.id.llService);
            // The colour is applied once when the holder is created, so recycled rows keep it
            // without being set again in onBindViewHolder.
            llService.setBackgroundColor(taskActivity.getResources().getColor(R.color.colorRed));
            tvSno = itemView.findViewById(R.id.tvSno);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvReasons = itemView.findViewById(R.id.tvReasons);
        }
    }
}
