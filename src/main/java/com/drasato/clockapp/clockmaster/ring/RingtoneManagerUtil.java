/*
 * Both methods read through one RingtoneManager whose type starts as alarm. getRingtoneList sets
 * the type it is given, so later getRingtone calls on that instance use that type. Positions
 * follow cursor order, the same order in which getRingtoneList returns titles.
 */
package com.drasato.clockapp.clockmaster.ring;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's alarm ringtones: their titles, and the ringtone at a position of that list.
 */
public class RingtoneManagerUtil {
    private final Context context;
    private final RingtoneManager ringtoneManager;

    public RingtoneManagerUtil(Context context) {
        this.context = context;
        ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
    }

    public List<String> getRingtoneList(int type) {
        ringtoneManager.setType(type);
        List<String> titles = new ArrayList<>();
        Cursor cursor = ringtoneManager.getCursor();
        while (cursor.moveToNext()) {
            // Titles come in cursor order, so an index into this list is the position getRingtone
            // takes.
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
        }
        cursor.close();
        return titles;
    }

    /**
     * The alarm ringtone at position, or the default alarm sound when the list has none there.
     */
    public Ringtone getRingtone(int position) {
        // getRingtone reads the position from the cursor, so the list is queried first.
        Cursor cursor = ringtoneManager.getCursor();
        Ringtone ringtone = ringtoneManager.getRingtone(position);
        cursor.close();
        // A null result falls back to the URI of the system's default alarm sound.
        return ringtone != null ? ringtone : RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
    }
}
