package com.alrino.blinklibrary.customs.slidedatetimepicker;

import java.util.Date;

/**
 * Told the date and time picked in a SlideDateTimePicker, or that it was cancelled.
 */
public interface SlideDateTimeListener {

    void onDateTimeSet(Date date);

    /**
     * Only the cancel button calls this; dismissing the dialog any other way calls neither method.
     */
    void onDateTimeCancel();
}
