package cz.norbebex.r3tools.Parents;

import com.amaio.plaant.businessFunctions.AddException;
import com.amaio.plaant.businessFunctions.DeleteException;
import com.amaio.plaant.businessFunctions.StateMachineContext;
import com.amaio.plaant.businessFunctions.TriggerContext;
import com.amaio.plaant.businessFunctions.UpdateException;
import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.businessFunctions.WizardContextServer;
import com.amaio.plaant.desk.Entity;
import com.amaio.plaant.desk.QueryException;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Record;

import cz.norbebex.r3tools.R3Commons;

import java.io.Serializable;

/**
 * Upraveny parent pro Enitity poskytuje třídě rozhraní pro použití Pluginů
 * @note Na každého potomka je volána metoda onGetRecord
 */
public class EntityParent extends GrantParent implements Entity, Serializable {
//##############################################################################
    /**
     * Je volán vždy, když je vytvořen lokální (tvořící se) nový záznam
     * @param rec
     * @return
     * @throws AddException
     */
    public Record onCreateLocal(Record rec) throws AddException {
        // Default hooks return the record unchanged, so subclasses can call super and then add
        // their own changes.
        return rec;
    }
//------------------------------------------------------------------------------  

    /**
     * Je volán po onCreateLocal, ale před addRecord()
     * @param rec
     * @return
     * @throws AddException
     * @throws ValidationException
     */
    public Record onCreate(Record rec) throws AddException, ValidationException {
        // Runs after onCreateLocal; throwing ValidationException here stops the add.
        return rec;
    }
//------------------------------------------------------------------------------  

    /**
     * Je volán vždy, když má být dodán klientovi záznam
     * @note Na každého potomka je volána tato metoda
     * @param rec
     * @return
     */
    public Record onGetRecord(Record rec) {
        // Called for every record handed to the client, so work added here runs on each read.
        return rec;
    }
//------------------------------------------------------------------------------  

    /**
     * Je volán po onGetRecord, ale před setField
     * @param rec
     * @return
     * @throws ValidationException
     * @throws UpdateException
     */
    public Record onUpdate(Record rec) throws ValidationException, UpdateException {
        // Same contract as onCreate, but for edits of existing records.
        return rec;
    }
//------------------------------------------------------------------------------  

    /**
     * Je volán při odstranění záznamu
     * @param rec
     * @throws DeleteException
     */
    public void onRemove(Record rec) throws DeleteException {
    }
//------------------------------------------------------------------------------  

    /**
     * Je volača při uživatelově změně hodnoty na web browseru ještě před odesláním na server
     * @param fieldId
     * @param rec
     * @return
     */
    public Record onFieldChanged(String fieldId, Record rec) {
        // Runs before the change reaches the server, so only the returned record carries the
        // change onward.
        return rec;
    }
//------------------------------------------------------------------------------  

    /**
     * Vždy volána na serveru při změně "deskSpec" nebo při vytváření nového stromu. Parametr metadata obsahuje předpis stromu.
     * Metoda může modifikovat metadaty, ale jen v mezích, které kontroluje tzv. wizard. Tedy jen omezení, poměrně logické a v zájmu
     * konzistence.
     * @param md
     * @return
     * @throws QueryException
     */
    public Metadata onMetadataChanged(Metadata md) throws QueryException {
        // Any changes must stay within what the wizard accepts; returning md unchanged keeps the
        // tree as defined.
        return md;
    }
//------------------------------------------------------------------------------

    public final void setWizardContextServer(WizardContextServer cx) {
        // Contexts are injected through final setters so subclasses cannot replace how they are
        // stored.
        this.wizardContextServer = cx;
    }
//------------------------------------------------------------------------------

    public final void setTriggerContext(TriggerContext cx) {
        this.triggerContext = cx;
    }
//------------------------------------------------------------------------------

    public final void setStateMachineContext(StateMachineContext cx) {
        this.stateMachineContext = cx;
    }
//------------------------------------------------------------------------------

    protected final TriggerContext getTriggerContext() {
        return triggerContext;
    }
//------------------------------------------------------------------------------

    protected final WizardContextServer getContextWizardServer() {
        return wizardContextServer;
    }
//------------------------------------------------------------------------------    

    protected final StateMachineContext getContextStateMachine() {
        return stateMachineContext;
    }
//------------------------------------------------------------------------------

    protected Object getNextNumber() {
        // The number series is named after this class without entity markers, so each entity type
        // has its own series. It needs the trigger context to be set first.
        return R3Commons.getNextNumber(this.getTriggerContext(), this.getClassNameWithoutEntity());
    }
//##############################################################################
    /**
     * These stay null until the matching setter is called; the getters may return null before
     * that.
     */
    private WizardContextServer wizardContextServer;
    private TriggerContext triggerContext;
    private StateMachineContext stateMachineContext;
//##############################################################################
}//END CLASS <EoF>
