/*
 * Country code field whose setValue hands v to Field.setValue, then requires a non-null value that
 * matches the pattern of two or three uppercase letters, using msg on a mismatch.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import gnu.regexp.RE;

public class Country extends Field implements Validatable {
    private static final RE re = Field.re("[A-Z]{2,3}");
    private static final String msg = "2-3 uppercase chars";
    public static final Country Null = new Country(null);
    public Country(String value) {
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
