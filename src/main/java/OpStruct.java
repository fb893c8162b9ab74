/*
 * Wraps one operation element and, as its parameters are added, records whether it has a return
 * parameter and whether it has any other parameter. UmlStruct reads these two flags to count
 * operations by query type.
 */
import com.oocourse.uml1.models.common.Direction;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlElement;
import com.oocourse.uml1.models.elements.UmlOperation;
import com.oocourse.uml1.models.elements.UmlParameter;

import java.util.ArrayList;

public class OpStruct {
    private UmlElement op;
    private boolean haveReturn;
    private boolean haveParam;
    private ArrayList<UmlElement> params = new ArrayList<>();

    OpStruct(UmlElement o) {
        op = o;
        haveParam = false;
        haveReturn = false;
    }

    public String getId() {
        return op.getId();
    }

    /**
     * Any direction other than RETURN counts as a parameter, so an operation whose only parameter
     * is a return has haveReturn true and haveParam false; the flags are only ever set, never
     * cleared.
     */
    public void modify(UmlElement para) {
        params.add(para);
        UmlParameter p = (UmlParameter) para;
        if (p.getDirection() != Direction.RETURN) {
            haveParam = true;
        }
        if (p.getDirection() == Direction.RETURN) {
            haveReturn = true;
        }
    }

    public boolean isHaveParam() {
        return haveParam;
    }

    public boolean isHaveReturn() {
        return haveReturn;
    }

    public Visibility getVisibility() {
        return ((UmlOperation) op).getVisibility();
    }

    public String getName() {
        return op.getName();
    }


}
