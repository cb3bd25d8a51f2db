/*
 * Checked exception that keeps an integer error code and a message alongside the standard message
 * and cause; HttpClient uses it to report request and parse failures.
 */
package com.iflytek.update;

public class FaceError extends Exception {

    private Throwable  cause;
    private  int errorCode;

    private  String errorMessage;


    /**
     *    错误码枚举
     */
    public interface ErrorCodes{
        /**
         * HttpClient reports transport failures with this code; its other codes, -999 and -1000,
         * are written as literals.
         */
        int NETWORK_ERROR =10000;

    }

    public FaceError(int code, String message, Throwable cause) {
        super(message, cause);
        this.cause = cause;
        this.errorCode = code;
        this.errorMessage = message;
    }


    /**
     * Only the three-argument constructor fills the cause field, so errors built by the other
     * constructors return null here.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public FaceError(int code,String message) {
        super(message);
        this.errorCode = code;
        this.errorMessage  = message;

    }
    public FaceError(String message) {
        super(message);

    }
    public FaceError() {

    }
}
