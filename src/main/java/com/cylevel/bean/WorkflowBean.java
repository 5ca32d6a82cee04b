package com.cylevel.bean;

import com.cylevel.exception.FranchiseeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** A flow of work items from one role to another.
 *
 * @see WorkflowListBean
 */

public class WorkflowBean
{
	private String		workflowID;

	public WorkflowBean(String workflowID)
	{
		this.workflowID = workflowID;
	}

	/** Counts the work items that this flow holds.
	 */
	public int countWork(
			Connection connection)
		throws FranchiseeException
	{
		try
		{
			PreparedStatement stmt = connection.prepareStatement(
					"select count(*) from WorkItem where workflowID=?");
			try
			{
				stmt.setString(1, workflowID);

				ResultSet results = stmt.executeQuery();
				results.next();
				return results.getInt(1);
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
	}

}
