/*
 * Describes a grantable role with a parent and children, a description, and member accounts read
 * over a database connection.
 */
package com.cylevel.wap;

import com.cylevel.field.Description;
import com.cylevel.wap.demo.field.Identifier;

import java.sql.Connection;
import java.util.Vector;

/** The interface for a role.
 *
 */

public interface Role
	extends	Validatable
{
	public static final Role Nobody = new RoleImpl(null, null, "Nobody");
	/**
	 * DynamicPage.launch compares against this instance by reference to skip the account check.
	 */
	public static final Role Everybody = new RoleImpl("Everybody", null, "Everybody");

	Vector		getChildren();
	Description getDescription();						
	Vector		getMembers(Connection connection)
		throws 	Exception; // accounts
	Role 		getParent();
	Identifier 	getRoleID();

}
