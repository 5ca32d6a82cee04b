/*
 * Writes each message to standard error, prefixed with its level name; no level is ever filtered
 * out.
 */
package com.cylevel.wap;

public class Logger {

	public static final void debug(String s)
	{ System.err.println("debug: " + s); }

	public static final void fatal(String s)
	{ System.err.println("fatal: " + s); }

	public static final void info(String s)
	{ System.err.println("info: " + s); }

	public static final void warn(String s)
	{ System.err.println("warn: " + s); }
	
}
