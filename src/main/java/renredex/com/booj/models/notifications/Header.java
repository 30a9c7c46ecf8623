package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section title in a list of notification settings. It is not a setting itself, so it cannot be
 * clicked.
 */
public class Header extends NotificationItem implements Parcelable {

    private String title;

    public Header(String title) {
        this.title = title;
    }

    protected Header(Parcel in) {
        super(in);
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel source) {
            return new Header(source);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };
}
