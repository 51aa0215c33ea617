/*
 * Backs a dynamic list whose entries are rows of table R3DLMany, selected by the concrete class
 * name without its entity part. When a record is created locally it is marked as used with order
 * 0. On create and update the parent hook runs first, and then the value field and the four
 * language text fields are trimmed through R3Commons. getLocalizedList builds the SQL with
 * MessageFormat, reads the rows over a direct connection and turns them into ListValue items
 * headed by an empty entry.
 */
package cz.norbebex.r3tools.Parents;

import com.amaio.plaant.businessFunctions.AddException;
import com.amaio.plaant.businessFunctions.UpdateException;
import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.dbdef.ListValue;
import com.amaio.plaant.sync.Record;

import cz.norbebex.r3tools.R3Commons;
import cz.norbebex.r3tools.R3DirectConnection;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Vychozi parent pro dynamicke listy s moznosti definovat neomezeny pocet hodnot Listu
 */
public class DListManyParent extends DListParent implements Serializable {
//##############################################################################
    @SuppressWarnings("FieldMayBeFinal")
    private static final Logger LOG = Logger.getLogger(DListManyParent.class.getName());
//------------------------------------------------------------------------------
    public static final String F_VALUE_STR = "value";
    /**
     * Field names passed to getSimpleField on the record; poradi also names the ORDER BY column in
     * both queries.
     */
    public static final String F_USE_BOO = "use";
    public static final String F_POZNAMKA_STR = "poznamka";
    public static final String F_PORADI_INT = "poradi";
    public static final String F_CZ_STR = "cz";
    public static final String F_DE_STR = "de";
    public static final String F_EN_STR = "en";
    public static final String F_FR_STR = "fr";
    /**
     * Rows are filtered by CLASSNAME equal to this list's class name without entity, so one table
     * holds the values of many lists.
     */
    public static final String SQL_DB_NAME_TABLE_NAME = "R3DLMany";
//------------------------------------------------------------------------------
    private static final String SQL_QUERY_ALPHABETIZE =
            "SELECT value,{0} FROM " + SQL_DB_NAME_TABLE_NAME + " WHERE ((CLASSNAME = ''{1}''))" + " ORDER BY " + F_PORADI_INT + " ,{0}";
    /**
     * In both patterns MessageFormat turns each doubled apostrophe into one quote, so {1} lands
     * inside a SQL string literal. This variant sorts only by poradi, while the one above adds {0}
     * as a second key for rows with equal poradi.
     */
    private static final String SQL_QUERY_NOT_ALPHABETIZE =
            "SELECT value,{0} FROM " + SQL_DB_NAME_TABLE_NAME + " WHERE ((CLASSNAME = ''{1}''))" + " ORDER BY " + F_PORADI_INT;
//==============================================================================
//------------------------------------------------------------------------------

    @Override
    public Record onCreateLocal(Record rec) throws AddException {
        // The defaults are written after the parent hook, so they take precedence over whatever it
        // set in use or poradi.
        super.onCreateLocal(rec);
        rec.getSimpleField(F_USE_BOO).setValue(true);
        rec.getSimpleField(F_PORADI_INT).setValue(0);
        return rec;
    }
//------------------------------------------------------------------------------   

    /**
     * Validuje nejpovinnejsi fieldy v recordu a odrezava vsem nastavenym poli bile znaky
     * @param rec
     * @return
     * @throws AddException
     * @throws ValidationException
     */
    @Override
    public Record onCreate(Record rec) throws AddException, ValidationException {
        super.onCreate(rec);
        // Trimming runs after the parent's onCreate, so the parent still sees the untrimmed
        // values; onUpdate keeps the same order.
        this.onCreateUpdate(rec);
        return rec;
    }
//------------------------------------------------------------------------------   

    @Override
    public Record onUpdate(Record rec) throws ValidationException, UpdateException {
        super.onUpdate(rec);
        this.onCreateUpdate(rec);
        return rec;
    }
//------------------------------------------------------------------------------   

    /**
     * Metoda ma za ukol validovat onCreate a onUpdate a nastavovat
     * bile znaky
     * @param rec create record
     * @throws ValidationException
     */
    private void onCreateUpdate(Record rec) throws ValidationException {
        // Only value is passed true as the first flag; cz, en, de and fr all share the false,
        // false setting.
        R3Commons.trimSimpleFieldStringValue(rec.getSimpleField(F_VALUE_STR), true, false);
        R3Commons.trimSimpleFieldStringValue(rec.getSimpleField(F_CZ_STR), false, false);
        R3Commons.trimSimpleFieldStringValue(rec.getSimpleField(F_EN_STR), false, false);
        R3Commons.trimSimpleFieldStringValue(rec.getSimpleField(F_DE_STR), false, false);
        R3Commons.trimSimpleFieldStringValue(rec.getSimpleField(F_FR_STR), false, false);
    }
//------------------------------------------------------------------------------   

    /**
     * Metoda implementovaná z DbListI
     * @param loc
     * @return
     */
    @Override
    public List<ListValue> getLocalizedList(final Locale loc) {
        // This list is returned even on failure: it stays empty if the connection or query fails,
        // and holds only the rows read so far if reading a row fails.
        final List<ListValue> items = new LinkedList<ListValue>();
        final Object[] args = new Object[2];
        ResultSet rs = null;
        String sql = null;
        Statement stmt = null;
        Connection con = null;
        // {0} is the column name from getLocalization, which yields cz for every locale since both
        // of its branches return that string; {1} is the class name without entity. With
        // alphabetize set, the query reads SELECT value,cz FROM R3DLMany WHERE ((CLASSNAME =
        // '<name>')) ORDER BY poradi ,cz.
        args[0] = getLocalization(loc);
        args[1] = getClassNameWithoutEntity();
        final MessageFormat mf;
        if (isAlphabetize()) {
            mf = new MessageFormat(SQL_QUERY_ALPHABETIZE);
        } else {
            mf = new MessageFormat(SQL_QUERY_NOT_ALPHABETIZE);
        }
        sql = mf.format(args);
        LOG.log(Level.FINE, "Direct Connection SQL query: {0}", sql);
        try {
            con = R3DirectConnection.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            // The blank-value [null] item is added only once the query has executed, and it always
            // comes first, ahead of the ordered rows.
            items.add(new ListValue("", "[null]"));
            while (rs.next()) {
                // ListValue is built as (value, label): column 1 is the stored value, column 2
                // the localized text.
                items.add(new ListValue(rs.getString(1), rs.getString(2)));
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown, so callers get whatever items were collected
            // instead of an exception.
            LOG.log(Level.SEVERE, "Chybe pri vytvareni seznmau dynamickeho listu.", ex);
        } finally {
            // rs, stmt and con are closed on every path, also when the query or a row fails.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (Exception ex) {
                LOG.log(Level.SEVERE, "Chyba pri zavirani spojeni dynamickeho listu.", ex);
            }
        }
        return items;
    }
//------------------------------------------------------------------------------

    private Object getLocalization(Locale loc) {
        final String userLanguage = loc.getLanguage();
        // Only cz is supported; it alone is returned unchanged as the column name.
        final String supportedLanguages = F_CZ_STR;
        if (supportedLanguages.equals(userLanguage)) {
            return userLanguage;
        } else {
            // Any other language, for example de, falls back to the cz column.
            return F_CZ_STR;
        }
    }
//##############################################################################
}//end class DListManyParent<EoF>
