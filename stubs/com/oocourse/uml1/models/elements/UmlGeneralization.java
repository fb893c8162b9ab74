// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONObject;

public class UmlGeneralization extends UmlElement {
    UmlGeneralization(JSONObject json, boolean references) throws UmlParseException {
        super(ElementType.UML_GENERALIZATION, json, references, "source", "target");
    }

    public String getSource() {
        return member("source");
    }

    public String getTarget() {
        return member("target");
    }
}
