/*
 * Shared configuration values: client credentials and defaults for authentication requests, plus
 * the page size the paging view models use.
 */
package com.torveria.gameplatform.utils;

public class Constant {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String DEFAULT_GRANT_TYPE = "password";
    public static final String DEFAULT_AUTH_PARAM = "token";
    /**
     * Used both as the page request size and as the short-page threshold that marks a list as
     * finished.
     */
    public static final int PAGE_SIZE = 10;
}
