package unnamed;

/**
 * Specifies an individual logging behavior.
 */
public enum LogFlag {
    /**
     * Indicates that logging of requests is allowed.
     */
    REQUESTS,

    /**
     * Indicates that logging of access tokens is allowed.
     */
    INCLUDE_ACCESS_TOKENS,

    /**
     * Indicates that logging of raw API responses is allowed.
     */
    INCLUDE_RAW_RESPONSES,

    /**
     * Indicates that logging of app events is allowed.
     */
    APP_EVENTS,

    /**
     * Indicates that cache operations may be logged.
     */
    CACHE,
    /**
     * Indicates that warnings about developer errors may be logged.
     */
    DEVELOPER_ERRORS
}
