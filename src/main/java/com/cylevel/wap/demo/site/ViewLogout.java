package com.cylevel.wap.demo.site;

import com.cylevel.wap.State;

/**
 * Ends the session and returns to the login page.
 */

public class ViewLogout extends State {

	public final void controller() throws Exception {
		getSession().invalidate();
		redirect(DemoSite.Login);
	}

}
