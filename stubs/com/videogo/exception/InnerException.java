// Stand-in for EZOpenSDK's InnerException (camera SDK that can't be had): a local failure, e.g. saving a capture.
package com.videogo.exception;

public class InnerException extends BaseException {

    public InnerException(String message) {
        super(message, 0);
    }
}
