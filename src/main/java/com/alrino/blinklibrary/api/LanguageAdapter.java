/*
 * Lists languages by their local names and marks the one whose code matches the saved language
 * preference, ignoring case. Each bind compares against the preference afresh, so a changed
 * preference shows once rows are rebound. Row clicks go to LanguageClickListener with this
 * adapter, the holder and the position.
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
import com.alrino.blinklibrary.models.LanguageModel;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter {

    public OnLanguageSelectedListener listener;
    public ArrayList<LanguageModel.Data> languages = new ArrayList<>();
    /**
     * When false the matching row is still remembered in selectedCheckImage, but its check is not
     * made visible here.
     */
    public boolean showCheckmark = true;
    /**
     * The selected row's check view, held by this adapter only, so it goes with the screen; it can
     * point to a recycled view.
     */
    public ImageView selectedCheckImage;

    public interface OnLanguageSelectedListener { void onLanguageSelected(int position); }

    @Override
    public int getItemCount() { return languages.size(); }

    /**
     * The given list is kept by reference, so later changes to it show after a notify.
     */
    public LanguageAdapter(ArrayList<LanguageModel.Data> data, boolean showCheckmark) {
        this.languages = data;
        this.showCheckmark = showCheckmark;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_language, parent, false);
        return new LanguageViewHolder(itemView);
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never reused for
     * another position.
     */
    @Override
    public int getItemViewType(int position) { return position; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder vh = (LanguageViewHolder)holder;
        vh.nameText.setText(languages.get(position).getName_local());

        if(Utility.getLanguagePreferences().equalsIgnoreCase(languages.get(position).getCode())){
            if(showCheckmark){
                vh.checkImage.setVisibility(View.VISIBLE);
            }
            selectedCheckImage = vh.checkImage;
        }else{
            // INVISIBLE keeps the check's space in the layout for non-matching rows.
            vh.checkImage.setVisibility(View.INVISIBLE);
        }

        // A new listener per bind captures this row's position.
        vh.parentLayout.setOnClickListener(new LanguageClickListener(this, vh, position));
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkImage;
        public RelativeLayout parentLayout;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_language);
            checkImage = itemView.findViewById(R.id.image_check);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }
}
