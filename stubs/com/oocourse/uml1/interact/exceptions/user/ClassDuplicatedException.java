// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class ClassDuplicatedException extends Exception {
    public ClassDuplicatedException(String className) {
        super("Class " + className + " is duplicated");
    }
}
