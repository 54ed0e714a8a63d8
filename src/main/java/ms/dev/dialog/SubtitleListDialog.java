/*
 * Shows an overlay list dialog of subtitle results and passes the one the user taps to a
 * SubtitleDialogListener. show stores the listener and list, then showDialog builds the adapter,
 * which creates one label and icon item per list position, builds the dialog with that adapter and
 * a click handler, and shows it. The click handler indexes the same subtitles list the adapter was
 * built from, so dialog rows and list positions match one to one.
 */
package ms.dev.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.legacy.a_2;
import com.hardsoft.asyncsubtitles.SubtitleInfo;

import java.util.ArrayList;
import java.util.List;

import listener.SubtitleDialogListener;

public class SubtitleListDialog implements AdapterView.OnItemClickListener {
    private Context context;
    private SubtitleDialogListener presenter = null;
    private Dialog dialog = null;
    /**
     * Both buildAdapter and the click handler index this list by position, so it must not change
     * while the dialog is open.
     */
    private List<SubtitleInfo> subtitles = null;
    /**
     * Holds labels only for non-null subtitles, so its indices can drift from subtitles positions;
     * items is the array indexed by position.
     */
    private ArrayList<String> labels = null;
    private LanguageItem[] items;
    private ListAdapter adapter = null;

    public SubtitleListDialog(Context context) {
        this.context = context;
    }

    public void show(SubtitleDialogListener presenter, List<SubtitleInfo> subtitles2) {
        this.presenter = presenter;
        this.subtitles = subtitles2;
        showDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    /**
     * Row model: ArrayAdapter shows toString, which is the label, in tv_title, and iconRes is
     * drawn at the start of that text.
     */
    private class LanguageItem {
        public String label;
        public int iconRes;

        public LanguageItem(String label2, Integer icon) {
            this.label = label2;
            this.iconRes = icon.intValue();
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    private void buildAdapter() {
        this.labels = new ArrayList<>();
        // One slot per subtitle, null ones included, so adapter position i always maps to
        // subtitles.get(i).
        this.items = new LanguageItem[this.subtitles.size()];
        for (int i = 0; i < this.subtitles.size(); i++) {
            SubtitleInfo subtitle = this.subtitles.get(i);
            if (subtitle != null) {
                String name = subtitle.getName();
                String lang = subtitle.getLanguage();
                double rating = subtitle.getRating();
                // The rating is shown only when positive; name X, language en and rating 7.5 give
                // "X LANG: en , Rating: 7.5", while rating 0 drops the rating part.
                if (rating > 0.0d) {
                    this.labels.add(name + " LANG: " + lang + " , Rating: " + rating);
                } else {
                    this.labels.add(name + " LANG: " + lang);
                }
                // Takes the label just appended, which belongs to this subtitle.
                this.items[i] = new LanguageItem(this.labels.get(this.labels.size() - 1), Integer.valueOf(R.drawable.ic_action_download));
            } else {
                // A null subtitle yields an empty row with icon 0, meaning no drawable; tapping it
                // does nothing in the click handler.
                this.items[i] = new LanguageItem("", Integer.valueOf(0));
            }
        }
        this.adapter = new ArrayAdapter<LanguageItem>(this.context, R.layout.row_dropdown_subtitles, R.id.tv_title, this.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setCompoundDrawablesWithIntrinsicBounds(items[position].iconRes, 0, 0, 0);
                // Converts 5 dp to pixels and rounds by adding 0.5 before truncating; density 3.0
                // gives (int) 15.5 = 15.
                textView.setCompoundDrawablePadding((int) ((context.getResources().getDisplayMetrics().density * 5.0f) + 0.5f));
                // Lets long labels wrap over several lines instead of being cut off.
                textView.setSingleLine(false);
                return view;
            }
        };
    }

    // Overlay window type: TYPE_APPLICATION_OVERLAY on API 26+, TYPE_SYSTEM_ALERT before
    private int getWindowType() {
        return Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
    }

    private void showDialog() {
        buildAdapter();
        a_2.a_3 btd = new a_2.a_3(this.context);
        btd.J(R.string.btn_select_subtitle);
        // The click index is the adapter position, which equals the subtitles index because items
        // was filled position by position.
        btd.m(this.adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SubtitleInfo st = subtitles.get(i);
                if (st != null) {
                    presenter.selectSubtitle(st);
                    // The dialog closes only after a non-null subtitle is chosen; empty rows leave
                    // it open.
                    dialog.dismiss();
                }
            }
        });
        btd.k().f(ContextCompat.getColor(this.context, R.color.grey_900));
        btd.k().i1(ContextCompat.getColor(this.context, R.color.white));
        Dialog dialog2 = btd.j();
        this.dialog = dialog2;
        dialog2.getWindow().setType(getWindowType());
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.getWindow().getDecorView().setSystemUiVisibility(this.presenter.getSystemUiFlags());
        // Flag 8 is set just before show and cleared here once shown, then updateViewLayout
        // applies the new attributes to the already attached window.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getWindow().clearFlags(8);
                ((WindowManager) context.getSystemService("window")).updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
            }
        });
        this.dialog.getWindow().setFlags(8, 8);
        this.dialog.show();
    }
}
