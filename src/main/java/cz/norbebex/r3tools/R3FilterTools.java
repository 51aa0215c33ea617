package cz.norbebex.r3tools;

import com.amaio.plaant.DbBrowser;
import com.amaio.plaant.businessFunctions.BusinessFunctionContext;
import com.amaio.plaant.businessFunctions.RecordsIterator;
import com.amaio.plaant.desk.QueryException;
import com.amaio.plaant.metadata.Column;
import com.amaio.plaant.metadata.Columns;
import com.amaio.plaant.metadata.Filter;
import com.amaio.plaant.metadata.FilterRule;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.metadata.Sort;
import com.amaio.plaant.metadata.SortRule;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class R3FilterTools implements Serializable {
    
   private final static Logger LOG = Logger.getLogger( R3FilterTools.class.getName( ) );

    /** Třída se skládá pouze z funkcí (metod) a je tedy třída statická
     *  - a je tedy privátní
     */
    private R3FilterTools() { }

    /** Získání prázdného filtru.
     * 
     * @return 
     */
    public static Filter getEmptyFilter() {
        return new Filter( );
    }

    /** Získání prázdného řadiče.
     * 
     * @return 
     */
    public static Sort getEmptySort() {
        return new Sort( );
    }

    /** Doplnění pravidla do zadaného filtru
     * 
     * @param filtr - instance filtru, do kterého se bude pravidlo přidávat
     * @param dbb
     * @param className
     * @param pripojovaciPravidlo - funkce or() a and() v plaantu
     * @param zavorkaStart
     * @param fieldName
     * @param podminka - funkce EQ(rovnítko), LIKE ( operace shody pro řetězce ) aod..
     * @param fieldValue - vlastní hodnota vstupu ( vyhledávací hodnota )
     * @param zavorkaEnd
     * @param ignoreUppercase - znak, zda ignorovat velikost znaků
     * @throws RemoteException
     */
    public static void addFilterRule( Filter filtr, DbBrowser dbb, String className, byte pripojovaciPravidlo,
                                      int zavorkaStart, String fieldName, byte podminka, Object fieldValue, int zavorkaEnd, boolean ignoreUppercase )
            throws RemoteException {
        // The class name is used exactly as given, with no "Entity" stripping, unlike
        // R3Metadata.createColumn.
        Column filtrSloupec = new Column( );  
        filtrSloupec.setColumnName( fieldName );
        filtrSloupec.setDbField( dbb.findObject( className ).getMember( fieldName ) );
        
        LOG.log( Level.FINEST, "DEBUG - CLASSNAME: {0}", className );
        LOG.log( Level.FINEST, "DEBUG - FIELDNAME: {0}", fieldName );
        LOG.log( Level.FINEST, "DEBUG - FILTER-VALUE: {0}", fieldValue );

        // The argument before ignoreUppercase is always false. The connector, bracket counts,
        // condition and value are passed through unchanged.
        FilterRule filtrPravidlo = new FilterRule( pripojovaciPravidlo,
                                                   zavorkaStart,
                                                   filtrSloupec,
                                                   podminka,
                                                   fieldValue,
                                                   zavorkaEnd,
                                                   false,
                                                   ignoreUppercase );
        filtr.addRule( filtrPravidlo );
    }


    /** Doplnění řadícího pravidla do zadaného objektu
     * 
     * @param sort
     * @param dbb
     * @param className
     * @param fieldName
     * @param sortType
     * @throws RemoteException
     */
    public static void addSortRule( Sort sort, DbBrowser dbb, String className, String fieldName, R3EnumFilterSortType sortType )
            throws RemoteException {

        Column column = new Column( );
        column.setColumnName( fieldName );
        column.setDbField( dbb.findObject( className ).getMember( fieldName ) );            

        SortRule sRule;
        // Any value other than vzestupne gives a descending rule. A null sortType throws
        // NullPointerException.
        if ( sortType.equals( R3EnumFilterSortType.vzestupne) ) {
            sRule = new SortRule( column, false );
        } else {
            sRule = new SortRule( column, true );
        }
        sort.addRule( sRule );
    }

    
    /** Získání kolekce záznamů pro zadanou třídu podle uvedených požadavků
     *  - není-li třeba řadiči, pak je možné se na jeho místě nahradit NULL
     * 
     * @param bfc
     * @param className - specifikace třídy
     * @param filtr - filtr
     * @param sort - připravený řadič
     * @param desDomains - pole anotací pro předkompletaci vazeb
     * @return
     * @throws QueryException
     */

    public static RecordsIterator getRecords(BusinessFunctionContext bfc, String className, Filter filtr, Sort sort, String[] desDomains ) throws QueryException{   
        // This overload always takes the applyMetadata path, on metadata created from the class
        // name.
        Metadata mtd = R3Commons.getMetadata( bfc, className);
        return getRecords( bfc, mtd, filtr, sort, R3EnumMetadataGetRecordsIteratorMethod.nenactene_nespecifikovaneSloupce, desDomains );
    }
   
    
    /** Získání kolekce záznamů pro připravená metadata a specifikované chování funkce
     * 
     * @param bfc
     * @param mtd
     * @param filtr
     * @param sort
     * @param iteratorMethod
     * @param desDomains
     * @return
     * @throws QueryException 
     */
    public static RecordsIterator getRecords( BusinessFunctionContext bfc, Metadata mtd, Filter filtr, Sort sort, R3EnumMetadataGetRecordsIteratorMethod iteratorMethod, String[] desDomains )
            throws QueryException {
        
        // The passed metadata is changed in place: annotations, filter and sort stay set on mtd
        // after the call. Null entries in desDomains are skipped. A null filter or sort leaves
        // whatever mtd already had instead of clearing it.
        if ( desDomains != null ) {
            for ( String desDomain : desDomains ) {
                if ( desDomain != null ) {
                    mtd.setAnnotation( desDomain, true );
                }
            }
        }
        
        if ( filtr != null ) {
            mtd.setFilter( filtr );
        }
        
        if ( sort != null ) {
            mtd.setSort( sort );
        }        

        RecordsIterator rsi = null;
        // compareTo on a null iteratorMethod throws NullPointerException. Every value other than the
        // first two, i.e. nonsecuredRecordsIterator, goes to the non-secured iterator.
        if ( R3EnumMetadataGetRecordsIteratorMethod.nenactene_nespecifikovaneSloupce.compareTo( iteratorMethod ) == 0 ) {
            rsi = bfc.applyMetadata( mtd );
        } else if ( R3EnumMetadataGetRecordsIteratorMethod.nactene_specifikovaneSloupce.compareTo( iteratorMethod ) == 0 ) {
            rsi = bfc.getRecordsIterator( mtd );
        } else {
            rsi = bfc.getNonsecuredRecordsIterator( mtd );
        }        
        return rsi;
    }    
   

    /** Funkce, která pro specifikované Metadata provede aplikaci vybraných sloupců.
     * 
     * @param dbb
     * @param mtd - metadata dané třídy
     * @param columnsnames - jména sloupců, do kterých se má zapisovat
     * @throws RemoteException
     */
    public static void setColumnsMetadata( DbBrowser dbb, Metadata mtd, String... columnsnames )
            throws RemoteException {
        // With no names, existing columns are left untouched. Otherwise a new Columns holding
        // exactly these names, in the given order, is handed to setColumns. Fields are looked up
        // by the domain's qualified name.
        if ( columnsnames.length < 1 ) {
            return;
        }
        Columns cols = new Columns( );
        for ( int i = 0; i < columnsnames.length; i++ ) {
            Column col = new Column( );
            col.setColumnName( columnsnames[i] );
            col.setDbField( dbb.findObject( mtd.getDomain( ).getQName( ) ).getMember( columnsnames[i] ) );
            cols.addColumn( col );
        }
        mtd.setColumns( cols );
    }      

 
    /** Metoda konverze - získání textu pravidel filtru předloženého metadata
     * 
     * @param mtd
     * @return 
     */
    public static String getFilterSQL(Metadata mtd) {
        // Each rule is written as its toString plus its isForSort flag, one rule per line ending
        // in CRLF. The result is an empty string when there is no filter or no rules.
        StringBuilder sb = new StringBuilder( 0 );
        Filter flt = mtd.getFilter( );
        if ( flt != null && flt.getRulesCount( ) > 0 ) {
            for ( int i = 0; i < flt.getRulesCount( ); i++ ) {
                FilterRule fr = flt.getRule( i );
                sb.append( fr.toString( ) );                
                sb.append( " ForSort: " + fr.isForSort( ) );                
                sb.append( "\r\n" );
            }
        }
        return sb.toString( );
    }

    

}
