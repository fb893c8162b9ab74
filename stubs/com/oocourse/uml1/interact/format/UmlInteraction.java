// Stand-in for the com.oocourse.uml1 package, which no registry serves; written from its callers.
package com.oocourse.uml1.interact.format;

import com.oocourse.uml1.interact.common.AttributeClassInformation;
import com.oocourse.uml1.interact.common.AttributeQueryType;
import com.oocourse.uml1.interact.common.OperationQueryType;
import com.oocourse.uml1.interact.exceptions.user.AttributeDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.AttributeNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.models.common.Visibility;

import java.util.List;
import java.util.Map;

public interface UmlInteraction {
    int getClassCount();

    int getClassOperationCount(String className, OperationQueryType queryType)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassAttributeCount(String className, AttributeQueryType queryType)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassAssociationCount(String className) throws ClassNotFoundException, ClassDuplicatedException;

    List<String> getClassAssociatedClassList(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    Map<Visibility, Integer> getClassOperationVisibility(String className, String operationName)
            throws ClassNotFoundException, ClassDuplicatedException;

    Visibility getClassAttributeVisibility(String className, String attributeName)
            throws ClassNotFoundException, ClassDuplicatedException,
            AttributeNotFoundException, AttributeDuplicatedException;

    String getTopParentClass(String className) throws ClassNotFoundException, ClassDuplicatedException;

    List<String> getImplementInterfaceList(String className) throws ClassNotFoundException, ClassDuplicatedException;

    List<AttributeClassInformation> getInformationNotHidden(String className)
            throws ClassNotFoundException, ClassDuplicatedException;
}
