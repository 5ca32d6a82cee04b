/*
 * After Field.setValue, requires non-null and a match of five digits, optionally followed by a
 * space, underscore or hyphen and four more digits, so "12345" and "12345-6789" both fit.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import gnu.regexp.RE;

public class Zipcode extends Field implements Validatable {
    private static final RE re = Field.re("\\d{5}([ _-]\\d{4})?");
    private static final String msg = "Expecting a 5- or 9-disit zipcode";
    public static final Zipcode Null = new Zipcode(null);
    public Zipcode(String value) {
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
