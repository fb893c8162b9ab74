// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.common;

public enum AttributeQueryType {
    ALL, SELF_ONLY
}
