/*
 * Street field that, after Field.setValue, needs a non-null value passing the length check with
 * bounds 5 and 32, the same rule City applies.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

public class Street extends Field implements Validatable {
    public static final Street Null = new Street(null);
    public Street(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireLength(5, 32) ) {
	    return true;
        } else {
            return false;
        }
    }
}
