package com.cylevel.wap.demo.site;

import com.cylevel.wap.ConnectionPool;
import com.cylevel.wap.SessionExpiredException;
import com.cylevel.wap.State;
import com.cylevel.wap.demo.bean.AccountBean;
import com.cylevel.wap.demo.field.Identifier;
import com.cylevel.wap.demo.field.Op;

import java.sql.Connection;

/**
 * This is the controller class for users of the site who are not logged in.
 * As soon as a customer has logged in by providing a valid identifier,
 * the user is redirected to the account page.
 *
 * <p>The output of viewLogin() is shown until a user is logged in.
 * If a supplied identifier cannot be loaded, the form is shown again
 * with the identifier marked as not found.
 *
 * @see com.cylevel.wap.demo.site.ViewLogout
 * @see com.cylevel.wap.demo.field.Identifier
 * @see com.cylevel.wap.demo.bean.AccountBean
 */

public class ViewLogin extends State {

	public final void controller() throws Exception {
	
//	A user who is already logged in goes straight to the account page
		try {
			AccountBean account = (AccountBean) site.getAccount(this);
			redirect(DemoSite.Account);
			return;
		}
		catch (SessionExpiredException e) {
		}

		Op op = (Op) getField("op",Op.Null);
		Identifier identifier = (Identifier)
		getField("identifier",Identifier.Null);
		if (op.isValid() && identifier.isValid()) {

// Accepts an identifier that looks good
			Connection connection = null;
			AccountBean account = null;
			try {
				connection = ConnectionPool.getConnection();
				account = AccountBean.load(connection,identifier);
				site.setAccount(account,this);
				redirect(DemoSite.Account);
			} catch (Exception e) { // catch ALL exceptions
				e.printStackTrace();
				// A connection that no account holds goes back to the pool
				if (account == null && connection != null) ConnectionPool.returnConnection(connection);
				identifier.setValid(false,"This identifier was not found");
				sendPage(viewLogin(identifier));
			}
		} else { // Present the current state of the form to the user
			sendPage(viewLogin(identifier));
		}
	}
	
/**
 * Return the HTML to prompt a user for an account identifier. This form
 * is supposed to replace the username and password challenge.
 */
	private final String viewLogin(Identifier identifier) throws Exception {
		String message = "Click here to proceed";
		return "\n<h2 align=center>Login Page</h2>\n<p>This demonstration uses the email address you "
		+"gave when you registered \n"
		+"as the account identifier and does not support passwords.\n"
		+DemoSite.Login.emitForm(this)+"\n"
		+"	<input\n"
		+"		name=identifier\n"
		+"		size=14\n"
		+"		type=text\n"
		+"		value=\""+identifier+"\"\n"
		+"	> Account Identifier "+State.htmlFontRed(identifier.getMessage())+"\n"
		+"	<br><input\n"
		+"		type=submit\n"
		+"		name=\"op\"\n"
		+"		value=\"Login\"\n"
		+"	> "+message+"\n"
		+"</FORM>\n"
		+"\n"
		+""
		+DemoSite.Register.emitForm(this)+"\n"
		+"	<input\n"
		+"		name=\"op\"\n"
		+"		type=submit\n"
		+"		value=\"Register\"\n"
		+"	>If you haven't registered a name and email address yet, begin here.\n"
		+"</form>\n"
		+"\n"
		+"";
	}
}
