/*
 * Tests the StaticPage tree and how DynamicPage.findPage picks a page from a request's do and to
 * parameters.
 */
package com.cylevel.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylevel.wap.demo.field.Op;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class PageTest {

	private static StaticPage page(String identifier, Page parent) {
		return new StaticPage(identifier, parent, Role.Everybody, "/" + identifier + ".html", identifier);
	}

	@Test
	public void tree() {
		StaticPage root = page("root", null);
		StaticPage child = page("child", root);
		StaticPage grandchild = page("grandchild", child);
		assertEquals(1, root.getDepth());
		assertEquals(3, grandchild.getDepth());
		assertTrue(grandchild.isDescendedFrom(root));
		assertTrue(root.isDescendedFrom(root));
		assertFalse(root.isDescendedFrom(child));

		// After adding child and then null, root holds one child, so null is not kept and child
		// counts once. Moving grandchild under other drops its depth from 3 to 2.
		root.addChild(child);
		root.addChild(null);
		assertEquals(1, root.getChildren().size());

		StaticPage other = page("other", null);
		other.addChild(grandchild);
		assertSame(other, grandchild.getParent());
		assertEquals(2, grandchild.getDepth());
		assertFalse(grandchild.isDescendedFrom(root));
	}

	/**
	 * Builds a request with a proxy whose every method returns doValue when its first argument is
	 * "do" and toValue otherwise, so getParameter("do") and getParameter("to") give the two
	 * values.
	 */
	private static HttpServletRequest request(String doValue, String toValue) {
		return (HttpServletRequest) Proxy.newProxyInstance(
			PageTest.class.getClassLoader(), new Class[]{ HttpServletRequest.class },
			(proxy, method, args) -> "do".equals(args[0]) ? doValue : toValue);
	}

	@Test
	public void findPageFallsBackToTheDefault() {
		DynamicPage fallback = new DynamicPage(new Op("Fallback"), new Op(null), null, null, Role.Everybody, "F", "F");
		DynamicPage find = new DynamicPage(new Op("Find"), new Op(null), null, null, Role.Everybody, "F", "F");
		DynamicPage findMe = new DynamicPage(new Op("Find"), new Op("me"), null, null, Role.Everybody, "F", "F");
		// A page whose to is null answers a request without to. A do/to pair with no exact page,
		// or a request with no do at all, falls back to the default.
		assertSame(find, DynamicPage.findPage(request("Find", null), fallback));
		assertSame(findMe, DynamicPage.findPage(request("Find", "me"), fallback));
		assertSame(fallback, DynamicPage.findPage(request("Find", "you"), fallback));
		assertSame(fallback, DynamicPage.findPage(request(null, null), fallback));
	}
}
