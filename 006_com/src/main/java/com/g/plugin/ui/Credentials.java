package com.g.plugin.ui;

import org.jetbrains.annotations.Nullable;

/**
 * Simple interface holding credentials.
 */
public interface Credentials {

	/**
	 * Username.
	 * @return If non null the username
	 */
	@Nullable
    String getUsername();

	/**
	 * Display name.
	 * @return If non null the display name
	 */
	@Nullable
	String getDisplayName();
	
	/**
	 * Token
	 * @return If non null the token
	 */
	@Nullable
	String getToken();

    @Nullable
	default String getAuthToken(){
	    return getToken();
    }
	
	/**
	 * Password
	 * @return If non null the password
	 */
	@Nullable
	String getPassword();


	/**
	 * Session ID
	 * @return If non null the SessionID
	 */
	@Nullable
	default String getSessionId() { return null; }

	/**
	 * Empty credentials.
	 */
	Credentials NONE = new EmptyCredentials();

	/**
	 * Creates credentials from a username and a password.
	 * @param username the username
	 * @param password the password
	 * @return {@link #NONE} if both are null, otherwise new credentials
	 */
	static Credentials of(String username, String password) {
		if (username == null && password == null) {
			return NONE;
		}
		return new SimpleCredentials(password, username);
	}

}
