/*
 * Checks the navigation drawer of HomeActivity: the header's name and avatar letter, the profile
 * screen opened from the menu, and the exit dialog's two buttons. The tests start from the
 * signed-in engineer set up by HomeActivityTest and open menu items with OrderListsTest's helper.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        ImageView avatar = home.findViewById(R.id.imvProfile);
        final List<String> drawn = new ArrayList<>();
        // A Canvas that records each drawText call, so the avatar's text can be checked without
        // reading pixels.
        avatar.draw(new Canvas(Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + " " + (paint.getTextSize() > 0));
            }
        });
        // Exactly one string is drawn: "R" with a text size above zero.
        assertEquals(Collections.singletonList("R true"), drawn);

        Activity profile = OrderListsTest.openFromDrawer(host, R.id.menu_user_info);
        assertTrue(profile instanceof ProfileActivity);
        String screen = host.screen();
        // The profile lists name, mobile, state and city in that order, one per line.
        assertTrue(screen, screen.contains("Ravi Kumar\n9876543210\nTelangana\nHyderabad"));
    }

    @Test
    public void exitAsksAndOkClosesHome() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity home = OrderListsTest.openFromDrawer(host, R.id.menu_exit);
        assertTrue(host.screen().contains("Do you want to exit app?"));
        host.tap(R.id.tvPositive);
        // Home is destroyed because AppHost destroys any activity that is finishing while it runs.
        assertTrue(home.isDestroyed());
    }

    @Test
    public void exitCancelReopensTheDrawer() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity home = OrderListsTest.openFromDrawer(host, R.id.menu_exit);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is closed while the exit dialog is showing.
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        host.tap(R.id.tvNegetive);
        // Cancel reopens the drawer instead of leaving it closed, and home stays open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(!home.isFinishing());
    }
}
