package com.cylevel.wap;

public interface Validatable {
    /** Valid field values */
    public boolean isValid();
    /** Set the field value */
    public boolean setValue(String value);
    /** Set the validity and the message of the field */
    public boolean setValid(boolean bool, String message);
    /** String representation of the value */
    public String getValue();
    /** Validation failure message */
    public String getMessage();
}
