package com.cylevel.wap.demo.site;

import com.cylevel.wap.State;

/**
 * Controller that presents the refusal page.   
*/

public class ViewRefuse extends State {

	public final void controller() throws Exception {
		sendPage(htmlRefuse());
	}

/**
 * Return the permission denied page.
 */
	private final String htmlRefuse() {
		return " <h2>Permission Denied</h2>  ";
	}
}
