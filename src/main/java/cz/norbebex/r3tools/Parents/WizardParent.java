package cz.norbebex.r3tools.Parents;

import com.amaio.plaant.businessFunctions.WizardContextClient;
import com.amaio.plaant.businessFunctions.WizardMessage;
import com.amaio.plaant.businessFunctions.WizardModel;

import cz.norbebex.commontools.utils.StringUtils;
import cz.norbebex.r3tools.R3Commons;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base for wizards: holds the client context that getNextNumber needs.
 */
public abstract class WizardParent extends GrantParent implements WizardModel, Serializable {
    //##########################################################################

    private static final Logger LOG = Logger.getLogger(WizardParent.class.getName());
//--------------------------------------------------------------------------

    @Override
    public void setWizardContext(WizardContextClient cx) {
        // Must be called before getNextNumber, which reads this context.
        this.wizardContextClient = cx;
    }
//--------------------------------------------------------------------------

    protected WizardContextClient getWizardContext() {
        return this.wizardContextClient;
    }
//--------------------------------------------------------------------------

    /**
     * Metoda vraci dalsi cislo z dane ciselne rady
     * @param serieName nazev ciselne rady
     * @return dalsi cislo rady
     */
    protected Object getNextNumber(String serieName) {
        // Unlike EntityParent, the caller names the series instead of it being taken from the
        // class name.
        return R3Commons.getNextNumber(this.getWizardContext(), serieName);
    }
//--------------------------------------------------------------------------

    /**
     * Prida do zpravy hlavicku s poctem zaznamu a jednotlive zaznamy, pokud seznam neni prazdny
     * @param wm zprava, do ktere se pridavaji radky
     * @param textHlavicky
     * @param listZaznamu
     * @return wizzard message
     */
    protected WizardMessage PridejZaznamMessage(WizardMessage wm, String textHlavicky, List<String> listZaznamu) {
        // An empty list adds nothing, not even the header; a null list throws
        // NullPointerException.
        if (listZaznamu.size() > 0) {
            // The header ends with the count, e.g. "Chyby 3" followed by three indented lines.
            wm.addLine(textHlavicky + " " + listZaznamu.size());
            // Diacritics are stripped only in the log text; the message keeps the original header.
            LOG.log(Level.FINEST, StringUtils.removeDiacritics(textHlavicky) + " " + listZaznamu.size());
            for (String item : listZaznamu) {
                wm.addLine("  " + item);
            }
            // A blank line separates this block from whatever is added next.
            wm.addLine("");
        }
        return wm;
    }
    //==========================================================================
    protected WizardContextClient wizardContextClient;
    //##########################################################################
} //end
