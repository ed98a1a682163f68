/*
 * Shows the user's saved addresses, fetched once from the server and cached in
 * Global.ADDRESS_LIST; later visits reuse a non-empty cache without a request. Fetch and delete
 * replies both come back through onResult, which updates the cache, refreshes the adapter and then
 * clears the spinner and delete snackbar. Swiping an address row removes it from the adapter at
 * once and sends a delete; the cache only loses the entry when the server confirms. Adding goes
 * through AddAddressFragment, whose onAddressSaved replaces the cache wholesale. In select mode,
 * tapping a row tells the caller and pops this screen; the restaurant for that mode travels
 * through Utility, not the arguments.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.address.DeleteAddressResponse;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.parsers.AddressParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AddressListFragment extends Fragment implements View.OnClickListener,ApiRepository.ResultCallback, AddAddressFragment.AddressSaveCallback, AddressAdapter.AddressAdapterCallback, SwipeHelper.SwipeCallback{

    /**
     * Bundle keys for the select flag and the extras map; newInstance and onCreate must use the
     * same pair.
     */
    public String orderKey = "ORDER";
    public String detailKey = "DETAIL";
    public KProgressHUD progressHud;
    public LinearLayout errorLayout;
    public TextView errorText, errorDetailText;
    public ImageView addAddressButton;
    public Snackbar deleteSnackbar;
    public boolean isSelectMode;
    /**
     * Replaced in onCreate by the map from the arguments; select mode needs a BRANCH_INDEX entry
     * holding a decimal index into the restaurant's branches.
     */
    public HashMap<String, String> extras = new LinkedHashMap<>();
    public TypeResponse restaurant;
    public ApiRepository presenter;
    public AddressAdapter adapter;
    /**
     * Only the adapter's starting list; loaded data goes in through setAddresses.
     */
    public ArrayList<AddressData> addresses = new ArrayList<>();
    /**
     * Index in the global list of the address whose delete reply is being handled, or -1 when none
     * is.
     */
    public int deletingIndex = -1;
    /**
     * Set by the host; when null, picking a row in select mode does nothing.
     */
    public AddressListCallback callback;

    public interface AddressListCallback { void onAddressListDone(); }

    /**
     * The select flag and extras go into the arguments, but the restaurant is stored in Utility,
     * so onCreate reads it back from there.
     */
    public static AddressListFragment newInstance(boolean select, HashMap<String,String> extras, TypeResponse rest) {
        AddressListFragment f = new AddressListFragment();
        Bundle b = new Bundle();
        b.putBoolean(f.orderKey, select);
        b.putSerializable(f.detailKey, extras);
        Utility.setRestaurant(rest);
        f.setArguments(b);
        return f;
    }

    @Override public void onCreate(Bundle b) {
        super.onCreate(b);
        isSelectMode = getArguments().getBoolean(orderKey);
        extras = (HashMap) getArguments().getSerializable(detailKey);
        restaurant = Utility.getRestaurant();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle b) {
        Analytics.viewScreen("Address List"); FbEvent.viewScreen("Address List");
        View v = inflater.inflate(R.layout.fragment_address_list, c, false);
        errorLayout = v.findViewById(R.id.layout_error);
        errorText = v.findViewById(R.id.text_error); errorDetailText = v.findViewById(R.id.text_error_detail);
        LinearLayoutManager lm = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        RecyclerView rv = v.findViewById(R.id.recyclerView); rv.setLayoutManager(lm); rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new AddressAdapter(addresses, isSelectMode, extras);
        if(isSelectMode){
            TextView title = v.findViewById(R.id.main_title); TextView heading = v.findViewById(R.id.text_heading);
            title.setText(R.string.select_address); heading.setText(R.string.choose_your_delivery_address_caps);
            // Picks the branch by parsing BRANCH_INDEX, e.g. "2" selects the third branch; a
            // missing or non-numeric entry throws here, as does a null restaurant.
            adapter.branch = restaurant.getRestaurantBranches().get(Integer.parseInt(extras.get("BRANCH_INDEX")));
        }
        adapter.callback = this; rv.setAdapter(adapter);
        new ItemTouchHelper(new SwipeHelper(this)).attachToRecyclerView(rv);
        // Anchored on the activity's frameLayout, not this fragment's view, and stays up until
        // onResult or onDestroy dismisses it.
        deleteSnackbar = Snackbar.make(getActivity().findViewById(R.id.frameLayout), R.string.deleting_address, Snackbar.LENGTH_INDEFINITE);
        ImageView back = v.findViewById(R.id.btn_back); addAddressButton = v.findViewById(R.id.btn_add_address);
        addAddressButton.setOnClickListener(this); back.setOnClickListener(this);
        presenter = new ApiRepository(); presenter.listener = this;
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        // An empty cache, including after the last address was deleted, triggers a new fetch and
        // shows the spinner until onResult.
        if(Global.ADDRESS_LIST.size() > 0){ adapter.setAddresses(Global.ADDRESS_LIST); }else{
            AddressApi service = ApiServiceProvider.getApiService();
            // The auth value is computed from the request of a call built with an empty header,
            // then passed as the header of the real call.
            service.getAddress(Utility.getAuthentication(service.getAddress("").request())).enqueue(new AddressResponseCallback(presenter));
            progressHud.show();
        }
        return v;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_add_address){
            AddAddressFragment f = new AddAddressFragment(); f.callback = this;
            FragmentManager fm = getFragmentManager(); FragmentTransaction ft = fm.beginTransaction();
            // Added over this screen rather than replacing it, and put on the back stack so back
            // returns here.
            ft.addToBackStack("AddressListFragment"); ft.add(R.id.frameLayout, f); ft.commit();
        }else if(id == R.id.btn_back){
            getActivity().onBackPressed();
        }
    }

    @Override public void onResult(int result, Object r) {
        // Replies can arrive after the fragment is detached; then nothing is updated, not even the
        // spinner or snackbar.
        if(getActivity() == null) return;
        try{
            switch(result){
                case Constant.REQUEST_GET_ADDRESS:
                    GetAddressResponse ars = (GetAddressResponse)r;
                    // Status is compared as a string ignoring case; any other status is handled
                    // like an empty list.
                    if(ars.getResponse().getStatus().equalsIgnoreCase("200")){
                        JsonElement element = new Gson().toJsonTree(ars.getResponse().getData());
                        Global.ADDRESS_LIST = new AddressParser().parse(element);
                        // An empty list opens the add screen at once and shows the no-addresses
                        // message behind it.
                        if(Global.ADDRESS_LIST.size() > 0) adapter.setAddresses(Global.ADDRESS_LIST);
                        else{ addAddressButton.performClick(); errorLayout.setVisibility(View.VISIBLE); errorText.setText(R.string.no_saved_addresses); errorDetailText.setVisibility(View.GONE); }
                    }else{ addAddressButton.performClick(); errorLayout.setVisibility(View.VISIBLE); errorText.setText(R.string.no_saved_addresses); errorDetailText.setVisibility(View.GONE); }
                    break;
                case Constant.REQUEST_DELETE_ADDRESS:
                    DeleteAddressResponse dars = (DeleteAddressResponse)r;
                    // On a non-200 reply the adapter is reset from the cache, so the swiped
                    // address, still cached, is shown again.
                    if(dars.getResponse().getStatus().equalsIgnoreCase("200")){
                        // deletingIndex is -1 when the swiped address has left the cache, e.g.
                        // after onAddressSaved replaced the list; then nothing is removed but the
                        // adapter is still rebuilt.
                        if(deletingIndex != -1) Global.ADDRESS_LIST.remove(deletingIndex);
                        adapter.setAddresses(Global.ADDRESS_LIST);
                        if(Global.ADDRESS_LIST.size() == 0){ errorLayout.setVisibility(View.VISIBLE); errorText.setText(R.string.no_saved_addresses); errorDetailText.setVisibility(View.GONE); }
                        deletingIndex = -1;
                    }else{ adapter.setAddresses(Global.ADDRESS_LIST); Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show(); deletingIndex = -1; }
                    break;
                // Transport failures carry a message string; the adapter is reset from the cache
                // the same way as a rejected delete.
                case Constant.REQUEST_FAILED: adapter.setAddresses(Global.ADDRESS_LIST); Toast.makeText(getActivity(), (String)r, Toast.LENGTH_SHORT).show(); break;
            }
        }catch(Exception e){ Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show(); }
        // Runs after every reply, so the snackbar and spinner are cleared.
        deleteSnackbar.dismiss(); progressHud.dismiss();
    }

    /**
     * The saved list replaces the cache as is and hides the empty message.
     */
    @Override public void onAddressSaved(ArrayList<AddressData> a) {
        Global.ADDRESS_LIST = a; adapter.setAddresses(a); errorLayout.setVisibility(View.GONE);
    }
    @Override public void onAddressSelected(int i) {
        // The host is told before the back press pops this screen.
        if(isSelectMode && callback != null){ callback.onAddressListDone(); getActivity().onBackPressed(); }
    }
    @Override public void showDeleteConfirm(int i) {
        // Deletion on Yes is left to DeleteConfirmListener with the row index; No has no listener.
        new IOSDialog.Builder(getContext()).setTitle(R.string.delete).setMessage(R.string.do_you_want_to_remove_this_address)
                .setPositiveButton(R.string.yes, new DeleteConfirmListener(this, i))
                .setNegativeButton(R.string.no, null).show();
    }
    @Override public void onSwiped(RecyclerView.ViewHolder vh, int dir, int pos) {
        if(vh instanceof AddressAdapter.AddressViewHolder){
            // The address id must be a decimal string. pos indexes the adapter's rows, which lose
            // each swiped row before the server answers, so they can differ from the global list.
            AddressData address = adapter.addressList.get(pos);
            int addressId = Integer.parseInt(address.getId());
            AddressApi service = ApiServiceProvider.getApiService();
            // Each reply looks up its own address, so a second swipe before the first reply leaves
            // both replies removing the right entry.
            ApiRepository deleter = new ApiRepository();
            // indexOf runs when the reply arrives and matches through AddressData.equals; if the
            // address has left the cache meanwhile it yields -1, which onResult treats as nothing
            // to remove.
            deleter.listener = (result, r) -> { deletingIndex = Global.ADDRESS_LIST.indexOf(address); onResult(result, r); };
            // addressId goes into both the throwaway call used for the auth value and the real
            // delete call.
            service.deleteUserAddress(Utility.getAuthentication(service.deleteUserAddress("", addressId).request()), addressId).enqueue(new DeleteAddressCallback(deleter));
            // Removal uses the holder's current adapter position, and notifyItemRemoved animates
            // just that row instead of rebinding the list.
            int adapterPosition = vh.getAdapterPosition();
            adapter.addressList.remove(adapterPosition); adapter.notifyItemRemoved(adapterPosition);
            deleteSnackbar.show();
        }
    }
    /**
     * Dismissed here so neither outlives the screen when a reply never comes.
     */
    @Override public void onDestroy() { deleteSnackbar.dismiss(); progressHud.dismiss(); super.onDestroy(); }
}
