/*
 * Selects the call getRecords uses: applyMetadata, getRecordsIterator or
 * getNonsecuredRecordsIterator.
 */
package cz.norbebex.r3tools;

import java.io.Serializable;

public enum R3EnumMetadataGetRecordsIteratorMethod implements Serializable {

    nenactene_nespecifikovaneSloupce,
    nactene_specifikovaneSloupce,
    nonsecuredRecordsIterator;
}
