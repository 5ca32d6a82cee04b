package com.cylevel.wap.demo.site;

import com.cylevel.wap.Account;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Runs the real DemoSite in an embedded Jetty at /wap/demo on a free loopback
 * port. Each Visitor speaks to it over HTTP with a session cookie of its own.
 */
class SiteServer {

	private static String base;

	static synchronized String start() throws Exception {
		if (base == null) {
			Server server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("localhost");
			server.addConnector(connector);
			ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			context.setContextPath("/wap");
			context.addServlet(DemoSite.class, "/demo");
			context.addServlet(NoRoleLogin.class, "/noRole");
			server.setHandler(context);
			server.start();
			base = "http://localhost:" + connector.getLocalPort() + "/wap/";
		}
		return base;
	}

	/** Puts an account that has no role in the session. */
	public static class NoRoleLogin extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) {
			request.getSession(true).setAttribute("account", (Account) role -> false);
		}
	}

	static class Visitor {
		private final HttpClient client = HttpClient.newBuilder()
			.version(HttpClient.Version.HTTP_1_1)
			.cookieHandler(new CookieManager())
			.build();

		/** GET of the path below /wap/, such as "demo?do=Account". */
		HttpResponse<String> get(String path) throws Exception {
			return send(HttpRequest.newBuilder(URI.create(start() + path)).GET());
		}

		/** POST of the form to /wap/demo?query. */
		HttpResponse<String> post(String query, String form) throws Exception {
			return send(HttpRequest.newBuilder(URI.create(start() + "demo?" + query))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)));
		}

		private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
			return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
		}
	}
}
