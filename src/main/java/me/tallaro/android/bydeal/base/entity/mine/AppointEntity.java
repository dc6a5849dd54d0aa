/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class AppointEntity {
}
