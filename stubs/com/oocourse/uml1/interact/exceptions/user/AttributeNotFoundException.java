// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class AttributeNotFoundException extends Exception {
    public AttributeNotFoundException(String className, String attributeName) {
        super("Attribute " + attributeName + " not found in class " + className);
    }
}
