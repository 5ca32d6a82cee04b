/*
 * Holds one account's address and phone as field objects and copies them to and from a DemoAddress
 * row keyed by the account identifier. load builds a bean from the row for an identifier, and save
 * writes all six columns in one replace statement, so the same call serves a new row and an
 * update. isValid checks every field through BeanImpl, which also records a message for the page,
 * and toString depends on that check. The shared Null instance marks an address not yet loaded.
 */
package com.cylevel.wap.demo.bean;

import com.cylevel.wap.Field;
import com.cylevel.wap.demo.field.City;
import com.cylevel.wap.demo.field.Identifier;
import com.cylevel.wap.demo.field.Phone;
import com.cylevel.wap.demo.field.Street;
import com.cylevel.wap.demo.field.USState;
import com.cylevel.wap.demo.field.Zipcode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Demo Account Address Bean.
 * The bean knows how to save itself to a a database connection.
 */
public class AddressBean extends BeanImpl {
    private Identifier accountID = Identifier.Null;  ///... serves as the account key
    private Street street = Street.Null;
    private City city = City.Null;
    private USState state = USState.Null;
    private Zipcode zipcode = Zipcode.Null;
    private Phone phone = Phone.Null;

    /**
     * Sentinel compared by identity: AccountBean starts with this instance and swaps in a loaded
     * bean on the first getAddress, so it must stay one shared object.
     */
    public static final AddressBean Null = new AddressBean(Identifier.Null, Street.Null, City.Null, USState.Null, Zipcode.Null, Phone.Null);

    /** AddressBean constructor from the given field values */
    public AddressBean(Identifier accountID, Street street, City city, USState state, Zipcode zipcode, Phone phone)  {
        this.accountID = accountID;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.phone = phone;
    }
    /** Valid field value */
    public Identifier getAccountID() {
        return this.accountID;
    }
    /** Valid field value */
    public City getCity() {
        return this.city;
    }
    /** Valid field value */
    public Phone getPhone() {
        return this.phone;
    }
    /** Valid field value */
    public USState getState() {
        return this.state;
    }
    /** Valid field value */
    public Street getStreet() {
        return this.street;
    }
    /** Valid field value */
    public Zipcode getZipcode() {
        return this.zipcode;
    }
    /** Valid address */
    public boolean isValid() {
        return this.isValid(new Field[]{
	    this.accountID, this.city, this.phone, this.state, this.street, this.zipcode
	    });
    }
    /**
     * Reads the row for accountID; a missing row and any SQLException both surface as a plain
     * Exception, and the statement is closed either way.
     */
    public static AddressBean load(Connection connection,  Identifier accountID) throws Exception  {
        String sql = "select * from DemoAddress where accountID=?";
        PreparedStatement stmt = null;
        try {
            stmt = connection.prepareStatement(sql);
            stmt.setString(1, String.valueOf(accountID));
            ResultSet s = stmt.executeQuery();
            // No row, for example an account whose address was never saved, is an error here
            // rather than a Null address.
            if (!s.next()) throw new Exception("couldn't do "+sql);
	    return new AddressBean(accountID,
				   new Street(s.getString("street")),
				   new City(s.getString("city")),
				   new USState(s.getString("state")),
				   new Zipcode(s.getString("zipcode")),
				   new Phone(s.getString("phone")));
        } catch (SQLException e) {
            throw new Exception("SQLException in "+sql+"\n\t"+e);
        } finally {
            if (stmt != null) stmt.close();
        }
    }
    /**
     * Writes the fields' string forms without validating, which lets defineAccount store an
     * address made of Null fields; any failure, including the prepare, is rethrown with its text
     * folded into the message.
     */
    public Identifier save(Connection connection) throws Exception {
        String sql = "replace into DemoAddress set accountID=?, street=?, city=?, state=?, zipcode=?, phone=?";
        PreparedStatement s = null;
        try {
            s = connection.prepareStatement(sql);
            s.setString(1, this.accountID.toString());
            s.setString(2, this.street.toString());
            s.setString(3, this.city.toString());
            s.setString(4, this.state.toString());
            s.setString(5, this.zipcode.toString());
            s.setString(6, this.phone.toString());
            s.executeUpdate();
            return this.accountID;
        } catch (Throwable e) {
            throw new Exception("Throwable in "+sql+"\n\t"+e);
        } finally {
            if (s != null) s.close();
        }
    }
    /**
     * Changes every part except accountID, so the row key stays fixed; call save afterwards to
     * persist the change.
     */
    public void setAddress(Street street, City city, USState state, Zipcode zipcode, Phone phone) {
	this.street = street;
	this.city = city;
	this.state = state;
	this.zipcode = zipcode;
	this.phone = phone;
    }
    /** String representation */
    public String toString() {
	// isValid rewrites the inherited message as a side effect, so printing the bean also resets
	// what getMessage returns.
	return (this.isValid()) ?
	       (this.street+";\n"+this.city+", "+this.state+" "+this.zipcode) :
	       "No address has been specified.";
    }
}
