package me.tallaro.android.bydeal.base.entity.biz;

/**
 * The result of a share an H5 page asked for, sent back to it as JSON ("shareSuccessHandler"):
 * success, error or cancel, the page's own value from the request, and the error's message.
 */
public class ShareCallback {
    private String status;
    private Object special;
    private String message;

    public ShareCallback(String status, Object special) {
        this.status = status;
        this.special = special;
    }

    public ShareCallback(String status, Object special, String message) {
        this.status = status;
        this.special = special;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public Object getSpecial() {
        return special;
    }

    public String getMessage() {
        return message;
    }
}
