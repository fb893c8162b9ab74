// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class ClassNotFoundException extends Exception {
    public ClassNotFoundException(String className) {
        super("Class " + className + " not found");
    }
}
