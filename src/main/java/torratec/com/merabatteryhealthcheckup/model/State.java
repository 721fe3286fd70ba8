package torratec.com.merabatteryhealthcheckup.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One state, by its name. Parcelable, so that a list of them fits in a result Bundle.
 */
public class State implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected State(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };
}
