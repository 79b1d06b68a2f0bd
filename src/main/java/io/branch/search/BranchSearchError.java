/*
 * Pairs an error code with a message for a failed remote call or a failed attempt to open a
 * result. Each code in the enum carries a default message, and the one-argument constructor falls
 * back to it. Callers read the code to decide what happened and the message for logs or display.
 */
package io.branch.search;

import androidx.annotation.NonNull;

/**
 * An error of a remote call (search, auto-suggest, app store, ping) or of opening a result.
 */
public class BranchSearchError {
    /**
     * HttpPool.errorOf maps HTTP statuses onto these codes, for example 503 onto H003. It also
     * maps exceptions: timeouts become D003 and other I/O failures become D002.
     */
    public enum ERR_CODE {
        BAD_REQUEST_ERR("Bad request."),
        D001("No regional support."),
        D002("Poor network connectivity."),
        D003("Request timed out."),
        D004("Unauthorized request."),
        D005("Unable to open the destination application or its fallback url."),
        D006("Unable to open the web url associated with the app."),
        D007("Search failed."),
        H001("Server error H001."),
        H002("Server error H002."),
        H003("Server error H003."),
        H004("Server error H004."),
        H005("Server error H005."),
        H008("Server error H008."),
        T001("Request timed out on the device."),
        OPTED_OUT_OF_TRACKING("The user opted out of tracking."),
        ROUTING_ERR_UNABLE_TO_OPEN_APP("Unable to open the app."),
        SUGGEST_REJECTED_TRACKING_ERR("Auto-suggest needs tracking."),
        UNKNOWN_ERR("Unknown error.");

        final String message;

        ERR_CODE(String message) {
            this.message = message;
        }
    }

    private final ERR_CODE errorCode;
    private final String errorMsg;

    /**
     * Takes the code's default message, so new BranchSearchError(D003).getErrorMsg() returns
     * "Request timed out.".
     */
    public BranchSearchError(@NonNull ERR_CODE errorCode) {
        this(errorCode, errorCode.message);
    }

    /**
     * The message is not checked; a null message is kept and toString prints it as "null".
     */
    public BranchSearchError(@NonNull ERR_CODE errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ERR_CODE getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, code D002 with the default message prints as BranchSearchError{D002: Poor
        // network connectivity.}.
        return "BranchSearchError{" + errorCode + ": " + errorMsg + "}";
    }
}
