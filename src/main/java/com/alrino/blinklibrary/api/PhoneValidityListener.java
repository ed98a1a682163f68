package com.alrino.blinklibrary.api;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

/**
 * Told by a screen's CountryCodePicker whenever its number turns valid or invalid. The screens
 * check isValidFullNumber() themselves when the form is sent, so nothing more is done here.
 */
public class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {

    public final Fragment fragment;

    public PhoneValidityListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both states are ignored; a number that turns invalid is caught only when the form is sent.
     */
    @Override
    public void onValidityChanged(boolean isValidNumber) {
    }
}
