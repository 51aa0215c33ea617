/*
 * Sort directions for addSortRule: vzestupne passes false to SortRule, sestupne true.
 */
package cz.norbebex.r3tools;

import java.io.Serializable;

public enum R3EnumFilterSortType implements Serializable {    
    vzestupne,
    sestupne;
}
