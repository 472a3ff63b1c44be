/*
 * Plain holder pairing an adjective string with image bytes, reachable directly or through getters
 * and setters.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

public class ImageOb {
//holds an adjective together with its image bytes

public String adjective;
public byte[] image;

/**
 * The title argument is stored as adjective; the array is kept by reference.
 */
public ImageOb(String title, byte[] image) {
        this.adjective = title;
        this.image = image;
}

public String getAdjective() {
        return adjective;
        }

public void setAdjective(String title) {
        this.adjective = title;
        }

public byte[] getImage() {
        return image;
        }

public void setImage(byte[] image) {
        this.image = image;
        }
        }
