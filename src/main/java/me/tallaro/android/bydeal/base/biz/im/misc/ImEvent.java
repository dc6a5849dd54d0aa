package me.tallaro.android.bydeal.base.biz.im.misc;

public class ImEvent {
}
