/*
 * Answers UML class-diagram queries over a fixed array of model elements by building one UmlStruct
 * per class or interface and then reading each answer from those structs. The constructor copies
 * the elements and runs establish, which attaches attributes, operations and parameters, and then
 * establishAfter, which links generalizations, realizations and associations. Both must finish
 * before any query, because the structs cache their answers. Each class query first goes through
 * checkEx, which rejects a name that no class has or that more than one class has, and then reads
 * the single struct stored under that name.
 */
import com.oocourse.uml1.interact.common.AttributeClassInformation;
import com.oocourse.uml1.interact.common.AttributeQueryType;
import com.oocourse.uml1.interact.common.OperationQueryType;
import com.oocourse.uml1.interact.exceptions.user.AttributeDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.AttributeNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.format.UmlInteraction;
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlAssociation;
import com.oocourse.uml1.models.elements.UmlAssociationEnd;
import com.oocourse.uml1.models.elements.UmlAttribute;
import com.oocourse.uml1.models.elements.UmlElement;
import com.oocourse.uml1.models.elements.UmlGeneralization;
import com.oocourse.uml1.models.elements.UmlInterfaceRealization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyUmlInteraction implements UmlInteraction {
    /**
     * Input order is kept, and each build pass rescans the whole list, so an element may come
     * before or after its parent in the array.
     */
    private ArrayList<UmlElement> elements = new ArrayList<>();
    /**
     * -1 means not yet counted; getClassCount fills it on its first call.
     */
    private int classCount = -1;  //all classes including duplicated ones
    /**
     * Counts only UML_CLASS elements per name, so checkEx treats an interface name as unknown and
     * a name shared by two classes as duplicated.
     */
    private Map<String, Integer> classNameCount = new HashMap<>();
    /**
     * Holds classes only; for a repeated name the last struct wins, but checkEx blocks queries on
     * repeated names.
     */
    private Map<String, UmlStruct> name2Struct = new HashMap<>(); //class name to class
    /**
     * Maps class and interface ids to their struct, and after the second pass also maps each
     * attribute and operation id to the struct that owns it.
     */
    private Map<String, UmlStruct> id2Struct = new HashMap<>();
    /**
     * Maps an association-end id to the id of the element that end references; filled in the
     * fourth pass.
     */
    private Map<String, String> end2Id = new HashMap<>();

    public MyUmlInteraction(UmlElement... elements) {
        for (int i = 0; i < elements.length; i++) {
            this.elements.add(elements[i]);
        }
        establish();
        establishAfter();
    }

    /**
     * Runs three passes in a fixed order. Structs are created first so the second pass can find
     * each member's owner by parent id. Operation ids are registered in the second pass so the
     * third pass can reach a parameter's owning struct through its operation id.
     */
    public void establish() {
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_CLASS ||
                    ele.getElementType() == ElementType.UML_INTERFACE) {
                if (ele.getElementType() == ElementType.UML_CLASS) {
                    if (!classNameCount.containsKey(ele.getName())) {
                        classNameCount.put(ele.getName(), 1);
                    } else {
                        int cnt = classNameCount.get(ele.getName());
                        classNameCount.put(ele.getName(), cnt + 1);
                    }
                }
                String name = ele.getName();
                // Interfaces also get a struct so generalizations, realizations and associations
                // can refer to them by id.
                UmlStruct uml = new UmlStruct(ele);
                //put class into map
                if (uml.isClass()) {
                    name2Struct.put(name, uml);
                }
                id2Struct.put(ele.getId(), uml);
            }
        }
        //second iteration to add attribute operation
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_OPERATION
                    || ele.getElementType() == ElementType.UML_ATTRIBUTE) {
                UmlStruct uml = id2Struct.get(ele.getParentId());
                if (ele.getElementType() == ElementType.UML_OPERATION) {
                    uml.addOperation(ele);
                }
                if (ele.getElementType() == ElementType.UML_ATTRIBUTE) {
                    uml.addAttribute(ele);
                }
                // Registering the member's own id under its owner lets parameters find their
                // operation's struct, and lets getInformationNotHidden turn an attribute id into
                // its declaring class.
                id2Struct.put(ele.getId(), uml);
            }
        }
        //third iteration for parameters
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_PARAMETER) {
                // A parameter's parent id is an operation id, which maps to the owning class or
                // interface rather than to the operation; modifyOperation then picks the operation
                // by id.
                UmlStruct uml = id2Struct.get(ele.getParentId());
                uml.modifyOperation(ele);
            }
        }

    }

    /**
     * Links structs to one another and relies on establish having already put every class and
     * interface into id2Struct.
     */
    public void establishAfter() {
        //fourth iteration for associationEnds, realizations and generalizations
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_ASSOCIATION_END) {
                UmlAssociationEnd as = (UmlAssociationEnd) ele;
                // Only the referenced id is kept; the association pass below resolves both ends
                // through this map.
                end2Id.put(as.getId(), as.getReference());
            }

            if (ele.getElementType() == ElementType.UML_INTERFACE_REALIZATION) {
                UmlInterfaceRealization inter = (UmlInterfaceRealization) ele;
                UmlStruct father = id2Struct.get(inter.getTarget());
                UmlStruct son = id2Struct.get(inter.getSource());
                // The target is stored on the source, so interface lookups start from the
                // implementing element.
                son.addRealize(father);
            }

            if (ele.getElementType() == ElementType.UML_GENERALIZATION) {
                UmlGeneralization gen = (UmlGeneralization) ele;
                UmlStruct father = id2Struct.get(gen.getTarget()); //class接口的父名取决于此处的target
                UmlStruct son = id2Struct.get(gen.getSource());
                // A class keeps a single parent, so a later generalization of the same class
                // replaces an earlier one; an interface keeps every parent in a list.
                if (son.isClass()) {
                    son.setMyFather(father); //后面可能取祖宗
                } else {
                    son.addFathers(father);
                }
            }
        }
        //fifth iteration for element association
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_ASSOCIATION) {
                UmlAssociation as = (UmlAssociation) ele;
                String classId1 = end2Id.get(as.getEnd1());
                String classId2 = end2Id.get(as.getEnd2());
                UmlStruct uml1 = id2Struct.get(classId1);
                UmlStruct uml2 = id2Struct.get(classId2);
                // Each side records the other, so a class associated with itself records itself
                // twice.
                uml1.addAssociation(uml2);
                uml2.addAssociation(uml1);
            }
        }
    }

    @Override
    public int getClassCount() {
        // Counts each UML_CLASS element once and caches the result, repeated names included; for
        // example, classes A, A and B give 3.
        if (classCount == -1) {
            classCount = 0;
            for (int i = 0; i < elements.size(); i++) {
                UmlElement uml = elements.get(i);
                if (uml.getElementType() == ElementType.UML_CLASS) {
                    classCount++;
                }
            }
        }
        return classCount;
    }

    @Override
    public int getClassOperationCount(String className, OperationQueryType queryType)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        int cnt = 0;
        // The counts come from flags set by parameters, and NON_RETURN and NON_PARAM are the
        // complements of RETURN and PARAM. For 5 operations of which 2 have a return parameter,
        // RETURN gives 2 and NON_RETURN gives 3.
        switch (queryType) {
            case NON_RETURN:
                cnt = uml.countOperationAll() - uml.countOperationRe();
                break;
            case NON_PARAM:
                cnt = uml.countOperationAll() - uml.countOperationParam();
                break;
            case RETURN:
                cnt = uml.countOperationRe();
                break;
            case PARAM:
                cnt = uml.countOperationParam();
                break;
            case ALL:
                cnt = uml.countOperationAll();
                break;
            default:
                cnt = 0;
        }
        return cnt; //参数定义不精确，参数需要至少有一个的含义

    }

    /**
     * Throws ClassNotFoundException when no class has the name and ClassDuplicatedException when
     * its count is anything but 1, such as 2, so callers can then read name2Struct without a null
     * check.
     */
    public void checkEx(String className) throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        if (!classNameCount.containsKey(className)) {
            throw new com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException(className);
        }
        if (classNameCount.get(className) != 1) {
            throw new ClassDuplicatedException(className);
        }
    }

    @Override
    public int getClassAttributeCount(String className, AttributeQueryType queryType)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        int cnt = 0;
        UmlStruct uml = name2Struct.get(className);
        // ALL includes attributes inherited along the single parent chain, while SELF_ONLY counts
        // only the class's own attributes.
        if (queryType == AttributeQueryType.ALL) {
            cnt = uml.countAttributeAll();
        }
        if (queryType == AttributeQueryType.SELF_ONLY) {
            cnt = uml.countAttributeSelf();
        }
        return cnt;
    }

    @Override
    public int getClassAssociationCount(String className)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // Counts the association entries of the class and of every superclass, including entries
        // that point at interfaces and repeated entries.
        return uml.countAssociations();
    }

    @Override
    public List<String> getClassAssociatedClassList(String className)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        List<String> res = new ArrayList<>();
        UmlStruct uml = name2Struct.get(className);
        // The map is keyed by id, so one class reached twice appears once, but two distinct
        // classes with the same name both appear.
        Map<String, String> map = uml.getAssociations();
        res.addAll(map.values());
        return res;
    }

    @Override
    public Map<Visibility, Integer> getClassOperationVisibility(String className,
                                                                String operationName)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {


        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // Returns the struct's shared map, which is refilled on each call, so an earlier result
        // for the same class is overwritten by the next call.
        return uml.getOpVisiable(operationName);
    }

    @Override
    public Visibility getClassAttributeVisibility(String className, String attributeName)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException,
            AttributeNotFoundException, AttributeDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        int cnt = 0;
        // Own attributes come first, followed by those of each superclass up to the root.
        ArrayList<UmlElement> list = uml.getAllAttributesNames();
        Visibility v = Visibility.DEFAULT;
        // Matches by name across the class and its ancestors and returns a visibility only when
        // exactly one attribute matches, so a name declared in both a class and its parent counts
        // as duplicated.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(attributeName)) {
                v = ((UmlAttribute) list.get(i)).getVisibility();
                cnt++;
            }
        }
        if (cnt > 1) {
            throw new AttributeDuplicatedException(className, attributeName);
        }
        if (cnt == 0) {
            throw new AttributeNotFoundException(className,attributeName);
        }
        return v;
    }

    @Override
    public String getTopParentClass(String className)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // Follows parent links until it reaches a class whose parent is itself, so a class with no
        // generalization returns its own name.
        return uml.getTopFather().getName();
    }

    @Override
    public List<String> getImplementInterfaceList(String className)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // Includes interfaces realized by the class or by any superclass, plus every interface
        // those extend, each listed once by id.
        Map<String, String> map = uml.getRealizeInterNames();
        List<String> res = new ArrayList<>();
        res.addAll(map.values());
        return res;
    }

    @Override
    public List<AttributeClassInformation> getInformationNotHidden(String className)
            throws com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException, ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // Holds the non-private attributes of the class and its superclasses, keyed by attribute
        // id.
        Map<String, String> map = uml.getHidAttributes();
        List<AttributeClassInformation> res = new ArrayList<>();
        for (String id : map.keySet()) {
            // Attribute ids were mapped to their owning struct in establish, so u is the class
            // that declares the attribute, which may be a superclass of the queried one.
            UmlStruct u = id2Struct.get(id);
            res.add(new AttributeClassInformation(map.get(id), u.getName()));
        }
        return res;

    }
}
