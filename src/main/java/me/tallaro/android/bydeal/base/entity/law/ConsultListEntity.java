package me.tallaro.android.bydeal.base.entity.law;

/**
 * @desc 法律-咨询
 */

public class ConsultListEntity {
}
