/*
 * Builds and shows a title-less dialog at the top centre whose number picker offers 24 entries,
 * lecture_1 to lecture_24, with a cancel button that dismisses it. The picker, its labels and
 * value sit in static fields, so each showDialog call replaces what other code reads through them.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

public class DialogBoxAdminnumberpicker {
    Dialog dialog;
    Button okbtn, cancelbtn;

   public static String[] values;
    public static NumberPicker np;
    public static String value;

    public void showDialog(final Activity activity) {
        dialog = new Dialog(activity);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.admindialogboxnumberpicker);
        dialog.getWindow().setBackgroundDrawableResource(R.color.semitransparent);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        // The top-centre placement is set on the window's attribute object before show() adds the
        // window.
        wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;


        np = dialog.findViewById(R.id.numberPicker1);
        // With wrapping off, scrolling stops at lecture_1 and lecture_24 instead of looping round.
        np.setWrapSelectorWheel(false);
        values = new String[24];
        // Picker value i shows label i + 1, so value 0 reads lecture_1 and value 23 reads
        // lecture_24.
        for (int i = 0; i <= 23; i++)
            values[i] = "lecture_" + (i + 1);
        // The range 0 to 23 has exactly as many slots as the 24 labels, which setDisplayedValues
        // needs.
        np.setMaxValue(values.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(values);

        okbtn = dialog.findViewById(R.id.okbtn);
        cancelbtn = dialog.findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private EditText findInput(ViewGroup parent) {
        final int numChilds = parent.getChildCount();
        View child;

        for (int i = 0; i < numChilds; i++) {
            child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                // return the first edittext contained in the dialog.
                return (EditText) child;
            }
        }
        // if all else fails return null.
        return null;
    }


}
