/*
 * Callback taking a menu item index, one of constants 0 through 4.
 */
package torratec.com.merabatteryhealthcheckup.delegate;

public interface IBottomNavigationClick {

    int NEW_REQUEST = 0;

    int SURF_REQUESTS = 1;

    int MY_REQUESTS = 2;

    int INVITE = 3;

    int NOTIFICATIONS = 4;

    void onBottomMenuClick(int itemMenu);
}
