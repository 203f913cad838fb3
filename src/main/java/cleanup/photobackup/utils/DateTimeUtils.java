/*
 * Converts between Date values and dd-MM-yyyy text, and compares calendars by calendar day.
 */
package cleanup.photobackup.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static final String TIME_FORMAT = "dd-MM-yyyy";

    public static String getDateDisplay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder builder = new StringBuilder();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Day and month are zero-padded by hand to match TIME_FORMAT: day 5 becomes "05", while
        // day 12 stays "12".
        if (dayOfMonth < 10) {
            builder.append("0");
        }
        builder.append(dayOfMonth);
        builder.append("-");
        // Calendar months start at 0, so month index 2 is written as "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            builder.append("0");
        }
        builder.append(month).append("-").append(calendar.get(Calendar.YEAR));
        return builder.toString();
    }

    public static Date convertStringToDate(String strDate) {
        if (StringUtils.isEmpty(strDate)) {
            return null;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. Its
        // default lenient parsing rolls an out-of-range day such as 32-01 into the next month.
        DateFormat inputFormat = new SimpleDateFormat(TIME_FORMAT,
                Locale.ENGLISH);
        Date date = null;
        try {
            // Unparsable text is swallowed and yields null, the same result as empty input.
            date = inputFormat.parse(strDate);
        } catch (ParseException ex) {
        }
        return date;
    }

    /**
     * True when both calendars fall on the same day of the same year; false if either is null.
     */
    public static boolean isTheSameDay(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }
        // Each calendar's fields are read in its own time zone, so two calendars for the same
        // instant in different zones can compare unequal.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
