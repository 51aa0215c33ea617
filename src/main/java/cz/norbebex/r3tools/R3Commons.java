package cz.norbebex.r3tools;

import com.amaio.plaant.DbBrowser;
import com.amaio.plaant.businessFunctions.AddException;
import com.amaio.plaant.businessFunctions.ApplicationErrorException;
import com.amaio.plaant.businessFunctions.BusinessFunctionContext;
import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.businessFunctions.impl.ExternalContextServer;
import com.amaio.plaant.businessFunctions.services.numseries.NumericSeriesService;
import com.amaio.plaant.desk.BinaryDataState;
import com.amaio.plaant.desk.container.impl.PlaantBinaryValue;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.BinaryValue;
import com.amaio.plaant.sync.Domain;
import com.amaio.plaant.sync.Record;
import com.amaio.plaant.sync.SimpleField;
import com.amaio.plaant.sync.UniqueKey;
import com.amaio.plaant.util.PlaantUtilities;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/** Třída pro obecné metody při pohybu po databázi z pozice externího připojení a datových transferů
 *  - lze ji volat z libovolného místa kódu a objektu
 */


public class R3Commons implements Serializable {

    /** Privátní konstruktor - protože se jedná o statickou třídu s globálním významem, při kterém by nemělo
     * docházet k vytváření instancí objektu.*/
    
    private R3Commons() {
    }

    /** Metoda pro získání spojení na systém R3 - nastaví systémové vlastnosti pro JNDI a vytvoří
     * ExternalContextServer.
     * 
     * @param url
     * @param login
     * @param pass
     * @return
     * @throws RemoteException
     * @throws NamingException 
     * @throws CreateException
     */

    public static synchronized ExternalContextServer getConnection( String url, String login, String pass )
            throws RemoteException, NamingException, CreateException {

        // Every key is cleared and then set again, so no value from an earlier call lingers. These
        // are JVM-wide system properties, so any other code in the process now sees this
        // connection's URL and credentials.
        System.clearProperty( "java.naming.provider.url" );
        System.clearProperty( "java.naming.security.principal" );
        System.clearProperty( "java.naming.security.credentials" );
        System.clearProperty( "java.naming.factory.initial" );
        System.clearProperty( "dedicated.connection" );
        System.clearProperty( "plaant.environment" );
        System.clearProperty( "javax.jms.topic" );

        System.setProperty( "java.naming.provider.url", url );
        System.setProperty( "java.naming.security.principal", login );
        System.setProperty( "java.naming.security.credentials", pass );
        System.setProperty( "java.naming.factory.initial", "com.evermind.server.ApplicationClientInitialContextFactory" );
        System.setProperty( "dedicated.connection", "true" );
        System.setProperty( "plaant.environment", "com.amaio.plaant.env.SimpleEnvironment" );
        System.setProperty( "javax.jms.topic", "plaantTopic" );

        // The context server gets the whole system property set, not only the seven entries set
        // above.
        return new ExternalContextServer( System.getProperties( ) );

    }

    /** Metoda pro získání instance objektu DbBrowser */
    public static DbBrowser getDbBrowser() {
        return PlaantUtilities.getDbBrowser( null );
    }

    /** Získání instance rozhraní Metadata.
     * @param bfc
     * @param className - !!! ne plný název třídy, ale takový, jak je daná třída vidět v framworku :
     * např. Kontakt              - je to objekt o Kontaktu bez ohledu na jeho Entity objekt v databázi
     * @return
     */
    public static Metadata getMetadata( BusinessFunctionContext bfc, String className ) {
        // The name is stripped of a trailing "Entity" first, so "KontaktEntity" and "Kontakt" give
        // metadata for the same class.
        return ( Metadata ) bfc.getFactory( Metadata.class ).create( getClassnameWithoutEntity( className ) );
    }
    
    /** Metoda vrátí Domain pro zadanou třídu.
     */
    public static Domain getDomain( BusinessFunctionContext bfc, String className ) {        
        // Same naming rule as getMetadata: a trailing "Entity" is removed before the factory
        // lookup.
        className = getClassnameWithoutEntity( className );
        return ( Domain ) bfc.getFactory( Domain.class ).create( getClassnameWithoutEntity( className ) );
    }

    /** Metoda vrací adresářovou strukturu specifického jména třídy beze slova Entity.
     * 
     * @param className
     * @return
     */
    public static String getClassnameWithoutEntity( String className ) {
        final String entityElement = "Entity";
        // Only a trailing "Entity" is removed, e.g. "a.b.KontaktEntity" gives "a.b.Kontakt", while
        // "EntityKontakt" stays unchanged. A null name throws NullPointerException.
        if ( className.endsWith( entityElement ) ) {
            return className.substring( 0, className.lastIndexOf( entityElement ) );
        }
        return className;
    }
    
