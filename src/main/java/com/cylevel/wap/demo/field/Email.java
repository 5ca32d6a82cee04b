/*
 * Checks an address for non-null, length bounds 3 and 32, and a pattern of text, one @, text, a
 * dot and more text.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import gnu.regexp.RE;

/**
 * Email address field.
 */
public class Email extends Field implements Validatable {
    /** Used to verify email address */
    private static RE re = Field.re("[^@]+@[^@]+[.][^@]+");
    private static final String msg = "Expecting user@host.dom";
    public static final Email Null = new Email(null);
    public Email(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireLength(3, 32) && this.requireMatch(re, msg)){
	    return true;
	} else {
	    return false;
	}
    }
    /**
     * Runs the same three checks as setValue on the value already held, without passing a new
     * value to Field.setValue; the && chain stops at the first failing check.
     */
    public boolean validate() {
	if (this.requireNonNull() && this.requireLength(3, 32) && this.requireMatch(re, msg)){
	    return true;
	} else {
	    return false;
	}
    }
}
