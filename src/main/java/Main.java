/*
 * Builds a MyUmlInteraction once from the whole element array and then sends each query line
 * through a switch to the matching method. Each result is printed with String.valueOf, so its
 * toString decides the line's form. The four user exceptions become their message on the output
 * line and the loop goes on. Any other exception ends main, such as a model line that fails to
 * parse, an unknown query name, a missing argument or a bad enum name.
 */
import com.oocourse.uml1.interact.common.AttributeQueryType;
import com.oocourse.uml1.interact.common.OperationQueryType;
import com.oocourse.uml1.interact.exceptions.user.AttributeDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.AttributeNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.models.elements.UmlElement;
import com.oocourse.uml1.models.exceptions.UmlParseException;
import com.oocourse.uml1.utils.json.InputWithJson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Reads a model from standard input, one exported JSON element a line up to END_OF_MODEL, then
 * answers one query a line: the query's name and its arguments, separated by spaces.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The method reference supplies the functional interface's one abstract method, so
        // loadFromString hands each parsed line to loadFromExportedJson.
        InputWithJson<UmlElement, UmlParseException> input = UmlElement::loadFromExportedJson;
        List<UmlElement> elements = new ArrayList<>();
        String line;
        // Stops at the END_OF_MODEL line, which is not parsed, or at end of input; with no such
        // line, the query loop then reads null at once and prints nothing.
        while ((line = in.readLine()) != null && !line.equals("END_OF_MODEL")) {
            elements.add(input.loadFromString(line));
        }
        // Passing a zero-length array lets toArray size the returned UmlElement[], and the
        // elements keep their input order.
        MyUmlInteraction uml = new MyUmlInteraction(elements.toArray(new UmlElement[0]));
        while ((line = in.readLine()) != null) {
            try {
                // Splitting on single spaces makes two spaces in a row yield an empty argument; a
                // null result would print as null.
                System.out.println(query(uml, line.split(" ")));
            } catch (ClassNotFoundException | ClassDuplicatedException
                    | AttributeNotFoundException | AttributeDuplicatedException e) {
                // Only these four are caught: the message, for example "Class Nobody not found",
                // becomes the answer line and the next query is read.
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * q[0] is the query name and q[1], q[2] its arguments, so a line with too few words throws
     * ArrayIndexOutOfBoundsException, which main does not catch.
     */
    private static Object query(MyUmlInteraction uml, String[] q) throws ClassNotFoundException,
            ClassDuplicatedException, AttributeNotFoundException, AttributeDuplicatedException {
        switch (q[0]) {
            case "getClassCount":
                return uml.getClassCount();
            case "getClassOperationCount":
                // valueOf needs the exact constant name, such as RETURN; any other spelling throws
                // IllegalArgumentException and ends the run.
                return uml.getClassOperationCount(q[1], OperationQueryType.valueOf(q[2]));
            case "getClassAttributeCount":
                return uml.getClassAttributeCount(q[1], AttributeQueryType.valueOf(q[2]));
            case "getClassAssociationCount":
                return uml.getClassAssociationCount(q[1]);
            case "getClassAssociatedClassList":
                return uml.getClassAssociatedClassList(q[1]);
            case "getClassOperationVisibility":
                // In the enum's order, so that the line is the same from run to run.
                return new EnumMap<>(uml.getClassOperationVisibility(q[1], q[2]));
            case "getClassAttributeVisibility":
                return uml.getClassAttributeVisibility(q[1], q[2]);
            case "getTopParentClass":
                return uml.getTopParentClass(q[1]);
            case "getImplementInterfaceList":
                return uml.getImplementInterfaceList(q[1]);
            case "getInformationNotHidden":
                return uml.getInformationNotHidden(q[1]);
            default:
                throw new IllegalArgumentException("Unknown query: " + q[0]);
        }
    }
}
