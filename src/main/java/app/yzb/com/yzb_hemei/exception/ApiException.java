package app.yzb.com.yzb_hemei.exception;

/**
 * A failed request with the HTTP status code that the server answered.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
