/*
 * Bundles a map from string keys to string lists with a separate string list, and copies both
 * through an Android Parcel using the CREATOR below.
 */
package torratec.com.merabatteryhealthcheckup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class Cities implements Parcelable {

    private HashMap<String, List<String>> list;
    private List<String> city;

    public HashMap<String, List<String>> getList() {
        return list;
    }

    public void setList(HashMap<String, List<String>> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor, which reads the map first and
        // the list second; swapping either side corrupts the read.
        dest.writeSerializable(this.list);
        dest.writeStringList(this.city);
    }

    public Cities() {
    }

    protected Cities(Parcel in) {
        // Unchecked cast: readSerializable only returns Serializable, so the map's generic key and
        // value types are not verified here.
        this.list = (HashMap<String, List<String>>) in.readSerializable();
        this.city = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Cities> CREATOR = new Parcelable.Creator<Cities>() {
        @Override
        public Cities createFromParcel(Parcel source) {
            return new Cities(source);
        }

        @Override
        public Cities[] newArray(int size) {
            return new Cities[size];
        }
    };

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }
}
