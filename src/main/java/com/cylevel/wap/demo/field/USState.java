/*
 * setValue hands v to Field.setValue, then requires a non-null value matching the
 * two-uppercase-letter pattern, so a value like "ca" fails and gets msg as its message.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import gnu.regexp.RE;

/**
 * US state code field.
 */
public class USState extends Field implements Validatable {
    private static final RE re = Field.re("[A-Z]{2}");
    private static final String msg = "2 uppercase chars";
    public static final USState Null = new USState(null);
    public USState(String value) {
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
