/*
 * Builds and shows an overlay dialog where the user picks a subtitle language from a spinner and
 * edits a title, then hands both to a SubtitleDialogListener. show stores the listener and default
 * title, inflates the layout, wires the Save and Cancel buttons, builds the dialog, then fills the
 * spinner from two parallel string arrays and sets the window to full screen width. The Save
 * handler reads the spinner, edit text and values array that show assigns, so show has to finish
 * before a button can act.
 */
package ms.dev.dialog;

import app.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.legacy.a_2;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Spinner;

import listener.SubtitleDialogListener;
import ms.dev.utility.AppSettings2;

public class SaveSubtitleDialog {
    private Context context;
    private SubtitleDialogListener presenter = null;
    private Dialog dialog = null;
    private String defaultTitle = "";
    /**
     * Parallel arrays from resources: entries labels the spinner rows, and values supplies the
     * code passed on Save for the same index.
     */
    private String[] entries = null;
    private String[] values = null;
    private Spinner spinner = null;
    private EditText editText = null;

    public SaveSubtitleDialog(Context context) {
        this.context = context;
    }

    // Overlay window type: TYPE_APPLICATION_OVERLAY on API 26+, TYPE_SYSTEM_ALERT before
    private int getWindowType() {
        return Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
    }

    public void show(SubtitleDialogListener presenter, String title) {
        this.presenter = presenter;
        this.defaultTitle = title;
        a_2.a_3 btd = new a_2.a_3(context);
        View dialogView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_save_subtitle, null);
        btd.M(dialogView);
        btd.J(R.string.btn_save_subtitle);
        btd.F(R.string.btn_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The selected position indexes values directly; a blank title falls back to the
                // title given to show, so position 2 with empty text saves values[2] under
                // defaultTitle.
                int index = spinner.getSelectedItemPosition();
                String title = editText.b1().toString();
                if (title.isEmpty()) {
                    title = defaultTitle;
                }
                SaveSubtitleDialog.this.presenter.saveSubtitle(index, title, values[index]);
                dialog.dismiss();
            }
        });
        btd.x(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        // Colors are applied through k() on the builder before j() builds the dialog from it.
        btd.k().R0(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        btd.k().B0(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        btd.k().f(ContextCompat.getColor(context, R.color.grey_900));
        btd.k().i1(ContextCompat.getColor(context, R.color.white));
        btd.k().n(ContextCompat.getColor(context, R.color.white));
        Dialog dialog2 = btd.j();
        this.dialog = dialog2;
        // The overlay window type is set on the built dialog before it is first shown.
        dialog2.getWindow().setType(getWindowType());
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        Drawable paddingIcon = ContextCompat.getDrawable(context, R.color.m3_sys_color_dynamic_dark_tertiary_container);
        Spinner spinner2 = (Spinner) dialogView.findViewById(R.id.sccs_lang);
        this.spinner = spinner2;
        spinner2.M(paddingIcon);
        // The initial selection comes from the stored online subtitle country setting.
        this.spinner.setSelection(AppSettings2.getOnlineSubtitleCountry());
        EditText editText2 = (EditText) dialogView.findViewById(R.id.SHIFT);
        this.editText = editText2;
        editText2.v2(title);
        this.editText.w2(ContextCompat.getColor(context, R.color.grey_200));
        this.entries = context.getResources().getStringArray(R.array.lang_entries);
        this.values = context.getResources().getStringArray(R.array.lang_values);
        // Rows display entries while Save reads values at the same position, so both arrays need
        // the same length and order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.row_title_spinner, this.entries);
        adapter.setDropDownViewResource(R.layout.row_spinner_drop);
        this.spinner.setAdapter(adapter);
        // The listener's system UI flags go onto the dialog's decor view before it is shown.
        this.dialog.getWindow().getDecorView().setSystemUiVisibility(this.presenter.getSystemUiFlags());
        // Window flag 8 is set before show and cleared here once the dialog is visible;
        // updateViewLayout then applies the changed attributes to the window that is already
        // attached.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getWindow().clearFlags(8);
                ((WindowManager) context.getSystemService("window")).updateViewLayout(dialog
                        .getWindow().getDecorView(), dialog
                        .getWindow().getAttributes());
            }
        });
        this.dialog.getWindow().setFlags(8, 8);
        this.dialog.show();
        // Width is the full screen width in pixels times 1.0, so a 1080 px wide screen gives
        // params.width 1080; the dialog is shown again after the new attributes are set.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = (int) (((float) screenWidth) * 1.0f);
        this.dialog.getWindow().setAttributes(params);
        this.dialog.show();
    }
}
