// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.common;

public class AttributeClassInformation {
    private final String attributeName;
    private final String className;

    public AttributeClassInformation(String attributeName, String className) {
        this.attributeName = attributeName;
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "." + attributeName;
    }
}
