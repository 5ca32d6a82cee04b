package com.cylevel.wap.demo.bean;

import com.cylevel.wap.Account;
import com.cylevel.wap.ConnectionPool;
import com.cylevel.wap.Field;
import com.cylevel.wap.Logger;
import com.cylevel.wap.Role;
import com.cylevel.wap.demo.field.City;
import com.cylevel.wap.demo.field.Email;
import com.cylevel.wap.demo.field.Identifier;
import com.cylevel.wap.demo.field.Name;
import com.cylevel.wap.demo.field.Phone;
import com.cylevel.wap.demo.field.Street;
import com.cylevel.wap.demo.field.USState;
import com.cylevel.wap.demo.field.Zipcode;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

/**
 * The Demo Account JSP Bean.
 * The bean knows how to save itself to a a database connection.
 */
public class AccountBean extends BeanImpl implements Account, Serializable {
    private Identifier accountID = Identifier.Null;  ///... serves as the account key
    private Name name = Name.Null;
    private Email email = Email.Null;
    private Timestamp whenCreated = new Timestamp(System.currentTimeMillis());
    private transient Connection connection;
    private AddressBean address = AddressBean.Null;

    /** AccountBean constructor from the given field values */
    private AccountBean(Connection connection,  Identifier accountID,  Name name,  Email email) throws Exception  {
        this.connection = connection;
        this.accountID = accountID;
        this.name = name;
        this.email = email;
    }

    /**
     * Note: returns an AccountBean to be bound to a session.
     * @throws Exception if the name or the email is not valid.
     */
    public static final AccountBean defineAccount(Name name,  Email email) throws Exception  {
        if (!name.isValid() || !email.isValid()) {
            throw new Exception("Validation error: "+name+", "+email);
        }
        Identifier accountID = new Identifier(email.getValue());
        Connection connection = ConnectionPool.getConnection();
        AccountBean account = new AccountBean(connection, accountID, name, email);   //... create a new account
        account.setAddress(new AddressBean(accountID, Street.Null, City.Null, USState.Null, Zipcode.Null, Phone.Null));
        account.getAddress().save(connection);                              //... initialize to null fields
        account.save(connection);                         //... write the new account to the DB
        return account;
    }

    public void finalize() {
        if (connection != null) {   //... if the connection was defined,
            ConnectionPool.returnConnection(connection);    //...  return it to the pool
        }
        connection = null;                                  //... make sure connection is null
    }

    /** The key */
    public Identifier getAccountID() {
        return this.accountID;
    }
    /** Return the address */
    public AddressBean getAddress() throws Exception {
	if (this.address == AddressBean.Null) {
	    this.address = AddressBean.load(getConnection(), this.accountID);
	}
	return this.address;
    }
    /** Return a database connection */
    public Connection getConnection() throws Exception {
        if (this.connection == null) {
            this.connection = ConnectionPool.getConnection();
        }
        return this.connection;
    }
    /** Valid field value */
    public Email getEmail() throws Exception {
        return this.email;
    }
    /** Valid field value */
    public Name getName() {
        return this.name;
    }
    /** Valid field value */
    public Timestamp getWhenCreated() {
        return this.whenCreated;
    }
    /** Account role: every account is Registered, and has another role only as one of its members */
    public boolean hasRole(Role role) throws Exception
    {
        if (role.getRoleID().equals("Registered")) return true;
        Enumeration e = role.getMembers(getConnection()).elements();
        while (e.hasMoreElements()) {
            if (this.accountID.equals((Field) e.nextElement())) return true;
        }
        return false;
    }
    /** True if the name is OK */
    public boolean isValid()
    {
        return this.isValid(new Field[]{ this.name });
    }
    public static AccountBean load(Connection connection, Identifier accountID) throws Exception{
	String sql = "select * from DemoAccount where accountID=?";
	PreparedStatement stmt = null;
	try {
	    stmt = connection.prepareStatement(sql);
	    stmt.setString(1, String.valueOf(accountID));
	    ResultSet s = stmt.executeQuery();
	    if (!s.next()) throw new Exception("Couldn't do "+sql);
	    AccountBean account = new AccountBean(connection,
						  accountID,
						  new Name(s.getString("name")),
						  new Email(s.getString("email")));
	    account.setWhenCreated(s.getTimestamp("whenCreated"));
	    return account;
	} catch (SQLException e) {
	    throw new Exception("Couldn't load "+sql);
	} finally {
	    if (stmt != null) stmt.close();
	}
    }
    /* Return the JDBC connection to the connection pool */
    public void returnConnection(Connection connection) {
        if (this.connection == connection) {
            ConnectionPool.returnConnection(connection);
            this.connection = null;
        }
    }
    public Identifier save(Connection connection) throws Exception {
	Logger.debug("Saving "+this+" to "+connection);
        if (!this.isValid()) {
            throw new Exception("Validation error: "+this);
        }
        String sql = "replace into DemoAccount set accountID=?, name=?, email=?, whenCreated=?";
        PreparedStatement s = null;
        try {
            s = connection.prepareStatement(sql);
            s.setString(1, this.accountID.toString());
            s.setString(2, this.name.toString());
            s.setString(3, this.email.toString());
            s.setTimestamp(4, this.whenCreated);
	    int n = s.executeUpdate();
	    Logger.debug("\texecuteUpdate "+this+" returned "+n);
            return this.accountID;
        } catch (Throwable e) {
            throw new Exception("Failed in "+sql+"\n"+e);
        } finally {
            if (s != null) s.close();
        }
    }
    /** Set method */
    public void setAddress(AddressBean address) {
	this.address = address;
    }
    /** Set method */
    public void setName(Name name) {
        this.name = name;
    }
    /** Set method */
    public void setWhenCreated(Timestamp whenCreated) {
        this.whenCreated = whenCreated;
    }
    /** String representation of the Account */
    public String toString() {
        return (this.accountID == null) ? "Null" : this.accountID.toString();
    }
    
}
