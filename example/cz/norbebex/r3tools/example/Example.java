/*
 * Runs the library end to end on a host context, in the order a host application would. It first
 * fills the R3DLMany table over the pooled JDBC connection and prints the colour list in both
 * languages, with and without alphabetizing. It then opens a host context by login and shares that
 * one ctx with every later step: metadata and new records, numeric series, validation, users,
 * filters, sorts, columns and record queries. Last, it runs the list's create hooks and the
 * wizard's report. The list and the wizard must be given ctx through their setters before they
 * draw any number.
 */
package cz.norbebex.r3tools.example;

import com.amaio.plaant.DbBrowser;
import com.amaio.plaant.businessFunctions.RecordsIterator;
import com.amaio.plaant.businessFunctions.WizardMessage;
import com.amaio.plaant.businessFunctions.impl.ExternalContextServer;
import com.amaio.plaant.metadata.Filter;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.metadata.Sort;
import com.amaio.plaant.sync.Record;
import com.amaio.plaant.sync.UniqueKey;

import cz.norbebex.r3tools.Parents.DListManyParent;
import cz.norbebex.r3tools.Parents.WizardParent;
import cz.norbebex.r3tools.R3Commons;
import cz.norbebex.r3tools.R3DirectConnection;
import cz.norbebex.r3tools.R3EnumFilterSortType;
import cz.norbebex.r3tools.R3EnumMetadataGetRecordsIteratorMethod;
import cz.norbebex.r3tools.R3FilterTools;
import cz.norbebex.r3tools.R3Metadata;
import cz.norbebex.r3tools.R3User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/** Does the host framework's part, as an application on it would, and uses each part of the library once. */
public class Example {

    /** A dynamic list of the application. */
    public static class BarvaEntity extends DListManyParent {
        /**
         * Draws from the series named by this class's name without its trailing Entity, through
         * the trigger context set on the object. ParentsTest shows that this series is shared with
         * R3Commons.getNextNumber on the same name: if the list draws 1, the next R3Commons call
         * gives 2.
         */
        public Object nextNumber() {
            return getNextNumber();
        }
    }

    /** A wizard of the application: numbers an order and reports its items. */
    public static class ObjednavkaWizard extends WizardParent {
        public Object report(WizardMessage wm, List<String> items) {
            // The header takes one number and the return takes the next. In a fresh series the
            // header says 1 and the method returns 2. Per ParentsTest, the header line gets a
            // space and the item count, here 2, and each item follows on its own line, indented by
            // two spaces.
            PridejZaznamMessage(wm, "Objednávka " + getNextNumber("objednavky") + ", položky", items);
            return getNextNumber("objednavky");
        }
    }