    /** Metoda vrací adresářovou strukturu specifického jména třídy beze slova Entity.
     * 
     * @param clsScope
     * @return
     */
    public static String getClassnameWithoutEntity( Class clsScope ) {        
        // getName returns the fully qualified name, so the package is kept in the result.
        return getClassnameWithoutEntity( clsScope.getName() );
    }

    
    /** Získání dalšího čísla ze zadané číselné řady.
     * 
     * @param bfc
     * @param numericSeriesName
     * @return  
     */
    public static Object getNextNumber( BusinessFunctionContext bfc, String numericSeriesName ) {
        // The series name is passed to the service unchanged. The result type depends on the
        // service, so it is returned as Object.
        NumericSeriesService numericSeriesService = ( NumericSeriesService ) bfc.getService( NumericSeriesService.class.getName() );
        return numericSeriesService.execute( numericSeriesName );
    }
    
    /** Zjištění, zda je zadaná binární položka prázdná, nebo nastavena jako smazaná. */
    
    public static boolean isBinDataDeleted(BinaryValue bindata) {
        // A null value counts as deleted. A non-null value must be a PlaantBinaryValue, or the
        // cast throws ClassCastException.
        return bindata == null || BinaryDataState.DELETED.equals(((PlaantBinaryValue)bindata).getData().getState());
    }
    
    /** Převod objektu datum na jeho reprezentaci ve tvaru text - řetězec v základním
     * formátu dd.MM.yyyy */
    
    public static String getDateAsString( Date datum ) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. Day
        // and month are zero-padded to two digits. A null date throws NullPointerException.
        SimpleDateFormat sdf = new SimpleDateFormat( "dd.MM.yyyy" );
        return sdf.format( datum );
    }
    
    
    /** Funkce pro získání id záznamu z objektu key
     * 
     * @param key
     * @return 
     */
    public static int getRecordID( UniqueKey key ) {
        // This relies on the key's text form: the id is the text after the first colon, up to the
        // first space. For example, "prefix:42 rest" gives 42. With no colon, indexOf gives -1 + 1
        // = 0 and the whole text is parsed. Non-numeric text throws NumberFormatException.
        String id = key.toString( );
        id = id.substring( id.indexOf( ":" ) + 1 );
        if ( id.contains( " " ) ) {
            return Integer.parseInt( id.substring( 0, id.indexOf( " " ) ) );
        } else {
            return Integer.parseInt( id );
        }
    }
    
    /** Funkce, která vrací základní objekt pro vyhozeni výjimky validace.
     * 
     * @param bfc
     * @return 
     */
    public static ValidationException getValidationException(BusinessFunctionContext bfc){
        // Each call creates a new exception holding only this prefix. It is returned, not thrown.
        final String vMessage = "Validace: ";
        return ( ValidationException ) bfc.getFactory( ValidationException.class ).create( vMessage );
    }
    
    /** Znak, zda je zadané pole NULL */
    
    public static boolean isSimpleFieldNull( Record rec, String fieldName ) {    
        // This is true only for a null value; an empty string counts as set.
        return rec.getSimpleField( fieldName ).getValue() == null;
    }


    public static Record getNewRecord(BusinessFunctionContext bfc, String className) throws AddException, ApplicationErrorException {
        // The domain is resolved by getDomain, so the class name may carry the "Entity" suffix.
        return bfc.create(getDomain(bfc, className));
    }
    
    
    public static void trimSimpleFieldStringValue(SimpleField simpleField, boolean removeMultiSpace, boolean removeAllSpaces){        
        // The field value must be a String or null. A result that ends up empty writes null into
        // the field.
        simpleField.setValue(trimStringValue((String)simpleField.getValue(), removeMultiSpace, removeAllSpaces));
    }

    
    public static String trimStringValue(String value, boolean removeMultiSpace, boolean removeAllSpaces){        
        if (value == null) {
            return null;
        }
        
        // The order is trim, then collapse, then remove all spaces. For example, "  a   b "
        // becomes "a b" with removeMultiSpace, and "ab" with removeAllSpaces.
        value = value.trim();
        
        // One replace pass only halves each run of spaces ("a    b" becomes "a  b"), so it repeats
        // until no double space is left. Only the space character is touched; tabs stay.
        while (removeMultiSpace && value.contains("  ")) {
            value = value.replace("  ", " ");            
        }
        
        if (removeAllSpaces) {
            value = value.replace(" ", "");
        }
        
        // Input made only of spaces comes back as null, not as an empty string.
        if (value.length() == 0) {
            return null;
        }
        
        return value;
    }

}
