package com.cylevel.wap.demo.site;

import com.cylevel.wap.Logger;
import com.cylevel.wap.State;
import com.cylevel.wap.demo.bean.AccountBean;
import com.cylevel.wap.demo.bean.AddressBean;
import com.cylevel.wap.demo.field.City;
import com.cylevel.wap.demo.field.Op;
import com.cylevel.wap.demo.field.Phone;
import com.cylevel.wap.demo.field.Street;
import com.cylevel.wap.demo.field.USState;
import com.cylevel.wap.demo.field.Zipcode;

/**
 * The view responsible for getting a logged-in user to review
 * and submit a new address and phone number for the account.
 *
 * <p>Whenever any of the fields on this form does not validate,
 * the output of htmlAddress() is returned to the requesting user.
 * This HTML prompts the user about those fields that are incorrect
 * and insists that they be corrected.
 *
 * @see	State
 * @see com.cylevel.wap.demo.field.USState
 */

public class ViewAddress extends State {

	public void controller() throws Exception {
		
// Obtain the control fields
		
		AccountBean thisAccount = (AccountBean) site.getAccount(this);
		AddressBean address = thisAccount.getAddress();
		
		Op op = (Op) getField("op", Op.Null);
		Street street = (Street) getField("street", address.getStreet());
		City city = (City) getField("city", address.getCity());
		USState state = (USState) getField("state", address.getState());
		Zipcode zipcode = (Zipcode) getField("zipcode", address.getZipcode());
		Phone phone = (Phone) getField("phone", address.getPhone());
			
// If the address and phone fields are valid and present, we're done; 
		if (op.isValid() && street.isValid()&& city.isValid()&& state.isValid()
		&& zipcode.isValid()&& phone.isValid()) {
			address.setAddress(street, city, state, zipcode, phone);
			address.save(thisAccount.getConnection());
			forward(DemoSite.Account);
		} else { // show the address page and insist on correction.
			sendPage(htmlAddress(op, street, city, state, zipcode, phone));
		}
	}

/**
 * Return the address form as an HTML page.
 * @param op The operation prefered by the user
 * @param street The account address street portion
 * @param city The address' city
 * @param state The address' US state
 * @param zipcode The address' zipcode
 * @param phone The account's phone in 10 digit US format.
 * @return String of HTML that can be sent to a browser.
 */
	private final String htmlAddress(Op op, Street street, City city, USState state, Zipcode zipcode, Phone phone)
	throws Exception {
		String msg =
			op.isValid()
				? htmlRed("One or more incorrect entries are marked in red")
				: "Submit these changes";

		return 
		"\n<h2 align=center>Address and Telephone</h2>"
		+"\n<SCRIPT LANGUAGE=\"JavaScript1.1\" SRC=\"/sdi/js/FormChek.js\"></SCRIPT>"
		+"\n<p>\n"
		+DemoSite.EditAddress.emitForm(this)
		+"\n"
		+"<TABLE BORDER=\"0\" CELLPADDING=\"5\" CELLSPACING=\"5\">\n"
		+"\t<TR valign=top>\n"
		+"\t\t<TH valign=top>Address</TH>\n"
		+"\t\t<TD>\n"
		+"\t\t\t<input\n"
		+"\t\t\t\tname=street \n"
		+"\t\t\t\tsize=32 \n"
		+"\t\t\t\tmaxlength=32 \n"
		+"\t\t\t\tonChange=\"checkString(this, 'street', false)\" \n"
		+"\t\t\t\tvalue=\""+street+"\"\n"
		+"\t\t\t>"
		+"\tStreet "+State.htmlFontRed(street.getMessage())+"\n"
		+"\t\t\t<br>\n"
		+"\t\t\t<input \n"
		+"\t\t\t\tname=city \n"
		+"\t\t\t\tsize=32 \n"
		+"\t\t\t\tmaxlength=32 \n"
		+"\t\t\t\tonChange=\"checkString(this, 'city', false)\" \n"
		+"\t\t\t\tvalue=\""+city+"\"\n"
		+"\t\t\t> City "+State.htmlFontRed(city.getMessage())+"\n"
		+"\t\t\t<br>\n"
		+"\t\t\t<input \n"
		+"\t\t\t\tname=state \n"
		+"\t\t\t\tsize=2 \n"
		+"\t\t\t\tmaxlength=2 \n"
		+"\t\t\t\tonChange=\"checkStateCode(this, false)\" value=\""+state+"\"\n"
		+"\t\t\t> U.S. State "+State.htmlFontRed(state.getMessage())+"\n"
		+"\t\t\t<input \n"
		+"\t\t\t\tname=zipcode \n"
		+"\t\t\t\tsize=10 \n"
		+"\t\t\t\tmaxlength=10 \n"
		+"\t\t\t\tonChange=\"checkZIPCode(this, false)\" \n"
		+"\t\t\t\tvalue=\""+zipcode+"\"\n"
		+"\t\t\t> Zipcode "+State.htmlFontRed(zipcode.getMessage())+"\n"
		+"\t\t</TD>\n"
		+"\t</TR>\n"
		+"\t<TR valign=top>\n"
		+"\t\t<TH valign=top>Phone</TH>\n"
		+"\t\t<TD>\n"
		+"\t\t\t<input \n"
		+"\t\t\t\tname=phone \n"
		+"\t\t\t\tsize=32 \n"
		+"\t\t\t\tmaxlength=32 \n"
		+"\t\t\t\tonChange=\"checkUSPhone(this, false)\" \n"
		+"\t\t\t\tvalue=\""+phone+"\"\n"
		+"\t\t\t>10 digit US-style numbers, area code first.  "
		+State.htmlFontRed(phone.getMessage())+"\n"
		+"\t\t</TD>\n"
		+"\t</TR>\n"
		+"\t<tr valign=top>\n"
		+"\t\t<th><input \n"
		+"\t\t\ttype=submit \n"
		+"\t\t\tname=op \n"
		+"\t\t\tvalue=\"OK\"\n"
		+"\t\t></th><td>"+msg+"</td>\n"
		+"\t</tr>\n"
		+"</table>\n"
		+"</form>\n"
		+"";
	}

/**
 * Return the HTML red font tags around a string. Added for
 * clearity.
 * @return The string surrounded by the HTML red font
 * @param s The input string
 */
	private final String htmlRed(String s) {
		Logger.debug("\thtmlRed("+s+")");
		return "<font color=red>"+s+"</font>";
	}
}
