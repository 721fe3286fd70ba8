/*
 * Holds four distinct int constants numbered consecutively from 3000.
 */
package torratec.com.merabatteryhealthcheckup.delegate;

public interface DialogToken {

    int SURF_REQ_SEND_FAILED_NO_USERS = 3000;

    int MENU_EXIT = 3001;

    int SEARCH_IN_WEB = 3002;

    int INVITE_SURFERS = 3003;

}
