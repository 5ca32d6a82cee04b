/*
 * Supplies the demonstration site's configuration: the URL constants, the page and role registry,
 * and the HTML framing put around every view's output. A single shared instance is exposed through
 * `instance`. The page accessors return the static `Login` and `Refuse` pages. `htmlPage` wraps
 * body text as `htmlPageOpen` (which ends with `htmlTop`), then the body, then `htmlPageClose`.
 * The view classes are loaded by reflection in a static block that sits above the page fields, so
 * each `DynamicPage` is built with a non-null view class.
 */
package com.cylevel.wap.demo.site;

import com.cylevel.wap.Account;
import com.cylevel.wap.DynamicPage;
import com.cylevel.wap.Page;
import com.cylevel.wap.Role;
import com.cylevel.wap.RoleImpl;
import com.cylevel.wap.Site;
import com.cylevel.wap.SiteImpl;
import com.cylevel.wap.StaticPage;
import com.cylevel.wap.View;
import com.cylevel.wap.demo.field.Op;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpSession;

/**
 * The purpose of this class is to provide the configuration
 * information for the demonstration site.  It extends SiteImpl
 * 
 * @see	SiteImpl
 * @see com.cylevel.wap.Site
 */
public class DemoSite extends SiteImpl implements Site {

/**
 * Configuration variables
 */

	public static final Site instance = new DemoSite();
	/**
	 * All the getters here read static fields at call time, so they see the values set once class
	 * initialization has finished.
	 */
	public final String getBaseDirectory() { return documentRoot; }
	public final String getContextName() { return contextName; }
	public final DynamicPage getDefaultPage() { return DemoSite.Login; }
	public DynamicPage getLoginPage() { return DemoSite.Login; }
	public DynamicPage getRefusePage() { return DemoSite.Refuse; }
	public final String getServletName() { return servletName; 
	}
	
  /**
   * Returns a fixed placeholder block that does not depend on the view.
   */
  public String htmlLeft(View view) {
		return "\n<br><center><B>Your<br>text<br>goes<br>here</B></center>\n";
	}

/**
 * Returns the body text wrapped between the page opening and closing HTML.
 */
	public String htmlPage(View v, String bodyText) throws Exception {
		// The order matters: the opening part carries the doctype, head and navigation bar, and
		// the closing part ends the body and html elements.
		return htmlPageOpen(v)+bodyText+htmlPageClose(v);
	}

	/**
	 * Ends the body and html elements opened by `htmlPageOpen`.
	 */
	public String htmlPageClose(View v) {
		return (
			"\n</body>\n"
		 +"</html>\n"
		);
	}

/**
 * Return the demonstration site's basic HTML page header. This string is
 * always sent before the body of the page, and therefore may include an entire
 * top header region.
 * @param v The view being rendered.
 * @exception Exception
 */
	public String htmlPageOpen(View v) throws Exception {
		// The style block colours links dark red and inverts them on hover or activation; the
		// navigation bar from `htmlTop` is appended last so it starts the body.
		return (
			"\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\"\n"
		 +"\t\t\t\"http://www.w3.org/TR/REC-html40/loose.dtd\">\n"
		 +"<HTML>\n<HEAD><TITLE>Example Company</TITLE>\n"
		 +"<style type=\"text/css\"><!--\n"
		 +"\tA{text-decoration: none;}\n"
		 +"\tA:link{color: #660000; text-decoration: none }\n"
		 +"\tA:visited{color:#660000; text-decoration: none}\n"
		 +"\tA:hover{color:#ffffff; text-decoration: none; background: #660000;}\n"
		 +"\tA:active{color:#ffffff; text-decoration: none; background: #660000;}\n"
		 +"--></style>\n</head>\n<BODY \n"
		 +"\tBGCOLOR=\"#ffffcc\" \n"
		 +"\tTEXT=\"#000000\" \n"
		 +"\tLINK=\"#660000\" \n"
		 +"\tALINK=\"#660000\" \n"
		 +"\tVLINK=\"#660000\"\n"
		 +">\n"
		 +htmlTop(v)
		);
	}

/**
 * @return the page header at the top of each page.
 */
	public final String htmlTop(View v) throws Exception {
		// The Home link is built from `documentRoot`, giving "/sdi/wap/index.html". The account
		// link joins `contextName`, `servletName` and a query, giving "/wap/demo?do=Account".
		return (
		"\n<h2 align=center>Demonstration Web Application</h2>\n"
		+"<p>"
		+"<table border=\"0\" cellpadding=\"0\" cellspacing=0 width=\"100%\" align=center>"
		+"\n<TR>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">\n"
		+"\t\t<A HREF=\""+documentRoot+"/index.html\" target=\"_top\">Home</A>\n"
		+"\t</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th><FONT SIZE=\"2\" FACE=\"Arial,Helvetica,sans-serif\">Etc</FONT></TH>\n"
		+"\t<th bgcolor=\"#cccc66\"><FONT SIZE=\"3\" FACE=\"Arial,Helvetica,sans-serif\">\n"
		+"\t\t<A HREF=\""
			+contextName+servletName+"?do=Account"
			+"\" target=\"_top\" TITLE=\""
			+"Your account\">My&nbsp;Account</A>\n"
		+"\t</FONT></TH>"
		+"\n</TR>"
		+"\n</TABLE>\n"
	);
	}

