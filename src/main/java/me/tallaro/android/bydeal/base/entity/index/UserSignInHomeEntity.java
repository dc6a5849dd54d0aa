/*
 * Holds the integral value, the continuous and total sign-in counts and a signed-in flag as plain
 * fields, each with a getter and setter that do no checking.
 */
package me.tallaro.android.bydeal.base.entity.index;

public class UserSignInHomeEntity {

    /**
     * integral : 0
     * continuousSignInNum : 0
     * signInNum : 0
     * isSignIn : false
     */

    private int integral;
    private int continuousSignInNum;
    private int signInNum;
    /**
     * Read through isSignIn() and written through setSignIn(), so the bean property name is
     * signIn, not isSignIn; it is false until set.
     */
    private boolean isSignIn;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getContinuousSignInNum() {
        return continuousSignInNum;
    }

    public void setContinuousSignInNum(int continuousSignInNum) {
        this.continuousSignInNum = continuousSignInNum;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }
}
