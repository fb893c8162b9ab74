/*
 * Round-trips one UML element through JSON. It parses a file with loadFromJson and prints the
 * element's JSON, then parses that text again with loadFromExportedJson and prints the result so
 * the two outputs can be compared.
 */
import com.oocourse.uml1.models.elements.UmlElement;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import com.oocourse.uml1.utils.json.InputWithJson;

public class TestMainForOfficialPackage {

    private static class T1 {
        protected final int x = 1;
    }

    private static class T2 extends T1 {
    }

    private static class T3 extends T2 {

        /**
         * This String field hides the int x inherited from T1, so inside T3 the bare name x refers
         * to this field.
         */
        private final String x = "khfj";

        int run() {
            getClass();
            return 1;
        }
    }


    public static void main(String[] args) throws Exception {
        InputWithJson<UmlElement, UmlParseException> input = UmlElement::loadFromJson;
        UmlElement umlElement = input.loadFromFile("test_json9.json");
        String json = umlElement.toJsonString();
        System.out.println(json);
        InputWithJson<UmlElement, UmlParseException> input2 = UmlElement::loadFromExportedJson;
        UmlElement umlElement1 = input2.loadFromString(json);
        System.out.println(umlElement1.toJsonString());
    }
}
