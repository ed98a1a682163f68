/*
 * Handles a tap in a language-choice dialog. It saves the language code found at its fixed list
 * position, starts the splash activity and then ends the current process, so the app comes back up
 * from the splash screen.
 */
package com.alrino.blinklibrary.api;

import android.content.DialogInterface;
import android.content.Intent;

import com.alrino.blinklibrary.activities.SplashActivity;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

public class LanguageSelectListener implements DialogInterface.OnClickListener {

    public final int position;
    public final LanguageChangeFragment fragment;

    public LanguageSelectListener(LanguageChangeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {

        // A detached fragment has no context to save with or start from, so the tap is ignored.
        if(fragment.getContext() == null) {
            return;
        }

        Utility.setLanguagePreferences(fragment.getContext(), Constant.languageList.get(position).getCode());

        final Intent i = new Intent(fragment.getContext(), SplashActivity.class);

        fragment.getContext().startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
