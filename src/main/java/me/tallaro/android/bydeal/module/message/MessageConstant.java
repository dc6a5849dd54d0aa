/*
 * Holds string type codes, such as "pa", "me" and "palmar", as constants in the nested State
 * interface.
 */
package me.tallaro.android.bydeal.module.message;

public class MessageConstant {


	public interface State{
		String TYPE_PA="pa";
		String TYPE_PE="pe";
		String TYPE_ME="me";
		String TYPE_PALMAR="palmar";
		String TRPE_PERSON_MERCHANT="personMerchant";
		String TYPE_ALONE_MERCHANT="aloneMerchant";
	}
}
