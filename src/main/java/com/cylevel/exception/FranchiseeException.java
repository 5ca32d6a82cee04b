package com.cylevel.exception;

/**
 * Thrown where a database call fails, by ConnectionPool and RoleImpl.
 */
public class FranchiseeException extends Exception {
	public FranchiseeException(String s) {
		super(s);
	}
	public FranchiseeException(String s, Throwable cause) {
		super(s, cause);
	}
}
