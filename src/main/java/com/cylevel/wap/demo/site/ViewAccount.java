package com.cylevel.wap.demo.site;

import com.cylevel.wap.State;
import com.cylevel.wap.demo.bean.AccountBean;
import com.cylevel.wap.demo.bean.AddressBean;

/**
 * The view that shows a logged-in user the account: identifier, name,
 * email, address and phone, with links to change the address and to log out.
 *
 * @see com.cylevel.wap.demo.site.ViewAddress
 * @see com.cylevel.wap.demo.site.ViewLogout
 */

public class ViewAccount extends State {

	public final void controller() throws Exception {
		AccountBean account = (AccountBean) site.getAccount(this);
		sendPage(htmlAccount(account, account.getAddress()));
	}

/**
 * Return the account page.
 */
	private final String htmlAccount(AccountBean account, AddressBean address) throws Exception {
		return
		"\n<h2 align=center>Your Account</h2>\n"
		+"<TABLE BORDER=\"0\" CELLPADDING=\"5\" CELLSPACING=\"5\">\n"
		+"\t<TR valign=top><TH align=right>Identifier</TH><TD>"+account.getAccountID()+"</TD></TR>\n"
		+"\t<TR valign=top><TH align=right>Name</TH><TD>"+account.getName()+"</TD></TR>\n"
		+"\t<TR valign=top><TH align=right>Email</TH><TD>"+account.getEmail()+"</TD></TR>\n"
		+"\t<TR valign=top><TH align=right>Address</TH><TD>"+address+"</TD></TR>\n"
		+"\t<TR valign=top><TH align=right>Phone</TH><TD>"+address.getPhone()+"</TD></TR>\n"
		+"</TABLE>\n"
		+"<p>"+DemoSite.EditAddress.emitLink(this, "Change the address and phone")+"\n"
		+"<p>"+DemoSite.Logout.emitLink(this, "Logout")+"\n";
	}
}
