package com.cylevel.wap;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** For the program instructions that run when the user presses a button.
 */

public abstract class State
	implements View
{

	// - - - Attributes - - -

	protected 	Site 					site;
	/**
	 * initialize sets these, and DynamicPage.launch calls it right after construction. Methods
	 * that use site, request or response need that to have happened first.
	 */
	protected	HttpServletRequest  	request;
	protected 	HttpServletResponse 	response;


	// - - - Services - - -

	
	public static String composeArgList(
			String[] argNames, 
			Validatable[] argValues)
	{
		// Null arrays mean no arguments. Otherwise argValues must be at least as long as argNames,
		// with no null entries. For example, {"id","q"} with "7" and "a b" gives id=7&q=a+b.
		if (argNames == null || argValues == null)
			return null;

		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < argNames.length; ++ i)
		{
			buf.append(
				  (i==0?"":"&")
				+ argNames[i]
				+ "="
				+ encodeArgValue(argValues[i].getValue()));
		}
		
		return buf.toString();
	}


	private static String encodeArgValue(String value)
	{
		try
		{
			// Java always supports UTF-8, so the fallback to the platform encoding is not expected
			// to run.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return URLEncoder.encode(value);
		}
	}


	public abstract void controller()
		throws Exception;

	public String encodePageRef(
			Page 			page, 
			String[] 		argNames, 
			Validatable[] 	argValues)
	{
		// encodeURL may add the session id when the client does not use cookies.
		return response.encodeURL(getAbsolutePath(page, argNames, argValues));
	}


	/** Encodes the session ID in the given URL String for a redirect.
	 *
	 */
	
	public String encodeRedirectURL(String url)
	{
		return response.encodeRedirectURL(url); 
	}


	public String encodeURL(String url)
	{
		return response.encodeURL(url); 
	}


	public void forward(Page toPage)
		throws ServletException, 
			IOException
	{
		forward(toPage.getRelativePath(site));
	}


	public void forward(String relPath)
		throws ServletException, 
			IOException
	{
		RequestDispatcher dispatcher = 
			getRequestDispatcher(relPath);
			
Logger.debug("State.forward(" + relPath + ")");
Logger.debug("\tdispatcher:" + dispatcher);
	
		// The response must not be committed before a forward. Control returns here after the
		// target finishes.
		dispatcher.forward(request, response);

Logger.debug("\tfellthru");
	}


	/** Creates the url for the given page in the same was as emitForm 
	  * and emitLink do, but as a String.
	  */
	
	public String getAbsolutePath(
			Page 			page, 
			String[] 		argNames, 
			Validatable[] 	argValues)
	{
		// The context name is prefixed to the page path. For example, "/app" and "/main?do=a&to=b"
		// give "/app/main?do=a&to=b".
		return
			site.getContextName()
			+
			getRelativePath(page, argNames, argValues);
		
	}


	/** Resolves a relative path against the current servlet's path.
	  */
	
	private final String getAbsolutePathRelativeToContext(String relativeUrlPath)
	{

		String path = relativeUrlPath;
		
		// If the path is relative, resolves it up against the current servlet's path.
	
		if (! path.startsWith("/")) 
		{
			// Try to get the currently executing servlet path.  
			// Use it as the base to resolve path.
			String uri = (String) 
				request.getAttribute("javax.servlet.include.servlet_path");
				
			// Inside an include, the included servlet's path is the base, and otherwise the
			// request's own servlet path is.
			if (uri == null) 
				uri = request.getServletPath();
				
			// This drops the last path segment. For example, servlet path "/a/b" and path "c" give
			// "/a/c".
			String baseURI = uri.substring(0, uri.lastIndexOf('/'));
	    	             path = baseURI + '/' + path;
		}
		
		return path;	
	}


	public Object getAttribute(String attributeName) 
		throws IOException
	{
		// A session is created if none exists.
		HttpSession session = getSession();
		return session.getAttribute(attributeName);
	}


	public String getCookie(String cookieName)
	{
		Cookie[] cookies = request.getCookies();
		// The request may carry no cookies at all.
		if (cookies == null)
			return null;
		// The first cookie with the name wins.
		for (int i = 0; i < cookies.length; ++ i)
			if 	(cookies[i].getName().equals(cookieName))
				return cookies[i].getValue();

		return null;
	}


	public Field getField(
			String parameterName, 
			Field 	defaultValue)
		throws Exception
	{
		// First get the thing that arrived at the key from the user.
		String value = getParameter(parameterName, defaultValue);
		
		// Get class of object to create by reflection
		Class theClass = defaultValue.getClass();

		// Get a Class for the parameter that the constructor has.
		// defaultValue's class must have a public constructor taking one String. Any reflection
		// failure propagates to the caller.
		Class[] argTypes = {String.class};

		// Make an array containing the argument passed
		// to the method with the thing the user typed in.
		Object[] argValues = {value};
		
		// Get the constructor, given just its parameter!

		Constructor constructor = theClass.getConstructor(argTypes);

		// Create an instance of the object, passing in the parameter.

		Field instance = 
			(Field) constructor.newInstance(argValues);
			
Logger.debug("\t" + parameterName + ": " + instance);

		return instance; 
	}


	/** Get the thing acted on by the verb.
	 *
	 */
	public Field getNoun(Field defaultValue)
		throws Exception
	{
		return getField(DynamicPage.nounName, defaultValue);
	}


	/** Gets the name=value pair from the HTTP request,
	  */ 
	 
	public String getParameter(String key, Field defaultValue)
		throws IOException 
	{
		String value = request.getParameter(key);
		// An empty value counts as missing, so defaultValue must be non-null.
		if (value == null || value.equals(""))
			value = defaultValue.toString();
		return value;
	}


	public String getRelativePath(
			Page 			page, 
			String[] 		argNames, 
			Validatable[] 	argValues)
	{
		String args = composeArgList(argNames, argValues);
		// Extra arguments are joined with "&", which assumes the page path already carries a query
		// string, as DynamicPage's does.
		return
			page.getRelativePath(site)
			+
			( args == null ? "" : ("&" + args) );
	}


	public HttpServletRequest getRequest() 
	{ 
		return request;
	}


	public RequestDispatcher getRequestDispatcher(String url)
	{
		return	site.getServletContext().getRequestDispatcher(url);
	}


	public HttpServletResponse getResponse() 
	{ 
		return response; 
	}


	public HttpSession getSession()
	{
		// The true flag creates a session when none exists, so this never returns null.
		return request.getSession(true);
	}


	/** Gets the operation to perform on the object.
	 *
	 */
	public Field getVerb(Field defaultValue)
		throws Exception
	{
		return getField(DynamicPage.verbName, defaultValue);
	}


	public PrintWriter getWriter()
		throws IOException
	{
		return response.getWriter();
	}


	public static String htmlFontRed(String s)
	{
		return	
			"<font color=\"red\">" 
			+ 
			s 
			+ 
			"</font>";
	}


	// Includes the page found at the page's relative path.

	public void include(Page toPage)
		throws ServletException, 
			IOException
	{
		include(toPage.getRelativePath(site));
	}


	public void include(String relPath)
		throws ServletException, 
			IOException
	{
		RequestDispatcher dispatcher = 
			getRequestDispatcher(relPath);
			
Logger.debug("State.include(" + relPath + ")");
Logger.debug("\tdispatcher:" + dispatcher);
	
		// Unlike forward, output already written is kept and the target's output is appended to
		// it.
		dispatcher.include(request, response);

Logger.debug("\tfellthru");
	}


	protected final void initialize(
			Site				site,
			HttpServletRequest 	request, 
			HttpServletResponse response)
	{
		this.site 		= site;
		this.request 	= request; 
		this.response 	= response;
	}


	public void redirect(Page toPage)
		throws ServletException, 
			IOException
	{
		redirect(getAbsolutePath(toPage, null, null));
	}


	public void redirect(String absPath)
		throws ServletException, 
			IOException
	{
		// A path starting with "/" is sent unchanged, and any other path is first resolved against
		// the current servlet path.
		String relPath =
		    getAbsolutePathRelativeToContext(absPath);
			
Logger.debug("State.redirect(" + absPath + ")");
Logger.debug("\trelPath:" + relPath);
		// The response must not be committed yet, and nothing should be written after this call.
		response.sendRedirect(relPath);
Logger.debug("\tfellthru");
	}


	/** Sends text to the HTML page using the PrintWriter for the response
	  */

	public void send(String s)
		throws IOException
	{
		getWriter().print(s);
	}						


	public void sendPage(String s)
		throws Exception
	{
		// The text is wrapped between the site's htmlPageOpen and htmlPageClose.
		getWriter().println(
			site.htmlPage(this, s)
			);
	}						


	public void sendPageClose()
		throws Exception
	{
		getWriter().println(
			site.htmlPageClose(this)
			);
	}						


	public void sendPageOpen()
		throws Exception
	{
		getWriter().println(
			site.htmlPageOpen(this)
			);
	}						


	/** Associates an Object with an attribute name in this
	  * session's storage area.
	  */
	
	public void setAttribute(String key, Object value) 
	{ 
		HttpSession session = getSession();
		session.setAttribute(key, value);
	}


	/** Associates a value with a cookie name.
	  *
	  * Call this method before any output is sent
	  * to the response object.
	  */
	
	public void setCookie(String cookieName, String cookieValue)
	{
		Cookie cookie = new Cookie(cookieName, cookieValue);
		// A null value deletes the cookie with max age 0. Otherwise it lasts 10*365*24*60*60 =
		// 315,360,000 seconds, which fits in an int.
		if (cookieValue == null)
			cookie.setMaxAge(0);
		else
			cookie.setMaxAge(10 * 365 * 24 * 60 * 60); 
				// basically never expire
		response.addCookie(cookie);
	}


}
