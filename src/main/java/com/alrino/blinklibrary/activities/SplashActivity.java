/*
 * Sends the app-version request on create and stores a successful reply in
 * Global.VERSION_RESPONSE, which MainActivity later reads for update prompts. Each resume posts a
 * NavigationTask to run one second later, and each pause cancels it. Activity results chain the
 * screens together. The location picker is reopened until it returns RESULT_OK, then the main
 * screen opens for result, and closing the main screen leads to the login screen.
 */
package com.alrino.blinklibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.ApiRepository;
import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.api.BaseActivity;
import com.alrino.blinklibrary.api.AddressApi;
import com.alrino.blinklibrary.api.NavigationTask;
import com.alrino.blinklibrary.api.VersionCallback;
import com.alrino.blinklibrary.models.VersionResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

public class SplashActivity extends BaseActivity implements ApiRepository.ResultCallback {

    public Handler handler;
    public Runnable navigationTask;

    @Override
    public void onResult(int requestCode, Object object) {
        if (requestCode == Constant.REQUEST_VERSION) {
            VersionResponse response = (VersionResponse) object;
            // The status is compared as text. Any reply other than "200" leaves VERSION_RESPONSE
            // unchanged, possibly null, which MainActivity checks for.
            if (response.getResponse().getStatus().equalsIgnoreCase("200")) {
                Global.VERSION_RESPONSE = response;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.MAIN_ACTIVITY_INTENT) {
            // The main screen was closed: continue with the login screen
            Intent intent = new Intent(this, LoginActivity.class);
            // fromSplash makes LoginActivity send the task to the background on back instead of
            // finishing.
            intent.putExtra("fromSplash", true);
            startActivity(intent);
        } else if (requestCode == Constant.INITIAL_ACTIVITY_INTENT) {
            // A chosen location opens home; any other result reopens the picker until one is chosen.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, MainActivity.class);
                // The offer bundle this activity was launched with is passed through to the main
                // screen.
                if (getIntent().getBundleExtra("offer") != null)
                    intent.putExtra("offer", getIntent().getBundleExtra("offer"));
                // Started for result so closing it returns here with MAIN_ACTIVITY_INTENT.
                startActivityForResult(intent, Constant.MAIN_ACTIVITY_INTENT);
            } else {
                startActivityForResult(new Intent(this, InitialActivity.class), Constant.INITIAL_ACTIVITY_INTENT);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.changeLocale(SplashActivity.this);
        Utility.createAppSession(SplashActivity.this);
        Analytics.appOpen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ApiRepository repository = new ApiRepository();
        // The listener is set before the call is enqueued with a VersionCallback built on this
        // repository.
        repository.listener = this;
        final AddressApi blinkService = ApiServiceProvider.getApiService();
        // The inner getAppVersion("", 1) call is never executed. request() only returns its HTTP
        // request, from which getAuthentication builds the first argument of the real call.
        blinkService.getAppVersion(Utility.getAuthentication(blinkService.getAppVersion("", 1).request()), 1)
                .enqueue(new VersionCallback(repository));

        handler = new Handler();
        navigationTask = new NavigationTask(this);
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.removeCallbacks(navigationTask);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Utility.changeLocale(SplashActivity.this);
        if (handler != null) {
            // Reposting on every resume restarts the full 1000 ms delay. For example, leaving
            // after 600 ms and coming back means another full second before NavigationTask runs.
            handler.postDelayed(navigationTask, 1000L);
        }
        super.onResume();
    }
}
