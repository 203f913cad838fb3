/*
 * Converts between Date and its millisecond timestamp for Room storage, and a null on either side
 * converts to null.
 */
package cleanup.photobackup.db.converter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long value){
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date dateSetting){
        return dateSetting == null ? null : dateSetting.getTime();
    }
}
