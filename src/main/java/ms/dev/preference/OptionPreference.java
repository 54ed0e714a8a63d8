/*
 * Theme options screen: it hosts a ThemeFragment in content_frame, a toolbar with a navigation
 * drawer, and a floating menu whose two buttons share one FabClickListener. Two dialogs list color
 * choices as label-plus-swatch items and pass the same adapter to GlobalThemeCallback or
 * WindowThemeCallback. The save methods write the chosen theme both into AppPrefs and into the
 * model's SharedPreferences. Leaving the screen opens AVVideoActivity and ends the task. The
 * static themeFragment is shared by the back handling in onBackPressed and consumeBackKey.
 */
package ms.dev.preference;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Toast;

import com.afollestad.materialdialogs.w;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.rey.material.app.aj;
import com.rey.material.app.as;

import java.util.ArrayList;
import java.util.List;

import ms.dev.b.ActivityTracker;
import ms.dev.b.ErrorLogger;
import ms.dev.i.MessageBuilder;
import ms.dev.i.MessageStyle;
import ms.dev.j.AppPrefs;
import ms.dev.j.ThemeType;
import ms.dev.luaplayer_va.R;
import ms.dev.model.ModelHolder;
import ms.dev.medialist.main.AVVideoActivity;

public class OptionPreference extends AVPreferenceActivity implements as,ThemeChangeListener{
	/**
	 * Holds this activity once onCreate runs; it is null before that.
	 */
	Context activity=null;

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so callers are expected to pass an Activity context.
	 */
	public static void openOptions(Context c){
        Intent i = new Intent(c, OptionPreference.class);
        c.startActivity(i);
    }
    @SuppressLint("NewApi")
    public static void openVideoActivity(Context c){
        Intent i = new Intent(c, AVVideoActivity.class);
        c.startActivity(i);
    }

