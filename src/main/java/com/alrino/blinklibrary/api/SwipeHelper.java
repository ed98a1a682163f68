package com.alrino.blinklibrary.api;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete for a list: a row swiped to the left is handed to the callback with its adapter
 * position. Rows cannot be dragged.
 */
public class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    public interface SwipeCallback {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public final SwipeCallback callback;

    public SwipeHelper(SwipeCallback callback) {
        // No drag directions and only the LEFT swipe, so right swipes are not recognised.
        super(0, ItemTouchHelper.LEFT);
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows never move; the drag flags are 0 anyway.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be NO_POSITION (-1) if the adapter changed during the swipe, so
        // callbacks must check it.
        callback.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
