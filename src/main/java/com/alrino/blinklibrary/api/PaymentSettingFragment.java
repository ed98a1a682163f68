/*
 * Lists Global.CARD_LIST in a RecyclerView, fetching it from the server only when it is empty, and
 * deletes a card on the server when its row is swiped away. Replies come in through onReply, which
 * updates Global.CARD_LIST, and onResult, which redraws the list from it. The swiped position
 * waits in deletingIndex until the delete reply arrives.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.models.payment.DeleteCardResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

/**
 * The user's saved cards, from Global.CARD_LIST or else the server; a card swiped away is deleted
 * on the server and leaves the list once the server confirms.
 */
public class PaymentSettingFragment extends ServerScreenFragment implements SwipeHelper.SwipeCallback {

    public SavedCardAdapter adapter;
    public TextView errorText;
    /**
     * Position of the card whose delete is pending, -1 before any swipe; a second swipe before the
     * reply replaces it.
     */
    public int deletingIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateScreen("Payment Setting", R.layout.fragment_payment_setting, inflater, container);
        errorText = view.findViewById(R.id.text_error);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new SavedCardAdapter(Global.CARD_LIST);
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new SwipeHelper(this)).attachToRecyclerView(recyclerView);
        // A cached non-empty list is shown at once and no request is sent.
        if (Global.CARD_LIST.size() > 0) {
            showCards();
        } else {
            AddressApi service = ApiServiceProvider.getApiService();
            // A call with an empty token is built only for its request, from which
            // getAuthentication makes the token for the real call.
            service.getCardToken(Utility.getAuthentication(service.getCardToken("").request())).enqueue(new CardListCallback(presenter));
            progressHud.show();
        }
        return view;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        deletingIndex = position;
        // The card stays in Global.CARD_LIST until the server confirms the delete.
        String cardId = Global.CARD_LIST.get(position).getId();
        AddressApi service = ApiServiceProvider.getApiService();
        service.deleteToken(Utility.getAuthentication(service.deleteToken("", cardId).request()), cardId).enqueue(new DeleteCardCallback(presenter));
        progressHud.show();
    }

    @Override
    public void onResult(int result, Object r) {
        super.onResult(result, r);
        // Redrawn on every reply, which also brings back a row swiped away but not deleted.
        if (getActivity() != null) showCards();
    }

    @Override
    public void onReply(int result, Object r) {
        if (result == Constant.REQUEST_CARD_LIST) {
            CardResponse response = (CardResponse) r;
            // A status other than "200" leaves the cached list unchanged and shows nothing.
            if (response.getResponse().getStatus().equalsIgnoreCase("200")) Global.CARD_LIST = response.getResponse().getData();
        } else if (result == Constant.REQUEST_CARD_DELETE) {
            DeleteCardResponse response = (DeleteCardResponse) r;
            // Removed by index, using the position saved when the swipe started.
            if (response.getResponse().getStatus().equalsIgnoreCase("200")) Global.CARD_LIST.remove(deletingIndex);
            else Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    public void showCards() {
        // onReply may have replaced Global.CARD_LIST with a new list, so the adapter is given the
        // current one each time.
        adapter.setCards(Global.CARD_LIST);
        // The empty-list message shows only when no cards remain.
        errorText.setVisibility(Global.CARD_LIST.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
