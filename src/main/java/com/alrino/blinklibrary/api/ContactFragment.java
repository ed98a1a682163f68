/*
 * Shows the first restaurant branch's phone number and vendor email from the global restaurant
 * data, and turns taps on them into outside intents. A tap on the phone opens a WhatsApp chat or
 * the dialer, depending on a boolean resource. A tap on the email opens a chooser of mail apps,
 * and the back button defers to the activity. The fragment registers itself as the click listener
 * for all three views in onCreateView and dispatches on the view id.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;

public class ContactFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_contact) {
            // Only the first contact of the first branch is ever used, and a tap does nothing when
            // that branch has no contacts.
            if (Global.RESTAURANT.getRestaurantBranches().get(0).getRestaurantBranchContacts().size() <= 0) {
                return;
            }
            String phoneNumber = Global.RESTAURANT.getRestaurantBranches().get(0).getRestaurantBranchContacts().get(0).getContact();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Strips spaces, dashes and brackets so the number is one unbroken run, e.g.
                // "(012) 345-678" becomes "012345678"; a leading plus sign is kept.
                phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
                // The contact_whatsapp resource picks the channel; when it is true and the
                // fragment has no context, nothing is launched.
                if (getResources().getBoolean(R.bool.contact_whatsapp)) {
                    if (getContext() != null) {
                        final String url = UrlBuilder.concat("https://api.whatsapp.com/send?phone=", phoneNumber);
                        try {
                            PackageManager pm = getContext().getPackageManager();
                            // Used only as an installation probe: it throws NameNotFoundException
                            // when the WhatsApp package is absent, which sends control to the
                            // dialer fallback.
                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            Intent whatsapp = new Intent(Intent.ACTION_VIEW);
                            whatsapp.setData(Uri.parse(url));
                            startActivity(whatsapp);
                        } catch (PackageManager.NameNotFoundException e) {
                            // WhatsApp is not installed, fall back to the dialer
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
                        }
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
                }
            }
        } else if (id == R.id.text_email) {
            String vendorEmail = Global.RESTAURANT.getRestaurantBranches().get(0).getVendor_email();
            if (TextUtils.isEmpty(vendorEmail)) {
                return;
            }
            // ACTION_SENDTO with a mailto URI targets only apps that handle mailto links, and the
            // chooser makes the user pick one each time.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", vendorEmail, null));
            startActivity(Intent.createChooser(email, "Send Email"));
        } else if (id == R.id.btn_back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Analytics.viewScreen("Contact");
        FbEvent.viewScreen("Contact");
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        TextView text_contact = view.findViewById(R.id.text_contact);
        TextView text_email = view.findViewById(R.id.text_email);
        // Without a contact the number view keeps its layout text, which matches the click
        // handler's early return.
        if (Global.RESTAURANT.getRestaurantBranches().get(0).getRestaurantBranchContacts().size() > 0) {
            text_contact.setText(Global.RESTAURANT.getRestaurantBranches().get(0).getRestaurantBranchContacts().get(0).getContact());
        }
        text_email.setText(Global.RESTAURANT.getRestaurantBranches().get(0).getVendor_email());
        text_contact.setOnClickListener(this);
        text_email.setOnClickListener(this);
        return view;
    }
}
