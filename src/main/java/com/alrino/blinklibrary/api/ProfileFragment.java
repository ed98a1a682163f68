/*
 * Profile screen: shows the user's name, number and photo, optional loyalty points and wallet
 * balance, and the current language, and opens sub-screens on taps. onCreateView inflates the
 * layout and registers a local receiver for "UPDATE_DETAIL" that refreshes name and number. It
 * also enqueues the loyalty and wallet calls, whose callbacks get an ApiRepository whose listener
 * is this fragment. onResult dispatches on the loyalty, wallet and failure request codes. onClick
 * adds each sub-screen over R.id.frameLayout on the back stack, and onDestroy unregisters the
 * receiver.
 */
package com.alrino.blinklibrary.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.models.LanguageModel;
import com.alrino.blinklibrary.models.LoyaltyResponse;
import com.alrino.blinklibrary.models.WalletResponse;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

import retrofit2.Call;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Serves as click listener for every row and as the result target of the repository.
 */
public class ProfileFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, ApiRepository.ResultCallback {
    public TextView nameView, numberView, languageView, walletView, loyaltyView;
    public AVLoadingIndicatorView walletProgressBar, loyaltyProgressBar;
    public KProgressHUD progressHud;

    /**
     * Copies Global's name and number into views assigned in onCreateView, so it must not fire
     * before the view exists.
     */
    public BroadcastReceiver userDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            nameView.setText(Global.USERNAME);
            numberView.setText(Global.CONTACT_NUM);
        }
    };

    /**
     * Runs after the enqueued calls complete, possibly once the fragment has left its activity.
     */
    @Override
    public void onResult(int code, Object response) {
        // Without an activity, neither Toasts nor getString can be used, so the result is dropped.
        if (getActivity() == null) return;

        try {
            // Any cast, null, parse or empty-list error in the branches below ends in the catch,
            // which shows Constant.CATCH_ERROR instead.
            if (code == Constant.REQUEST_RESTAURANT_POINT) {
                LoyaltyResponse loyaltyResponse = (LoyaltyResponse) response;
                // The spinner is hidden whatever the status, and a non-"200" status shows 0
                // points.
                loyaltyProgressBar.hide();

                double points = 0.0;
                if (loyaltyResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                    // Only the first data entry is read; its points arrive as a string and are
                    // parsed as a double.
                    LoyaltyResponse.Data pointData = loyaltyResponse.getResponse().getData().get(0);
                    points = Double.parseDouble(pointData.getPoints());
                }
                // The points get the "points" string as a suffix, while the wallet balance below is
                // prefixed with the restaurant's currency symbol.
                loyaltyView.setText(TextUtils.concat(Utility.formatNumber(points), " " , getString(R.string.points)));
                loyaltyView.setVisibility(View.VISIBLE);
            } else if (code == Constant.REQUEST_WALLET_DATA) {
                WalletResponse walletResponse = (WalletResponse) response;
                // As with loyalty, a status other than "200" shows a balance of 0.
                walletProgressBar.hide();

                double balance = 0.0;
                if (walletResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                    WalletResponse.Data walletData = walletResponse.getResponse().getData();
                    balance = Double.parseDouble(walletData.getWallet_balance());
                }
                walletView.setText(TextUtils.concat(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + Utility.formatNumber(balance)));
                walletView.setVisibility(View.VISIBLE);
            } else if (code == Constant.REQUEST_FAILED) {
                // The failure payload is expected to be a message string.
                String message = (String) response;
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each branch adds the screen on top without removing this one and records it on the back
     * stack as "ProfileFragment", so Back returns here. commitAllowingStateLoss does not throw if
     * state was already saved.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.layout_order) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            OrderListFragment myOrderFragment = new OrderListFragment();
            transaction.add(R.id.frameLayout, myOrderFragment);
            transaction.commitAllowingStateLoss();
        }  else if (id == R.id.layout_address) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            // The address screen gets false, an empty map and an empty TypeResponse. This branch
            // ends with commit() where the others end with commitAllowingStateLoss().
            AddressListFragment addressFragment = AddressListFragment.newInstance(false, new LinkedHashMap<String, String>(), new TypeResponse());
            transaction.add(R.id.frameLayout, addressFragment);
            transaction.commit();
        } else if (id == R.id.layout_payment) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            PaymentSettingFragment paymentSettingFragment = new PaymentSettingFragment();
            transaction.add(R.id.frameLayout, paymentSettingFragment);
            transaction.commitAllowingStateLoss();
        } else if (id == R.id.layout_language) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            LanguageChangeFragment languageSettingFragment = new LanguageChangeFragment();
            transaction.add(R.id.frameLayout, languageSettingFragment);
            transaction.commitAllowingStateLoss();
        } else if (id == R.id.layout_password) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            transaction.add(R.id.frameLayout, changePasswordFragment);
            transaction.commitAllowingStateLoss();
        } else if (id == R.id.layout_contact) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            ContactFragment contactFragment = new ContactFragment();
            transaction.add(R.id.frameLayout, contactFragment);
            transaction.commitAllowingStateLoss();
        } else if (id == R.id.layout_logout) {
            // Logout runs only after confirmation; the "no" button has no listener and just closes
            // the dialog.
            new IOSDialog.Builder(getContext())
                    .setTitle(R.string.logout)
                    .setMessage(R.string.are_you_sure_you_want_to_logout)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // The flag is set before Utility.logout runs.
                        Constant.DASHBOARD_BACK_PRESSED = true;
                        Utility.logout(getActivity());
                    })
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (id == R.id.btn_edit) {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack("ProfileFragment");
            ProfileEditFragment editProfileFragment = new ProfileEditFragment();
            transaction.add(R.id.frameLayout, editProfileFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both screen-view events fire each time the view is created, not once per fragment.
        Analytics.viewScreen("Profile");
        FbEvent.viewScreen("Profile");

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Registered on each view creation but unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(userDetailReceiver, new IntentFilter("UPDATE_DETAIL"));

        // The HUD is built here but not shown.
        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(.5f);

        ImageView profilePic = view.findViewById(R.id.profile_pic);

        nameView = view.findViewById(R.id.text_name);
        numberView = view.findViewById(R.id.text_num);
        languageView = view.findViewById(R.id.text_language);
        walletView = view.findViewById(R.id.text_wallet);
        loyaltyView = view.findViewById(R.id.text_loyalty);
        loyaltyProgressBar = view.findViewById(R.id.progress_bar_loyalty);
        walletProgressBar = view.findViewById(R.id.progress_bar_wallet);

        // Any exception while starting the load is ignored and the view is left as it was.
        try {
            Picasso.get().load(Global.PROFILE_PIC_URL).placeholder(R.drawable.place_holder_person).error(R.drawable.place_holder_person).into(profilePic);
        } catch (Exception ex) {

        }

        nameView.setText(Global.USERNAME);
        numberView.setText(Global.CONTACT_NUM);

        view.findViewById(R.id.layout_wallet).setOnClickListener(this);
        view.findViewById(R.id.layout_loyalty).setOnClickListener(this);
        view.findViewById(R.id.layout_order).setOnClickListener(this);
        view.findViewById(R.id.layout_address).setOnClickListener(this);
        view.findViewById(R.id.layout_payment).setOnClickListener(this);
        view.findViewById(R.id.layout_language).setOnClickListener(this);
        view.findViewById(R.id.layout_password).setOnClickListener(this);
        view.findViewById(R.id.layout_contact).setOnClickListener(this);
        view.findViewById(R.id.layout_logout).setOnClickListener(this);
        view.findViewById(R.id.btn_edit).setOnClickListener(this);

        // Shared by both callbacks; its listener routes their results to onResult.
        final ApiRepository repository = new ApiRepository();
        repository.listener = this;

        // loyalty point
        if (null != Global.RESTAURANT && Global.RESTAURANT.getLoyalty_status().equalsIgnoreCase("1")) {
            String restaurantId = Global.RESTAURANT.getId();
            AddressApi blinkApiService = ApiServiceProvider.getApiService();
            // The inner call is never enqueued. Only its Request goes to
            // Utility.getAuthentication, whose result becomes the first argument of the call that
            // is enqueued.
            Call<LoyaltyResponse> call = blinkApiService.getLoyaltyPoints(Utility.getAuthentication(blinkApiService.getLoyaltyPoints("", restaurantId).request()), restaurantId);
            call.enqueue(new LoyaltyCallback(repository));
        } else {
            view.findViewById(R.id.layout_loyalty_detail).setVisibility(View.GONE);
        }

        // wallet
        if (null != Global.RESTAURANT && Global.RESTAURANT.getWallet_accepting().equalsIgnoreCase("1")) {
            AddressApi blinkApiService = ApiServiceProvider.getApiService();
            Call<WalletResponse> call = blinkApiService.getWallet(Utility.getAuthentication(blinkApiService.getWallet("").request()));
            call.enqueue(new WalletCallback(repository));
        } else {
            view.findViewById(R.id.layout_wallet_detail).setVisibility(View.GONE);
        }

        // With one language or none, the language row and its separator are hidden.
        if (Constant.languageList.size() > 1) {
            // language
            String defaultLang = Utility.getLanguagePreferences();
            for (LanguageModel.Data language : Constant.languageList) {
                // Codes match the stored preference case-insensitively. If none matches, the view
                // keeps its layout text.
                if (language.getCode().equalsIgnoreCase(defaultLang)) {
                    languageView.setText(language.getName_local());
                    break;
                }
            }
        } else {
            view.findViewById(R.id.layout_language).setVisibility(View.GONE);
            view.findViewById(R.id.separator_language).setVisibility(View.GONE);
        }

        // social's hide change password option
        if (!TextUtils.isEmpty(Global.SOCIAL_ID)) {
            view.findViewById(R.id.layout_password).setVisibility(View.GONE);
            view.findViewById(R.id.separator_password).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Uses getContext before super.onDestroy, while the fragment still has its context.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userDetailReceiver);
        super.onDestroy();
    }

}
