/*
 * Toggles a dish in the user's favourites. Without a session the click is ignored. Otherwise it
 * builds an ApiRepository whose listener handles the add, delete and failure results. It chooses
 * the add or delete request from the global favourites map and the adapter mode, then shows the
 * progress dialog. On success the listener updates the global favourites cache, the row icon and a
 * toast, and broadcasts a refresh. The listener always dismisses the progress dialog, whichever
 * result arrives.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.AddFavouriteDishResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import retrofit2.Call;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FavouriteDishClickListener implements View.OnClickListener{

    public final Dishes dish;
    /**
     * Captured when the listener is created; its icon is updated when the response arrives, not at
     * click time.
     */
    public final MenuAdapter.DishViewHolder viewHolder;
    public final MenuAdapter host;

    public FavouriteDishClickListener(MenuAdapter host, Dishes dish, MenuAdapter.DishViewHolder viewHolder)
    {
        this.host = host;
        this.dish = dish;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        // An empty session means no request is sent and no progress dialog is shown.
        if ((TextUtils.isEmpty(Global.SESSION)))
        {
            return;
        }

        ApiRepository handler = new ApiRepository();

        // REQUEST_ADD_FAVOURITE_DISHES is the add result, REQUEST_DELETE_FAVOURITE_DISHES the remove
        // result, and REQUEST_FAILED carries a plain String message.
        // Each result is handled in its own try block, so a failed cast or a null in the response
        // chain shows the generic error instead of crashing.
        handler.listener = new ApiRepository.ResultCallback() {
            @Override
            public void onResult(int reason, Object data) {
                switch (reason){
                    case Constant.REQUEST_ADD_FAVOURITE_DISHES:
                        try {
                            // Status is compared as the string "200", ignoring case. A null
                            // response or status throws and lands in the catch, which shows
                            // CATCH_ERROR.
                            if ((((AddFavouriteDishResponse) data).getResponse().getStatus().equalsIgnoreCase("200"))) {
                                // Caches the server's favourite id so the next click on this dish
                                // takes the delete path with that id.
                                Utility.addFavouriteDish(dish, ((AddFavouriteDishResponse) data).getResponse().getFavourite_id());
                                viewHolder.favouriteIcon.setImageResource(R.drawable.icon_favourite_mark);
                                Toast.makeText(host.context, Utility.getCurrentLanguageValue(((AddFavouriteDishResponse) data).getResponse().getData()), Toast.LENGTH_SHORT).show();

                                // Broadcasts an EVENT_UPDATE intent carrying a
                                // notifyDataSetChanged request, so other registered receivers can
                                // refresh.
                                LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));

                            } else {
                                Toast.makeText(host.context, Utility.getCurrentLanguageValue(((AddFavouriteDishResponse) data).getResponse().getData()), Toast.LENGTH_SHORT).show();
                                // Leaves the switch early; the progress dialog below is still
                                // dismissed.
                                break;
                            }
                        }catch (Exception e){
                            Toast.makeText(host.context, Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Constant.REQUEST_DELETE_FAVOURITE_DISHES:
                        try {
                            if (!((AddFavouriteDishResponse) data).getResponse().getStatus().equalsIgnoreCase("200")) {
                                Toast.makeText(host.context, Utility.getCurrentLanguageValue(((AddFavouriteDishResponse) data).getResponse().getData()), Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                Toast.makeText(host.context, Utility.getCurrentLanguageValue(((AddFavouriteDishResponse) data).getResponse().getData()), Toast.LENGTH_SHORT).show();
                                Utility.removeFavouriteDish(dish.getId());
                                viewHolder.favouriteIcon.setImageResource(R.drawable.icon_favorite);
                                // In the favourites list, the list is reloaded through the
                                // adapter's listener so the removed dish disappears.
                                if(host.isFavouriteList) {
                                    if(host.listener!=null)
                                        host.listener.showFavourites();
                                }

                                LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));
                            }
                        }catch (Exception e){
                            Toast.makeText(host.context, Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Constant.REQUEST_FAILED:
                        try {
                            Toast.makeText(host.context, ((String) data), Toast.LENGTH_SHORT).show();
                        }catch (Exception e){
                            Toast.makeText(host.context, Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Runs after the switch for every reason, including ones not matched above, so the
                // dialog shown at the end of onClick is always closed.
                host.progressDialog.dismiss();
            }
        };

        // Adds only when the dish is not cached and the adapter is not the favourites list.
        // Example: id "12" absent and isFavouriteList false gives an add. If "12" is present, or
        // the adapter is the favourites list, it deletes using the favourite id cached for "12".
        if (!Global.FAVOURITE_DISHES_MAP.containsKey(dish.getId()) && !host.isFavouriteList
                ) {
            // add
            Analytics.markItemFavourite(dish);
            FbEvent.markItemFavourite(dish);
            int restId = Global.REST_ID;
            int branchId = Global.BRANCH_ID;
            // The dish id must be a numeric string here, or parseInt throws before any request is
            // made.
            int itemId = Integer.parseInt(dish.getId());

            AddressApi service = ApiServiceProvider.getApiService();
            // A throwaway call built with an empty auth string supplies only its Request.
            // Utility.getAuthentication turns that Request into the auth value for the call that
            // is actually enqueued.
            String auth = Utility.getAuthentication(
                    service.addDishFavourite("", restId, branchId, itemId).request());
            Call<AddFavouriteDishResponse> call = service.addDishFavourite(auth, restId, branchId, itemId);

            call.enqueue(new AddFavouriteCallback(handler));

        } else {
            String favId = Global.FAVOURITE_DISHES_MAP.get(dish.getId());
            // delete
            AddressApi service = ApiServiceProvider.getApiService();
            String auth = Utility.getAuthentication(
                    service.deleteDishFavourite("", favId).request());
            Call<AddFavouriteDishResponse> call = service.deleteDishFavourite(auth, favId);

            call.enqueue(new RemoveFavouriteCallback(handler));

            Analytics.removeItemFavourite(dish);
        }
        // Shown on both paths; the listener above dismisses it once a result is reported.
        host.progressDialog.show();
    }
}
