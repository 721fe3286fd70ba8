/*
 * Holds an engineer's profile as plain get/set pairs with no logic or checks. AppHost fills one
 * and hands it to DataManager.saveUserProfile to act as a signed-in engineer.
 */
package torratec.com.merabatteryhealthcheckup.model;

/**
 * A service engineer as the server knows him: his mobile number, name, state and city.
 */
public class Register {

    /**
     * Stays 0 unless set; AppHost's signedIn never sets it.
     */
    private int registerId;

    private String mobilenumber;

    private String username;

    private String state;

    private String location;

    public int getRegisterId() {
        return registerId;
    }

    public void setRegisterId(int registerId) {
        this.registerId = registerId;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
