package zensaRex.agimklajdi.com.derdiedasnamen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads an existing database file from the app's database path; onCreate and onUpgrade are empty,
 * so no tables are made here.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "nounsfolje.sqlite";
    public static final String DBLOCATION = "/data/data/" + "zensaRex.agimklajdi.com.derdiedasnamen" + "/databases/";
    /**
     * Not read anywhere in this class.
     */
    public static boolean restart;
    boolean check = true; // if an element exist gets to true, if not gets to false, used in countFavorite();
    List<DbObject> dblist; // holds rows from table for filldata
    List<String> lecturelist; //holds the second column of the queried table
    List<String> nounList;  //contains tipe (article) word
    HashMap<String, String> listmap; //contains tipe (article) word and word ex. DER StANG
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DataBaseHelper(Context context) {
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * onCreate is called when the database is created for the first time
     * onUpgrade is called when the database needs to be upgraded.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the file in rollback journal mode rather than write-ahead logging.
        db.disableWriteAheadLogging();
    }

    /**
     * Reuses an open handle; otherwise opens the file directly, not through the helper's own
     * connection.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Every query method below opens and then closes the database, so a handle is never left open
     * between calls.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * getListNoun() returns a list with articles + word ex. Die Datei
     */
    public List<String> getListNoun() {
        nounList = new ArrayList<String>();
        listmap = new HashMap<String, String>();
        openDatabase();
        // Each noun is joined to its article through article_mask; nouns whose mask matches no
        // article row are left out.
        Cursor cNouns = mDatabase.rawQuery("SELECT nouns._id," + "articles.word as type," +
                "nouns.word " + " FROM nouns inner join articles on nouns.article_mask=articles._id ", null, null);
        cNouns.moveToFirst();
        while (!cNouns.isAfterLast()) {
            Noun noun = new Noun(cNouns.getInt(0), cNouns.getString(1), cNouns.getString(2));
            String str = noun.getType() + " " + noun.getNoun();
            nounList.add(str);
            // A repeated article plus word string overwrites the earlier map entry but is still
            // added twice to nounList.
            listmap.put(str, noun.getNoun()); // holds the type + word and word it self
            cNouns.moveToNext();
        }
        cNouns.close();
        closeDatabase();
        return nounList;
    }

    /**
     * Returns true when the table holds at least one row; it also leaves the result in check.
     */
    public boolean countFavorites(String table) {
        openDatabase();
        // The table name is joined into the SQL text, so it must be a known table name.
        Cursor cursor = mDatabase.rawQuery("SELECT *  FROM " + table, null, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            check = true;
            System.out.println("ka elemetn");

            cursor.moveToNext();
        } else {
            check = false;
            System.out.println("eshte bosh me elemetn");

        }
        cursor.close();
        closeDatabase();
        return check;
    }

    /**
     * this method gets the images of lecture_1 from the database
     */
    public List<Bitmap> getImage() {
        List<Bitmap> bitmaplist = new ArrayList<Bitmap>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT _id,noun,Blobs from lecture_1 where Blobs is not null ", null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Rows with a null blob are filtered in the query; a blob that fails to decode still
            // adds null to the list.
            byte[] blob = cursor.getBlob(2);
            InputStream inputStream = new ByteArrayInputStream(blob); //to input the blob stream
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            bitmaplist.add(bitmap);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bitmaplist;
    }

    /**
     * this method returns the second column of every row of the given table
     */
    public List<String> print(String table) {
        lecturelist = new ArrayList<String>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT *  FROM " + table, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Assumes column 1 of the table is text; the column order of SELECT * decides what is
            // returned.
            lecturelist.add((cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return lecturelist;
    }

    public List<DbObject> filldata(String table) {
        dblist = new ArrayList<DbObject>();
        lecturelist = new ArrayList<String>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT *  FROM " + table, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns 1 to 4 must be noun, image blob, perfect form and article in that order;
            // column 0 is skipped.
            dblist.add(new DbObject(cursor.getString(1), cursor.getBlob(2), cursor.getString(3), cursor.getString(4)));
            lecturelist.add((cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return dblist;
    }

    public long addNountoTable(String clicked, String tablename) {
        //adds the clicked noun to table tablename with type 'e'
        ContentValues cv = new ContentValues();
        cv.put("noun", clicked);
        cv.put("type", "e");

        openDatabase();
        // Returns the new row id, or -1 when the insert fails.
        long rowId = mDatabase.insert(tablename, null, cv);
        closeDatabase();
        return rowId;
    }

    public long addNoun(Noun noun) {
        ContentValues cv = new ContentValues();
        cv.put("ID", noun.getId());
        cv.put("noun", noun.getNoun());
        cv.put("type", noun.getType());
        openDatabase();
        long rowId = mDatabase.insert("PRODUCT", null, cv);
        closeDatabase();
        return rowId;
    }

    public boolean deleteNounById(int id) {
        openDatabase();
        // True only when at least one row with that ID was removed.
        int c = mDatabase.delete("PRODUCT", "ID =?", new String[]{String.valueOf(id)});
        closeDatabase();
        return c != 0;
    }
}
