/*
 * Runs TestMainForOfficialPackage.main with System.out captured in a buffer and restored
 * afterwards. It checks for exactly two printed lines, each the exported JSON of one attribute,
 * with keys in the order _type, _id, _parent, name, visibility and every value a string.
 */
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TestMainForOfficialPackageTest {
    @Test
    void printsTheElementOfTestJson9TwiceInTheExportedForm() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
            TestMainForOfficialPackage.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String exported = "{\"_type\":\"UMLAttribute\",\"_id\":\"a1\",\"_parent\":\"c1\",\"name\":\"age\","
                + "\"visibility\":\"private\"}";
        assertEquals(List.of(exported, exported), bytes.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
