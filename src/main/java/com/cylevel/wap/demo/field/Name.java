/*
 * Name field: setValue passes v to the three-argument setValue, then returns true only when
 * requireNonNull and requireLengthMax(32) both succeed.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

public class Name extends Field implements Validatable {
    public static final Name Null = new Name(null);
    public Name(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireLengthMax(32)) {
	    return true;
        } else {
            return false;
        }
    }
}
