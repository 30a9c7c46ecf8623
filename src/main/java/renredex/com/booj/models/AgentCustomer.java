package renredex.com.booj.models;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * This model will hold a User Customer
 *
 */
public class AgentCustomer {

    /**
     * id, both names and createdTs are required keys in the JSON constructor; only company may be
     * JSON null, in which case it stays the empty string.
     */
    private int id;
    private String firstName;
    private String lastName;
    private String company = "";
    private int timestampCreated;

    /**
     * Constructor with all details included.
     * @param id
     * @param fName
     * @param lName
     * @param company
     * @param timeCreated
     */
    public AgentCustomer(int id, String fName, String lName, String company, int timeCreated) {
        this.id = id;
        this.firstName = fName;
        this.lastName = lName;
        this.company = company;
        this.timestampCreated = timeCreated;
    }

    /**
     * Base constructor built from the customer's JSON object.
     * Capitalizes the first letter of the first and last name.
     * @param jsonObject
     */
    public AgentCustomer(JsonObject jsonObject) {
        this.id = jsonObject.get("id").getAsInt();
        this.firstName = jsonObject.get("firstName").getAsString();
        // charAt(0) throws on an empty first name. Only the first letter is raised, so "mcDonald"
        // becomes "McDonald" and the rest is kept as sent.
        Character firstLetter = this.firstName.charAt(0);
        if (Character.isLowerCase(firstLetter)) {
            String s1 = this.firstName.substring(0, 1).toUpperCase();
            String s2 = this.firstName.substring(1, this.firstName.length());
            this.firstName = s1 + s2;
        }
        this.lastName = jsonObject.get("lastName").getAsString();
        // The last name is handled the same way, so it also throws when empty.
        Character lastLetter = this.lastName.charAt(0);
        if (Character.isLowerCase(lastLetter)) {
            String s1 = this.lastName.substring(0, 1).toUpperCase();
            String s2 = this.lastName.substring(1, this.lastName.length());
            this.lastName = s1 + s2;
        }

        // A JSON null company leaves the default empty string in place.
        if (!(jsonObject.get("company") instanceof JsonNull))
            this.company = jsonObject.get("company").getAsString();

        // createdTs is read as an int count of unix seconds.
        this.timestampCreated = jsonObject.get("createdTs").getAsInt();
    }

    /**
     * Get the Customers ID
     * @return
     */
    public int getId() {
        return id;
    }

    /**
     * Return the Customer's first name
     * @return
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Return the Customer's last name
     * @return
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Return the Customer's company
     * @return
     */
    public String getCompany() {
        return company;
    }

    /**
     * Returns the first and last name of the Customer
     * @return
     */
    public String getFirstLastName () {
        return this.firstName + " " + this.lastName;
    }

    /**
     * Returns the Last and First name of the Customer
     * @return
     */
    public String getLastFirstName () {
        return this.lastName + ", " + this.firstName;
    }

    /**
     * Returns the first character of the first name.
     * @return
     */
    public String getFirstNameLetter () {
        // The letter is upper-cased again because the all-details constructor does not capitalise
        // names. This throws on an empty first name.
        return this.firstName.substring(0, 1).toUpperCase();
    }

    /**
     * Returns the first character of the last name.
     * @return
     */
    public String getLastNameLetter () {
        return this.lastName.substring(0, 1).toUpperCase();
    }

    /**
     * Gets the timestamp when the customer was created.
     * In unix seconds.
     * @return
     */
    public int getTimestampCreated() {
        return timestampCreated;
    }

    /**
     * Returns a copy of this customer
     * @return
     */
    public AgentCustomer cloneAgentCustomer() {
        // The copy shares the String instances, which is harmless because Strings are immutable.
        return new AgentCustomer(this.id, this.firstName, this.lastName, this.company, this.timestampCreated);
    }
}
