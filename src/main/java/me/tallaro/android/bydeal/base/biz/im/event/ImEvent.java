/*
 * An empty class with no fields or methods, so it carries no data.
 */
package me.tallaro.android.bydeal.base.biz.im.event;

public class ImEvent {
}
