/*
 * Gson fills the private fields by matching JSON keys to field names, so the snake_case names must
 * stay as they are. The setters also let a reply be built by hand.
 */
package com.torveria.gameplatform.data.torveria;

/**
 * OAuth token reply of the auth service.
 */
public class AuthResponse {
    private String access_token;
    /**
     * Token lifetime in seconds as OAuth sends it; a missing key leaves 0.
     */
    private long expires_in;
    private String refresh_token;
    private String scope;
    private String token_type;

    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public long getExpires_in() { return expires_in; }
    public void setExpires_in(long expires_in) { this.expires_in = expires_in; }
    public String getRefresh_token() { return refresh_token; }
    public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }
    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
    public String getToken_type() { return token_type; }
    public void setToken_type(String token_type) { this.token_type = token_type; }
}
