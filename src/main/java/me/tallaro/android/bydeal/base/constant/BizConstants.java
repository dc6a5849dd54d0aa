/*
 * Enumerates the verification-code service kinds, each carrying a fixed string code that getType
 * returns.
 */
package me.tallaro.android.bydeal.base.constant;

public class BizConstants {
    public static enum CodeServiceType {
        REGISTER("register"), RESET_PW("resetPW"), QUICK_LOGIN("quickLogin");

        String type;

        CodeServiceType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }

}
