// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONObject;

public class UmlAssociationEnd extends UmlElement {
    UmlAssociationEnd(JSONObject json, boolean references) throws UmlParseException {
        super(ElementType.UML_ASSOCIATION_END, json, references, "reference");
    }

    public String getReference() {
        return member("reference");
    }
}
