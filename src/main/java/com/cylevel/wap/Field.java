package com.cylevel.wap;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.io.Serializable;

/** Data types whose values can be validated
 */

public abstract class Field
	implements 	Validatable, Serializable
{

	
	/**
	 * This may be null. getValue turns null into "", so equals and toString never see null.
	 */
	private String 	value;
 	private String 	message;
	private boolean isValid;

	// Message for a value that is required but empty.
	
	private static final String msgNull =	"*";

	
	/**
	 * setValue(String) is abstract and runs here, before any subclass field initializers have run.
	 */
	public Field(String v)
	{
		message = "";
		isValid = true;
		setValue(v);
	}


	/**
	 * These overload Object.equals and do not override it, so a call through an Object reference
	 * still compares identity.
	 */
	public boolean equals(Field that)
	{
		if (that == null)
			return false;

		return (this.getValue().equals(that.getValue()));
	}
	

	public boolean equals(String that)
	{
		if (that == null)
			return false;


		return (that.equals(this.getValue()));
	}
	

	public String getMessage()		{ return message;		}  	
	public String getValue()		{ return value==null?"":value;		}  	


	/**
	 * Each invalid field becomes one "value: message" line, and the result is an empty string when
	 * all fields are valid.
	 */
	public static final String identifyInvalid(Field[] args)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < args.length; ++ i) 
			if (! args[i].isValid())
				buf.append(args[i].getValue() + ": " +
					   args[i].getMessage() + "\n");
		return buf.toString();
	}


	/** Accepted as having a valid value.
	 *
	 */
	public boolean	isValid() 	{ return isValid; }

	/** Prepare for "requireMatch".
	  *
	  * Has nothing to do with Field, but not likely that you want to
	  * use it in any class other than a Field.
	  */
	 
	protected static final  RE re(String s)
	{
		// A pattern that fails to compile is logged and yields null instead of an exception.
		try
		{
		return new RE(s);
		}
		catch (REException e)
		{
			Logger.fatal("REException: " + s);
			e.printStackTrace();
			return null;
		}
	}


	protected boolean requireLength(
			int minLength, 
			int maxLength)
	{
		// && stops after a failed minimum, so its "Too short" message stays. If the minimum
		// passes, the maximum check decides isValid and message.
		if (requireLengthMin(minLength) && requireLengthMax(maxLength))
			return true;

		return false;
	}

	
	protected boolean requireLengthMax(int maxLength)
	{
		int objLength;
		
		if (value == null)
			objLength = 0;
		else
			objLength = value.toString().length();

		return setValid(
			objLength <= maxLength,
				"Too long. " +
				"The longest allowable value is " +
				maxLength +
				" characters.");
	}


	protected boolean requireLengthMin(int minLength)
	{
		int objLength;
		
		if (value == null)
			objLength = 0;
		else
			objLength = value.toString().length();

		return setValid(
			objLength >= minLength,
				"Too short. " +
				"The shortest allowable value is " +
				minLength +
				" characters.");
	}


	protected boolean requireMatch(RE re, String m)
	{
		// A null value fails without changing isValid or message.
		if (value == null)
			return false;
			
		return setValid(re.isMatch(value), m);
	}


	protected boolean requireNonNull()
	{
		// Both null and "" fail, because getValue maps null to "".
		return setValid(! getValue().equals(""), msgNull);
	}


	/** Announces if the value conforms to the rules of the data type.
	 *
	 */
	 
	public boolean setValid(boolean ok, String m) 	
	{
		// The value is kept even if it isn't valid.
		
		// A passing check keeps any earlier message; only setValue(v, ok, s) clears it.
		isValid = ok;

		// If it isn't valid, record the message for an invalid value.
		
		if (! ok) 
			message = m;

		return ok;
	}

	
	/** Sets the value and checks it against the rules of the data type.
	  */
	 
	public abstract boolean setValue(String v);


	/**
	 * Value, validity and message are set together, and the message is "" whenever ok is true.
	 */
	public boolean setValue(String v, boolean ok, String s) 	
	{ 
		value = v;
		isValid = ok;
		message = isValid ? "" : s;

		return ok;
	}


	public String toString()		{ return getValue().toString();		}  

	
	public String toStringFull()			
	{
		return   " v:" 	+ isValid()
		       + " s:" + getValue()
		       + " m:" + getMessage();
	}

}