	/**
	 * Stores the account in the view's HTTP session under `accountParameterName`, "account",
	 * replacing any earlier value for that session.
	 */
	public void setAccount(Account account, View view) {
		// Reaches the session through the view being rendered, so the account is tied to that
		// request's session.
		HttpSession session = view.getSession();
		session.setAttribute(accountParameterName,account);
	}

// State classes bound in by reference; loaded before the pages that use them
	static Class viewAccountClass;
	/**
	 * Static initializers run in textual order, so these fields and the block below must stay
	 * above the page definitions that read them.
	 */
	static Class viewLogoutClass;
	static Class viewLoginClass;
	static Class viewRegistrationClass;
	static Class viewAddressClass;
	static Class viewRefuseClass;
	static {
		// If any one of the six classes is missing, the whole block fails and none of the pages is
		// built.
		try {
			viewAccountClass = Class.forName("com.cylevel.wap.demo.site.ViewAccount");
			viewLoginClass = Class.forName("com.cylevel.wap.demo.site.ViewLogin");
			viewLogoutClass = Class.forName("com.cylevel.wap.demo.site.ViewLogout");
			viewRegistrationClass = Class.forName("com.cylevel.wap.demo.site.ViewRegistration");
			viewAddressClass = Class.forName("com.cylevel.wap.demo.site.ViewAddress");
			viewRefuseClass = Class.forName("com.cylevel.wap.demo.site.ViewRefuse");	
		}catch (ClassNotFoundException e) {
			// An `Error` is thrown because a static initializer cannot throw a checked exception;
			// initialization of `DemoSite` then fails.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

// Registered pages and their characteristics

	protected static final Role RegisteredRole = new RoleImpl("Registered",Role.Everybody,"Registered Account");

	/**
	 * The only static page: it has no parent, is open to everybody, and serves "/index.html". Each
	 * dynamic page below names it as its parent.
	 */
	protected static final Page Home = new StaticPage("Home",null,Role.Everybody,
			"/index.html","Demonstration home page");

	/**
	 * Unlike `Register`, `Login`, `Logout` and `Refuse`, this page and `EditAddress` require
	 * `RegisteredRole` rather than `Role.Everybody`.
	 */
	protected static final DynamicPage Account = new DynamicPage(
					new Op("Account")
					,new Op(null)
					,DemoSite.viewAccountClass, DemoSite.Home, DemoSite.RegisteredRole
					,"Account","To your account"
				);
				
	protected static final DynamicPage Register=new DynamicPage( 
					new Op("Register")
					,new Op(null)
					,DemoSite.viewRegistrationClass, DemoSite.Home, Role.Everybody
					,"Registration","New Account Registration"
				);
				
	protected static final DynamicPage EditAddress=new DynamicPage(
					new Op("EditAddress")
					,new Op(null)
					,DemoSite.viewAddressClass, DemoSite.Home, DemoSite.RegisteredRole
					,"Address","To modify the address and/or phone number"
				);
				
	protected static final DynamicPage Login = new DynamicPage(
					new Op("Login")
					,new Op(null)
					,DemoSite.viewLoginClass, DemoSite.Home, Role.Everybody
					,"Login","Login"
				);
				
	protected static final DynamicPage Logout = new DynamicPage(
						new Op("Logout")
					 ,new Op(null)
					 ,DemoSite.viewLogoutClass, DemoSite.Home, Role.Everybody
					 ,"Logout","Logout"
				);
				
	protected static final DynamicPage Refuse = new DynamicPage(
					new Op("Refuse")
					,new Op(null)
					,DemoSite.viewRefuseClass, DemoSite.Home, Role.Everybody
					,"Refuse","Permission denied"
				);
				
	/**
	 * These aliases hold the same objects the getters above return.
	 */
	protected static final DynamicPage defaultPage = DemoSite.Login;
	protected static final DynamicPage loginPage = DemoSite.Login;
	protected static final DynamicPage refusePage = DemoSite.Refuse;

	public static final String accountParameterName = "account";
	public static final String documentRoot = "/sdi/wap";
	public static final String contextName = "/wap";
	public static final String servletName = "/demo";
	/**
	 * The currency format takes the JVM's default locale when the class is initialized.
	 */
	public static final NumberFormat moneyFmt = NumberFormat.getCurrencyInstance();
	public static final SimpleDateFormat dateFmt = new SimpleDateFormat("MMM dd yyyy");
	/**
	 * Uses a 12-hour clock with an AM/PM marker.
	 */
	public static final SimpleDateFormat timeFmt = new SimpleDateFormat("MMM dd yyyy hh:mm:ss a");
	public static final SimpleDateFormat monthFmt = new SimpleDateFormat("MMM");
}
