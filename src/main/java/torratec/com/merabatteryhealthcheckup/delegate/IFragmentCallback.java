/*
 * Declares one callback that receives a button identifier as an int.
 */
package torratec.com.merabatteryhealthcheckup.delegate;

public interface IFragmentCallback {

    void onDialogClick(int buttonID);

}
