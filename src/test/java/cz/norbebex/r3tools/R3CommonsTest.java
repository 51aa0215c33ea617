/*
 * Tests R3Commons and R3User on an in-memory context whose current user and email property are set
 * by context(), which R3FilterToolsTest also uses. It covers the system properties set by
 * getConnection, metadata and records for names ending in Entity, numeric series, the validation
 * exception, record helpers, trimming, users and the pooled connection.
 */
package cz.norbebex.r3tools;

import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.businessFunctions.impl.ExternalContextServer;
import com.amaio.plaant.desk.BinaryDataState;
import com.amaio.plaant.desk.container.impl.PlaantBinaryValue;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Record;
import com.amaio.plaant.sync.SimpleField;
import com.amaio.plaant.sync.UniqueKey;

import java.sql.Connection;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class R3CommonsTest {

    /**
     * java.naming.security.principal is the login that the context reports as its current user.
     * The email property is what R3User.getProperties reads back.
     */
    static ExternalContextServer context() {
        Properties props = new Properties();
        props.setProperty("java.naming.security.principal", "anna");
        props.setProperty(R3User.PROP_EMAIL, "anna@example.org");
        return new ExternalContextServer(props);
    }

    private final ExternalContextServer ctx = context();

    @Test
    void connectionSetsJndiPropertiesAndGivesContextOfLogin() throws Exception {
        // getConnection changes JVM-wide system properties. Restoring the saved copy in finally
        // lets R3DirectConnection give a pooled connection again, as pooledConnectionIsLive needs,
        // whatever order the tests run in.
        Properties saved = (Properties) System.getProperties().clone();
        try {
            ExternalContextServer con = R3Commons.getConnection("rmi://localhost:1099/r3", "petr", "heslo");
            assertEquals("rmi://localhost:1099/r3", System.getProperty("java.naming.provider.url"));
            assertEquals("petr", System.getProperty("java.naming.security.principal"));
            assertEquals("heslo", System.getProperty("java.naming.security.credentials"));
            assertEquals("com.evermind.server.ApplicationClientInitialContextFactory", System.getProperty("java.naming.factory.initial"));
            assertEquals("true", System.getProperty("dedicated.connection"));
            assertEquals("com.amaio.plaant.env.SimpleEnvironment", System.getProperty("plaant.environment"));
            assertEquals("plaantTopic", System.getProperty("javax.jms.topic"));
            assertEquals("petr", new R3User(con).getLogin());
            // A new context from getConnection starts its series at 1.
            assertEquals(1, R3Commons.getNextNumber(con, "faktury"));
            // The server's client factory is not on the class path, so no pooled connection is had.
            assertNull(R3DirectConnection.getConnection());
        } finally {
            System.setProperties(saved);
        }
    }

    @Test
    void metadataDomainAndNewRecordAreMadeForNameWithoutEntity() throws Exception {
        Metadata mtd = R3Commons.getMetadata(ctx, "a.b.KontaktEntity");
        assertEquals("a.b.Kontakt", mtd.getDomain().getQName());
        assertEquals("a.b.Kontakt", R3Commons.getDomain(ctx, "a.b.KontaktEntity").getQName());
        // The context files the new record under a.b.Kontakt, so a query with that domain's
        // metadata returns this same object.
        Record rec = R3Commons.getNewRecord(ctx, "a.b.KontaktEntity");
        assertSame(rec, ctx.applyMetadata(mtd).next());
    }

    @Test
    void nextNumberCountsPerSeries() {
        assertEquals(1, R3Commons.getNextNumber(ctx, "faktury"));
        assertEquals(2, R3Commons.getNextNumber(ctx, "faktury"));
        // Each series name counts on its own, from 1.
        assertEquals(1, R3Commons.getNextNumber(ctx, "objednavky"));
    }

    @Test
    void validationExceptionIsNewWithPrefix() {
        ValidationException vex = R3Commons.getValidationException(ctx);
        assertEquals("Validace: ", vex.getMessage());
        assertNotSame(vex, R3Commons.getValidationException(ctx));
    }

    @Test
    void recordHelpers() {
        Record rec = new Record();
        assertTrue(R3Commons.isSimpleFieldNull(rec, "jmeno"));
        rec.getSimpleField("jmeno").setValue("");
        // Only a value that was never set counts as null; an empty string does not.
        assertFalse(R3Commons.isSimpleFieldNull(rec, "jmeno"));

        assertTrue(R3Commons.isBinDataDeleted(null));
        assertTrue(R3Commons.isBinDataDeleted(new PlaantBinaryValue(BinaryDataState.DELETED)));
        // A null value counts as deleted, just as the DELETED state does; LOADED does not.
        assertFalse(R3Commons.isBinDataDeleted(new PlaantBinaryValue(BinaryDataState.LOADED)));

        // GregorianCalendar months start at 0, so month 2 prints as 03. Day and month have two
        // digits, and dots separate day, month and year.
        assertEquals("05.03.2026", R3Commons.getDateAsString(new GregorianCalendar(2026, 2, 5).getTime()));
    }

    @Test
    void recordIdIsTextAfterColonUpToSpace() {
        assertEquals(42, R3Commons.getRecordID(new UniqueKey("Kontakt:42 Kontakt")));
        assertEquals(7, R3Commons.getRecordID(new UniqueKey("Kontakt:7")));
        assertEquals(9, R3Commons.getRecordID(new UniqueKey("9")));
        // A key with no colon is read whole. Text that is not a number throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> R3Commons.getRecordID(new UniqueKey("Kontakt:x")));
    }

    @Test
    void trimming() {
        assertEquals("a   b", R3Commons.trimStringValue("  a   b ", false, false));
        // The first flag collapses inner runs of spaces to one space, and the second removes every
        // space. Either way, blank or null input gives null.
        assertEquals("a b", R3Commons.trimStringValue("  a     b ", true, false));
        assertEquals("ab", R3Commons.trimStringValue(" a  b ", false, true));
        assertNull(R3Commons.trimStringValue("   ", true, false));
        assertNull(R3Commons.trimStringValue(null, true, true));

        SimpleField field = new SimpleField();
        field.setValue("  x   y ");
        // Writes the trimmed result back into the field, and this includes null for a blank value,
        // as the next case shows.
        R3Commons.trimSimpleFieldStringValue(field, true, false);
        assertEquals("x y", field.getValue());
        field.setValue(" ");
        R3Commons.trimSimpleFieldStringValue(field, false, false);
        assertNull(field.getValue());
    }

    @Test
    void currentAndNamedUser() {
        R3User current = new R3User(ctx);
        assertEquals("anna", current.getLogin());
        assertEquals("anna@example.org", current.getProperties(R3User.PROP_EMAIL));
        assertNull(current.getProperties(R3User.PROP_SURNAME));
        // The login given is taken as it is, not checked against the context's user.
        assertEquals("jan", new R3User(ctx, "jan").getLogin());
        assertEquals("anna", R3User.getUserInfo(ctx).getLoginName());
    }

    @Test
    void pooledConnectionIsLive() throws Exception {
        try (Connection con = R3DirectConnection.getConnection()) {
            // isValid takes a timeout in seconds; try-with-resources closes the connection
            // afterwards.
            assertTrue(con.isValid(1));
        }
    }
}
