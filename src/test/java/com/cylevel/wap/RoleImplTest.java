/*
 * Tests RoleImpl against the database: finding a role by id, its members from AccountRole, and
 * counting and listing its workflows. Rows are keyed from a per-run id so that runs don't collide.
 * It also checks that a failed query surfaces as FranchiseeException and that a later call still
 * reads the table.
 */
package com.cylevel.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.cylevel.bean.WorkflowBean;
import com.cylevel.bean.WorkflowListBean;
import com.cylevel.exception.FranchiseeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import org.junit.Test;

public class RoleImplTest {

	/**
	 * Runs one update, binding each value as a string parameter in order; AccountBeanTest reuses
	 * it.
	 */
	public static void insert(Connection connection, String sql, String... values) throws Exception {
		PreparedStatement stmt = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; ++ i)
			stmt.setString(i + 1, values[i]);
		stmt.executeUpdate();
		stmt.close();
	}

	/** A workflow holding the given number of work items. */
	private static void flow(Connection connection, String id, String from, String to, int items) throws Exception {
		insert(connection, "insert into Workflow (workflowID, sourceRoleID, targetRoleID) values (?, ?, ?)",
			id, from, to);
		for (int i = 0; i < items; ++ i)
			insert(connection, "insert into WorkItem (workflowID) values (?)", id);
	}

	@Test
	public void rolesOnTheDatabase() throws Exception {
		// nanoTime makes the role id, and every row keyed from it, unique to this run.
		String id = "r" + System.nanoTime();
		RoleImpl role = new RoleImpl(id, Role.Everybody, "A role of the test's own");
		assertSame(role, RoleImpl.findRole(id));
		assertSame(Role.Nobody, RoleImpl.findRole(null));
		assertNull(RoleImpl.findRole(id + "x"));

		Connection connection = ConnectionPool.getConnection();
		try {
			String insertMember = "insert into AccountRole (accountID, roleID) values (?, ?)";
			insert(connection, insertMember, "b" + id, id);
			insert(connection, insertMember, "a" + id, id);
			insert(connection, insertMember, "c" + id, id + "x");
			// Two incoming flows of 3 and 4 items give countWork 7; the 5 outgoing items are not
			// counted, and the row under id+"x" adds no member.
			flow(connection, id + "in1", "Other", id, 3);
			flow(connection, id + "in2", "Another", id, 4);
			flow(connection, id + "out", id, "Other", 5);

			Vector members = role.getMembers(connection);
			assertEquals(2, members.size());
			// Members are expected in ascending id order, a before b, though b was inserted first.
			assertEquals("a" + id, members.elementAt(0).toString());
			assertEquals("b" + id, members.elementAt(1).toString());
			assertEquals(7, role.countWork(connection));
			assertEquals(2, role.getIncomingWorkflowList(connection).size());
			WorkflowListBean outgoing = role.getOutgoingWorkflowList(connection);
			assertEquals(1, outgoing.size());
			assertEquals(5, ((WorkflowBean) outgoing.elementAt(0)).countWork(connection));
		} finally {
			ConnectionPool.returnConnection(connection);
		}
	}

	@Test
	public void aFailedQueryIsAFranchiseeExceptionAndIsNotKept() throws Exception {
		String id = "r" + System.nanoTime();
		// The closed connection makes getMembers fail. The next call, on a fresh connection, must
		// see the inserted row, so the failure left no stale result behind.
		RoleImpl role = new RoleImpl(id, null, "closed");
		Connection connection = ConnectionPool.getConnection();
		connection.close();
		try {
			role.getMembers(connection);
			fail();
		} catch (FranchiseeException e) {
		}
		connection = ConnectionPool.getConnection();
		try {
			insert(connection, "insert into AccountRole (accountID, roleID) values (?, ?)", "a" + id, id);
			assertEquals(1, role.getMembers(connection).size());
		} finally {
			ConnectionPool.returnConnection(connection);
		}
	}
}
