// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONObject;

public class UmlAttribute extends UmlElement {
    private final Visibility visibility;

    UmlAttribute(JSONObject json, boolean references) throws UmlParseException {
        super(ElementType.UML_ATTRIBUTE, json, references, "visibility");
        visibility = member("visibility", Visibility.class);
    }

    public Visibility getVisibility() {
        return visibility;
    }
}
