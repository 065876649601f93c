// Stand-in for EZOpenSDK's BaseException (camera SDK that can't be had): a failed SDK call with its error code.
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
    }
}
