package zensaRex.agimklajdi.com.derdiedasnamen;

/**
 * One row of the nouns table joined to its article, as getListNoun reads it.
 */
public class Noun {
    int id; //row id of the noun
    String type; //article of the noun
    String noun; //the noun itself

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNoun() {
        return noun;
    }

    /**
     * Values are stored as given; nothing checks for null or an empty noun.
     */
    public Noun(int id, String type, String noun) {
        this.id = id;
        this.type = type;
        this.noun = noun;
    }
}
