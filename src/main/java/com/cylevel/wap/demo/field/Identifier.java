/*
 * Field used as the account key: after Field.setValue it requires a non-null value that passes the
 * length check with bounds 3 and 32.
 */
package com.cylevel.wap.demo.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

public class Identifier extends Field implements Validatable {
    public static final Identifier Null = new Identifier(null);
    public Identifier(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        this.setValue(v, true, "");
        if (this.requireNonNull() && this.requireLength(3, 32) ) {
	    return true;
        } else {
            return false;
        }
    }
}
