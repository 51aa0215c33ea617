package cz.norbebex.r3tools;

import com.amaio.plaant.businessFunctions.BusinessFunctionContext;
import com.amaio.plaant.businessFunctions.services.user.UserInfo;
import com.amaio.plaant.businessFunctions.services.user.UserService;

import java.io.Serializable;

/** Obecná třída pro získávání informací o uživateli.
 */


public class R3User implements Serializable {  
    
    /**
     * Loaded once in the constructor; the getters read this object and never query the service
     * again.
     */
    protected UserInfo ui;
    
    // konkrétní vstupní hodnoty
    public static final String PROP_FIRSTNAME = "com.amaio.security.identity.first_name";
    public static final String PROP_SURNAME = "com.amaio.security.identity.last_name";
    public static final String PROP_EMAIL = "com.amaio.security.identity.email";

    
    /** Načtení informací pro aktuálního uživatele
     * 
     * @param bfc 
     */

    public R3User( BusinessFunctionContext bfc ) {
        this( bfc, null );
    }

    /** Načtení informací pro konkrétního uživatele dle jména 
     * - pokud je login Null, pak se jedná o uživatele aktuálního
     * @param bfc
     * @param login - jméno (login) pro daného uživatele 
     */
    
    
    public R3User( BusinessFunctionContext bfc , String login) {        
        UserService usrsrv = ( UserService ) bfc.getService( UserService.class.getName( ) );       
        // A null login asks the service for the current user, which is what the one-argument
        // constructor relies on.
        ui = ( UserInfo ) usrsrv.execute( login );
    }

    
    
    /** Získání informací o uživateli */
    public UserInfo getUserInfo() {
        return ui;
    }
    
    public String getProperties( String name ) {
        // Returns null when the property is absent. The PROP_ constants above are keys for this
        // call.
        return this.getUserInfo().getProperties( ).getProperty( name, null );
    }
        
    /** Login uživatele do systému */
    
    public String getLogin() {
        return getUserInfo().getLoginName( );
    }
    
    /** Získání uživatelských informací aktuálního uživatele */
    public static UserInfo getUserInfo( BusinessFunctionContext bfc ) {
        UserService usrsrv = ( UserService ) bfc.getService( UserService.class.getName( ) );       
        // Queries the service on each call without creating an R3User.
        return ( UserInfo ) usrsrv.execute(null);
    }
}
