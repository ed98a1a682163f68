/*
 * Binds a list of payment method ids to rows that show each method's name and logo, looked up in
 * Constant.methodMap and Constant.iconMap. Each bound row gets a PaymentOptionClickListener built
 * from this adapter, its holder and its position. The selectedIcon and listener fields are
 * reachable through that adapter reference.
 */
package com.alrino.blinklibrary.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;

import java.util.ArrayList;

/**
 * The payment methods offered at checkout, one row each with its logo and a check mark on the
 * chosen one.
 */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {

    /**
     * Null until set; holds the check image of the row marked as chosen.
     */
    public ImageView selectedIcon;
    public final ArrayList<Integer> options;
    /**
     * Set by PaymentMethodDialog to itself.
     */
    public View.OnClickListener listener;

    public PaymentOptionAdapter(ArrayList<Integer> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.methodText.setText(Constant.methodMap.get(options.get(position)));
        // iconMap.get returns an Integer that is unboxed here, so every option needs an entry in
        // that map or binding throws.
        holder.logoImage.setImageResource(Constant.iconMap.get(options.get(position)));
        // Cleared on every bind so that a recycled row never carries another row's check mark.
        holder.checkIcon.setVisibility(View.GONE);
        // The position is fixed when the row is bound and is not updated if the list later shifts.
        holder.parentLayout.setOnClickListener(new PaymentOptionClickListener(this, holder, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView methodText;
        public ImageView logoImage;
        public ImageView checkIcon;
        public RelativeLayout parentLayout;

        public ViewHolder(View view) {
            super(view);
            methodText = view.findViewById(R.id.text_method);
            logoImage = view.findViewById(R.id.image_logo);
            checkIcon = view.findViewById(R.id.image_check);
            parentLayout = view.findViewById(R.id.parent_layout);
        }
    }
}
