/*
 * Single-value list parent that declares the same record field names as DListManyParent but
 * provides no localized list.
 */
package cz.norbebex.r3tools.Parents;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 *
 * Potomek pro Jednohodnotove listy
 */
public class DListOneParent extends DListParent implements Serializable {

    public static final String F_VALUE_STR = "value";
    public static final String F_USE_BOO = "use";
    public static final String F_POZNAMKA_STR = "poznamka";
    public static final String F_PORADI_INT = "poradi";

//------------------------------------------------------------------------------   
    @Override
    public List getLocalizedList(Locale loc) {
        // Every call fails with UnsupportedOperationException, so this class cannot supply list
        // values through DbListI.
        throw new UnsupportedOperationException("Not supported yet.");
    }

//------------------------------------------------------------------------------   
}//END CLASS <EoF>
