package helpers;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.Date;

public final class DbHelpers {
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    // the app's converter for the todo column actualDate (epoch millis)
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
