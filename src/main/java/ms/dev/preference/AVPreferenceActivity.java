/*
 * Base activity for preference screens: it applies the saved activity color and theme style before
 * creation, swallows the menu key, and offers helpers to end the task and fill a ListPreference.
 * Subclasses must supply consumeBackKey.
 */
package ms.dev.preference;

import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import ms.dev.activity.AVCommonActivity;
import ms.dev.j.AppPrefs;
import ms.dev.j.ThemeType;

public abstract class AVPreferenceActivity extends  AppCompatActivity {
    /**
     * Static, so every instance shares it; it is refreshed only when loadThemeId runs.
     */
    public static int themeId;

    public int loadThemeId(){
        themeId=AppPrefs.getThemeColor();
        return themeId;
    }
    public abstract boolean consumeBackKey();
    /*finish task*/
    public void finishTask() {

        // finishAffinity exists from API 16 and closes this activity plus those below it in the
        // task with the same affinity; older versions close only this one.
        if (Build.VERSION.SDK_INT >= 16){
            finishAffinity();
        }else{
            finish();
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        AVCommonActivity.applyColor(this, AppPrefs.getActivityColor());
        int styleId;
        // API 6 through 13 always get the THEME1 style, and any later version gets the current
        // style.
        if(Build.VERSION.SDK_INT  >=6 &&  Build.VERSION.SDK_INT <14){
            styleId = AppPrefs.getThemeStyle(ThemeType.THEME1);
        }else{
            styleId = AppPrefs.getCurrentThemeStyle();
        }
        // setTheme comes before super.onCreate so the style is in place before any view is
        // inflated.
        setTheme(styleId);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Returning true consumes the menu key, so the default handling never runs.
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
    @SuppressWarnings("deprecation")
    public void setupListPreference(ListPreference prefList,String key,CharSequence[] entriesList,CharSequence[] entryValuesList){
        prefList.setEntries(entriesList);
        prefList.setEntryValues(entryValuesList);
        // key is used as the selected value; getEntry then yields the matching label, or null if
        // key is not in entryValuesList.
        prefList.setValue(key);
        prefList.setSummary(prefList.getEntry());
        prefList.setOnPreferenceChangeListener(new PreferenceChangeListener(prefList));
    }
}
