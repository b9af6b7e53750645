// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the answer to a call.
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final LineApiResponseCode mResponseCode;
    private final R mResponseData;
    private final LineApiError mErrorData;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData, LineApiError errorData) {
        mResponseCode = responseCode;
        mResponseData = responseData;
        mErrorData = errorData;
    }

    public static <R> LineApiResponse<R> createAsSuccess(R responseData) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, responseData, null);
    }

    public static <R> LineApiResponse<R> createAsError(LineApiResponseCode responseCode, LineApiError errorData) {
        return new LineApiResponse<>(responseCode, null, errorData);
    }

    public boolean isSuccess() {
        return mResponseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return mResponseCode;
    }

    public R getResponseData() {
        return mResponseData;
    }

    public LineApiError getErrorData() {
        return mErrorData;
    }
}
