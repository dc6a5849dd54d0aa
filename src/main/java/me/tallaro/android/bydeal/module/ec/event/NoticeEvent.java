package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 占位事件
 */

public class NoticeEvent {
}
