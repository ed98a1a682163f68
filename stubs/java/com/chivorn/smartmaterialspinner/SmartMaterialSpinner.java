// Stand-in for the SmartMaterialSpinner library (com.github.Chivorns), which the registry does not
// serve: a spinner that shows its hint until an item is chosen; a tap lists the items in a dialog.
package com.chivorn.smartmaterialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SmartMaterialSpinner<T> extends TextView implements View.OnClickListener {

    private final List<T> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Replaces the items; nothing is chosen then, and the hint shows. */
    public void setItem(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        setText(null);
        if (listener != null) listener.onNothingSelected(null);
    }

    public void setSelection(int position) {
        setText(String.valueOf(items.get(position)));
        if (listener != null) listener.onItemSelected(null, this, position, position);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(getContext()).setTitle(getHint()).setItems(names, (dialog, which) -> setSelection(which)).show();
    }
}
