package com.cylevel.wap.demo.site;

import com.cylevel.wap.State;
import com.cylevel.wap.demo.bean.AccountBean;
import com.cylevel.wap.demo.field.Email;
import com.cylevel.wap.demo.field.Name;
import com.cylevel.wap.demo.field.Op;

/**
 * The purpose of this view is to create a new account. It has two
 * main jobs.  First, it either provides or revises an account page for the
 * user. Second, it produces congratuations on the creation of a new account.
 * At that point, then, the new account can be immediately used; no confirmation
 * or activation is required.  The demonstraction assumes that the correct email
 * address has been given by the user.
 */

public class ViewRegistration extends State {

	public final void controller() throws Exception {

		Op op = (Op) getField("op", Op.Null);
		Name name = (Name) getField("name", Name.Null);
		Email email = (Email) getField("email", Email.Null);

		if (op.isValid() && name.isValid()&& email.isValid()) {
			AccountBean newAccount = AccountBean.defineAccount(name, email);
			getSession().invalidate();
			sendPage(viewCongrads(newAccount));
		} else { // Give the user another chance.
			sendPage(viewRegistration(op, name, email));
		}
	}
	
/**
 * Return the congratulations string indicating that the account has been
 * established.
 * @param newAccount The new account
 */
	private final String viewCongrads(AccountBean newAccount) {
		return (
		"\n<h2 align=center>Congratulations</h2>\n"
		+"<p>Your account identifier is the email address you provided.\n"
		+"\n<h4 align=center>Your account identifier is "+newAccount.getAccountID()+"</h4>\n"
		+"\n"
		+"<p>To login, click the MyAccount link in the navigation bar at top of this screen \n"
		+"and type your account identifier in the box you'll find there.\n"
		+""
	);
	}

/**
 * Return the new account name and email form 
 */
	private final String viewRegistration(Op op, Name name, Email email) {
		String msg = (!op.equals("OK"))?"Submit this information":
		State.htmlFontRed("Correct the fields marked in red and try again");

		return (
		"\n<H2 align=center>Account Registration</h2>\n"+DemoSite.Register.emitForm(this)+"\n"
		+"\n"
		+"<TABLE BORDER=\"0\" CELLPADDING=\"5\" CELLSPACING=\"5\">\n"
		+"<TR valign=top>\n"
	 +"	<TH align=right valign=top>Name </TH>\n"
	 +"	<TD><input \n"
	 +"			name=\"name\" \n"
	 +"			value=\""+name+"\"\n"
	 +"			size=32 \n"
	 +"			maxlength=32 \n"
	 +"		> Your name, first name first.\n"
	 +"		"+State.htmlFontRed(name.getMessage())+"\n"
	 +"	</TD>\n"
		+"</TR>\n"
		+"<TR valign=top>\n"
	 +"	<TH align=right valign=top>Email Address</TH>\n"
	 +"	<TD><input \n"
	 +"			name=email \n"
	 +"			value=\""+email+"\"\n"
	 +"			size=32 \n"
	 +"		> Your email address; e.g. user@host.dom\n"
	 +"		"+State.htmlFontRed(email.getMessage())+"\n"
	 +"	</td>\n"
		+"</TR>\n"
		+"<tr>\n"
	 +"	<th valign=top align=right><input \n"
	 +"		name=op \n"
	 +"		value=\"OK\"\n"
	 +"		type=submit \n"
	 +"	></th>\n"
	 +"	<td>"+msg+"</td>\n"
		+"</tr>\n"
		+"</table>\n"
		+"</form>\n"
		+""
	);
	}

}
