package cz.norbebex.r3tools.Parents;

import java.io.Serializable;

/**
 * Parent pro potomku, kteří mají mít speciální funkčnost, pro automatické nastavovaní hodnot existuje jiný parent, tudíž
 * potomek s customizovanou syntaxí by neměl zajišťovat automatickou úpravu některých fieldů
 */
public abstract class DListCustomParent extends DListParent implements Serializable {
    
    
}
