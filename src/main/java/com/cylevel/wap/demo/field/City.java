/*
 * City text field: setValue passes v to Field.setValue, then accepts it only if it passes the
 * non-null check and the length check with bounds 5 and 32.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

public class City extends Field implements Validatable {
    public static final City Null = new City(null);
    public City(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull()) {
	    if (this.requireLength(5, 32)) {
		return true;
	    } else {
		return false;
	    }
        } else {
            return false;
        }
    }
}
