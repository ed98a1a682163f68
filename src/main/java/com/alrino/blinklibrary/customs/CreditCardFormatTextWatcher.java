package com.alrino.blinklibrary.customs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a card number's digits in fours as it is typed, e.g. "4242 4242 4242 4242".
 */
public class CreditCardFormatTextWatcher implements TextWatcher {

    public final EditText editText;

    public CreditCardFormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-digit is stripped, so typed or pasted spaces and dashes never shift the groups
        // of four.
        String digits = s.toString().replaceAll("\\D", "");
        // There is no length cap: 20 digits become five groups.
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the digits at index 4, 8, 12 and so on.
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            // replacing the text calls this watcher again, which then finds nothing to change
            s.replace(0, s.length(), grouped);
        }
    }
}
