/*
 * Serves GET and POST alike through doRequest: the do and to parameters pick a registered
 * DynamicPage, or the subclass's default page, and that page runs its State. The signed-in account
 * lives in the session under one attribute, written by setAccount and read by getAccount.
 * Subclasses supply the default, login and refusal pages, the context name and the HTML wrapping,
 * and init checks static page URLs before the servlet takes requests.
 */
package com.cylevel.wap;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** An HttpServlet that implements a site.
 */
public abstract class SiteImpl
	extends HttpServlet
	implements Site
{

	// These are the names of HttpServletRequest parameters:
	
	private static final String doAttributeName	 = "do";
	private static final String toAttributeName	 = "to";

	// The name of the session attribute that holds the user's account.
	
	protected static final String accountAttributeName = "account";
	

	public void doGet(
			HttpServletRequest	request, 
			HttpServletResponse response)
		throws ServletException,
			IOException
	{
		doRequest(request, response);
	}


	public void doPost(
			HttpServletRequest	request, 
			HttpServletResponse response)
		throws ServletException,
			IOException
	{
		doRequest(request, response);
	}


	public void 	doRequest(
			HttpServletRequest 	request,
			HttpServletResponse response)
		throws 	ServletException,
			IOException
	{

		try 
		{
Logger.debug("doRequest:" + htmlParameters(request));
			// The lookup key joins both parameters, so do=edit and to=user gives "edit&user";
			// missing parameters become empty, giving "&", and an unregistered key falls back to
			// getDefaultPage().
			DynamicPage page = DynamicPage.findPage(request, getDefaultPage());
			page.launch(this, request, response); 
		}
		catch (SessionExpiredException e)
		{
			// A missing session or session account, raised by getAccount while the page launches,
			// sends the user to the login page instead of failing the request.
			try 
			{
				getLoginPage().launch(this, request, response);
			} 
			catch (Exception ex) 
			{
Logger.debug("Exception in login: " + e);
				e.printStackTrace();
				throw new ServletException(ex);
			}
		}
		catch (ServletException e)
		{
			// Servlet and I/O exceptions are rethrown unchanged so the container sees their own
			// type.
			throw e;
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e) 
		{
			// Any other exception is logged with its stack trace and rethrown as a
			// ServletException carrying only its text.
			Logger.fatal("" + this + " caught " + e);
			e.printStackTrace();
			throw new ServletException("" + this + " caught " + e);
		}

	}
				

	public Account getAccount(
			View view)
		throws 	SessionExpiredException
		
	{
		HttpSession session = view.getSession();
		
		// A view without a session counts as expired, the same as a session without an account.
		if (session == null)
			throw new SessionExpiredException("session expired");
			
		Object object = session.getAttribute(accountAttributeName);
		
		if (object == null)
			throw new SessionExpiredException
				("The " + accountAttributeName + 
					" session attribute contains null");  
		
		return (Account)object;
	}


	// - - - Abstracts - - -
	
	public abstract String getBaseDirectory();
	public abstract String getContextName();
	public abstract DynamicPage getDefaultPage();
	public abstract DynamicPage getLoginPage();
	public abstract DynamicPage getRefusePage();
	
	public String htmlPage(
			 View 	view,
			 String content)
		throws Exception
	{
		return 
		 htmlPageOpen(view)
		 +content
		 +htmlPageClose(view);
	}

	public abstract String htmlPageClose(
			 		View 	view);

	public abstract String htmlPageOpen(
					View 	view)
		throws Exception;

	/**
	 * Builds one tab-indented line per request parameter for debug logging; a repeated parameter
	 * shows only its first value.
	 */
	protected static final String htmlParameters(HttpServletRequest request)
		throws IOException
	{
		StringBuffer buf = new StringBuffer();
		
		Enumeration e = request.getParameterNames();
		while (e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			buf.append("\t" + key + ": " + request.getParameter(key) + "\n");
		}
		return buf.toString();
	}


	public void init(
			ServletConfig servletConfig)
		throws
			UnavailableException 
	{

		try
		{

			// This calls the init for HttpServlet, which saves servletConfig
			// in an instance variable.
			super.init(servletConfig);

			// This tests that every local URL in the site is good.
			StaticPage.checkUrlValidity(this);
		
			Logger.debug("" + this + " init ok");
		
		}
		catch (Throwable t)
		{
			Logger.debug("" + this + " init failed");
			t.printStackTrace();
			// Any Throwable, Errors included, becomes an UnavailableException, so the servlet is
			// not put into service.
			throw new
				UnavailableException
					("" + this + t.toString());
		}
		
	}


	public static void main(String args[]) 
	{
		try
		{
			System.err.println("ok");
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Stores under the attribute getAccount reads; passing null removes it, so the next getAccount
	 * throws SessionExpiredException.
	 */
	public void setAccount(
			Account account,
			View view)
	{
		HttpSession session = view.getSession();
		session.setAttribute(accountAttributeName, account);
	}


}
