// Stand-in for Ogury's OguryError, not the real SDK. It holds an error code and a message; a test
// creates one and puts it in Ogury.loadError to make Ogury loads fail.
package com.ogury.core;

public class OguryError {
    private final int iErrorCode;
    private final String iMessage;

    public OguryError(int aErrorCode, String aMessage) {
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
