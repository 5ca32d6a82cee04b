/*
 * Lends and takes back JDBC connections from the single pool named "sdi". The shared manager is
 * fetched on the first getConnection call and kept in a static field, which releasePool and
 * returnConnection use directly, so getConnection must run before either of them.
 */
package com.cylevel.wap;

import com.cylevel.exception.FranchiseeException;

import java.sql.Connection;

//This class facilitates the loan and return of a database connection.

public class ConnectionPool {

	private static ConnectionPoolManager connectionPoolManager = null;

	private static final String POOL_NAME = "sdi";

	public static Connection getConnection() 
		throws FranchiseeException
	{
		
		if (connectionPoolManager == null)
		{
		    connectionPoolManager = ConnectionPoolManager.getInstance();
		}
		Connection c = connectionPoolManager.getConnection(POOL_NAME);
		// A null from the manager becomes a FranchiseeException, so callers never receive a null
		// connection.
		if (c == null)
		{
			throw new FranchiseeException(
				"ConnectionPool: ConnectionPoolManager." + 
				"getConnection() returned null");
		}
		
		return c;
	}

	public static void releasePool()
	{
		connectionPoolManager.release();
	}

	public static void returnConnection(Connection connection)
	{
		connectionPoolManager.freeConnection(POOL_NAME, connection);
	}
}
