package me.tallaro.android.bydeal.base.entity;

/**
 * One page of a list answer: the items and the total count.
 */
public class ContentEntity<T> {
    private T result;
    private int totalElements;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
