/*
 * Tests State's argument-list building directly, and its verb, noun, cookie, path and include
 * calls by fetching the Probe page.
 */
package com.cylevel.wap.demo.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylevel.wap.DynamicPage;
import com.cylevel.wap.Role;
import com.cylevel.wap.State;
import com.cylevel.wap.Validatable;
import com.cylevel.wap.demo.field.Op;

import org.junit.Test;

/**
 * The State calls that no demo page makes, through a State of the test's own
 * that DemoSite runs for do=Probe&to=it.
 */
public class StateTest {

	public static class Probe extends State {
		public void controller() throws Exception {
			// A flavor parameter sets the cookie, and an empty one clears it by setting null.
			String flavor = request.getParameter("flavor");
			if (flavor != null)
				setCookie("flavor", flavor.equals("") ? null : flavor);
			// getCookie reads the cookie the request brought, so a cookie set in this call shows
			// only on the next request. In the path, the space in "a b&c" becomes + and the &
			// becomes %26.
			send(getVerb(Op.Null) + "/" + getNoun(Op.Null) + " cookie=" + getCookie("flavor") + "\n"
				+ getAbsolutePath(probe, new String[]{ "q" }, new Validatable[]{ new Op("a b&c") }) + "\n");
			include(DemoSite.Refuse);
		}
	}

	static final DynamicPage probe = new DynamicPage(
		new Op("Probe"), new Op("it"), Probe.class, null, Role.Everybody, "Probe", "Probe");

	@Test
	public void argumentLists() {
		// With no names the list is null; otherwise names and values pair in order and join with
		// &, as in id=7&q=a+b.
		assertNull(State.composeArgList(null, new Validatable[0]));
		assertEquals("id=7&q=a+b", State.composeArgList(
			new String[]{ "id", "q" }, new Validatable[]{ new Op("7"), new Op("a b") }));
	}

	@Test
	public void verbNounCookiesPathsAndInclude() throws Exception {
		SiteServer.Visitor visitor = new SiteServer.Visitor();
		String page = visitor.get("demo?do=Probe&to=it&flavor=mint").body();
		assertTrue(page, page.startsWith("Probe/it cookie=null\n/wap/demo?do=Probe&to=it&q=a+b%26c\n"));
		assertTrue(page, page.contains("Permission Denied"));
		assertTrue(visitor.get("demo?do=Probe&to=it").body().startsWith("Probe/it cookie=mint\n"));
		visitor.get("demo?do=Probe&to=it&flavor=");
		assertTrue(visitor.get("demo?do=Probe&to=it").body().startsWith("Probe/it cookie=null\n"));
	}
}
