package helpers;

import java.util.Date;

public final class DbHelpers {
    // the app's converter for the todo column actualDate (epoch millis)
    public static Date toDate(Long value) {
        // Null stays null, so a missing actualDate gives no Date.
        return value == null ? null : new Date(value);
    }
}
