package renredex.com.booj.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * A user's note on a listing, built from the note JSON object ("id" and "notes"). Parcelable so it
 * can travel in arguments and broadcasts.
 */
public class Note implements Parcelable {

    private int id;
    private String notes;

    /**
     * Base constructor built from the note JSON object; "id" is required, a missing "notes" gives
     * null.
     * @param noteJsonObject
     */
    public Note(JsonObject noteJsonObject) {
        this.id = noteJsonObject.get("id").getAsInt();
        this.notes = noteJsonObject.has("notes") && !noteJsonObject.get("notes").isJsonNull()
                ? noteJsonObject.get("notes").getAsString() : null;
    }

    /**
     * Returns the id of the note, as the server knows it
     * @return
     */
    public int getId() {
        return this.id;
    }

    /**
     * Returns the text of the note
     * @return
     */
    public String getNotes() {
        return this.notes;
    }

    /**
     * Field order must match writeToParcel.
     */
    protected Note(Parcel in) {
        this.id = in.readInt();
        this.notes = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.notes);
    }

    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
