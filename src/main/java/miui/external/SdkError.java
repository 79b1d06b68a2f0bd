package miui.external;

/**
 * Reasons the SDK could not be used; GENERIC covers any other failure.
 */
public enum SdkError {
    /** Unknown error */
    GENERIC,

    /** No SDK found */
    NO_SDK,

    /** SDK version is too low */
    LOW_SDK_VERSION,;

    public static final String INTENT_EXTRA_KEY = "com.miui.sdk.error";
}
