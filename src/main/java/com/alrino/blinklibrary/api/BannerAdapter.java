/*
 * Feeds a looping pager with offers. Each page is inflated from the banner layout, and its image
 * is loaded by Picasso from the offer's image URL at the list position the pager asks for.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.SplashOfferResponse;
import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The offer banner on the home screen: one page per offer, showing the offer's picture.
 */
public class BannerAdapter extends LoopingPagerAdapter<SplashOfferResponse.Data> {

    /**
     * isInfinite is passed to the looping pager, which decides whether paging wraps around past
     * the last offer.
     */
    public BannerAdapter(Context context, ArrayList<SplashOfferResponse.Data> offers, boolean isInfinite) {
        super(context, offers, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_banner, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        // The placeholder banner stays in view until the picture loads, or stays if it never does.
        Picasso.get().load(itemList.get(listPosition).getImage_url()).placeholder(R.drawable.place_holder_banner)
                .into((ImageView) convertView.findViewById(R.id.image_banner));
    }
}
