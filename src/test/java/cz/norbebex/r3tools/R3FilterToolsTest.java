/*
 * Tests R3FilterTools and R3Metadata on one DbBrowser, which names each field as the class name, a
 * dot and the field. It checks the rules and text that getFilterSQL gives, sort directions,
 * columns without duplicates, and which context query getRecords uses for each
 * R3EnumMetadataGetRecordsIteratorMethod value. The last test logs those calls through an
 * overriding context subclass.
 */
package cz.norbebex.r3tools;

import com.amaio.plaant.DbBrowser;
import com.amaio.plaant.businessFunctions.RecordsIterator;
import com.amaio.plaant.businessFunctions.impl.ExternalContextServer;
import com.amaio.plaant.metadata.Columns;
import com.amaio.plaant.metadata.Filter;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.metadata.Sort;
import com.amaio.plaant.sync.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class R3FilterToolsTest {

    private final DbBrowser dbb = R3Commons.getDbBrowser();

    @Test
    void filterRulesAndTheirText() throws Exception {
        Filter filter = R3FilterTools.getEmptyFilter();
        R3FilterTools.addFilterRule(filter, dbb, "a.b.Kontakt", (byte) 1, 1, "jmeno", (byte) 2, "Anna", 0, true);
        R3FilterTools.addFilterRule(filter, dbb, "a.b.Kontakt", (byte) 3, 0, "vek", (byte) 4, 30, 1, false);
        Metadata mtd = R3Commons.getMetadata(R3CommonsTest.context(), "a.b.Kontakt");
        // Before setFilter, the metadata has no filter and the text is empty.
        assertEquals("", R3FilterTools.getFilterSQL(mtd));
        mtd.setFilter(filter);
        // Each rule ends with a CRLF, and the field names are qualified with the class name that
        // was passed in.
        assertEquals("1 (a.b.Kontakt.jmeno 2 Anna ignoreCase ForSort: false\r\n"
                     + "3 a.b.Kontakt.vek 4 30) ForSort: false\r\n", R3FilterTools.getFilterSQL(mtd));
    }

    @Test
    void sortDirection() throws Exception {
        Sort sort = R3FilterTools.getEmptySort();
        R3FilterTools.addSortRule(sort, dbb, "a.b.Kontakt", "jmeno", R3EnumFilterSortType.vzestupne);
        R3FilterTools.addSortRule(sort, dbb, "a.b.Kontakt", "vek", R3EnumFilterSortType.sestupne);
        assertEquals("[a.b.Kontakt.jmeno ASC, a.b.Kontakt.vek DESC]", sort.toString());
    }

    @Test
    void columnsAreSetWithoutDuplicates() throws Exception {
        // The metadata's domain loses its Entity, and so do the column names. The duplicate jmeno
        // is skipped and email is appended at the end.
        Metadata mtd = R3Commons.getMetadata(R3CommonsTest.context(), "a.b.KontaktEntity");
        R3FilterTools.setColumnsMetadata(dbb, mtd, "jmeno", "vek");
        R3Metadata.addColumn(mtd, "jmeno", "a.b.KontaktEntity", dbb);
        R3Metadata.addColumn(mtd, "email", "a.b.KontaktEntity", dbb);
        assertEquals("[a.b.Kontakt.jmeno, a.b.Kontakt.vek, a.b.Kontakt.email]", mtd.getColumns().toString());

        Columns columns = mtd.getColumns();
        R3FilterTools.setColumnsMetadata(dbb, mtd);
        // Called with no column names, it leaves the existing Columns object in place.
        assertSame(columns, mtd.getColumns());
    }

    @Test
    void recordsByQueryTakeTheCallTheMethodNames() throws Exception {
        List<String> calls = new ArrayList<>();
        // Each override logs its name and then runs the usual query, so the test sees which call
        // each value causes.
        ExternalContextServer host = new ExternalContextServer(new Properties()) {
            @Override
            public RecordsIterator applyMetadata(Metadata mtd) {
                calls.add("applyMetadata");
                return super.applyMetadata(mtd);
            }

            @Override
            public RecordsIterator getRecordsIterator(Metadata mtd) {
                calls.add("getRecordsIterator");
                return super.getRecordsIterator(mtd);
            }

            @Override
            public RecordsIterator getNonsecuredRecordsIterator(Metadata mtd) {
                calls.add("getNonsecuredRecordsIterator");
                return super.getNonsecuredRecordsIterator(mtd);
            }
        };
        // The record is made first, so every later query of a.b.Kontakt returns it.
        Record rec = R3Commons.getNewRecord(host, "a.b.KontaktEntity");
        Filter filter = R3FilterTools.getEmptyFilter();
        Sort sort = R3FilterTools.getEmptySort();
        for (R3EnumMetadataGetRecordsIteratorMethod method : R3EnumMetadataGetRecordsIteratorMethod.values()) {
            Metadata mtd = R3Commons.getMetadata(host, "a.b.Kontakt");
            // A null entry in the annotation names is allowed; Adresa is still switched on.
            RecordsIterator records = R3FilterTools.getRecords(host, mtd, filter, sort, method, new String[] { "Adresa", null });
            assertSame(rec, records.next());
            assertFalse(records.hasNext());
            assertTrue(mtd.getAnnotation("Adresa"));
            assertSame(filter, mtd.getFilter());
            assertSame(sort, mtd.getSort());
            // A null filter or sort leaves the one already set.
            R3FilterTools.getRecords(host, mtd, null, null, method, null);
            assertSame(filter, mtd.getFilter());
            assertSame(sort, mtd.getSort());
        }
        // The overload that takes a class name ending in Entity, with no filter, sort or method,
        // queries through applyMetadata.
        assertSame(rec, R3FilterTools.getRecords(host, "a.b.KontaktEntity", null, null, null).next());
        // Each enum value is used twice per round, so each call name appears twice, in the enum's
        // declared order, followed by the single call from the overload.
        assertEquals(List.of("applyMetadata", "applyMetadata", "getRecordsIterator", "getRecordsIterator",
                             "getNonsecuredRecordsIterator", "getNonsecuredRecordsIterator", "applyMetadata"), calls);
    }
}
