// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.exceptions;

public class UmlParseException extends Exception {
    public UmlParseException(String message) {
        super(message);
    }
}
