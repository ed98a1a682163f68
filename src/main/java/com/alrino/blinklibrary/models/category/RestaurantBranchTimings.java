/*
 * Stores one opening-hours entry for a branch: the days it covers, a main opening and closing
 * hour, and a separate dinner opening and closing hour. All five are plain strings with no parsing
 * or checks. The format of days and hours is whatever the source supplied, and a null dinner pair
 * is kept as it is.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;

public class RestaurantBranchTimings implements Serializable {
    public String dinnerClosingHour;

    public String openingHour;

    public String days;

    public String closingHour;

    public String dinnerOpeningHour;

    public String getDinnerClosingHour ()
    {
        return dinnerClosingHour;
    }

    public String getOpeningHour ()
    {
        return openingHour;
    }

    public String getDays ()
    {
        return days;
    }

    public String getClosingHour ()
    {
        return closingHour;
    }

    public String getDinnerOpeningHour ()
    {
        return dinnerOpeningHour;
    }

    public void setDinnerClosingHour (String dinnerClosingHour)
    {
        this.dinnerClosingHour = dinnerClosingHour;
    }

    public void setOpeningHour (String openingHour)
    {
        this.openingHour = openingHour;
    }

    public void setDays (String days)
    {
        this.days = days;
    }

    public void setClosingHour (String closingHour)
    {
        this.closingHour = closingHour;
    }

    public void setDinnerOpeningHour (String dinnerOpeningHour)
    {
        this.dinnerOpeningHour = dinnerOpeningHour;
    }

    @Override
    public String toString()
    {
        // Every field is printed, with dinnerOpeningHour and the closing bracket passed last to
        // StringBuilderUtil.appendTwo.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [dinnerClosingHour = ").append(dinnerClosingHour).append(", openingHour = ").append(openingHour).append(", days = ").append(days).append(", closingHour = ").append(closingHour).append(", dinnerOpeningHour = "), dinnerOpeningHour, "]");
    }
}
