/*
 * Serializable class that declares no fields or methods of its own.
 */
package cz.norbebex.r3tools;

import java.io.Serializable;

public class R3ExternalConnector implements Serializable {    
}
