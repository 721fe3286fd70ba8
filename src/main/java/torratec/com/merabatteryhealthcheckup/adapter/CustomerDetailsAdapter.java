/*
 * Lists orders, showing the order number and customer name for each, and reports a tapped row's
 * OrderNumbers item to a caller-supplied listener. onCreateViewHolder inflates a row using the
 * parent's context, and onBindViewHolder passes the item and the current listener to
 * ItemHolder.bind. bind sets the text and attaches a fresh click handler that captures that item.
 * The listener field is shared by all rows and can be replaced through the setter.
 */
package torratec.com.merabatteryhealthcheckup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.model.OrderNumbers;

import java.util.List;

public class CustomerDetailsAdapter extends RecyclerView.Adapter<CustomerDetailsAdapter.ItemHolder> {

    private List<OrderNumbers> orderList;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * A new listener reaches rows only when they are next bound, because each click handler
     * captures the listener passed to bind at that time.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CustomerDetailsAdapter(List<OrderNumbers> orders, OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.orderList = orders;

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_batteryorder_numbers, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        // Binding hands over the listener that is current now, so a later setOnItemClickListener
        // affects only rows bound after it.
        itemHolder.bind(orderList.get(i), mOnItemClickListener);

    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, so changes to that list show only
        // after the RecyclerView is notified.
        return orderList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderNumber, tvCustomerName;
        private LinearLayout llService;

        public ItemHolder(View itemView) {
            super(itemView);
            llService = itemView.findViewById(R.id.llService);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
        }

        /**
         * A new click handler is attached on each bind, replacing the previous one, so a recycled
         * row reports the item it currently shows rather than an earlier one.
         */
        public void bind(final OrderNumbers item, final OnRecyclerViewItemClickListener mOnItemClickListener) {
            tvOrderNumber.setText("Order Number : " + item.getOrdernumber());
            tvCustomerName.setText("Customer Name : " + item.getConsumername());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener would throw here on tap, so callers must supply one before
                    // rows can be clicked.
                    mOnItemClickListener.onViewService(item);
                }
            });

        }

    }

    public interface OnRecyclerViewItemClickListener {
        void onViewService(OrderNumbers item);

    }


}
