package com.drasato.clockapp.clockmaster.base.event;

/**
 * Posted on EventBus; its type alone is the message.
 */
public class AfterAppSettingChangeEvent {
}
