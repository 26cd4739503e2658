/*
 * Keeps the alarm list as one JSON array in Prefs under ALARM_PATH_NAME. Static methods add,
 * delete, replace and look up alarms by list position or by id, and openAllAlarm schedules the
 * open ones. Each call parses the whole stored string afresh, changes that list and writes it
 * back, and nothing is cached between calls. Every write sorts the list with AlarmModelSort first,
 * so a position names an entry in the sorted order that getAllAlarm returns. Deleting cancels the
 * system alarm and openAllAlarm schedules alarms, both through AlarmManagerUtil.
 */
package com.drasato.clockapp.clockmaster.alarmpage.alarmUtil;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModel;
import com.drasato.clockapp.clockmaster.alarmpage.model.AlarmModelSort;
import com.drasato.clockapp.clockmaster.base.gson.GsonUtil;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalAlarmManeger {
    public static void addNewAlarm(Context context, AlarmModel alarmModel) {
        // The anonymous TypeToken passes the generic type List<AlarmModel> to Gson; a null result
        // means nothing usable was stored, so the first alarm starts a new list.
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken< List<AlarmModel>>() {
        }.getType());
        if (alarmModelList == null) {
            alarmModelList = new ArrayList<>();
        }
        alarmModelList.add(alarmModel);
        // Sorting before the write keeps the stored order equal to AlarmModelSort order, so the
        // new alarm may land at any position, not necessarily at the end.
        sortAlarmList(alarmModelList);
        Prefs.with(context).write(ALARM_PATH_NAME, GsonUtil.GsonString(alarmModelList));
    }

    public static void deleteAlarm(Context context, int position) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        // size >= position + 1 is the same as position < size: with three alarms, positions 0 to 2
        // are removed, while position 3 changes nothing, though the list is still sorted and
        // written back.
        if (alarmModelList != null && alarmModelList.size() >= position + 1) {
            // The system alarm is cancelled by id before the entry is removed, while the entry is
            // still reachable at position.
            AlarmManagerUtil.cancelAlarm(context, alarmModelList.get(position).getId());
            alarmModelList.remove(position);
        }
        sortAlarmList(alarmModelList);
        Prefs.with(context).write(ALARM_PATH_NAME, GsonUtil.GsonString(alarmModelList));
    }

    public static void replaceAlarm(Context context, AlarmModel alarmModel, int position) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        if (alarmModelList != null && alarmModelList.size() >= position + 1) {
            alarmModelList.remove(position);
            // The new alarm is inserted at the removed index, but the sort that follows may move
            // it, so it need not stay at position.
            alarmModelList.add(position, alarmModel);
        }
        sortAlarmList(alarmModelList);
        Prefs.with(context).write(ALARM_PATH_NAME, GsonUtil.GsonString(alarmModelList));
    }

    public static List<AlarmModel> getAllAlarm(Context context) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        // Only this reader stores an empty list when nothing parsed, so the key holds a value
        // afterwards and the caller never gets null.
        if (alarmModelList == null) {
            alarmModelList = new ArrayList<>();
            Prefs.with(context).write(ALARM_PATH_NAME, GsonUtil.GsonString(alarmModelList));
        }
        Log.d("TAG", Prefs.with(context).read(ALARM_PATH_NAME));
        return alarmModelList;
    }

    public static AlarmModel getAlarm(Context context, int position) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        // Returns null both when nothing is stored and when position is past the end.
        if (alarmModelList != null && alarmModelList.size() >= position + 1) {
            return alarmModelList.get(position);
        } else {
            return null;
        }
    }

    public static void replaceAlarmById(Context context, int id, AlarmModel alarmModel) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        if (alarmModelList != null && alarmModelList.size() >= 1) {
            // Every entry with this id is replaced, not just the first; remove then add at i keeps
            // the size, so i and the loop bound stay valid. With no match the entries are
            // unchanged, but the list is still sorted and rewritten.
            for (int i = 0; i < alarmModelList.size(); i++) {
                if (alarmModelList.get(i).getId() == id) {
                    alarmModelList.remove(i);
                    alarmModelList.add(i, alarmModel);
                }
            }
        }
        sortAlarmList(alarmModelList);
        Prefs.with(context).write(ALARM_PATH_NAME, GsonUtil.GsonString(alarmModelList));
    }

    public static AlarmModel getAlarmById(Context context, int id) {
        List<AlarmModel> alarmModelList = GsonUtil.getGson().fromJson(Prefs.with(context).read(ALARM_PATH_NAME), new TypeToken<List<AlarmModel>>() {
        }.getType());
        if (alarmModelList != null && alarmModelList.size() >= 1) {
            for (int i = 0; i < alarmModelList.size(); i++) {
                if (alarmModelList.get(i).getId() == id) {
                    return alarmModelList.get(i);
                }
            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Collections.sort is stable, so alarms that AlarmModelSort ranks equal keep their relative
     * order.
     */
    private static void sortAlarmList(List<AlarmModel> alarmModelList) {
        Collections.sort(alarmModelList, new AlarmModelSort());

    }

    /**
     * Prefs key under which the whole alarm list is stored as one JSON string.
     */
    public static final String ALARM_PATH_NAME = "app_alarm_local";

    private LocalAlarmManeger() {

    }

    public static void openAllAlarm(Context context) {
        List<AlarmModel> alarmModels = getAllAlarm(context);
        for (int i = 0; i < alarmModels.size(); i++) {
            // Only open alarms are scheduled; closed ones are skipped, and this loop cancels
            // nothing.
            if (alarmModels.get(i).isOpen()) {
                // map the repeat rule to a repeat type and a weekday
                int weekday = 0, mId = 0, repeatType = 0;
                // A weekday of 1 to 7 (Monday to Sunday) goes with repeatType 2, and the first case
                // uses repeatType 1 with weekday 0. A rule matching no case keeps weekday 0 and
                // repeatType 0, the same as the last case. mId stays 0 for every alarm.
                switch (alarmModels.get(i).getRepeatRule()) {
                    case "工作日":
                        weekday = 0;
                        repeatType = 1;
                        break;
                    case "周一":
                        weekday = 1;
                        repeatType = 2;
                        break;
                    case "周二":
                        weekday = 2;
                        repeatType = 2;
                        break;
                    case "周三":
                        weekday = 3;
                        repeatType = 2;
                        break;
                    case "周四":
                        weekday = 4;
                        repeatType = 2;
                        break;
                    case "周五":
                        weekday = 5;
                        repeatType = 2;
                        break;
                    case "周六":
                        weekday = 6;
                        repeatType = 2;
                        break;
                    case "周日":
                        weekday = 7;
                        repeatType = 2;
                        break;
                    case "不重复":
                        weekday = 0;
                        repeatType = 0;
                        break;
                }
                // Registers the alarm with its id, time, tip, ring position and sleep-more rule,
                // plus the repeat type and weekday chosen above; getRing() is dereferenced, so an
                // open alarm needs a ring.
                AlarmManagerUtil.setAlarm(context, repeatType, alarmModels.get(i).getHour(), alarmModels.get(i).getMinute(), alarmModels.get(i).getId(), weekday, alarmModels.get(i).getTip(), mId, alarmModels.get(i).getRing().getPosition(), alarmModels.get(i).getSleepMoreRule());
            }
        }
    }

}
