/*
 * Op field that is also Serializable; setValue passes v to Field.setValue, then needs it non-null
 * and passing the minimum-length check of 1.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

import java.io.Serializable;

public class Op extends Field implements Serializable, Validatable {
    public static final Op Null = new Op(null);
    public Op(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireLengthMin(1)){
	    return true;
	} else {
	    return false;
	}
    }
}
