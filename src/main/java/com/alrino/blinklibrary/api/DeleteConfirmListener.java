/*
 * Dialog button handler that deletes an address by calling the fragment's swipe handler with a
 * left swipe, the row's view holder and the stored position.
 */
package com.alrino.blinklibrary.api;

import android.content.DialogInterface;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;

/**
 * "Yes" of the delete-address dialog: deletes the row at the given position as a swipe would.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final AddressListFragment fragment;
    public final int position;

    public DeleteConfirmListener(AddressListFragment fragment, int position) {
        this.fragment = fragment;
        // Fixed when the dialog is built. The row deleted is whatever sits at this position when
        // "Yes" is tapped.
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires the fragment's view to still exist. The list is looked up at click time rather
        // than stored.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        fragment.onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT, position);
    }
}
