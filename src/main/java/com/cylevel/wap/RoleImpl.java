package com.cylevel.wap;

import com.cylevel.bean.WorkflowBean;
import com.cylevel.bean.WorkflowListBean;
import com.cylevel.exception.FranchiseeException;
import com.cylevel.field.Description;
import com.cylevel.wap.demo.field.Identifier;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Is a right granted to a user.
 */

public class RoleImpl
	extends Field
	implements 	Role, Validatable
{

	// - - - Attributes - - -

	private Identifier 	roleID;
	private Role 		parent; 	// null if no parent
	private Description description;
	
	private final Vector		children = new Vector();
	/**
	 * This is transient, so it is not serialized. It is loaded from the database on first use and
	 * reloaded after deserialization.
	 */
	private transient Vector	members; 	


	private static final Hashtable instances = new Hashtable();
	

	// ctor

	public RoleImpl(
			String roleID,
			Role    parent,
			String	description)
	{
		// Field's constructor calls setValue before roleID, description and parent are assigned
		// here.
		super(roleID);

		this.roleID 		= new Identifier(roleID); 	
		this.description	= new Description(description); 	
		setParent	(parent);		

		// Roles are registered by id, and a second role with the same id replaces the first for
		// findRole.
		instances.put(this.roleID.toString(), this);
	}

	// - - - services - - - 

	public int countWork(
			Connection connection)
		throws FranchiseeException
	{

		// This adds up each incoming workflow's count. For example, flows holding 3 and 4 items
		// give 7.
		int count = 0;

		// For each place where things
		// can come from, add the number
		// of things that this role can get
		// from that place.
		
		Enumeration e = getIncomingWorkflowList(connection).elements();
		while (e.hasMoreElements())
		{
			WorkflowBean workflow = (WorkflowBean) e.nextElement();
			count = count + workflow.countWork(connection);
		}

		return count;
	}

	
	public static Role findRole(String roleID)
	{
Logger.debug("findRole:" + roleID);

		// A null id gives Nobody, and an unknown id gives null.
		if (roleID == null)
			return Role.Nobody;
		Role role = (Role)instances.get(roleID);

Logger.debug("\tfound:::" + role);
		return role;
	}
	
	public Vector 		getChildren()		{ return children; 		}  	
	public Description getDescription()	{ return description;	}  	

	
	public WorkflowListBean
			getIncomingWorkflowList(
				Connection connection)
		throws FranchiseeException
	{
		return WorkflowListBean.getFlowsToRole(connection, this);
	}


	public static Hashtable getInstances()
		{ return instances; }


	public synchronized Vector getMembers(
			Connection connection) 
		throws FranchiseeException
	{
		// Members are loaded once per instance, so later changes to AccountRole are not seen
		// through this object. A list is kept only once it is complete.
		if (members == null)
		{
			// Create and initialize a new vector for this role.
			
			Vector loaded = new Vector();

			// Now fill that vector from the AccountRole table of the DB.
			PreparedStatement stmt = null;
			try
			{
				stmt = connection.prepareStatement(
						"select " + "accountID " +
						"from " + "AccountRole " +
						"where " + "roleID" + "=? " +
						"order by accountID");
				// The role is matched by its Field value, which is the id string passed to the
				// constructor.
				stmt.setString(1, toString());

				ResultSet results = stmt.executeQuery();

				while (results.next())
				{	
					// Members are Identifier values of accountID, kept in accountID order.
					loaded.addElement(
						new Identifier(
							results.getString("accountID")));
				}

				results.close();
				members = loaded;
			}
			catch (SQLException e)
			{
				throw new FranchiseeException("SQLException", e);
			}
			finally
			{
				try { if (stmt != null) stmt.close(); }
				catch (SQLException e) { throw new FranchiseeException("SQLException", e); }
			}
		}

		return members;
	}

	public WorkflowListBean
			getOutgoingWorkflowList(
				Connection connection)
		throws FranchiseeException
	{
		return WorkflowListBean.getFlowsFromRole(
				connection, this);
	}

	public Role 	getParent()			{ return parent;  		}  	
	public Identifier	getRoleID()			{ return roleID; 		}  	


	private void setParent(Role parent)	
	{	
		// The role is appended to the parent's children with no duplicate check.
		if (parent != null)
			parent.getChildren().addElement(this); 

		this.parent = parent; 					
	}


	/** Says if the value is valid.
	 *
	 * @see Field.setValue
	 *
	 */
	 
	public boolean setValue(String v)
	{
		// First get the value set.

		setValue(v, true, "");

		// A role is valid if it isn't empty.
		
		return requireNonNull();
	}

}
