/*
 * Shows confirmed orders in a RecyclerView, one row per OrderNumbers entry, using the
 * confirmed-orders row layout. onCreateViewHolder inflates a row and ItemHolder looks up its three
 * text views. onBindViewHolder fills them from the list entry at that position, with a serial
 * number counted from one. The row count follows the size of the list passed to the list
 * constructor.
 */
package torratec.com.merabatteryhealthcheckup.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.activities.ConfirmedActivity;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;

import java.util.List;

public class ConfirmedAdapter extends RecyclerView.Adapter<ConfirmedAdapter.ItemHolder> {

    /**
     * Activity used only as the context for inflating rows.
     */
    private ConfirmedActivity taskActivity;
    private Cursor cursor;
    private int size;
    private List<OrderNumbers> orderList;

    public ConfirmedAdapter(ConfirmedActivity taskActivity, List<OrderNumbers> orderList) {
        this.taskActivity = taskActivity;
        this.orderList = orderList;
    }

    public ConfirmedAdapter(ConfirmedActivity taskActivity, Cursor cursor, int flags) {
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
        // A zero-based position becomes a one-based serial, so position 2 shows "S.No : 3".
        int sno = position + 1;
        itemHolder.tvSno.setText("S.No : " +sno);
        itemHolder.tvOrderNumber.setText("Order Number : " + orderList.get(position).getOrdernumber());
        itemHolder.tvCustomerName.setText("Customer Name : " + orderList.get(position).getConsumername());
    }


    @Override
    public int getItemCount() {
        // The count comes only from the list, so the list must be non-null whenever the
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
        /**
         * Unlike the other order adapters, this holder leaves the row background and extra detail
         * views as the layout defines them.
         */
        TextView tvSno,tvOrderNumber,tvCustomerName;

        public ItemHolder(View itemView) {
            super(itemView);

            tvSno = itemView.findViewById(R.id.tvSno);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);

        }
    }
}
