package me.tallaro.android.bydeal.base.network;

import java.util.List;

/**
 * The backend's response envelope: retType &gt; 0 means success and data holds the result;
 * otherwise ret holds the errors, each written as "CODE::message".
 */
public class BaseType<T> {
    private List<String> ret;
    private int retType;
    private T data;

    public List<String> getRet() {
        return ret;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public int getRetType() {
        return retType;
    }

    public void setRetType(int retType) {
        this.retType = retType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
