package com.cylevel.field;

import com.cylevel.wap.Field;
import com.cylevel.wap.Validatable;

/**
 * Free text, such as a role's description: any value is accepted.
 */
public class Description extends Field implements Validatable {
    public Description(String value) {
        super(value);
    }
    public boolean setValue(String v) {
        return this.setValue(v, true, "");
    }
}
