/*
 * Models one class or interface together with its attributes, its operations and its links to
 * parents, realized interfaces and associated elements, and answers counting and listing queries
 * by walking those links. A class has one parent, kept in myFather, which equals the struct itself
 * when there is none, while an interface can extend several parents, kept in myFathers. Most
 * answers are computed once and cached through a -1 counter, a null field or a flag, so every link
 * must be added before the first query.
 */
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlAttribute;
import com.oocourse.uml1.models.elements.UmlElement;

import java.util.ArrayList;
import java.util.HashMap;

public class UmlStruct {
    //basic info
    private UmlElement element;
    /**
     * 0 means hashcode has not yet stored a value.
     */
    private int hash = 0;
    private ArrayList<UmlElement> attributes = new ArrayList<>();
    private ArrayList<OpStruct> operations = new ArrayList<>();
    //information to record for every element
    private int operationParam = -1;
    private int operationAll = -1;
    private int operationInParam = -1;
    private int operationRe = -1;
    private int attributesAll = -1;
    private int attributesSelf = -1;
    private int countAssociations = -1;

    //father info
    private UmlStruct myFather; //irrelevant to interface ,only matters when a class
    private ArrayList<UmlStruct> myFathers = new ArrayList<>(); //in situations of interface extends
    /**
     * Interfaces named directly in realizations whose source is this element.
     */
    private ArrayList<UmlStruct> realizesInters = new ArrayList<>();
    //association info
    private ArrayList<UmlStruct> associations = new ArrayList<>();

    /**
     * Cached by getAssociations, mapping an element id to its name.
     */
    private HashMap<String, String> asNames = new HashMap<>(); //id-name;
    /**
     * Reused by every getOpVisiable call rather than created anew.
     */
    private HashMap<Visibility, Integer> opVisiable = new HashMap<>();

    /**
     * null until getTopFather resolves it.
     */
    private UmlStruct topFather;

    //realization iter info
    private HashMap<String, String> realizeInterNames = new HashMap<>();

    /**
     * Non-private attributes, own and inherited, cached by getHidAttributes.
     */
    private HashMap<String, String> hidAttributes = new HashMap<>(); //id-name
    private boolean gotHiddenAttr = false;
    private boolean gotRealizeInter = false;

    /**
     * Transitive parent interfaces by id, cached by getAllFathers.
     */
    private HashMap<String, String> allFathers = new HashMap<>();
    private boolean gotAssociations = false;
    private boolean gotAllFathers;


    UmlStruct(UmlElement ele) {
        element = ele;
        // Being its own parent marks a root; the recursive queries stop where myFather equals
        // this.
        myFather = this;
        topFather = null;
        gotAllFathers = false;
    }

    public boolean isClass() {
        if (element.getElementType() == ElementType.UML_CLASS) {
            return true;
        }
        return false;
    }

    public String getName() {
        return element.getName();
    }

    public String getId() {
        return element.getId();
    }

    public void addAttribute(UmlElement ele) {
        attributes.add(ele);
    }

    public void addOperation(UmlElement ele) {
        OpStruct op = new OpStruct(ele);
        operations.add(op);
    }

    /**
     * Hands the parameter to the operation of this struct whose id equals the parameter's parent
     * id; a parameter that matches no operation here is dropped.
     */
    public void modifyOperation(UmlElement ele) {
        String pid = ele.getParentId();
        for (int i = 0; i < operations.size(); i++) {
            OpStruct op = operations.get(i);
            if (op.getId().equals(pid)) {
                op.modify(ele);
                break;
            }
        }
    }

    public int countOperationParam() {
        if (operationInParam == -1) {
            int cnt = 0;
            for (int i = 0; i < operations.size(); i++) {
                if (operations.get(i).isHaveParam()) {
                    cnt++;
                }
            }
            operationInParam = cnt;
        }
        return operationInParam;
    }

    public int countOperationAll() {
        if (operationAll == -1) {
            operationParam = operations.size();//当前类所定义的方法数目
        }
        return operationParam;
    }

    public int countOperationRe() {
        if (operationRe == -1) {
            int cnt = 0;
            for (int i = 0; i < operations.size(); i++) {
                if (operations.get(i).isHaveReturn()) {
                    cnt++;
                }
            }
            operationRe = cnt;
        }
        return operationRe;
    }

    /**
     * Adds the parent's total recursively; for example, 2 own attributes under a parent with 3 and
     * a root grandparent with 1 give 6.
     */
    public int countAttributeAll() {
        if (attributesAll == -1) {
            if (!myFather.equals(this)) {
                attributesAll = attributes.size() + myFather.countAttributeAll();
            } else {
                attributesAll = attributes.size();
            }
        }
        return attributesAll;
    }

    public int countAttributeSelf() {
        if (attributesSelf == -1) {
            attributesSelf = attributes.size();
        }
        return attributesSelf;
    }

    public void setMyFather(UmlStruct f) {
        myFather = f;
    }

    public void addRealize(UmlStruct f) {
        realizesInters.add(f);
    }

    public void addFathers(UmlStruct f) {
        myFathers.add(f);
    }

    public void addAssociation(UmlStruct s) {
        associations.add(s);
    }

