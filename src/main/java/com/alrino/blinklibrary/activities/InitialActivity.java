/*
 * Hosts the location picker. onCreate adds a LocationChangeFragment, with FROM_MAIN set to false,
 * into frameLayout. The back key only pops fragments that the picker has pushed. When the back
 * stack is empty, the task goes to the background instead of the activity finishing.
 */
package com.alrino.blinklibrary.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.BaseActivity;
import com.alrino.blinklibrary.api.LocationChangeFragment;
import com.alrino.blinklibrary.utilities.Utility;

public class InitialActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        Utility.hideSoftKeyboard(this);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else
            moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Utility.changeLocale runs before super.onCreate, so it takes effect before the layout is
        // inflated. It runs again on every resume.
        Utility.changeLocale(InitialActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = new LocationChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MAIN", false);
        fragment.setArguments(bundle);
        transaction.add(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        Utility.changeLocale(InitialActivity.this);
        super.onResume();
    }
}
