package cz.norbebex.r3tools;

import com.amaio.plaant.DbBrowser;
import com.amaio.plaant.metadata.Column;
import com.amaio.plaant.metadata.Columns;
import com.amaio.plaant.metadata.Metadata;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class R3Metadata {
    
    private static final Logger LOG =
                        Logger.getLogger( R3Metadata.class.getName( ) );

    
    /**
     * Přidání sloupce do instance třídy Metadata
     * @param mtd
     */
    public static final void addColumn(Metadata mtd, String columnName, String classNamePath, DbBrowser dbb) {
        addColumn(mtd.getColumns(), columnName, classNamePath, dbb);
    }
   
    
    
    /**
     * Přidání sloupce do kolekce sloupců, pokud v ní ještě není
     * @param columns
     */
    public static final void addColumn(Columns columns, String columnName, String classNamePath, DbBrowser dbb) {        
        // Duplicates are detected by column name only. A column that cannot be created is skipped
        // after being logged.
        if (!columns.containsColumn(columnName)) {
            Column col = createColumn(classNamePath, columnName, dbb);
            if (col != null) {
                columns.addColumn(col);
            }
        }
    }
        
            
    /**
     * Vytvoření sloupce pro zadanou třídu a položku, při chybě vrací null.
     * @param classname
     * @return
     */
    public static Column createColumn(String classname, String field, DbBrowser dbb) {
        Column column = new Column();
        // A trailing "Entity" is stripped before the lookup. Only RemoteException is caught; any
        // other exception propagates.
        classname = R3Commons.getClassnameWithoutEntity(classname);
        
        try {
            column.setColumnName(field);
            column.setDbField(dbb.findObject(classname).getMember(field));
            return column;
        } catch (RemoteException ex1) {
            LOG.log(Level.SEVERE, null, ex1);
            return null;
        }
    }

}
