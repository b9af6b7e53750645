// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: what went wrong.
package com.linecorp.linesdk;

public class LineApiError {
    private final String mMessage;

    public LineApiError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message=" + mMessage + "}";
    }
}