    /**
     * Resets all five visibilities to 0, then counts by visibility the operations with the given
     * name; for example, two public operations and one private operation named f give PUBLIC 2,
     * PRIVATE 1 and 0 for the rest.
     */
    public HashMap<Visibility, Integer> getOpVisiable(String operationName) {
        opVisiable.put(Visibility.DEFAULT, 0);
        opVisiable.put(Visibility.PACKAGE, 0);
        opVisiable.put(Visibility.PRIVATE, 0);
        opVisiable.put(Visibility.PROTECTED, 0);
        opVisiable.put(Visibility.PUBLIC, 0);
        for (int i = 0; i < operations.size(); i++) {
            OpStruct op = operations.get(i);
            if (op.getName().equals(operationName)) {
                Visibility v = op.getVisibility();
                int cnt = opVisiable.get(v) + 1;
                opVisiable.put(v, cnt);
            }
        }
        return opVisiable;
    }

    /**
     * Computes the id's polynomial string hash, h = 31*h + char, and caches it in hash; a result
     * of 0 is recomputed on each call.
     */
    public int hashcode() {
        if (hash != 0) {
            return hash;
        }
        int h = hash;
        String str = getId();
        if (h == 0 && str.length() > 0) {
            for (int i = 0; i < str.length(); i++) {
                h = 31 * h + str.charAt(i);
            }
            hash = h;
        }
        return h;
    }


    /**
     * Counts every entry in associations, interfaces and repeats included, adds the parent's count
     * and caches the sum.
     */
    public int countAssociations() {
        int cnt = 0;
        if (countAssociations == -1) {
            for (int i = 0; i < associations.size(); i++) {
                cnt++;
            }
            if (!myFather.equals(this)) {
                countAssociations = cnt + myFather.countAssociations();
            } else {
                countAssociations = cnt;
            }
        }
        return countAssociations;
    }

    public ArrayList<UmlElement> getAllAttributesNames() {
        ArrayList<UmlElement> res = new ArrayList<>();
        res.addAll(attributes);
        if (!myFather.equals(this)) {
            res.addAll(myFather.getAllAttributesNames());
        }
        return res;
    }

    /**
     * Keeps only associated classes, keyed by id so repeats collapse, then merges in the parent's
     * cached map; the returned map is this struct's own field.
     */
    public HashMap<String, String> getAssociations() {
        if (!gotAssociations) {
            asNames.clear();
            for (int i = 0; i < associations.size(); i++) {
                if (associations.get(i).isClass()) {
                    String id = associations.get(i).getId();
                    if (!asNames.containsKey(id)) {
                        asNames.put(id, associations.get(i).getName());
                    }
                }
            }
            if (!myFather.equals(this)) {
                asNames.putAll(myFather.getAssociations());
            }
            gotAssociations = true;
        }
        return asNames;
    }

    public HashMap<String, String> getHidAttributes() {
        if (!gotHiddenAttr) {
            hidAttributes.clear();
            for (int i = 0; i < attributes.size(); i++) {
                UmlAttribute attr = (UmlAttribute) attributes.get(i);
                // Keeps each attribute whose visibility is anything but PRIVATE.
                if (attr.getVisibility() != Visibility.PRIVATE) {
                    String id = attr.getId();
                    if (!hidAttributes.containsKey(id)) {
                        hidAttributes.put(id, attr.getName());
                    }
                }
            }
            if (!myFather.equals(this)) {
                hidAttributes.putAll(myFather.getHidAttributes());
            }
            gotHiddenAttr = true;
        }
        return hidAttributes;
    }

    /**
     * A class has no parent interfaces, so it gets a new empty map; an interface collects each
     * parent in myFathers and, recursively, their parents.
     */
    public HashMap<String, String> getAllFathers() {
        if (isClass()) {
            return new HashMap<>();
        }
        if (!gotAllFathers) {
            for (int i = 0; i < myFathers.size(); i++) {
                String pid = myFathers.get(i).getId();
                String name = myFathers.get(i).getName();
                if (!allFathers.containsKey(pid)) {
                    allFathers.put(pid, name);
                }
                allFathers.putAll(myFathers.get(i).getAllFathers());
            }
            gotAllFathers = true;
        }
        return allFathers;
    }

    public HashMap<String, String> getRealizeInterNames() {
        if (!gotRealizeInter) {
            realizeInterNames.clear();
            for (int i = 0; i < realizesInters.size(); i++) {
                UmlStruct itf = realizesInters.get(i);
                String id = itf.getId();

                if (!realizeInterNames.containsKey(id)) {

                    realizeInterNames.put(id, itf.getName());
                }
                // Interfaces also bring in the interfaces they extend, so implementing B where B
                // extends A lists both A and B.
                if (!itf.isClass()) {
                    realizeInterNames.putAll(itf.getAllFathers());
                }
            }
            if (!myFather.equals(this)) {
                realizeInterNames.putAll(myFather.getRealizeInterNames());
            }
            gotRealizeInter = true;
        }

        return realizeInterNames;
    }

    /**
     * Resolves the root of the parent chain once and caches it on each struct the walk passes
     * through.
     */
    public UmlStruct getTopFather() {
        if (topFather == null) {
            if (myFather.equals(this)) {
                topFather = myFather;
            } else {
                topFather = myFather.getTopFather();
            }
        }
        return topFather;
    }

    /**
     * Two structs are equal when their element ids are equal, which is how the parent-chain checks
     * detect a root.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof UmlStruct) {
            if (!((UmlStruct) obj).getId().equals(this.getId())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
