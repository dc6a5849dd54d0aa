/*
 * Plain bean carrying an instant messaging user id and password through getters and setters; both
 * stay null until set.
 */
package me.tallaro.android.bydeal.base.entity.biz;

/**
 * The instant messaging account of the user.
 */
public class ImUserEntity {
    private String userid;
    private String password;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
