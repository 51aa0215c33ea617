/*
 * Tests the Parents base classes through two empty subclasses: name stripping, numbering through
 * contexts, the entity hooks and context setters, the many-language list's defaults, trimming and
 * reading from R3DLMany, and the wizard message layout. JUnit makes a new test instance for each
 * test method, so each test gets its own fresh ctx, and every series starts at 1.
 */
package cz.norbebex.r3tools.Parents;

import com.amaio.plaant.businessFunctions.WizardMessage;
import com.amaio.plaant.businessFunctions.impl.ExternalContextServer;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Domain;
import com.amaio.plaant.sync.Record;

import cz.norbebex.r3tools.R3Commons;
import cz.norbebex.r3tools.R3DirectConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ParentsTest {

    /** A list class of an application. */
    static class BarvaEntity extends DListManyParent {
    }

    /** A wizard of an application. */
    static class Pruvodce extends WizardParent {
    }

    /**
     * The name expected for BarvaEntity once Entity is dropped: the nested class's binary name,
     * with $Barva at the end.
     */
    private static final String BARVA = ParentsTest.class.getName() + "$Barva";

    private final ExternalContextServer ctx = new ExternalContextServer(new Properties());

    @Test
    void classNameLosesTrailingEntityOnly() {
        assertEquals("a.b.Kontakt", R3Commons.getClassnameWithoutEntity("a.b.KontaktEntity"));
        // Only a trailing Entity is removed; one at the front of the simple name stays.
        assertEquals("a.EntityKontakt", R3Commons.getClassnameWithoutEntity("a.EntityKontakt"));
        assertEquals(BARVA, R3Commons.getClassnameWithoutEntity(BarvaEntity.class));
        assertEquals("a.b.Kontakt", GrantParent.getClassNameWithoutEntity("a.b.KontaktEntity"));
        assertEquals(BARVA, GrantParent.getClassNameWithoutEntity(BarvaEntity.class));
        // Without an argument, the method uses the object's own runtime class.
        assertEquals(BARVA, new BarvaEntity().getClassNameWithoutEntity());
    }

    @Test
    void entityAndWizardNumbersComeFromTheirContexts() {
        BarvaEntity barva = new BarvaEntity();
        barva.setTriggerContext(ctx);
        assertEquals(1, barva.getNextNumber());
        // The list's series and this one are the same series, named by BARVA, so the list's 1 is
        // followed by 2 here.
        assertEquals(2, R3Commons.getNextNumber(ctx, BARVA));

        Pruvodce wizard = new Pruvodce();
        wizard.setWizardContext(ctx);
        assertEquals(1, wizard.getNextNumber("objednavky"));
        // Wizard series are named by the argument, and each call moves the series on by one.
        assertEquals(2, wizard.getNextNumber("objednavky"));
    }

    @Test
    void entityHooksHandBackTheRecordAndKeepContexts() throws Exception {
        EntityParent entity = new EntityParent();
        Record rec = new Record();
        // Each hook hands back the very record it was given.
        assertSame(rec, entity.onCreateLocal(rec));
        assertSame(rec, entity.onCreate(rec));
        assertSame(rec, entity.onGetRecord(rec));
        assertSame(rec, entity.onUpdate(rec));
        assertSame(rec, entity.onFieldChanged("jmeno", rec));
        entity.onRemove(rec);
        Metadata md = new Metadata(new Domain("a.b.Kontakt"));
        assertSame(md, entity.onMetadataChanged(md));

        entity.setTriggerContext(ctx);
        entity.setStateMachineContext(ctx);
        entity.setWizardContextServer(ctx);
        assertSame(ctx, entity.getTriggerContext());
        // The getter names differ from the setters: setStateMachineContext pairs with
        // getContextStateMachine, and setWizardContextServer with getContextWizardServer.
        assertSame(ctx, entity.getContextStateMachine());
        assertSame(ctx, entity.getContextWizardServer());
    }

    @Test
    void manyListDefaultsAndTrimsItsRecord() throws Exception {
        BarvaEntity barva = new BarvaEntity();
        Record rec = barva.onCreateLocal(new Record());
        assertEquals(true, rec.getSimpleField(DListManyParent.F_USE_BOO).getValue());
        assertEquals(0, rec.getSimpleField(DListManyParent.F_PORADI_INT).getValue());

        rec.getSimpleField(DListManyParent.F_VALUE_STR).setValue("  svetle   modra ");
        rec.getSimpleField(DListManyParent.F_CZ_STR).setValue(" Světle  modrá ");
        rec.getSimpleField(DListManyParent.F_EN_STR).setValue("  ");
        barva.onCreate(rec);
        // value is trimmed at the ends and its inner runs of spaces are collapsed. The cz label
        // below only loses its ends, and keeps its double space.
        assertEquals("svetle modra", rec.getSimpleField(DListManyParent.F_VALUE_STR).getValue());
        assertEquals("Světle  modrá", rec.getSimpleField(DListManyParent.F_CZ_STR).getValue());
        // A label made only of spaces is stored as null.
        assertNull(rec.getSimpleField(DListManyParent.F_EN_STR).getValue());

        rec.getSimpleField(DListManyParent.F_DE_STR).setValue(" Hellblau ");
        barva.onUpdate(rec);
        // onUpdate trims the labels as onCreate does, shown here on the de field.
        assertEquals("Hellblau", rec.getSimpleField(DListManyParent.F_DE_STR).getValue());
    }

    @Test
    void manyListReadsItsOwnRowsFromR3DLMany() throws Exception {
        try (Connection con = R3DirectConnection.getConnection();
             PreparedStatement ps = con.prepareStatement("INSERT INTO R3DLMany (CLASSNAME, value, poradi, cz, en) VALUES (?, ?, ?, ?, ?)")) {
            // m and b share poradi 1, so their order depends on alphabetizing. The a.b.Jina row
            // belongs to another class and must be left out.
            Object[][] rows = { { BARVA, "z", 0, "Zelená", "Green" }, { BARVA, "m", 1, "Modrá", "Blue" },
                                { BARVA, "b", 1, "Bílá", "White" }, { "a.b.Jina", "x", 0, "Cizí", "Other" } };
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    ps.setObject(i + 1, row[i]);
                }
                ps.executeUpdate();
            }
        }
        BarvaEntity barva = new BarvaEntity();
        barva.setAlphabetize(true);
        // Only the Czech labels are read, whatever the locale.
        assertEquals("[=[null], z=Zelená, b=Bílá, m=Modrá]", barva.getLocalizedList(Locale.ENGLISH).toString());
        barva.setAlphabetize(false);
        String list = barva.getLocalizedList(new Locale("cs")).toString();
        // Without alphabetizing, the two entries at poradi 1 may come in either order, so both
        // orders are accepted.
        assertTrue(list.equals("[=[null], z=Zelená, m=Modrá, b=Bílá]") || list.equals("[=[null], z=Zelená, b=Bílá, m=Modrá]"), list);

        // A query that fails still closes its connection.
        try (Connection con = R3DirectConnection.getConnection(); Statement st = con.createStatement()) {
            String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
            ResultSet rs = st.executeQuery(sessions);
            rs.next();
            int open = rs.getInt(1);
            // With cz renamed, the list's query fails. The getLocalizedList call below must still
            // return, since nothing here catches an exception.
            st.execute("ALTER TABLE R3DLMany ALTER COLUMN cz RENAME TO cs");
            barva.getLocalizedList(Locale.ENGLISH);
            // Renames the column back so that later reads of the table find cz again.
            st.execute("ALTER TABLE R3DLMany ALTER COLUMN cs RENAME TO cz");
            rs = st.executeQuery(sessions);
            rs.next();
            // An equal session count shows that the failed query's connection was closed.
            assertEquals(open, rs.getInt(1));
        }
    }

    @Test
    void wizardMessageListsItemsUnderCountedHeader() {
        List<String> lines = new ArrayList<>();
        WizardMessage wm = lines::add;
        Pruvodce wizard = new Pruvodce();
        // The message object is handed back. The header is the title, a space and the item count,
        // followed by the items indented by two spaces.
        assertSame(wm, wizard.PridejZaznamMessage(wm, "Záznamy", List.of("a", "b")));
        wizard.PridejZaznamMessage(wm, "Chyby", List.of());
        // The call with no items added no "Chyby" header; the four lines end with one empty line.
        assertEquals(List.of("Záznamy 2", "  a", "  b", ""), lines);
    }
}
