/*
 * Checks ConnectionPool on the database: a returned connection is lent again and closed on
 * release, and settings that cannot connect make getConnection throw FranchiseeException.
 */
package com.cylevel.wap;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylevel.exception.FranchiseeException;

import java.sql.Connection;

import org.junit.Test;

public class ConnectionPoolTest {

	@Test
	public void loanReturnAndRelease() throws Exception {
		Connection connection = ConnectionPool.getConnection();
		ConnectionPool.returnConnection(connection);
		assertSame(connection, ConnectionPool.getConnection());
		ConnectionPool.returnConnection(connection);
		ConnectionPool.releasePool();
		assertTrue(connection.isClosed());
	}

	@Test(expected = FranchiseeException.class)
	public void settingsThatCannotConnect() throws Exception {
		ConnectionPool.returnConnection(ConnectionPool.getConnection());
		ConnectionPool.releasePool();
		// The pool was just emptied, so the next getConnection must open a new connection with
		// this url; clearing it in finally lets later tests connect.
		System.setProperty("sdi.url", "jdbc:mariadb://localhost:1/sdi");
		try {
			ConnectionPool.getConnection();
		} finally {
			System.clearProperty("sdi.url");
		}
	}
}
