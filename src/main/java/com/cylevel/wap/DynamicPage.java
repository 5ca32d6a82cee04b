package com.cylevel.wap;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Can change its content based on user interaction.
  */

public class DynamicPage
	extends 	Page
{


	// Which class gets launched to display and get response from the user:
	private Class stateClass;

	// Relevant to the present interaction with the user:
	private Validatable op;
	private Validatable obj;

	// The name of the HttpServletRequest parameter that holds the operation,
	// aka, the verb.
	public static final String verbName = "do";

	// The name of the HttpServletRequest parameter that holds the thing acted
	// upon, aka, the noun.
	public static final String nounName = "to";

	
	// Used to map from the id of a page to its DynamicPage data structure.
	// This is automatically updated in the ctor.

	private static final Hashtable instances = new Hashtable();


	/** Creates a new page.
	  *
	  * @param   title   	description of page for naming its place in 
	  *                     the workfow.
	  *
	  */
	public DynamicPage(
			Validatable op,
			Validatable obj,
			Class		stateClass,
			Page		parent,
			Role		role,
			String		anchor,
			String		title)
	{
		// First initialize the part of this object that is this class's 
		// super class.
		
		super(
			op + "&" + obj,	// String identifier 
			parent,
			anchor,
			role,
			title);

		// The identifier handed to super is op + "&" + obj, the same key findPage builds from the
		// do and to parameters. Registering it makes the page findable, and a later page with the
		// same op and obj replaces it in the table.
		this.op = op;
		this.obj = obj;
		this.stateClass = stateClass;

		// Now initialize the things that are unique to this class.
		
		instances.put(getIdentifier(), this);
	}

	/** Reconstitutes a page given an id string.
	  *
	  */
	public static final DynamicPage findPage(
			HttpServletRequest request,
			DynamicPage defaultPage)
	{
		// Missing parameters count as empty strings. For example, ?do=edit&to=user looks up
		// "edit&user", and any key with no registered page falls back to defaultPage.
		String doValue 	= request.getParameter(verbName);
		String toValue 	= request.getParameter(nounName);
		if (doValue == null)
			doValue = "";
		if (toValue == null)
			toValue = "";
Logger.debug("\tdo:" + doValue);
Logger.debug("\tto:" + toValue);
		DynamicPage page = (DynamicPage)instances.get(doValue + "&" + toValue);
		if (page == null)
			page = defaultPage;
Logger.debug("\tpage:" + page);
		return page;
	}

	public String getRelativePath(Site site)
	{
		// This is the inverse of findPage. For example, op "edit" and obj "user" give
		// servletName?do=edit&to=user.
		return    site.getServletName() 	
			+ "?"
			+ verbName + "=" + op 
			+ "&"
			+ nounName + "=" + obj;
	}


	// Checks the required role before running the state's controller.
	
	public final void launch(
			Site site,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception
	{

		// A new State is built for every request through stateClass's no-argument constructor, so
		// state fields are never shared between requests.
		State state		= (State) stateClass.newInstance();

		// Put the request parameters in the state object.

		state.initialize(site, request, response);

		// Find out if a role is required to dislay this page

		Role requiredRole	= getRole();
Logger.debug("\trequiredRole:" + requiredRole);

		// If a role is required, then we need to find out if it is 
		// possessed.  If so, then give the user what he desires.
		// Otherwise, give the user the refusal page.
		
		if (requiredRole == Role.Everybody)
		{
			// Everybody is compared by reference, so only the shared Role.Everybody constant skips
			// the account check.
			state.controller();
		}
		else
		{
			// Ask the site what account is in the session.

			Account account = site.getAccount(state);
Logger.debug("\taccount:" + account);
			// SiteImpl.getAccount throws SessionExpiredException rather than returning null, and
			// doRequest also answers that case with the login page.
			if (account == null)
			{
				// No account in the session:
				// send the user to the login page.
				
				site.getLoginPage().launch(site, request, response);
			}
			else if (account.hasRole(requiredRole))
			{
				state.controller();
			}
			else
				
			{
				// The account doesn't have the role,
				// so give the user the refusal page:

				site.getRefusePage().launch(site, request, response);

			}
		}
	}


}
