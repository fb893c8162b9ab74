/*
 * Each test sends model.txt plus its query lines to Main through a swapped System.in, and collects
 * what Main prints through a swapped System.out. The printed lines are then compared with the
 * expected answers. Where the order of names in a list line is not fixed by the query, the names
 * are compared as a set. run restores both streams afterwards, and since they are process-wide,
 * two runs at the same time would share them.
 */
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Runs Main on src/test/resources/model.txt: Animal <- Dog <- Puppy, Owner associated with Dog,
 * two classes named Dup, and Animal realizing Companion, which extends Pet.
 */
class MainTest {
    static List<String> run(String... queries) throws Exception {
        // The queries are appended straight after the file's text, so model.txt must end with the
        // END_OF_MODEL line and a newline, or the first query would join that line.
        String text = Files.readString(Path.of("src/test/resources/model.txt")) + String.join("\n", queries);
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            // With autoflush on, each println reaches the byte buffer before the streams are put
            // back.
            System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
            // An exception from Main.main still passes through the finally, so the real streams
            // are always restored.
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // lines() splits on any line terminator, giving one entry per printed answer.
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void classCountIncludesDuplicatedNames() throws Exception {
        // Six are Animal, Dog, Puppy, Owner and both Dup elements, so the count is per class
        // element and not per distinct name; Pet and Companion are interfaces.
        assertEquals(List.of("6"), run("getClassCount"));
    }

    /**
     * Worked numbers: RETURN counts eat and grow (2). PARAM counts eat, walk and run, which take
     * an in, out or inout parameter (3). NON_RETURN is 7 - 2 = 5. NON_PARAM counts grow, both
     * sleeps and nap (4).
     */
    @Test
    void operationCountsFollowParameterDirections() throws Exception {
        // eat(in, return), grow(return), walk(out), run(inout), sleep(), sleep(), nap()
        assertEquals(List.of("7", "2", "3", "5", "4"), run("getClassOperationCount Animal ALL",
                "getClassOperationCount Animal RETURN", "getClassOperationCount Animal PARAM",
                "getClassOperationCount Animal NON_RETURN", "getClassOperationCount Animal NON_PARAM"));
    }

    @Test
    void attributeCountAllIncludesParentClasses() throws Exception {
        // ALL adds Dog's and Animal's attributes to Puppy's own one, 5 in all, including the one
        // that getInformationNotHidden leaves out.
        assertEquals(List.of("5", "1"), run("getClassAttributeCount Puppy ALL",
                "getClassAttributeCount Puppy SELF_ONLY"));
    }

    @Test
    void associationCountIncludesParentClasses() throws Exception {
        // Puppy reaches Dog's single association with Owner through its parent, and Owner has that
        // same one.
        assertEquals(List.of("1", "1"), run("getClassAssociationCount Puppy", "getClassAssociationCount Owner"));
    }

    @Test
    void associatedClassListIncludesParentClasses() throws Exception {
        // Owner's list names Dog, the class on the other end, and not Dog's subclass Puppy, so
        // inheritance is followed upward only.
        assertEquals(List.of("[Owner]", "[Dog]"), run("getClassAssociatedClassList Puppy",
                "getClassAssociatedClassList Owner"));
    }

    @Test
    void operationVisibilityCountsEachVisibilityInOrder() throws Exception {
        // sleep is declared twice in Animal, once public and once private. Every visibility is
        // printed even at zero, in the enum's order set by Main's EnumMap.
        assertEquals(List.of("{PUBLIC=1, PROTECTED=0, PRIVATE=1, PACKAGE=0, DEFAULT=0}"),
                run("getClassOperationVisibility Animal sleep"));
    }

    @Test
    void attributeVisibilityIsFoundThroughParentsOnceOnly() throws Exception {
        // age is found once along Puppy's chain, and tail in none of its classes. name is declared
        // in both Dog and Animal, so the answer is a duplicate rather than the nearest one.
        assertEquals(List.of("PACKAGE", "Attribute tail not found in class Puppy",
                        "Attribute name is duplicated in class Puppy"),
                run("getClassAttributeVisibility Puppy age", "getClassAttributeVisibility Puppy tail",
                        "getClassAttributeVisibility Puppy name"));
    }

    @Test
    void topParentClassFollowsTheChain() throws Exception {
        // A class with no parent is its own top, so Animal answers Animal.
        assertEquals(List.of("Animal", "Animal"), run("getTopParentClass Puppy", "getTopParentClass Animal"));
    }

    @Test
    void interfacesAreReachedThroughParentClassAndInterfaceGeneralization() throws Exception {
        String line = run("getImplementInterfaceList Puppy").get(0);
        // The brackets are cut off and the names compared as a set. Puppy gets Companion through
        // Animal's realization, and Pet because Companion extends it.
        assertEquals(Set.of("Pet", "Companion"), Set.of(line.substring(1, line.length() - 1).split(", ")));
    }

    @Test
    void informationNotHiddenLeavesOutPrivateAttributes() throws Exception {
        String line = run("getInformationNotHidden Puppy").get(0);
        // Each entry is Class.attribute, naming the class that declares it, so Dog.name and
        // Animal.name both appear.
        assertEquals(Set.of("Puppy.toy", "Dog.name", "Dog.age", "Animal.name"),
                Set.of(line.substring(1, line.length() - 1).split(", ")));
    }

    @Test
    void missingOrDuplicatedClassPrintsItsMessageAndTheRunGoesOn() throws Exception {
        // Pet is an interface, so a class query on it reports not found. The final count shows the
        // run still answers after three error lines.
        assertEquals(List.of("Class Dup is duplicated", "Class Pet not found", "Class Nobody not found", "6"),
                run("getTopParentClass Dup", "getClassAttributeCount Pet ALL",
                        "getImplementInterfaceList Nobody", "getClassCount"));
    }
}
