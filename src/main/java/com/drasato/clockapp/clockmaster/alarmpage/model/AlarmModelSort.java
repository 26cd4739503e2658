/*
 * Compares two alarms by subtracting hours, or minutes when the hours match: 07:05 against 07:30
 * gives -25, so 07:05 sorts first.
 */
package com.drasato.clockapp.clockmaster.alarmpage.model;

import java.util.Comparator;

/**
 * Orders alarms by hour, then minute.
 */
public class AlarmModelSort implements Comparator<AlarmModel> {
    @Override
    public int compare(AlarmModel a, AlarmModel b) {
        return a.getHour() != b.getHour() ? a.getHour() - b.getHour() : a.getMinute() - b.getMinute();
    }
}
