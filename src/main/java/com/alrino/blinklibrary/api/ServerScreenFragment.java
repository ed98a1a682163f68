package com.alrino.blinklibrary.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * A profile screen that asks the server: its back button, the progress indicator shown while a
 * request is out, and the replies, which reach onReply while the screen is still attached. A failed
 * call's message, or a reply that cannot be read, shows as a toast.
 */
public abstract class ServerScreenFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public ApiRepository presenter;
    public KProgressHUD progressHud;

    /**
     * Logs the screen under its name, inflates its layout and wires its back button.
     */
    public View inflateScreen(String screenName, int layout, LayoutInflater inflater, ViewGroup container) {
        // Both trackers log the same screen name.
        Analytics.viewScreen(screenName);
        FbEvent.viewScreen(screenName);
        View view = inflater.inflate(layout, container, false);
        // Every layout passed here must contain btn_back, or this throws.
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        // Each inflation gets a new repository, whose replies come back through onResult.
        presenter = new ApiRepository();
        presenter.listener = this;
        // Built here but not shown. Because it can't be cancelled, the user waits until onResult
        // dismisses it.
        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        return view;
    }

    /**
     * The back button leaves the screen; any other button submits it, with the keyboard hidden.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            getActivity().onBackPressed();
        } else {
            Utility.hideSoftKeyboard(getActivity());
            onSubmit();
        }
    }

    /**
     * Screens with a submit button send their request here.
     */
    public void onSubmit() {
    }

    @Override
    public void onResult(int result, Object r) {
        // A reply that arrives after the screen has detached is dropped, and the indicator is left
        // as it is.
        if (getActivity() == null) return;
        progressHud.dismiss();
        try {
            if (result == Constant.REQUEST_FAILED) {
                // On failure, r must be the message string; anything else makes the cast throw,
                // and the generic error shows instead.
                Toast.makeText(getActivity(), (String) r, Toast.LENGTH_SHORT).show();
            } else {
                onReply(result, r);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A server reply, under its request code.
     */
    public abstract void onReply(int result, Object r);
}
