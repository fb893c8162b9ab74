// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONObject;

public class UmlAssociation extends UmlElement {
    UmlAssociation(JSONObject json, boolean references) throws UmlParseException {
        super(ElementType.UML_ASSOCIATION, json, references, "end1", "end2");
    }

    public String getEnd1() {
        return member("end1");
    }

    public String getEnd2() {
        return member("end2");
    }
}