    /**
     * Launches a fresh copy of this screen and then closes the current task's activities through
     * finishTask.
     */
    final void restartOptions(){
        OptionPreference.openOptions(this);
        finishTask();
    }
	@Override
	public void onBackPressed() {
        // The visible theme fragment gets onLeave before the screen switches to the video activity
        // and the task is finished.
        if(themeFragment!=null && themeFragment.isVisible()) {
            themeFragment.onLeave();
        }

        OptionPreference.openVideoActivity(this);
        finishTask();
		super.onBackPressed();
	}
    private void setupToolbar(){//support toolbar
        // Needs setContentView to have run; the stored toolbar is later passed into setupDrawer.
        toolbar = (Toolbar)findViewById(R.id.main_toolbar);
        toolbar.setTitle(getString(R.string.preference_main_title_option));
    }
    private Toolbar toolbar;
    aj toolbarManager;
    private List<FloatingActionMenu> fabMenus = new ArrayList<FloatingActionMenu>();
    /**
     * Created on the thread that builds the activity, so the delayed FAB runnables are posted to
     * that thread's looper.
     */
    private Handler handler = new Handler();
    private void setupDrawer(){//drawer onstrap.
        // Depends on toolbar already being set by setupToolbar; the same toolbar is also handed to
        // DrawerCallback.
        toolbarManager = new aj(getDelegate(), toolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        DrawerCallback navigationCallback = new DrawerCallback(this, R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null);
        toolbarManager.a(navigationCallback);
        toolbarManager.a(this);
    }
    @Override
    public void setupListPreference(ListPreference prefList,String key,CharSequence[] entriesList,CharSequence[] entryValuesList){
        super.setupListPreference(prefList, key, entriesList, entryValuesList);
    }
    // toolbar group changed
    @Override
    public void a(int oldTheme, int newTheme){
        // toolbarManager is assigned only in setupDrawer, so a theme change reported before that
        // point is ignored.
        if(toolbarManager!=null) {
            toolbarManager.d();
        }
    }
	
	final void showGlobalThemeDialog(){
		// Fourteen items, red first and black (ic_img_color0) last; the same adapter is later
		// handed to GlobalThemeCallback.
		com.afollestad.materialdialogs.c.a_2 adapter=new com.afollestad.materialdialogs.c.a_2(this);
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_red).a(R.drawable.ic_img_color1)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_green).a(R.drawable.ic_img_color2)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_blue).a(R.drawable.ic_img_color3)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_gray).a(R.drawable.ic_img_color4)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_dark_skyblue).a(R.drawable.ic_img_color5)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_light_blue).a(R.drawable.ic_img_color6)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_mid_blue).a(R.drawable.ic_img_color7)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_mid_orange).a(R.drawable.ic_img_color8)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_light_red).a(R.drawable.ic_img_color9)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_light_pink).a(R.drawable.ic_img_color10)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_pink).a(R.drawable.ic_img_color11)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_lite_purple).a(R.drawable.ic_img_color12)
				.a());
		adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
				R.string.theme_mid_purple).a(R.drawable.ic_img_color13)
				.a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_black).a(R.drawable.ic_img_color0)
                .a());
		// loadThemeId re-reads the stored theme color and refreshes the static themeId before its
		// value is passed to the builder.
		new w(this)
		.a(R.string.theme_name_global)
		.f(loadThemeId())
		.a(adapter, new GlobalThemeCallback(this,adapter))
		.i();
	}
	final void showWindowThemeDialog(){
		com.afollestad.materialdialogs.c.a_2 adapter=new com.afollestad.materialdialogs.c.a_2(this);
        // Unlike the global list, this list starts with a default-window entry using
        // ic_img_color0, so each color sits one position later than in the global dialog.
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_default_window).a(R.drawable.ic_img_color0)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_red).a(R.drawable.ic_img_color1)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_green).a(R.drawable.ic_img_color2)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_blue).a(R.drawable.ic_img_color3)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_gray).a(R.drawable.ic_img_color4)
                .a()); 
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_dark_skyblue).a(R.drawable.ic_img_color5)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_light_blue).a(R.drawable.ic_img_color6)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_mid_blue).a(R.drawable.ic_img_color7)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_mid_orange).a(R.drawable.ic_img_color8)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_light_red).a(R.drawable.ic_img_color9)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_light_pink).a(R.drawable.ic_img_color10)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_pink).a(R.drawable.ic_img_color11)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_lite_purple).a(R.drawable.ic_img_color12)
                .a());
        adapter.add(new com.afollestad.materialdialogs.c.d(this).e(
                R.string.theme_mid_purple).a(R.drawable.ic_img_color13)
                .a());
		new w(this)
		.a(R.string.theme_name_window)
		.f(loadThemeId())
		.a(adapter, new WindowThemeCallback(this,adapter))
		.i();
	}
	
	
    /**
     * Static and reassigned on every onCreate, so it always refers to the fragment of the most
     * recently created instance.
     */
    public static ThemeFragment themeFragment=null;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        activity=this;
        // The layout must exist before the fragment lookup and the setup calls that find views.
        setContentView(R.layout.layout_preference_activity_custom);
        android.app.Fragment current = getFragmentManager().findFragmentById(R.id.content_frame);
        // A ThemeFragment restored in content_frame is reused; if the frame is empty or holds
        // another fragment type, a new ThemeFragment is created, though it is added only when the
        // frame is empty.
        themeFragment = current instanceof ThemeFragment ? (ThemeFragment)current : new ThemeFragment();
        // The fragment is only added when content_frame is empty. After recreation the restored
        // fragment stays and is the one referenced above.
        if(current==null){
            android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, themeFragment);
            // The replace is recorded on the framework fragment back stack.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        // Order matters: setupDrawer uses the toolbar field that setupToolbar assigns.
        setupToolbar();
        setupDrawer();
        setupFabMenu();
        ActivityTracker.trackScreen(this, "OptionPreference");

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



    private void setupFabMenu(){
        if(fabMenus==null){
            fabMenus = new ArrayList<FloatingActionMenu>();
        }

    	FloatingActionMenu menuGreen=(FloatingActionMenu) findViewById(R.id.fab_image);
        // Each call adds this menu again, so a repeated setupFabMenu would add a duplicate entry
        // and schedule a second show.
        fabMenus.add(menuGreen);
        menuGreen.g(false);
        // The stored theme value from loadThemeId is used directly as a color resource id.
        menuGreen.b(this.getResources().getColor(loadThemeId()));
        menuGreen.d(this.getResources().getColor(loadThemeId()));
        menuGreen.i(true);


    	FloatingActionButton fabGlobalButton = (FloatingActionButton) findViewById(R.id.fab_global_theme);
    	FloatingActionButton fabWindowButton = (FloatingActionButton) findViewById(R.id.fab_window_theme);
        fabGlobalButton.a(1);
        fabWindowButton.a(1);

        FabClickListener clickListener = new FabClickListener(this);
        fabGlobalButton.setOnClickListener(clickListener);
        fabWindowButton.setOnClickListener(clickListener);

        for(FloatingActionMenu mFab : fabMenus){
            // Every menu in the list is handed to its own FabShowRunnable, which runs 500 ms later
            // on the handler.
            handler.postDelayed(new FabShowRunnable(this, mFab), 500);
        }
    }
	/**
	 * Updates AppPrefs first, then stores the enum's ordinal under "theme"; reordering ThemeType
	 * would therefore change what stored values mean. commit writes synchronously, and any
	 * exception is logged and swallowed.
	 */
	private void  saveGlobalTheme(ThemeType index) {
		try {
			SharedPreferences mSharedPreferences = ModelHolder.getInstance(this).getPreferences();
			SharedPreferences.Editor editor = mSharedPreferences.edit();
            AppPrefs.setTheme(index);
			// If the commit fails after this point, AppPrefs already holds the new theme while the
			// stored value keeps the old one.
			editor.putInt("theme", index.ordinal());
			editor.commit();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	/**
	 * Same flow as saveGlobalTheme, but stores the raw int under "theme_window".
	 */
	private void  saveWindowTheme(int index) {
		try {
			SharedPreferences mSharedPreferences = ModelHolder.getInstance(this).getPreferences();
			SharedPreferences.Editor editor = mSharedPreferences.edit();
            AppPrefs.setWindowTheme(index);
			editor.putInt("theme_window", index);
			editor.commit();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
    /**
     * Has no try/catch, so any exception from the preferences or AppPrefs reaches the caller; the
     * editor is handed to AppPrefs.save before the commit.
     */
    private void  saveColor(int index) {
        SharedPreferences mSharedPreferences = ModelHolder.getInstance(this).getPreferences();
        AppPrefs.setColor(index);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        AppPrefs.save(editor);
        editor.commit();
    }

    //show message
    public void showMessage(String msg) {
        // A null message is dropped silently.
        if (msg == null)
            return;

        // In the foreground the message appears inside content_frame for 3000 ms; if building or
        // showing it throws, a long Toast is shown instead. In the background a Toast is used
        // directly.
        if (isAppForeground(this)) {
            try {
                MessageBuilder mb = new MessageBuilder(this);
                mb.setCancelable(true);
                mb.prepare();
                mb.setText(msg);
                mb.setDuration(3000);
                mb.setStyle(getMessageStyle());
                mb.setContainerId(R.id.content_frame);
                mb.show();
            } catch (Exception ee) {
                try {
                    // The application context lets the Toast show without depending on this
                    // activity's window.
                    Toast toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG);
                    if (toast != null) {
                        toast.show();
                    }
                } catch(Throwable t) {
                    ErrorLogger.log(t);
                }
            }
        } else {
            Toast toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG);
            if (toast != null) {
                toast.show();
            }
        }
    }

    @Override
    public boolean consumeBackKey() {
        // The back key is consumed only if the fragment is visible and its onBackKey says so;
        // otherwise false leaves default handling in place.
        if (themeFragment!=null && themeFragment.isVisible()) {
            return themeFragment.onBackKey();
        } else {
            return false;
        }
    }

    /**
     * Takes only the top running task and compares its top activity's package, ignoring case, with
     * the given context's package. An empty task list or any exception yields false.
     */
    public boolean isAppForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks.isEmpty()) {
                return false;
            }
            ComponentName topActivity = tasks.get(0).topActivity;
            topActivity.getPackageName();
            if (!topActivity.getPackageName().equalsIgnoreCase(context.getPackageName())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public MessageStyle getMessageStyle() {
        // Always DEFAULT here; the method is public and not final, so a subclass can return
        // another style.
        return MessageStyle.DEFAULT;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on toolbarManager having been set in setupDrawer during onCreate, which runs
        // before the framework builds the options menu.
        toolbarManager.b();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        toolbarManager.b(R.menu.menu_actionbar_none);
        toolbarManager.a(R.id.tb_group_contextual);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so every start reported to ActivityTracker has a
        // matching stop.
        ActivityTracker.activityStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.activityStop(this);
    }
}
