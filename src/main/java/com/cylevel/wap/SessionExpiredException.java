/*
 * Signals a missing session or session account; SiteImpl answers it with the login page.
 */
package com.cylevel.wap;

public class SessionExpiredException extends Exception {
	public SessionExpiredException() {
		super();
	}
	public SessionExpiredException(String s) {
		super(s);
	}
}
