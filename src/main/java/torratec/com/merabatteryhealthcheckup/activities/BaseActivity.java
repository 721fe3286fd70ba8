/*
 * Gives every screen that extends it one shared shell: a base layout with a toolbar, a side
 * navigation drawer whose header shows the stored username, and a content frame that takes each
 * subclass's own layout. onCreate sets the base layout, the toolbar and the drawer toggle before
 * the subclass calls setContentView, so the child layout has a frame to go into. Subclasses call
 * createServiceReciever before startApiService, so each request to a background service carries a
 * receiver for its results. The class also provides helpers for launching screens, showing
 * dialogs, snackbars and toasts, hiding the keyboard and scrolling a view into sight.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.background.NetworkService;
import torratec.com.merabatteryhealthcheckup.background.SyncService;
import torratec.com.merabatteryhealthcheckup.breceiver.ServiceReceiver;
import torratec.com.merabatteryhealthcheckup.common.AppUtil;
import torratec.com.merabatteryhealthcheckup.common.BaseDialogFragment;
import torratec.com.merabatteryhealthcheckup.common.Constants;
import torratec.com.merabatteryhealthcheckup.common.DialogHelper;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.delegate.ISlidingPanel;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    protected static final String TAG = "BaseActivity";
    protected DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private ImageView imvProfile;
    private TextView tvProfileName;
    /**
     * Set by subclasses while their search panel is open; when true, the Up button collapses that
     * panel instead of leaving the screen.
     */
    public boolean isSearch = false;
    protected ServiceReceiver mServiceReceiver;
    protected Handler mHandler;
    protected BaseDialogFragment mDialogFragment;
    protected Toolbar toolbar;
    /**
     * Reset to 0 in onCreate; a subclass that sets it to 1 makes the Up button open HomeActivity
     * instead of just finishing.
     */
    protected int clickOnNotification;
    /**
     * Content frame of the base layout; it is null until init runs, and the overridden
     * setContentView adds child layouts here.
     */
    protected FrameLayout viewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because the overridden setContentView would try to put the base
        // layout inside the still-null frame and do nothing.
        super.setContentView(R.layout.activity_base);
        clickOnNotification = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The toolbar must exist before init, because the drawer toggle is built with it.
        setupToobar();
        init();
    }


    private void setupToobar() {
        toolbar = findViewById(R.id.toolbar_home);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Nests the whole Bundle as one extra under INTENT_DATA rather than copying its keys; finish
     * closes this screen after the new one starts.
     */
    public void launchActivity(Class clzName, Bundle data, boolean finish) {
        Intent i = new Intent(this, clzName);
        if (data != null) {
            i.putExtra(Constants.INTENT_DATA, data);
        }
        startActivity(i);
        if (finish) {
            finish();
        }
    }


    /**
     * Same as the other overload, but also sends activityType as an int extra under ACTIVITY_TYPE.
     */
    public void launchActivity(Class clzName, Bundle data, int activityType, boolean finish) {
        Intent i = new Intent(this, clzName);
        i.putExtra(Constants.ACTIVITY_TYPE, activityType);
        if (data != null) {
            i.putExtra(Constants.INTENT_DATA, data);
        }
        startActivity(i);
        if (finish) {
            finish();
        }
    }

    private void init() {
        viewStub = findViewById(R.id.view_stub);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        // The toggle listens to drawer slides so its icon animates between the hamburger and the
        // arrow states.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Up navigation: collapse search panel, return home after a notification, or just close
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity ignores the Up click entirely.
                if (!(BaseActivity.this instanceof HomeActivity)) {
                    // Any subclass that sets isSearch must implement ISlidingPanel, or this cast
                    // throws ClassCastException.
                    if (isSearch) {
                        ((ISlidingPanel) BaseActivity.this).collapse();
                    } else {
                        if(clickOnNotification==1){
                            // Activity type 0 and finish=true swap this screen for a fresh home
                            // screen, so Back does not return here.
                            launchActivity(HomeActivity.class, null, 0, true);
                        }else {
                            finish();
                        }
                    }
                }
            }
        });
        initMenuHeader();
    }

    private void initMenuHeader() {
        View view = navigationView.getHeaderView(0);
        imvProfile = view.findViewById(R.id.imvProfile);
        tvProfileName = view.findViewById(R.id.tvUsername);
        TextDrawable drawable;
        // A new random colour is picked each time an activity is created, so the avatar colour can
        // differ between screens.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        String username = DataManager.getUsername(this);
        if (username != null) {
            // The round avatar shows only the first character of the username; with no stored
            // username the header keeps its layout defaults.
            drawable = TextDrawable.builder().buildRound(username.substring(0, 1), color);
            imvProfile.setImageDrawable(drawable);
            tvProfileName.setText(username);
        }
        // Marks Home as checked in this activity's drawer, whichever screen is showing.
        navigationView.setCheckedItem(R.id.menu_home);
    }

    /**
     * true locks the drawer closed and replaces the hamburger with an Up arrow whose clicks go to
     * the toolbar listener set in init; false unlocks the drawer and shows the hamburger again.
     */
    protected void setDrawerState(boolean isEnabled) {
        if (isEnabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            drawerToggle.syncState();
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update its icon after a rotation or another configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after any restored drawer state has been applied, so the icon matches
        // whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    public void showSnackText(String message) {
        // Anchored on the content frame, so the snackbar appears over the child layout.
        Snackbar.make(viewStub, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and Exit leave intent null and start nothing; the other items start their screen on
        // top of this one without closing the drawer or finishing this activity.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.menu_home:
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.menu_user_info:
                intent = new Intent(this, ProfileActivity.class);
                break;

            case R.id.menu_exit:
                drawerLayout.closeDrawer(Gravity.LEFT);
                showCustomDialog(DialogHelper.MENU_EXIT,null);
                break;
            case R.id.menu_notinstalled:
                intent = new Intent(this, CancelledActivity.class);
                break;

            case R.id.menu_pending:
                intent = new Intent(this, PostponeActivity.class);
                break;

            case R.id.menu_confirmorders:
                intent = new Intent(this, ConfirmedActivity.class);
                break;

            case R.id.menu_installed:
                intent = new Intent(this, InstalledActivity.class);
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
        // Returning true marks the tapped item as selected.
        return true;
    }

    // Child layouts are inflated into the base layout's content frame
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // A call made before init, while the frame is still null, is silently ignored.
        if(viewStub!= null) {
            LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with attachToRoot false so that addView can apply the MATCH_PARENT
            // parameters on the next line.
            View childLayout = vi.inflate(layoutResID, viewStub, false);
            viewStub.addView(childLayout, layoutParams);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    protected void createServiceReciever() {
        // Handler binds to the looper of the calling thread, the main thread when called from
        // onCreate, so receiver callbacks run there.
        mHandler = new Handler();
        mServiceReceiver = new ServiceReceiver(mHandler);
    }

    public void showCustomDialog(int dialogFlag, Bundle data) {
        // Keeps the fragment so hideCustomDialog can dismiss it; a second call overwrites the
        // reference to the first dialog.
        mDialogFragment = DialogHelper.showDialog(this, dialogFlag, data);
        mDialogFragment.show(getFragmentManager(), TAG);
    }

    public void hideCustomDialog() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
            mDialogFragment = null;
        }
    }

    public void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // swallowed, which makes the call a no-op.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {

        }
    }

    public void showToast(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }



    /**
     * Does nothing when AppUtil reports no connection, when action is null, or when it matches
     * none of the constants (compared case-insensitively). The type of data depends on the action:
     * a Bundle for SMS, signup, save, mobile find, URL message and send link; a String for the
     * city list; nothing for all states; an Integer for sync. A value of the wrong type throws
     * ClassCastException.
     */
    public void startApiService(String action, Object data) {
        if (!(AppUtil.isOnline(this))) {
            return;
        }
        if (action != null && action.equalsIgnoreCase(Constants.ACTION_SMS)) {

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            // mServiceReceiver is null unless createServiceReciever was called first.
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            startService(intent);
        }
        else if(action != null && action.equalsIgnoreCase(Constants.ACTION_CITY_LIST)) {

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (String) data);
            startService(intent);
        }

        else if(action != null && action.equalsIgnoreCase(Constants.ACTION_ALL_STATES)) {

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            // The all-states request sends no data extra.
            startService(intent);
        }
        else if(action != null && action.equalsIgnoreCase(Constants.ACTION_SIGNUP)) {
            Log.v("mServiceReceiverinbase",""+mServiceReceiver);

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            Log.v("mServiceReceiveraferput",""+mServiceReceiver);
            Log.v("intent",""+intent);
            startService(intent);
        }
        else if(action != null && action.equalsIgnoreCase(Constants.ACTION_SAVE)) {
            Log.v("mServiceReceiverinbase",""+mServiceReceiver);

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            Log.v("mServiceReceiveraferput",""+mServiceReceiver);
            Log.v("intent",""+intent);
            startService(intent);
        }else if(action != null && action.equalsIgnoreCase(Constants.ACTION_MOBILE_FIND)) {
            Log.v("mServiceReceiverin",""+mServiceReceiver);

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            Log.v("mServiceReceiverinput",""+mServiceReceiver);
            Log.v("intent1",""+intent);
            startService(intent);
        }else if(action != null && action.equalsIgnoreCase(Constants.ACTION_URL_MESSAGE)) {
            Log.v("mServiceReceiverin",""+mServiceReceiver);

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            Log.v("mServiceReceiverinput",""+mServiceReceiver);
            Log.v("intent1",""+intent);
            startService(intent);
        }else if(action != null && action.equalsIgnoreCase(Constants.ACTION_SENDLINK)) {
            Log.v("mServiceReceiverin",""+mServiceReceiver);

            Intent intent = new Intent(this, NetworkService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_RECIEVER, mServiceReceiver);
            intent.putExtra(Constants.EXTRA_DATA, (Bundle) data);
            Log.v("mServiceReceiverinput",""+mServiceReceiver);
            Log.v("intent1",""+intent);
            startService(intent);
        }else if(action != null && action.equalsIgnoreCase(Constants.ACTION_SYNC)) {

            // Sync goes to SyncService with no receiver; a null data value would throw a
            // NullPointerException on unboxing.
            Intent intent = new Intent(this, SyncService.class);
            intent.setAction(action);
            intent.putExtra(Constants.EXTRA_DATA, ((Integer) data).intValue());
            startService(intent);
        }
    }




    public void scrollTo(View view) {
        // The view must be inside this activity's R.id.svRoot scroll view.
        NestedScrollView scrollView = findViewById(R.id.svRoot);
        scrollToView(scrollView, view);
        view.requestFocus();
    }

    public void scrollToView(final NestedScrollView scrollViewParent, final View view) {
           /* Get deep child offset.
			 * Here we need to get relative offset of the view relative to the scrollviewparent.
			 * But the direct child of scrollviewparent may not be the direct parent of view.
			 * Hence to get the offset we iterate through all the ancestors.
			 */
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // The 20-pixel margin keeps the target a little below the top edge; for example, a view
        // with a total offset of 230 scrolls to 210.
        scrollViewParent.smoothScrollTo(0, childOffset.y - 20);
    }

    /**
     * Adds each level's left and top, walking up from the view, until the parent is the scroll
     * view. For example, a view at top 30 in a layout at top 200 directly inside the scroll view
     * gives 30 + 200 = 230. If the walk reaches a parent that is not a ViewGroup before finding
     * mainParent, the cast throws ClassCastException.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
}
