package zensaRex.agimklajdi.com.derdiedasnamen;

/**
 * Field values come straight from the constructor; the byte array is kept as passed.
 */
public class DbObject { // one row of a lecture table
    byte[] blobs; //image data of the row
    String perfect; //perfekt form of the word
    String type; //article of the word
    String noun; //the word itself

    public String getNoun() {
        return noun;
    }

    public byte[] getBlobs() {
        return blobs;
    }

    public String getPerfect() {
        return perfect;
    }

    public String getType() {
        return type;
    }

    public DbObject(String noun, byte[] blobs, String perfect, String type) {
        this.noun = noun;
        this.blobs = blobs;
        this.perfect = perfect;
        this.type = type;

    }
}
