/*
 * Click handler for one language row. When the adapter shows checkmarks, it hides the mark of the
 * previously checked row, shows this row's mark and records it as the adapter's checked image. It
 * then reports the row position to the adapter's listener, if one is set.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * A tapped language row takes the checkmark and reports its position.
 */
public class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;
    /**
     * Captured when the listener is built.
     */
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.showCheckmark) {
            // Null before the first tap, when no row has been checked yet.
            if (adapter.selectedCheckImage != null)
                adapter.selectedCheckImage.setVisibility(View.INVISIBLE);
            holder.checkImage.setVisibility(View.VISIBLE);
            adapter.selectedCheckImage = holder.checkImage;
        }
        if (adapter.listener != null) adapter.listener.onLanguageSelected(position);
    }
}
