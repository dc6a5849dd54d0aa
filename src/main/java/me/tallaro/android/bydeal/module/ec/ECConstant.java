/*
 * Holds string keys for passing store data between screens, and the two codes for discount types.
 */
package me.tallaro.android.bydeal.module.ec;

public class ECConstant {

    public interface Extra {
        String STORE_CLASSIFY_EC_ENTITY = "extra_classify_ec_entity";
        String STORE_ID = "store_id";
        String IS_MYSELF = "is_myself";
    }

    public interface DiscountType {
        String FAVOURABLE = "FAVOURABLE";
        String DISTINCT = "DISTINCT";
    }
}
