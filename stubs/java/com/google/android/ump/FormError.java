// Stand-in for Google's User Messaging Platform FormError, not the real SDK: an error code and its
// message.
package com.google.android.ump;

public class FormError {
    private final int iErrorCode;
    private final String iMessage;

    public FormError(int aErrorCode, String aMessage) {
        iErrorCode = aErrorCode;
        iMessage = aMessage;
    }

    public int getErrorCode() {
        return iErrorCode;
    }

    public String getMessage() {
        return iMessage;
    }
}
