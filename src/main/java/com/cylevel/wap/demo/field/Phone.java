/*
 * setValue returns true only for a non-null value matching ten digits in a row, so 2175551234
 * passes while 217-555-1234 fails and carries msg.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import gnu.regexp.RE;

/**
 * US phone number field: 10 digits, area code first.
 */
public class Phone extends Field implements Validatable {
    private static final RE re = Field.re("\\d{10}");
    private static final String msg = "Expecting a 10-digit phone number";
    public static final Phone Null = new Phone(null);
    public Phone(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireMatch(re, msg)) {
	    return true;
        } else {
            return false;
        }
    }
}
