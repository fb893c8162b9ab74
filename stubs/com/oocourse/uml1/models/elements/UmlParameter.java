// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.Direction;
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONObject;

public class UmlParameter extends UmlElement {
    private final Direction direction;

    UmlParameter(JSONObject json, boolean references) throws UmlParseException {
        super(ElementType.UML_PARAMETER, json, references, "direction");
        direction = member("direction", Direction.class);
    }

    public Direction getDirection() {
        return direction;
    }
}
