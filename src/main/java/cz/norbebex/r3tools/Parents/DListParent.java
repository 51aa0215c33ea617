/*
 * Abstract base for dynamic lists that joins the entity hooks of EntityParent with the DbListI
 * contract and holds list settings filled in through plain setters.
 */
package cz.norbebex.r3tools.Parents;

import com.amaio.plaant.dbdef.DbBundles;
import com.amaio.plaant.dbdef.DbListI;

import java.io.Serializable;

/**
 * Fileovy parent pro vsechny dynamicke listy
 */
public abstract class DListParent extends EntityParent implements DbListI, Serializable {
    protected String name;
    /**
     * Defaults to false. DListManyParent reads it through isAlphabetize to decide whether rows
     * with equal poradi are also sorted by their localized text.
     */
    protected boolean alphabetize;
    protected DbBundles dbBundles;
    /**
     * bundleName and dbBundles are only written, by setBundle and setDbBundles; this class has no
     * getter for either.
     */
    protected String bundleName;
//==============================================================================

    public String getName() {
        return name;
    }
//------------------------------------------------------------------------------

    public void setName(String nm) {
        this.name = nm;
    }
//------------------------------------------------------------------------------

    public boolean isAlphabetize() {
        return alphabetize;
    }
//------------------------------------------------------------------------------

    public void setAlphabetize(boolean alphabetize) {
        this.alphabetize = alphabetize;
    }
//------------------------------------------------------------------------------

    public void setBundle(String bundleName) {
        this.bundleName = bundleName;
    }
//------------------------------------------------------------------------------
    
    public void setDbBundles(DbBundles dbBundles) {
        this.dbBundles = dbBundles;
    }
//##############################################################################
}// end DListParent
