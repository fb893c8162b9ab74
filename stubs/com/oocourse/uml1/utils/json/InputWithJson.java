// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@FunctionalInterface
public interface InputWithJson<T, E extends Exception> {
    /**
     * Turns the JSON object parsed from a text into a T; where the text holds no JSON object, it
     * is handed on as it is, for the implementation to refuse.
     */
    T parse(Object json) throws E;

    default T loadFromString(String text) throws E {
        Object json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = text;
        }
        return parse(json);
    }

    default T loadFromFile(String path) throws E, IOException {
        return loadFromString(Files.readString(Path.of(path)));
    }
}
