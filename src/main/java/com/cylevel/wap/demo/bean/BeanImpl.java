/*
 * Base for the demo beans: it validates a set of fields and keeps a user-facing summary of how
 * many failed, read back through getMessage.
 */
package com.cylevel.wap.demo.bean;

import com.cylevel.wap.Field;

public abstract class BeanImpl {
    private transient String message = "";

    /** Constructor does nothing by default */
    public BeanImpl() {
    }

    public String getMessage() {
	return message;
    }
    /** Returns the field's message or an empty string. */
    public String getMessage(Field type) {
	return (type == null) ? "" : type.getMessage();
    }
    /** Valid bean value */
    public abstract boolean isValid();
    
    /**
     * Checks every field without stopping at the first failure, so the count is complete: two bad
     * fields give "2 incorrect entries are marked in red", and an empty array gives true with an
     * empty message.
     */
    public boolean isValid(Field[] values) {
        boolean isValid = true;
        int errors = 0;
        for (int i=0; i<values.length; i++) {
            if (!values[i].isValid()) {
                isValid = false;
                ++errors;
            }
        }
        switch (errors) {
        case 0:
            this.message = "";
            break;
        case 1:
            this.message = "One incorrect entry is marked in red";
            break;
        default:
            this.message = errors + " incorrect entries are marked in red";
            break;
        }
        return isValid;
    }
}
