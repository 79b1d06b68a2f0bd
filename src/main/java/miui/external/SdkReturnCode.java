package miui.external;

/**
 * Integer result codes: zero for success, one for a too-old SDK.
 */
public interface SdkReturnCode {

    /** Successful result code */
    int SUCCESS = 0;

    /**
     * Error result code, indicates that the version of the integrated SDK is low
     */
    int LOW_SDK_VERSION = 1;

}
