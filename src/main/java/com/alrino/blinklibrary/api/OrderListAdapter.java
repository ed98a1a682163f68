/*
 * Binds a list of orders to RecyclerView rows, each inflated from the adapter_order layout. For
 * each row it joins the order's detail names into one comma-separated line, shifts the stored
 * order time into display text, and shows the id and formatted total. A tap on a row goes to an
 * OrderItemClickListener built from this adapter and that row's position.
 */
package com.alrino.blinklibrary.api;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.OrderData;
import com.alrino.blinklibrary.models.order.OrderDetails;
import com.alrino.blinklibrary.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderListAdapter extends RecyclerView.Adapter {

    public ArrayList<OrderData> orders;
    public OnItemClickListener listener;

    /**
     * Copies the given orders into a new list, so later changes to the caller's list do not reach
     * the adapter; the OrderData objects themselves are shared.
     */
    public OrderListAdapter(ArrayList<OrderData> orders) {
        this.orders = new ArrayList<>();
        this.orders.addAll(orders);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        OrderData data = orders.get(position);

        orderViewHolder.parentLayout.setOnClickListener(new OrderItemClickListener(this, position));

        // Each detail adds its name and a trailing ", "; a detail containing "~" adds only the
        // text before the first "~", passed through Utility.getCurrentLanguageValue.
        String itemName = "";
        for(OrderDetails details : data.getOrderDetails()) {

            if(details.getDetails().contains("~")) {
                itemName = TextUtils.concat(itemName, Utility.getCurrentLanguageValue(details.getDetails().split("~")[0]), ", ").toString();
            } else {
                itemName = TextUtils.concat(itemName, Utility.getCurrentLanguageValue(details.getDetails()), ", ").toString();
            }
        }

        // Cuts the last ", ": names A and B build "A, B, ", shown as "A, B". With no details the
        // string is empty, substring throws, the exception is printed, and the view keeps its
        // previous text.
        try {
            orderViewHolder.itemText.setText(itemName.substring(0, itemName.length()-2));
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The stored time is read as 24-hour text in US locale and shown as day, month and year
        // plus a 12-hour time; text that fails to parse leaves the date view unchanged.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        SimpleDateFormat orderTimeFormat = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.US);
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM, yyyy", Locale.US);

        try {
            Date date = orderTimeFormat.parse(data.getOrdertime());
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(date);
            // Adds Utility.getGMTOffset() milliseconds: an offset of 3600000 turns a stored
            // 14:05:00 into 3:05 PM.
            calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset());

            orderViewHolder.dateText.setText(dateFormat.format(calendar.getTime()) + " at " + timeFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        orderViewHolder.idText.setText(data.getId());
        orderViewHolder.totalText.setText(Utility.formatNumber(data.getTotalprice()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type; onCreateViewHolder ignores viewType and
        // inflates the same layout for all of them.
        return position;
    }

    public class OrderViewHolder
            extends RecyclerView.ViewHolder {

        public TextView idText, itemText, dateText, totalText;
        public LinearLayout parentLayout;

        public OrderViewHolder(View view) {
            super(view);

            idText = view.findViewById(R.id.text_id);
            itemText = view.findViewById(R.id.text_item);
            totalText = view.findViewById(R.id.text_total);
            dateText = view.findViewById(R.id.text_date);
            parentLayout = view.findViewById(R.id.parent_layout);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
