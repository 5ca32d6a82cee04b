/*
 * Lists what pages and states need from a site: the account kept in the session, the login and
 * refusal pages, the servlet context and name, and the HTML that wraps a page's content.
 */
package com.cylevel.wap;

import javax.servlet.ServletContext;

public interface Site {

	public Account getAccount(
			View view) 
		throws Exception;
		
	public abstract String getBaseDirectory();
	
	public abstract String getContextName();
	
	public abstract DynamicPage getLoginPage();

	public abstract DynamicPage getRefusePage();
	
	public ServletContext getServletContext();
	
	public String getServletName();

	public String htmlPage(View view, String contents)
			throws Exception;
			
	public abstract String htmlPageClose(
			 		View 	view);

	public abstract String htmlPageOpen(
					View 	view)
		throws Exception;

	public void setAccount(
			Account account,
			View view);

}
