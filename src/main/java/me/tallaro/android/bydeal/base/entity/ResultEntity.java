package me.tallaro.android.bydeal.base.entity;

/**
 * Wraps a single result value of an API answer.
 */
public class ResultEntity<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
