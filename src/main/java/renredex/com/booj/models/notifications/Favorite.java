package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The alert settings of one favourites category. Parcel layout is every NotificationItem field
 * first, then the fields written in writeToParcel below.
 */
public class Favorite extends NotificationItem implements Parcelable {

    @Expose
    @SerializedName("category_id")
    private int categoryId;

    @Expose
    @SerializedName("actions")
    private Actions actions;

    public Favorite() {}

    protected Favorite(Parcel in) {
        // The parent's fields come first, as writeToParcel writes them first.
        super(in);
        categoryId = in.readInt();
        actions = in.readParcelable(Actions.class.getClassLoader());
    }

    /**
     * The id of the favourites category these alerts are for.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public Actions getActions() {
        return actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor exactly, after the parent's block.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(categoryId);
        dest.writeParcelable(actions, flags);
    }

    /**
     * Declared again so unparceling a Favorite builds a Favorite, not the parent type.
     */
    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
