/*
 * Plain getters and setters over fields. Gson writes the fields by name into the stored JSON and
 * Java serialization carries them in Intent extras, so renaming a field changes stored data.
 * repeatRule holds display text, which AlarmRingActivity compares with a string resource to spot
 * one-time alarms.
 */
package com.drasato.clockapp.clockmaster.alarmpage.model;

import java.io.Serializable;

/**
 * One stored alarm. It travels in an Intent and is kept as JSON in the alarm list.
 */
public class AlarmModel implements Serializable {
    private int id;
    private int hour;
    private int minute;
    private String repeatRule;//显示的重复规则，如"不重复"
    private boolean open;
    private String tip;
    private RingModel ring;
    private int sleepMoreRule;//稍后提醒的分钟数

    /**
     * Must stay Serializable, because AlarmModel's ring field is serialized with it. position
     * indexes RingtoneManagerUtil's alarm list, while name is only shown.
     */
    public static class RingModel implements Serializable {
        private String name;
        private int position;

        public RingModel(String name, int position) {
            this.name = name;
            this.position = position;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * The "HH:mm" text that the list shows.
     */
    public String getTime() {
        // Two digits each with leading zeros: hour 7 and minute 5 give "07:05".
        return String.format("%02d:%02d", hour, minute);
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public RingModel getRing() {
        return ring;
    }

    public void setRing(RingModel ring) {
        this.ring = ring;
    }

    public int getSleepMoreRule() {
        return sleepMoreRule;
    }

    public void setSleepMoreRule(int sleepMoreRule) {
        this.sleepMoreRule = sleepMoreRule;
    }
}
