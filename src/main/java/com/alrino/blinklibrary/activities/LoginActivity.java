/*
 * Hosts a single LoginFragment in frameLayout and routes activity results to it. A return from the
 * main screen swaps in a new fragment, and FB_LOGIN_CODE results go to the static callback manager
 * that LoginFragment exposes. How back behaves depends on the fromSplash extra, which
 * SplashActivity sets.
 */
package com.alrino.blinklibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.BaseActivity;
import com.alrino.blinklibrary.api.LoginFragment;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

public class LoginActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.MAIN_ACTIVITY_INTENT) {
            super.onActivityResult(requestCode, resultCode, data);
            // Returning from the main screen: show a fresh login form
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace removes whatever fragment is already in frameLayout, so only the new
            // LoginFragment remains in the container.
            transaction.replace(R.id.frameLayout, new LoginFragment());
            transaction.commit();
        } else if (requestCode == Constant.FB_LOGIN_CODE) {
            // Forward the result to the login fragment's callback manager
            LoginFragment.callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Utility.hideSoftKeyboard(this);
        // If the activity was opened from the splash screen and nothing is on the back stack, the
        // task goes to the background rather than this activity finishing. If it was opened any
        // other way, or fragments are stacked, back pops or finishes as usual.
        if (!(getSupportFragmentManager().getBackStackEntryCount() > 0) && getIntent().getBooleanExtra("fromSplash", false)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.changeLocale(LoginActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, new LoginFragment());
        transaction.commit();
    }

    @Override
    public void onResume() {
        Utility.changeLocale(LoginActivity.this);
        super.onResume();
    }
}
