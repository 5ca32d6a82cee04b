/*
 * Drives the demo site over HTTP with SiteServer visitors, each holding its own cookie session. It
 * checks login, registration, the account page, address editing, logout, refusals and the page
 * header. Each registration uses a new identifier, so the tests can share one server and database.
 */
package com.cylevel.wap.demo.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylevel.wap.ConnectionPool;
import com.cylevel.wap.State;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The demonstration site's pages, each through the real DemoSite over HTTP.
 */
public class DemoSiteTest {

	private static int count = 0;

	private static String newIdentifier() {
		// The identifier has email form, t<millis>.<n>@example.com, because registration sends it
		// as the email; count separates identifiers made within the same millisecond.
		return "t" + System.currentTimeMillis() + "." + (++ count) + "@example.com";
	}

	private static void assertShows(String text, HttpResponse<String> response) {
		assertTrue(response.body(), response.body().contains(text));
	}

	private static void assertRedirect(String query, HttpResponse<String> response) {
		assertEquals(302, response.statusCode());
		// Only the end of Location is checked, so the embedded server's port doesn't matter.
		assertTrue(response.headers().firstValue("Location").get().endsWith("/wap/demo?" + query));
	}

	/** Registers a new account and logs it in. */
	private static String registerAndLogin(SiteServer.Visitor visitor) throws Exception {
		String identifier = newIdentifier();
		// The registration response itself is not checked here; the login redirecting to the
		// account page shows that it worked.
		visitor.post("do=Register&to=", "op=OK&name=Ann+Smith&email=" + identifier);
		assertRedirect("do=Account&to=", login(visitor, identifier));
		return identifier;
	}

	private static HttpResponse<String> login(SiteServer.Visitor visitor, String identifier) throws Exception {
		return visitor.post("do=Login&to=", "op=Login&identifier=" + identifier);
	}

	@Test
	public void login() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		assertShows("Login Page", visitor.get("demo"));
		// A 2-character identifier fails the length check, and the message is shown in red.
		assertShows(State.htmlFontRed("Too short. The shortest allowable value is 3 characters."),
			login(visitor, "ab"));
		// Taking and returning a connection marks the one the pool lends next; getting that same
		// one after the failed login shows the login gave it back.
		Connection connection = ConnectionPool.getConnection();
		ConnectionPool.returnConnection(connection);
		assertShows(State.htmlFontRed("This identifier was not found"), login(visitor, newIdentifier()));
		assertSame(connection, ConnectionPool.getConnection());	// the failed login gave it back
		ConnectionPool.returnConnection(connection);
		registerAndLogin(visitor);
		assertRedirect("do=Account&to=", visitor.get("demo?do=Login"));
	}

	@Test
	public void registration() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		// op=Register opens the empty form; op=OK with an empty name and a host with no dot shows
		// both the "*" and the email messages.
		HttpResponse<String> page = visitor.post("do=Register&to=", "op=Register");
		assertShows("Account Registration", page);
		assertShows(State.htmlFontRed("*"), page);
		page = visitor.post("do=Register&to=", "op=OK&name=&email=ann@example");
		assertShows(State.htmlFontRed("*"), page);
		assertShows(State.htmlFontRed("Expecting user@host.dom"), page);

		String identifier = newIdentifier();
		assertShows("Your account identifier is " + identifier,
			visitor.post("do=Register&to=", "op=OK&name=Ann+Smith&email=" + identifier));
		Connection connection = ConnectionPool.getConnection();
		PreparedStatement stmt = connection.prepareStatement(
			"select name, street from DemoAccount join DemoAddress using (accountID) where accountID=?");
		stmt.setString(1, identifier);
		ResultSet row = stmt.executeQuery();
		assertTrue(row.next());
		assertEquals("Ann Smith", row.getString("name"));
		// Registration also creates an address row, joined on accountID, with an empty street.
		assertEquals("", row.getString("street"));
		stmt.close();
		ConnectionPool.returnConnection(connection);
		assertRedirect("do=Account&to=", login(visitor, identifier));
	}

	@Test
	public void account() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		// Without a login, the account page shows the login page.
		assertShows("Login Page", visitor.get("demo?do=Account"));
		String identifier = registerAndLogin(visitor);
		HttpResponse<String> page = visitor.get("demo?do=Account");
		assertShows("<TD>" + identifier + "</TD>", page);
		assertShows("<TD>Ann Smith</TD>", page);
		assertShows("No address has been specified.", page);
		assertShows("href=\"/wap/demo?do=EditAddress&to=\"", page);
		assertShows("href=\"/wap/demo?do=Logout&to=\"", page);
	}

	@Test
	public void editAddress() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		String identifier = registerAndLogin(visitor);
		// City Rome is under 5 characters and the phone has dashes, so the form returns with both
		// messages and keeps the typed street.
		HttpResponse<String> page = visitor.post("do=EditAddress&to=",
			"op=OK&street=12+Main+St&city=Rome&state=IL&zipcode=62701&phone=217-555-1234");
		assertShows(State.htmlFontRed("Too short. The shortest allowable value is 5 characters."), page);
		assertShows(State.htmlFontRed("Expecting a 10-digit phone number"), page);
		assertShows("value=\"12 Main St\"", page);

		page = visitor.post("do=EditAddress&to=",
			"op=OK&street=12+Main+St&city=Springfield&state=IL&zipcode=62701&phone=2175551234");
		assertShows("Your Account", page);
		assertShows("12 Main St;\nSpringfield, IL 62701", page);

		// Logging out and back in checks that the phone and city were stored, not only held for
		// the session.
		visitor.get("demo?do=Logout");
		login(visitor, identifier);
		assertShows("<TD>2175551234</TD>", visitor.get("demo?do=Account"));
		assertShows("value=\"Springfield\"", visitor.get("demo?do=EditAddress"));
	}

	@Test
	public void logout() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		registerAndLogin(visitor);
		assertRedirect("do=Login&to=", visitor.get("demo?do=Logout"));
		assertShows("Login Page", visitor.get("demo?do=Account"));
	}

	@Test
	public void refuse() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		assertShows("Permission Denied", visitor.get("demo?do=Refuse"));
		// noRole puts an account with no roles in the session, so the account page is refused.
		visitor.get("noRole");
		assertShows("Permission Denied", visitor.get("demo?do=Account"));
	}

	@Test
	public void everyPageOpensWithTheHeader() throws Exception {
		HttpResponse<String> page = new SiteServer.Visitor().get("demo?do=Refuse");
		// Even a refused page opens with the Home link and the account link.
		assertShows("<A HREF=\"/sdi/wap/index.html\" target=\"_top\">Home</A>", page);
		assertShows("<A HREF=\"/wap/demo?do=Account\" target=\"_top\"", page);
	}
}
