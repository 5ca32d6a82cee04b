/*
 * Loads, as a Vector of WorkflowBean, the Workflow rows whose source role or whose target role is
 * the given role, sorted by workflowID. Both public finders hand one shared loader a column name;
 * the loader runs the query and wraps each row's workflowID.
 */
package com.cylevel.bean;

import com.cylevel.exception.FranchiseeException;
import com.cylevel.wap.Role;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** The workflows, each a WorkflowBean, that come to or go from a role.
 */

public class WorkflowListBean
	extends Vector
{

	public static WorkflowListBean getFlowsFromRole(
			Connection connection,
			Role role)
		throws FranchiseeException
	{
		return load(connection, "sourceRoleID", role);
	}


	public static WorkflowListBean getFlowsToRole(
			Connection connection,
			Role role)
		throws FranchiseeException
	{
		return load(connection, "targetRoleID", role);
	}


	// Reads the workflows whose roleColumn holds the role's id.

	private static WorkflowListBean load(
			Connection connection,
			String roleColumn,
			Role role)
		throws FranchiseeException
	{
		WorkflowListBean list = new WorkflowListBean();
		try
		{
			// The column name is joined into the SQL text rather than bound, and only the finders'
			// two constant names reach it; the role's id is bound as the one parameter.
			PreparedStatement stmt = connection.prepareStatement(
					"select workflowID from Workflow " +
					"where " + roleColumn + "=? " +
					"order by workflowID");
			try
			{
				stmt.setString(1, role.getRoleID().toString());

				ResultSet results = stmt.executeQuery();
				while (results.next())
					list.addElement(
						new WorkflowBean(
							results.getString("workflowID")));
			}
			finally
			{
				stmt.close();
			}
		}
		catch (SQLException e)
		{
			throw new FranchiseeException("SQLException", e);
		}

		return list;
	}

}
