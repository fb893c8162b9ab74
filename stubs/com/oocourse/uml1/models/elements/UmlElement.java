// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.models.elements;

import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One model element: its _type, _id, _parent and name, and the members of its type, all strings.
 * The exported form holds each as a string; the modelling tool's form holds each member that
 * names another element as an object {"$ref": "<id>"}.
 */
public class UmlElement {
    private static final List<String> REFERENCES = List.of("_parent", "end1", "end2", "reference", "source", "target");
    private final ElementType elementType;
    private final Map<String, String> members = new LinkedHashMap<>();

    UmlElement(ElementType elementType, JSONObject json, boolean references, String... own)
            throws UmlParseException {
        this.elementType = elementType;
        List<String> keys = new ArrayList<>(List.of("_type", "_id", "_parent", "name"));
        keys.addAll(List.of(own));
        try {
            for (String key : keys) {
                members.put(key, references && REFERENCES.contains(key)
                        ? json.getJSONObject(key).getString("$ref") : json.getString(key));
            }
        } catch (JSONException e) {
            throw new UmlParseException(e.getMessage());
        }
    }

    public static UmlElement loadFromJson(Object json) throws UmlParseException {
        return load(json, true);
    }

    public static UmlElement loadFromExportedJson(Object json) throws UmlParseException {
        return load(json, false);
    }

    private static UmlElement load(Object json, boolean references) throws UmlParseException {
        if (!(json instanceof JSONObject)) {
            throw new UmlParseException("Not a JSON object: " + json);
        }
        JSONObject object = (JSONObject) json;
        String type = object.optString("_type");
        switch (type) {
            case "UMLClass":
                return new UmlElement(ElementType.UML_CLASS, object, references);
            case "UMLInterface":
                return new UmlElement(ElementType.UML_INTERFACE, object, references);
            case "UMLAttribute":
                return new UmlAttribute(object, references);
            case "UMLOperation":
                return new UmlOperation(object, references);
            case "UMLParameter":
                return new UmlParameter(object, references);
            case "UMLAssociation":
                return new UmlAssociation(object, references);
            case "UMLAssociationEnd":
                return new UmlAssociationEnd(object, references);
            case "UMLGeneralization":
                return new UmlGeneralization(object, references);
            case "UMLInterfaceRealization":
                return new UmlInterfaceRealization(object, references);
            default:
                throw new UmlParseException("Unknown _type: " + type);
        }
    }

    String member(String key) {
        return members.get(key);
    }

    /**
     * Reads a member that names a constant of the enum type, written in lower case.
     */
    <T extends Enum<T>> T member(String key, Class<T> type) throws UmlParseException {
        try {
            return Enum.valueOf(type, member(key).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new UmlParseException("Unknown " + key + ": " + member(key));
        }
    }

    public ElementType getElementType() {
        return elementType;
    }

    public String getId() {
        return member("_id");
    }

    public String getParentId() {
        return member("_parent");
    }

    public String getName() {
        return member("name");
    }

    public String toJsonString() {
        List<String> pairs = new ArrayList<>();
        members.forEach((key, value) -> pairs.add(JSONObject.quote(key) + ":" + JSONObject.quote(value)));
        return "{" + String.join(",", pairs) + "}";
    }
}
