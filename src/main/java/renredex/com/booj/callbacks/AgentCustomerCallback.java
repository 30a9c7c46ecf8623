package renredex.com.booj.callbacks;

/**
 * Sorts an agent's customer list as chosen in the sort dialog.
 */
public interface AgentCustomerCallback {
    void sortFirstName();

    void sortLastName();
}
