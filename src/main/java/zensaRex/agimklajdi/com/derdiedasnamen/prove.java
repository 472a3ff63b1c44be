/*
 * Makes sure the SQLite file from assets sits in the app's database folder, copying it over on
 * first launch, then lets one image button step through the bitmaps that DataBaseHelper.getImage()
 * returns. The copy must finish before the click listener is set, because each click reads from
 * that database. imageIndex is the only state kept between clicks.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class prove extends AppCompatActivity {


    int imageIndex = 0;
    ImageButton prove;
    DataBaseHelper mDataBaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove);

        prove = findViewById(R.id.prove);

        mDataBaseHelper = new DataBaseHelper(this);

// check if database exists in app path, if not copy it from assets
        if(!this.getApplicationContext().getDatabasePath("nounsfolje.sqlite").exists()){
            // Opening the database first makes the helper create the file and its folder, which
            // the copy below then overwrites.
            mDataBaseHelper.getReadableDatabase();

            if(!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here means the click listener is never set, so the button does
                // nothing.
                return;
            }else{
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            }
        }

        prove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Bitmap> image = mDataBaseHelper.getImage();
                // The current index is shown, then advanced; with three images the clicks show 0,
                // 1, 2, then wrap back to 0.
                prove.setImageBitmap(image.get(imageIndex));
                if(imageIndex<mDataBaseHelper.getImage().size() - 1){
                    imageIndex++;
                }else{
                    imageIndex=0;
                }

            }
        });


    }


    // copy database into internal app memory
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("nounsfolje.sqlite").getPath();
        // Both streams are closed on leaving the try block, on success or failure.
        try (InputStream inputStream = context.getAssets().open("nounsfolje.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which stops the loop.
            while ((length = inputStream.read(buffer)) > 0){
                outputStream.write(buffer,0,length);
            }
            outputStream.flush();

            Log.w("MainActivity","DB copied");
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            // Any exception during the copy makes onCreate show the error toast and stop.
            return false;
        }
    }
}
