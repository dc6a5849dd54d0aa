/*
 * Groups shared string constants for the law module: names identifying which consult screen opened
 * a flow, and keys for bundle extras.
 */
package me.tallaro.android.bydeal.module.law;

public class LawConstant {
    //定义所有常量

    public interface Entry {

        String MY_CONSULT_LIST_FRAGMENT = "MyConsultListFragment";
        String MY_CONSULT_FRAGMENT = "MyConsultFragment";
        String LAWYER_ALL_CONSULT_FRAGMENT = "LawyerAllConsultFragment";

    }

    public interface ExtraKey {

        String CONSULT_UUID_KEY = "consultUuid";
        String CONSULT_DETAIL_ENTRY_KEY = "consult_detail_entry_key";
    }
}
