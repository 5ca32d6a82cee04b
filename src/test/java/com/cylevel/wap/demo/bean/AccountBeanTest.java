/*
 * Tests AccountBean on the database: hasRole follows the AccountRole rows, and a load followed by
 * a save keeps the stored whenCreated.
 */
package com.cylevel.wap.demo.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylevel.wap.Role;
import com.cylevel.wap.RoleImpl;
import com.cylevel.wap.RoleImplTest;
import com.cylevel.wap.demo.field.Email;
import com.cylevel.wap.demo.field.Identifier;
import com.cylevel.wap.demo.field.Name;

import java.sql.Connection;
import java.sql.Timestamp;

import org.junit.Test;

public class AccountBeanTest {

	private static AccountBean newAccount() throws Exception {
		// The nanoTime in the email keeps each test's account distinct.
		return AccountBean.defineAccount(new Name("Ann Smith"), new Email("b" + System.nanoTime() + "@x.com"));
	}

	@Test
	public void anAccountHasOnlyTheRolesGrantedToIt() throws Exception {
		AccountBean account = newAccount();
		String id = account.getAccountID().toString();
		Role granted = new RoleImpl("g" + id, Role.Everybody, "granted");
		Role other = new RoleImpl("o" + id, Role.Everybody, "not granted");
		// Both roles have parent Everybody, so only this AccountRole row tells them apart.
		RoleImplTest.insert(account.getConnection(),
			"insert into AccountRole (accountID, roleID) values (?, ?)", id, "g" + id);
		assertTrue(account.hasRole(granted));
		assertFalse(account.hasRole(other));
		account.returnConnection(account.getConnection());
	}

	@Test
	public void savingALoadedAccountKeepsWhenCreated() throws Exception {
		AccountBean account = newAccount();
		Connection connection = account.getConnection();
		Identifier id = account.getAccountID();
		// whenCreated is set in the table to a fixed past time, so a save that wrote another time
		// would make the second load differ.
		RoleImplTest.insert(connection,
			"update DemoAccount set whenCreated='2001-02-03 04:05:06' where accountID=?", id.toString());
		AccountBean.load(connection, id).save(connection);
		assertEquals(Timestamp.valueOf("2001-02-03 04:05:06"), AccountBean.load(connection, id).getWhenCreated());
		account.returnConnection(connection);
	}
}
