// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the answer to a call.
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final LineApiResponseCode mResponseCode;
    private final R mResponseData;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData) {
        mResponseCode = responseCode;
        mResponseData = responseData;
    }

    public static <R> LineApiResponse<R> createAsSuccess(R responseData) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, responseData);
    }

    public static <R> LineApiResponse<R> createAsError(LineApiResponseCode responseCode) {
        return new LineApiResponse<>(responseCode, null);
    }

    public boolean isSuccess() {
        return mResponseCode == LineApiResponseCode.SUCCESS;
    }

    public R getResponseData() {
        return mResponseData;
    }
}
