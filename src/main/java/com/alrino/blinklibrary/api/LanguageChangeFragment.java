package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.utilities.Constant;

/**
 * The language screen, opened from the location picker and from the profile: the app's languages
 * with the current one checked; a confirmed choice restarts the app in that language.
 */
public class LanguageChangeFragment extends Fragment implements LanguageAdapter.OnLanguageSelectedListener {

    /** The screen that opened this one. */
    public interface Callback {
    }

    /**
     * This is the screen that opened this one; nothing in this class calls it.
     */
    public Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        LanguageAdapter adapter = new LanguageAdapter(Constant.languageList, true);
        // Row taps reach onLanguageSelected through this listener.
        adapter.listener = this;
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onLanguageSelected(int position) {
        // Nothing is applied until Yes, which hands the position to LanguageSelectListener. The
        // title shows the language's own name. No only closes the dialog.
        new IOSDialog.Builder(getContext())
                .setTitle(Constant.languageList.get(position).getName_local())
                .setMessage(R.string.the_app_restarts_in_the_chosen_language)
                .setPositiveButton(R.string.yes, new LanguageSelectListener(this, position))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
