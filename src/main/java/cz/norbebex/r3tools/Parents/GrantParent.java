package cz.norbebex.r3tools.Parents;

import cz.norbebex.r3tools.R3Commons;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Třída rozšiřuje všechny parenty o některé rutinní metody a reprezentuje
 * takový typ parenta, který nemá žádné rozhraní pro komunikaci s ostatními třídami, na nic nereaguje.
 * Je to parent, který je na sobě nezávislý a pouze zajistí pro potomka jeho dědění potřebné věci.
 * Tyto metody se zvyklý používat například v políčkách RegExp pro kontrolu, které vůbec nepotřebují žádné rozhrní.
 */
public class GrantParent implements Serializable {
//##############################################################################
    private static final Logger LOG = Logger.getLogger(GrantParent.class.getName());
//------------------------------------------------------------------------------
    protected static final String WE_CALL_NORBEBEX = "Nastala neočekávaná chyba při zpracování, kontaktujte dodavatele software. - ";
//------------------------------------------------------------------------------
    /**
     * Marker strings attached as record or metadata annotations; the short codes must match what
     * readers of those annotations check.
     */
    public static final String RECORD_ANNOTATION_FROM_BUSSINESFUNCTION = "RECFROMBF";
    public static final String RECORD_ANNOTATION_CREATED_BY_COPY = "RECCBC";
    /**
     * V jQx builderu si anotict heda anotaci a smazat jQx.updateStrategies["x"].requirednessIgnored =true; na klientovi
     */
    public static final String METADATA_ANNOTATION_IGNORE_REQUIDED_FIELDS = "MTDTIRF";
    /**
     * V jQx builderu si anotict heda anotaci a nevkládat privilege typu (ROLE_X_USERS_HEDAANOTACE)
     */
    public static final String METADATA_ANNOTATION_IGNORE_IPLICIT_FILTER = "MTDTIIF";
//==============================================================================
//------------------------------------------------------------------------------
//==============================================================================
//------------------------------------------------------------------------------

    /*
     * Vrací název třídy této instance bez specifikací
     */
    protected final String getClassNameWithoutEntity() {
        // Uses the runtime class, so a subclass gets its own name rather than GrantParent.
        return R3Commons.getClassnameWithoutEntity(this.getClass().getName());
    }
//------------------------------------------------------------------------------

    /**
     * Metoda vrací dynamický název třídy jako parametr, bez pluginM, GrantM a Entity znamének
     * @param str stringem, který definuje FQN (Fully Qualified Name) třídy
     * @return název třídy bez specifikací
     */
    public static final String getClassNameWithoutEntity(String str) {
        // Static helpers give code without an instance the same name conversion as the instance
        // method.
        return R3Commons.getClassnameWithoutEntity(str);
    }
//------------------------------------------------------------------------------

    /**
     * Viz #getClassNameWithoutEntity(String)
     * @param cl daná třída, jehož název chceme převést
     * @return název třídy bez specifikací
     */
    public static final String getClassNameWithoutEntity(Class cl) {
        // Same conversion as the String overload, taking a Class directly.
        return R3Commons.getClassnameWithoutEntity(cl);
    }
//##############################################################################
}// END CLASS <EoF>
