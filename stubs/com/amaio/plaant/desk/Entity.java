/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.desk;

import com.amaio.plaant.businessFunctions.AddException;
import com.amaio.plaant.businessFunctions.DeleteException;
import com.amaio.plaant.businessFunctions.StateMachineContext;
import com.amaio.plaant.businessFunctions.TriggerContext;
import com.amaio.plaant.businessFunctions.UpdateException;
import com.amaio.plaant.businessFunctions.ValidationException;
import com.amaio.plaant.businessFunctions.WizardContextServer;
import com.amaio.plaant.metadata.Metadata;
import com.amaio.plaant.sync.Record;

/** The hooks and context setters that the host calls on an entity. */
public interface Entity {

    Record onCreateLocal(Record rec) throws AddException;

    Record onCreate(Record rec) throws AddException, ValidationException;

    Record onGetRecord(Record rec);

    Record onUpdate(Record rec) throws ValidationException, UpdateException;

    void onRemove(Record rec) throws DeleteException;

    Record onFieldChanged(String fieldId, Record rec);

    Metadata onMetadataChanged(Metadata md) throws QueryException;

    void setWizardContextServer(WizardContextServer cx);

    void setTriggerContext(TriggerContext cx);

    void setStateMachineContext(StateMachineContext cx);
}
