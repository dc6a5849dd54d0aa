/*
 * A one-method listener that receives the new keyword whenever the search keyword changes.
 */
package me.tallaro.android.bydeal.module.index;

public interface IndexSearchKeyChange {
    void onKeyWordChange(String keyWord);
}
