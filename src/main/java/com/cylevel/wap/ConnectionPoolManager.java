package com.cylevel.wap;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps a list of free connections for each pool. A pool's settings are read
 * from db.properties as poolName.url, poolName.user and poolName.password;
 * a system property of the same name overrides the file.
 */
public class ConnectionPoolManager {

	private static ConnectionPoolManager instance = null;

	private final Properties settings = new Properties();

	// The free connections of each pool, by pool name.
	private final Hashtable pools = new Hashtable();


	private ConnectionPoolManager()
	{
		try
		{
			InputStream in = getClass().getResourceAsStream("/db.properties");
			settings.load(in);
			in.close();
		}
		catch (Exception e)
		{
			Logger.fatal("ConnectionPoolManager: can't read db.properties: " + e);
		}
	}


	public void freeConnection(String poolName, Connection connection)
	{
		getFreeConnections(poolName).addElement(connection);
	}


	/**
	 * Hands out the pool's last freed connection, else opens a new one.
	 * Returns null when none can be opened.
	 */
	public synchronized Connection getConnection(String poolName)
	{
		Vector free = getFreeConnections(poolName);
		if (! free.isEmpty())
			return (Connection) free.remove(free.size() - 1);

		try
		{
			return DriverManager.getConnection(
				getSetting(poolName, "url"),
				getSetting(poolName, "user"),
				getSetting(poolName, "password"));
		}
		catch (SQLException e)
		{
			Logger.fatal("ConnectionPoolManager: can't connect pool " + poolName + ": " + e);
			return null;
		}
	}


	private synchronized Vector getFreeConnections(String poolName)
	{
		Vector free = (Vector) pools.get(poolName);
		if (free == null)
		{
			free = new Vector();
			pools.put(poolName, free);
		}
		return free;
	}


	public static synchronized ConnectionPoolManager getInstance()
	{
		if (instance == null)
			instance = new ConnectionPoolManager();
		return instance;
	}


	private String getSetting(String poolName, String key)
	{
		String name = poolName + "." + key;
		return System.getProperty(name, settings.getProperty(name));
	}


	/**
	 * Closes the free connections of every pool.
	 */
	public synchronized void release()
	{
		for (Enumeration e = pools.elements(); e.hasMoreElements(); )
		{
			Vector free = (Vector) e.nextElement();
			for (int i = 0; i < free.size(); ++ i)
			{
				try
				{
					((Connection) free.elementAt(i)).close();
				}
				catch (SQLException ex)
				{
					Logger.warn("ConnectionPoolManager: " + ex);
				}
			}
			free.removeAllElements();
		}
	}

}