    public static void main(String[] args) throws Exception {
        // Nested classes are named with a $, so this gives
        // "cz.norbebex.r3tools.example.Example$Barva". That is the CLASSNAME the list's rows must
        // carry to be read back.
        String barvy = R3Commons.getClassnameWithoutEntity(BarvaEntity.class);
        // The pooled connection and the list first: getConnection below changes the JVM's JNDI factory.
        try (Connection con = R3DirectConnection.getConnection();
             PreparedStatement ps = con.prepareStatement("INSERT INTO R3DLMany (CLASSNAME, value, use, poradi, cz, en) VALUES (?, ?, ?, ?, ?, ?)")) {
            System.out.println("pooled connection: " + con.getMetaData().getDatabaseProductName());
            // The last row has another class name and must not appear in the list. B and A share
            // poradi 2, so only alphabetizing fixes their order: alphabetized, A=Azurová comes
            // before B=Bílá, after Z=Zelená at poradi 1.
            Object[][] rows = { { barvy, "Z", true, 1, "Zelená", "Green" }, { barvy, "B", true, 2, "Bílá", "White" },
                                { barvy, "A", true, 2, "Azurová", "Azure" }, { "cz.example.Mesto", "P", true, 1, "Praha", "Prague" } };
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    // JDBC parameter indexes start at 1, while the array starts at 0.
                    ps.setObject(i + 1, row[i]);
                }
                ps.executeUpdate();
            }
        }
        BarvaEntity barva = new BarvaEntity();
        barva.setName("barvy");
        barva.setBundle("cz.example.barvy");
        for (boolean alphabetize : new boolean[] { false, true }) {
            barva.setAlphabetize(alphabetize);
            // ParentsTest shows that only the Czech labels are read, so the "en" lines print the
            // same Czech names as the "cs" lines.
            for (String language : new String[] { "cs", "en" }) {
                System.out.println("list " + barva.getName() + " (" + language + (alphabetize ? ", alphabetized" : "")
                                   + "): " + barva.getLocalizedList(new Locale(language)));
            }
        }

        System.setProperty(R3User.PROP_EMAIL, "jan.novak@example.org");
        // Per R3CommonsTest, this writes the URL, login and password into the java.naming.* system
        // properties, along with the other host settings. The context it returns reports the given
        // login as its current user.
        ExternalContextServer ctx = R3Commons.getConnection("rmi://localhost:1099/r3", "jnovak", "heslo");
        System.out.println("connection: " + System.getProperty("java.naming.provider.url") + " as "
                           + System.getProperty("java.naming.security.principal"));

        // Only a trailing Entity is removed: this prints cz.example.Kontakt, then the
        // Example$Barva name from above.
        System.out.println("class name: " + R3Commons.getClassnameWithoutEntity("cz.example.KontaktEntity") + ", "
                           + BarvaEntity.getClassNameWithoutEntity(BarvaEntity.class));

        String kontakt = "cz.example.KontaktEntity";
        Metadata mtd = R3Commons.getMetadata(ctx, kontakt);
        // The context keeps this record under the domain cz.example.Kontakt, so the query further
        // down returns this same record.
        Record kontaktRec = R3Commons.getNewRecord(ctx, kontakt);
        // With the first flag set, the runs of spaces inside are collapsed to one and the ends are
        // cut off, so the stored name is two words with one space.
        kontaktRec.getSimpleField("jmeno").setValue(R3Commons.trimStringValue("  Jan   Novák ", true, false));
        System.out.println("metadata of " + mtd.getDomain().getQName() + ", domain " + R3Commons.getDomain(ctx, kontakt).getQName()
                           + ", new record " + kontaktRec.getSimpleField("jmeno").getValue());

        barva.setTriggerContext(ctx);
        barva.setStateMachineContext(ctx);
        ObjednavkaWizard wizard = new ObjednavkaWizard();
        wizard.setWizardContext(ctx);
        // String concatenation runs left to right, so the first faktury call gives 1 and the
        // second gives 2. The list's own series starts separately at 1.
        System.out.println("numbers: faktury " + R3Commons.getNextNumber(ctx, "faktury") + ", " + R3Commons.getNextNumber(ctx, "faktury")
                           + "; " + barvy + " " + barva.nextNumber());

        // The exception's message is "Validace: ", and a new exception is made on each call. This
        // prints the prefix followed by the appended text.
        System.out.println("validation: " + R3Commons.getValidationException(ctx).getMessage() + "chybí jméno");

        // prijmeni was never set, so it counts as null. A null binary value counts as deleted. The
        // ID is the text after the colon, up to the space, here 1234. GregorianCalendar months
        // start at 0, so 11 is December, and the result is printed as two-digit day and month and
        // then the year, separated by dots.
        System.out.println("record helpers: prijmeni null " + R3Commons.isSimpleFieldNull(kontaktRec, "prijmeni")
                           + ", no binary data deleted " + R3Commons.isBinDataDeleted(null)
                           + ", id " + R3Commons.getRecordID(new UniqueKey("Kontakt:1234 Kontakt"))
                           + ", date " + R3Commons.getDateAsString(new GregorianCalendar(2026, 11, 24).getTime()));

        // The settings give, in order: ends trimmed with inner spaces kept; inner runs collapsed
        // to one space; every space removed, so " 110 00 " becomes "11000".
        System.out.println("trimming: [" + R3Commons.trimStringValue("  Jan   Novák ", false, false) + "] ["
                           + R3Commons.trimStringValue("  Jan   Novák ", true, false) + "] ["
                           + R3Commons.trimStringValue(" 110 00 ", false, true) + "] [" + R3Commons.trimStringValue("   ", true, true) + "]");

        R3User user = new R3User(ctx);
        // getProperties gives null for a property the user does not have. The constructor with a
        // login takes that login as it is given.
        System.out.println("user: " + user.getLogin() + " " + user.getProperties(R3User.PROP_EMAIL) + ", named: "
                           + new R3User(ctx, "pdvorak").getLogin() + ", current: " + R3User.getUserInfo(ctx).getLoginName());

        DbBrowser dbb = R3Commons.getDbBrowser();
        // DbBrowser qualifies fields by the class name it is given, so filter and sort fields come
        // out as cz.example.Kontakt.jmeno and the like.
        String kontaktClass = R3Commons.getClassnameWithoutEntity(kontakt);
        Filter filter = R3FilterTools.getEmptyFilter();
        R3FilterTools.addFilterRule(filter, dbb, kontaktClass, (byte) 0, 1, "jmeno", (byte) 1, "Jan%", 1, true);
        Sort sort = R3FilterTools.getEmptySort();
        // vzestupne gives ASC and sestupne gives DESC, and the rules keep the order they were
        // added in: jmeno ASC, then vek DESC.
        R3FilterTools.addSortRule(sort, dbb, kontaktClass, "jmeno", R3EnumFilterSortType.vzestupne);
        R3FilterTools.addSortRule(sort, dbb, kontaktClass, "vek", R3EnumFilterSortType.sestupne);
        // getFilterSQL reads the filter from the metadata and gives "" when none is set, so
        // setFilter has to come first.
        mtd.setFilter(filter);
        // print, not println: each rule's text already ends with a CRLF.
        System.out.print("filter: " + R3FilterTools.getFilterSQL(mtd));
        System.out.println("sort: " + sort);

        R3FilterTools.setColumnsMetadata(dbb, mtd, "jmeno", "prijmeni");
        // jmeno was already set one line above and is not added twice. email is appended, giving
        // the columns jmeno, prijmeni and email.
        R3Metadata.addColumn(mtd, "jmeno", kontakt, dbb);
        R3Metadata.addColumn(mtd, "email", kontakt, dbb);
        System.out.println("columns: " + mtd.getColumns());

        // Sets the filter, the sort and the Adresa annotation on mtd before querying. The context
        // returns the records of the domain, which here is only kontaktRec, so its collapsed name
        // is printed.
        RecordsIterator records = R3FilterTools.getRecords(ctx, mtd, filter, sort,
                R3EnumMetadataGetRecordsIteratorMethod.nactene_specifikovaneSloupce, new String[] { "Adresa" });
        while (records.hasNext()) {
            System.out.println("record by query: " + records.next().getSimpleField("jmeno").getValue());
        }

        // onCreateLocal fills in use=true and poradi=0 and hands back the same record.
        Record barvaRec = barva.onCreateLocal(R3Commons.getNewRecord(ctx, barvy));
        barvaRec.getSimpleField(DListManyParent.F_VALUE_STR).setValue("  Světle   modrá ");
        barvaRec.getSimpleField(DListManyParent.F_CZ_STR).setValue(" Světle modrá ");
        // onCreate collapses inner spaces in value, but only cuts the ends of the language labels.
        // Both fields here end up as "Světle modrá".
        barva.onCreate(barvaRec);
        System.out.println("entity hooks: use " + barvaRec.getSimpleField(DListManyParent.F_USE_BOO).getValue()
                           + ", poradi " + barvaRec.getSimpleField(DListManyParent.F_PORADI_INT).getValue()
                           + ", value [" + barvaRec.getSimpleField(DListManyParent.F_VALUE_STR).getValue()
                           + "], cz [" + barvaRec.getSimpleField(DListManyParent.F_CZ_STR).getValue() + "]");

        List<String> lines = new ArrayList<>();
        // WizardMessage has the single method addLine, so lines::add collects each line that the
        // report writes.
        Object next = wizard.report(lines::add, List.of("2x Barva bílá", "1x Štětec"));
        System.out.println("wizard message (next order " + next + "):");
        lines.forEach(System.out::println);
    }
}
