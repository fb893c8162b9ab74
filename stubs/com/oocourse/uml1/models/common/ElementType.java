// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.common;

public enum ElementType {
    UML_CLASS, UML_INTERFACE, UML_ATTRIBUTE, UML_OPERATION, UML_PARAMETER, UML_ASSOCIATION, UML_ASSOCIATION_END,
    UML_GENERALIZATION, UML_INTERFACE_REALIZATION
}
