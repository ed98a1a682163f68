/*
 * Shows a date picker above a time picker in one AlertDialog hosted by a DialogFragment. The
 * Builder writes the listener and the dates straight into one picker. show hands that picker to a
 * new PickerDialog, which reads the dates when it is created and reports back through the
 * listener. A listener must be set before either button is pressed, because both buttons call it
 * without a check.
 */
package com.alrino.blinklibrary.customs.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and a time picker in one dialog, bounded by a minimum and maximum date; the choice goes
 * to a SlideDateTimeListener.
 */
public class SlideDateTimePicker {

    public final FragmentManager fragmentManager;
    public SlideDateTimeListener listener;
    public Date initialDate, minDate, maxDate;

    public SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(fragmentManager, "SlideDateTimePicker");
    }

    /**
     * build returns the same picker that the setters filled, so later setter calls on the Builder
     * still change it.
     */
    public static class Builder {
        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        /**
         * If left null, the dialog opens on the current date and time.
         */
        public Builder setInitialDate(Date date) {
            picker.initialDate = date;
            return this;
        }

        public Builder setMinDate(Date date) {
            picker.minDate = date;
            return this;
        }

        public Builder setMaxDate(Date date) {
            picker.maxDate = date;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }

    public static class PickerDialog extends DialogFragment {
        public SlideDateTimePicker picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.initialDate != null ? picker.initialDate : new Date());
            final DatePicker datePicker = new DatePicker(getActivity());
            final TimePicker timePicker = new TimePicker(getActivity());
            // The listener is null because the date is read only when OK is pressed.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            // The bounds apply only to the date; the time picker has none, so a time on the
            // minimum day may still be earlier than minDate.
            if (picker.minDate != null) datePicker.setMinDate(picker.minDate.getTime());
            if (picker.maxDate != null) datePicker.setMaxDate(picker.maxDate.getTime());
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(datePicker);
            layout.addView(timePicker);
            // Only the Cancel button reports a cancel; closing the dialog any other way tells the
            // listener nothing.
            return new AlertDialog.Builder(getActivity()).setView(layout)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Seconds are set to zero, but milliseconds keep their value from the
                        // initial time: an initial 10:15:42.500 with 18:30 picked gives
                        // 18:30:00.500.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
                        picker.listener.onDateTimeSet(calendar.getTime());
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> picker.listener.onDateTimeCancel())
                    .create();
        }
    }
}
