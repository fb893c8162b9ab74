// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class AttributeDuplicatedException extends Exception {
    public AttributeDuplicatedException(String className, String attributeName) {
        super("Attribute " + attributeName + " is duplicated in class " + className);
    }
}
