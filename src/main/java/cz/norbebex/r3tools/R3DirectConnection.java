package cz.norbebex.r3tools;

import com.amaio.util.Log;

import java.io.Serializable;
import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/** Třída pro získání přímého spojení do databáze z poolu (DataSource). */
 
 
public class R3DirectConnection implements Serializable {

    
    /** Privátní konstruktor - protože se jedná o statickou třídu s globálním významem, při kterém by nemělo
     * docházet k vytváření instancí objektu.*/
    private R3DirectConnection(  ) {
        }

    /** metoda pro získání přímého spojení */
    public static Connection getConnection(  ) {
         
        // Any failure, including a failed JNDI lookup, is logged and null is returned, so callers
        // must check for null. The return in finally makes the method always return normally.
        Connection con = null;
        try {
            try {
                con = getDataSource().getConnection();
                // The metadata call only feeds the log. If it fails, the connection already
                // obtained is still returned.
                Log.deb3( "New connection from pool: " + con.getMetaData().getDatabaseProductVersion() );
            } catch ( Exception ex ) {
                Log.err( "Chyba pri otevreni noveho primeho pripojeni do DB.", ex );
            }
        } finally {
            return con;
        }
    }

    private static DataSource getDataSource() throws NamingException {
        // A new InitialContext is made on each call, and the name is resolved in the component
        // environment.
        InitialContext initCtx = new InitialContext();
        return ( DataSource )
               initCtx.lookup( "java:comp/env/jdbc/PlaantEJBDataSource" );
    }
}
