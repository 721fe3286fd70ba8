package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;

/** Jobs 10 and 11: the navigation drawer and the profile. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void headerShowsTheEngineerAndProfileHisDetails() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity home = host.launch(HomeActivity.class, null);
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.tvUsername)).getText().toString());
        assertTrue(((ImageView) home.findViewById(R.id.imvProfile)).getDrawable() instanceof TextDrawable);

        Activity profile = OrderListsTest.openFromDrawer(host, R.id.menu_user_info);
        assertTrue(profile instanceof ProfileActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("Ravi Kumar\n9876543210\nTelangana\nHyderabad"));
    }

    @Test
    public void exitAsksAndOkClosesHome() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity home = OrderListsTest.openFromDrawer(host, R.id.menu_exit);
        assertTrue(host.screen().contains("Do you want to exit app?"));
        host.tap(R.id.tvPositive);
        assertTrue(home.isDestroyed());
    }

    @Test
    public void exitCancelReopensTheDrawer() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity home = OrderListsTest.openFromDrawer(host, R.id.menu_exit);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        host.tap(R.id.tvNegetive);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(!home.isFinishing());
    }
}
